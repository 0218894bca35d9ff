/*
 * Covers the account-and-security screen: the masked number and status labels, changing a
 * password, the real-name check and WeChat binding, each test under a fresh phone number.
 * accountSafe starts the screen and waits until the mobile field is filled, the sign the server
 * has answered. me() reads the account back from the server, so what a screen sent can be checked
 * there.
 */
package com.velvelor.aihealthapp.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.velvelor.aihealthapp.R;
import com.velvelor.aihealthapp.app.net.Constants;
import com.velvelor.aihealthapp.app.ui.NameBindActivity;
import com.velvelor.aihealthapp.app.ui.login.AccountSafeActivity;
import com.velvelor.aihealthapp.app.ui.login.login.EditPsdActivity;
import com.velvelor.aihealthapp.app.ui.login.login.LoginByPsdActivity;
import com.velvelor.aihealthapp.app.ui.login.login.ResetPsdActivity;
import com.velvelor.aihealthapp.modle.entity.MemberInfo;
import com.velvelor.aihealthapp.utils.PreferencesUtils;
import com.wudi.me.utils.code.EncryptUtils;

import org.junit.Test;

/** J10 account and security, J11 change password, J12 real-name check, J13 bind WeChat. */
public class AccountTest extends LoginAreaTest {

    /** The account screen as Settings opens it, once it shows the server's answer. */
    static AccountSafeActivity accountSafe() {
        AccountSafeActivity safe = start(AccountSafeActivity.class, new Intent(app(), AccountSafeActivity.class));
        // The mobile field is empty until the account load answers.
        waitUntil(() -> text(safe, R.id.userMobile).length() > 0);
        return safe;
    }

    static MemberInfo me() {
        return api().getUserSafe(Constants.getToken()).blockingFirst().getData();
    }

    @Test
    public void accountScreenShowsTheAccountState() {
        logIn("13900001001");
        AccountSafeActivity safe = accountSafe();
        // The middle four digits of the phone number are masked.
        assertEquals("139****1001", text(safe, R.id.userMobile));
        // A code login leaves no password, so the label offers to set one, and the row opens the
        // reset screen.
        assertEquals("设置密码", text(safe, R.id.passwordStatus));
        assertEquals("未认证", text(safe, R.id.nameStatus));
        assertEquals("未绑定", text(safe, R.id.chatStatus));
        click(safe, R.id.rl_user_password);
        started(ResetPsdActivity.class);
    }

    @Test
    public void passwordIsChanged() {
        String token = logIn("13900001101");
        // A password set through the API, MD5-hashed as the app does, turns the row into the
        // change-password screen.
        api().editPassword(token, EncryptUtils.encryptMD5ToString("old1101")).blockingFirst();
        AccountSafeActivity safe = accountSafe();
        assertEquals("修改密码", text(safe, R.id.password_tip));
        click(safe, R.id.rl_user_password);
        EditPsdActivity edit = open(EditPsdActivity.class);
        click(edit, R.id.passwordButton);
        assertEquals("请输入旧密码", lastToast());
        type(edit, R.id.old_psd, "nope");
        type(edit, R.id.mPassword, "new1101");
        type(edit, R.id.mPasswordAgain, "new1101");
        click(edit, R.id.passwordButton);
        // A wrong old password is rejected by the server, and its toast arrives asynchronously.
        waitUntil(() -> "原密码错误".equals(lastToast()));
        type(edit, R.id.old_psd, "old1101");
        click(edit, R.id.passwordButton);
        waitUntil(edit::isFinishing);
        // The recorded query of the profile call carries no "password" text.
        assertFalse(server.lastQuery("api/setUserInfoAi").contains("password"));
        started(LoginByPsdActivity.class);
        // The default passed is true, so this only passes if false was stored, that is, the user
        // was logged out after the change.
        assertFalse(PreferencesUtils.getBoolean(app(), "isLogin", true));
    }

    @Test
    public void realNameIsChecked() {
        logIn("13900001201");
        AccountSafeActivity safe = accountSafe();
        click(safe, R.id.rl_user_name);
        Intent asked = started(NameBindActivity.class);
        // The bind screen is started with the intent the account screen asked for, so that its
        // result can be fed back.
        NameBindActivity bind = start(NameBindActivity.class, asked);
        click(bind, R.id.tv_improve);
        assertEquals("请输入姓名", lastToast());
        type(bind, R.id.et_name, "赵六");
        click(bind, R.id.tv_improve);
        assertEquals("请输入身份证号码", lastToast());
        type(bind, R.id.mID, "110108199203156711");
        click(bind, R.id.tv_improve);
        waitUntil(bind::isFinishing);
        // Success sets result code 200. The next line hands that result to the account screen by
        // hand, which then reloads its name status.
        assertEquals(200, shadowOf(bind).getResultCode());
        shadowOf(safe).receiveResult(asked, 200, null);
        waitUntil(() -> "已认证".equals(text(safe, R.id.nameStatus)));
        assertEquals("赵六", me().getName());
    }

    @Test
    public void weChatIsBoundToTheAccount() throws Exception {
        // WeChat must count as installed before the bind row is clicked.
        installWeChat();
        logIn("13900001301");
        AccountSafeActivity safe = accountSafe();
        click(safe, R.id.rl_user_wechat);
        WeChatTest.weChatAsked();
        // An auth answer with code 0 and a login code completes the bind. The server then marks
        // the account is_third "1".
        weChatAnswers(WeChatTest.auth(0, "wx-code-1301"));
        waitUntil(() -> !"未绑定".equals(text(safe, R.id.chatStatus)));
        assertEquals("1", me().is_third());
    }
}
