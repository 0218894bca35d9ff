/*
 * Opens Settings from the Mine tab and follows its entries: log out, my info, about, and customer
 * help. Each test checks what a user would see or what the app hands on: the confirm dialog's
 * text, the stored preferences after logout, the started activity and its extras, the clipboard
 * content, or the dial intent raised after confirming.
 */
package com.velvelor.aihealthapp.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Intent;

import com.velvelor.aihealthapp.R;
import com.velvelor.aihealthapp.WebViewActivity;
import com.velvelor.aihealthapp.app.ui.fragment.mine.about.AboutUsActivity;
import com.velvelor.aihealthapp.app.ui.fragment.mine.help.CustomerHelpActivity;
import com.velvelor.aihealthapp.app.ui.fragment.mine.message.MineMyMessageActivity;
import com.velvelor.aihealthapp.app.ui.fragment.mine.setting.SettingActivity;
import com.velvelor.aihealthapp.app.ui.login.login.LoginBySmsActivity;
import com.velvelor.aihealthapp.utils.PreferencesUtils;
import com.velvelor.aihealthapp.utils.X5WebView;

import org.junit.Test;

/** J14 log out, J15 about, J16 help and calling support; Settings' "my info". */
public class SettingsTest extends MineTestBase {

    private static SettingActivity settings() {
        click(mineTab().getView(), R.id.rl_mine_setting);
        return open(SettingActivity.class);
    }

    @Test
    public void loggingOutClearsTheSessionAndShowsTheLogIn() {
        account("13911150001", "孙丽");
        SettingActivity settings = settings();
        assertEquals("设置", text(settings, R.id.tv_title));
        click(settings, R.id.tv_quit);
        assertEquals("确定退出登录吗？", text(dialog(), R.id.dialog_confirm_title));
        click(dialog(), R.id.dialog_confirm_sure);
        assertTrue(settings.isFinishing());
        // The default of true makes this fail if the login flag is merely absent, so logout must
        // store an explicit false.
        assertFalse(PreferencesUtils.getBoolean(app(), "isLogin", true));
        assertEquals("", PreferencesUtils.getString(app(), "loginToken"));
        assertEquals("", PreferencesUtils.getString(app(), "userPhone"));
        started(LoginBySmsActivity.class);
    }

    @Test
    public void myInfoFromSettingsIsMyOwnProfile() {
        account("13911150002", "孙丽");
        // A relative is added so that another profile exists which could be shown instead of the
        // account's own.
        api().createAddUser(LANG, PreferencesUtils.getString(app(), "loginToken"), "孙爷爷", "1", "1", "110101193001010012", "1930-01-01").blockingFirst();
        // Holder state left from viewing a relative must not make the my-info entry open that
        // relative.
        com.velvelor.aihealthapp.app.ble.c.BleDataHolder.setDetail(2); // a relative was opened before
        click(settings(), R.id.rl_user_info);
        MineMyMessageActivity profile = open(MineMyMessageActivity.class);
        waitUntil(() -> "孙丽".equals(text(profile, R.id.tv_nick_name)));
    }

    @Test
    public void aboutShowsTheVersionCopiesTheAccountAndOpensTheAgreement() {
        account("13911150003", "孙丽");
        click(settings(), R.id.rl_about_us);
        AboutUsActivity about = open(AboutUsActivity.class);
        assertEquals("Version1.0.0", text(about, R.id.tv_version));
        click(about, R.id.rl_weixin);
        assertEquals("复制成功", lastToast());
        // Reads the first clip item to confirm what the copy action put on the clipboard.
        assertEquals("AI健康", app().getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());
        click(about, R.id.rl_yhxy);
        Intent web = started(WebViewActivity.class);
        assertEquals("https://app.example/_app/agreement.html", web.getStringExtra("webUrl"));
        assertEquals("用户协议", web.getStringExtra("title"));
    }

    @Test
    public void helpShowsTheServicePageAndDialsSupport() {
        account("13911150004", "孙丽");
        // Permissions are granted up front so the call flow is not stopped by a runtime permission
        // request.
        grantAllPermissions();
        click(settings(), R.id.rl_customer);
        CustomerHelpActivity help = open(CustomerHelpActivity.class);
        assertEquals("https://help.example/HybridReport/index.html#/CustomerService", ((X5WebView) help.findViewById(R.id.webview)).getUrl());
        click(help, R.id.callUser);
        assertEquals("是否拨打客服电话？", text(dialog(), R.id.dialog_confirm_title));
        click(dialog(), R.id.dialog_confirm_sure);
        // The dial intent may be raised after the dialog closes, so started intents are polled
        // until one is a dial carrying the support number.
        waitUntil(() -> {
            Intent i = org.robolectric.Shadows.shadowOf(help).getNextStartedActivity();
            return i != null && Intent.ACTION_DIAL.equals(i.getAction()) && "tel:010-12345678".equals(i.getDataString());
        });
    }
}
