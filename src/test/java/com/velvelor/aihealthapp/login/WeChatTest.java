/*
 * Plays WeChat's part in login: the test installs a WeChat package, clicks the log-in screen's
 * WeChat button, checks that an authorisation request reached WeChat, then gives the app an
 * authorisation answer through weChatAnswers. A cancelled answer leaves the user on the log-in
 * screen with a toast; a successful one with a code logs in and, for a WeChat user with no phone,
 * opens the bind screen, where a phone and an SMS code finish the binding.
 */
package com.velvelor.aihealthapp.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.velvelor.aihealthapp.R;
import com.velvelor.aihealthapp.app.net.Constants;
import com.velvelor.aihealthapp.app.ui.login.bind.WeiXinBindActivity;
import com.velvelor.aihealthapp.app.ui.login.login.ImproveInfoActivity;
import com.velvelor.aihealthapp.app.ui.login.login.LoginBySmsActivity;

import org.junit.Test;

/** J5 WeChat login (the answer comes back through wxapi.WXEntryActivity) and J6 binding a phone to it. */
public class WeChatTest extends LoginAreaTest {

    /** WeChat was asked to authorise the app (the SDK's request reached WeChat's package). */
    static void weChatAsked() {
        // The request is found by its component being in WeChat's package; the scope extra must
        // ask for user info.
        Intent asked = started(i -> i.getComponent() != null && "com.tencent.mm".equals(i.getComponent().getPackageName()), "WeChat");
        assertEquals("snsapi_userinfo", asked.getStringExtra("_wxapi_sendauth_req_scope"));
    }

    /**
     * errCode 0 is success and -2 is the SDK's user-cancelled code; code is only meaningful on
     * success.
     */
    static SendAuth.Resp auth(int errCode, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        resp.state = "wechat_sdk_wudi";
        return resp;
    }

    /** Launcher, log-in screen, WeChat button, WeChat's authorisation: a new WeChat user has no phone. */
    static WeiXinBindActivity weChatLogin(String code) throws Exception {
        // WeChat must be installed before the button is clicked.
        installWeChat();
        LoginBySmsActivity login = launchTo(LoginBySmsActivity.class);
        click(login, R.id.iv_weixin);
        weChatAsked();
        weChatAnswers(auth(0, code));
        return open(WeiXinBindActivity.class);
    }

    @Test
    public void weChatLoginOfANewUserGoesOnToBindAPhone() throws Exception {
        installWeChat();
        LoginBySmsActivity login = launchTo(LoginBySmsActivity.class);
        click(login, R.id.iv_weixin);
        weChatAsked();
        // A cancelled answer gives a toast and leaves the log-in screen usable for a second try.
        weChatAnswers(auth(-2, null));
        assertEquals("取消登录", lastToast());

        click(login, R.id.iv_weixin);
        weChatAsked();
        weChatAnswers(auth(0, "wx-code-501"));
        started(WeiXinBindActivity.class);
        assertFalse(Constants.getToken().isEmpty());
    }

    @Test
    public void weChatUserBindsAPhone() throws Exception {
        WeiXinBindActivity bind = weChatLogin("wx-code-601");
        // An empty phone is refused first, then an empty code.
        click(bind, R.id.admit);
        assertEquals("请输入手机号!", lastToast());
        type(bind, R.id.phone, "13900000601");
        click(bind, R.id.admit);
        assertEquals("请输入验证码!", lastToast());
        click(bind, R.id.bt_send);
        waitUntil(() -> server.smsCode("13900000601") != null);
        type(bind, R.id.verifyCode, server.smsCode("13900000601"));
        click(bind, R.id.admit);
        waitUntil(bind::isFinishing);
        started(ImproveInfoActivity.class);
        // The server now holds the bound phone as the account's mobile.
        assertEquals("13900000601", api().getUserSafe(Constants.getToken()).blockingFirst().getData().getMobile());
    }
}
