/*
 * Drives the login screens end to end against the test server: code login, password login, a
 * forgotten password, setting the first password and completing the profile. Each test starts from
 * the launcher with consent already stored, walks the screens by typing into fields and clicking,
 * and checks the toast that each missing or wrong field produces before taking the valid path. The
 * helpers smsLogin and setPassword are reused by later tests to reach the password and profile
 * screens, and each returns only once its screen is finishing. Where a test needs an existing
 * password or profile, the account is prepared at the server before launching.
 */
package com.velvelor.aihealthapp.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.CheckBox;
import android.widget.DatePicker;

import com.velvelor.aihealthapp.R;
import com.velvelor.aihealthapp.app.net.Constants;
import com.velvelor.aihealthapp.app.ui.login.login.ForgetPasswordActivity;
import com.velvelor.aihealthapp.app.ui.login.login.ImproveInfoActivity;
import com.velvelor.aihealthapp.app.ui.login.login.LoginByPsdActivity;
import com.velvelor.aihealthapp.app.ui.login.login.LoginBySmsActivity;
import com.velvelor.aihealthapp.app.ui.login.login.ResetPsdActivity;
import com.velvelor.aihealthapp.app.ui.main.MainActivity;
import com.velvelor.aihealthapp.modle.entity.MemberInfo;
import com.velvelor.aihealthapp.utils.PreferencesUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** J3 code login, J4 password login, J7 forgotten password, J8 first password, J9 profile. */
public class LoginTest extends LoginAreaTest {

    /** Types the phone, asks for a code, types the code the server sent, agrees and logs in. */
    static void smsLogin(LoginBySmsActivity login, String phone) {
        type(login, R.id.phone, phone);
        click(login, R.id.vercode);
        // Sending the code runs in the background, so the code is read only once the test server
        // has recorded one for this phone; reading it straight after the click could give null.
        waitUntil(() -> server.smsCode(phone) != null);
        type(login, R.id.codeNumber, server.smsCode(phone));
        ((CheckBox) login.findViewById(R.id.cb_agreement)).setChecked(true);
        click(login, R.id.loginButton);
        // The login screen finishing shows that the server's answer came back and the app moved
        // on, so the caller can open the next screen.
        waitUntil(login::isFinishing);
    }

    static void setPassword(ResetPsdActivity reset, String password) {
        // Both fields get the same text so the app's match check passes.
        type(reset, R.id.mPassword, password);
        type(reset, R.id.mPasswordAgain, password);
        click(reset, R.id.passwordButton);
        waitUntil(reset::isFinishing);
    }

    @Test
    public void codeLoginChecksItsFieldsThenLogsIn() {
        // launchTo stores consent, launches and waits out the splash's 3 s timer before taking the
        // log-in screen.
        LoginBySmsActivity login = launchTo(LoginBySmsActivity.class);
        // The toolbar shows the screen's own title only, not the app's label.
        assertNull(find(login.findViewById(R.id.toolbar_ll), app().getString(R.string.app_name)));
        // With every field empty, the phone check comes first, so its toast is the one shown.
        click(login, R.id.loginButton);
        assertEquals("手机号码不能为空", lastToast());
        type(login, R.id.phone, "13900000301");
        // The get-code button must be usable once a phone is typed.
        assertTrue(login.findViewById(R.id.vercode).isEnabled());
        click(login, R.id.loginButton);
        assertEquals("验证码不能为空", lastToast());
        click(login, R.id.vercode);
        waitUntil(() -> server.smsCode("13900000301") != null);
        type(login, R.id.codeNumber, server.smsCode("13900000301"));
        // Phone and code are both filled, yet the unticked agreement box still blocks the login
        // with its own toast.
        click(login, R.id.loginButton);
        assertEquals("请先阅读并同意《AI健康服务条款》和《隐私政策》", lastToast());
        ((CheckBox) login.findViewById(R.id.cb_agreement)).setChecked(true);
        click(login, R.id.loginButton);
        waitUntil(login::isFinishing);
        // A new account has no password yet: it goes on to set one.
        started(ResetPsdActivity.class);
        // A successful login leaves a non-empty token stored.
        assertFalse(Constants.getToken().isEmpty());
    }

    @Test
    public void passwordLoginChecksItsFieldsThenLogsIn() {
        // An existing password and a complete profile, so a correct password login goes straight
        // to the main screen.
        account("13900000401", "pass401", "李四");
        LoginBySmsActivity sms = launchTo(LoginBySmsActivity.class);
        // The toolbar's right action switches to password login.
        click(sms, R.id.tv_action_right);
        LoginByPsdActivity login = open(LoginByPsdActivity.class);
        click(login, R.id.loginButton);
        assertEquals("手机号码不能为空", lastToast());
        type(login, R.id.phone, "13900000401");
        click(login, R.id.loginButton);
        assertEquals("密码不能为空", lastToast());
        type(login, R.id.mPassword, "wrong");
        click(login, R.id.loginButton);
        // A wrong password is rejected by the server, so the toast comes later and is waited for
        // rather than asserted at once.
        waitUntil(() -> "手机号或密码错误".equals(lastToast()));
        type(login, R.id.mPassword, "pass401");
        click(login, R.id.loginButton);
        waitUntil(login::isFinishing);
        // The query string of the last login call must not contain the word password.
        assertFalse(server.lastQuery("api/aiLogin").contains("password"));
        started(MainActivity.class);
        assertTrue(PreferencesUtils.getBoolean(app(), "isLogin", false));
    }

    @Test
    public void forgottenPasswordIsResetByCode() {
        // No name is given, so the profile stays incomplete and the login at the end goes on to
        // ImproveInfoActivity instead of the main screen.
        account("13900000701", "old701", null);
        LoginBySmsActivity sms = launchTo(LoginBySmsActivity.class);
        click(sms, R.id.tv_action_right);
        click(open(LoginByPsdActivity.class), R.id.login_forget_psd);
        ForgetPasswordActivity forget = open(ForgetPasswordActivity.class);
        type(forget, R.id.phone, "13900000701");
        click(forget, R.id.vercode);
        waitUntil(() -> server.smsCode("13900000701") != null);
        // Going on with an empty code field is refused with a toast.
        click(forget, R.id.loginButton);
        assertEquals("请输入验证码", lastToast());
        type(forget, R.id.codeNumber, server.smsCode("13900000701"));
        click(forget, R.id.loginButton);

        ResetPsdActivity reset = open(ResetPsdActivity.class);
        type(reset, R.id.mPassword, "new701");
        type(reset, R.id.mPasswordAgain, "other");
        // Different texts in the two fields give the mismatch toast and keep the screen open, so
        // setPassword below works on the same screen.
        click(reset, R.id.passwordButton);
        assertEquals("两次密码不一致", lastToast());
        setPassword(reset, "new701");
        assertFalse(server.lastQuery("api/resetPassword").contains("password"));

        LoginByPsdActivity login = open(LoginByPsdActivity.class);
        type(login, R.id.phone, "13900000701");
        type(login, R.id.mPassword, "new701");
        click(login, R.id.loginButton);
        waitUntil(login::isFinishing);
        started(ImproveInfoActivity.class);
    }

    @Test
    public void firstPasswordOfACompleteProfileLogsIn() {
        // A complete profile but no password: code login goes on to set one, and after that
        // straight to the main screen.
        account("13900000801", null, "王五");
        smsLogin(launchTo(LoginBySmsActivity.class), "13900000801");
        ResetPsdActivity reset = open(ResetPsdActivity.class);
        // An empty password is refused before anything is sent.
        click(reset, R.id.passwordButton);
        assertEquals("请输入密码", lastToast());
        setPassword(reset, "first801");
        assertFalse(server.lastQuery("api/setUserInfoAi").contains("password"));
        started(MainActivity.class);
        assertTrue(PreferencesUtils.getBoolean(app(), "isLogin", false));
    }

    @Test
    public void profileIsCompletedAfterTheFirstLogin() {
        // A number with no account yet, so code login creates it and goes on to set a password and
        // then fill in the profile.
        smsLogin(launchTo(LoginBySmsActivity.class), "13900000901");
        setPassword(open(ResetPsdActivity.class), "first901");
        ImproveInfoActivity info = open(ImproveInfoActivity.class);
        click(info, R.id.improveButton);
        assertEquals("请输入昵称", lastToast());
        type(info, R.id.nickName, "小明");
        click(info, R.id.improveButton);
        assertEquals("请选择生日", lastToast());
        click(info, R.id.mBirthday);
        Dialog picker = ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so month 4 is May and the field below reads
        // 1990-05-20.
        find(picker.getWindow().getDecorView(), DatePicker.class).updateDate(1990, 4, 20);
        picker.findViewById(R.id.tv_finish).performClick();
        assertEquals("1990-05-20", text(info, R.id.mBirthday));
        // Choosing the women's option makes the server's gender "2" below.
        click(info, R.id.gallery_women);
        click(info, R.id.improveButton);
        waitUntil(info::isFinishing);
        started(MainActivity.class);
        MemberInfo me = api().getUserSafe(Constants.getToken()).blockingFirst().getData();
        assertEquals("小明", me.getName());
        assertEquals("2", me.getGender());
        // After the profile is completed the server marks fill_info as "1".
        assertEquals("1", me.getFill_info());
    }
}
