/*
 * Signs a user in with a phone number and password. Button clicks arrive in onViewClicked, which
 * validates the fields through the inherited loginPresenter and then calls the inherited login.
 * The result comes back in showLoginResult, which stores the token and ids and opens either the
 * profile completion screen or the main screen. The right-hand toolbar action closes this screen,
 * and a separate button opens the forgotten-password screen.
 */
package com.velvelor.aihealthapp.app.ui.login.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvelor.aihealthapp.R;
import com.velvelor.aihealthapp.app.ApplicationLike;
import com.velvelor.aihealthapp.app.net.Constants;
import com.velvelor.aihealthapp.app.ui.main.MainActivity;
import com.velvelor.aihealthapp.app.views.dialog.LodingDialog;
import com.velvelor.aihealthapp.modle.entity.MemberInfo;
import com.velvelor.aihealthapp.utils.ClearEditText;
import com.velvelor.aihealthapp.utils.PreferencesUtils;
import com.velvelor.aihealthapp.utils.T;

public class LoginByPsdActivity extends BaseLoginActivity {

    @BindView(R.id.phone)
    ClearEditText etPhone;
    @BindView(R.id.tv_title)
    TextView mCenterTitle;
    @BindView(R.id.mPassword)
    EditText mPassword;
    @BindView(R.id.toolbar_ll)
    Toolbar toolbar;
    @BindView(R.id.tv_action_right)
    TextView mRightAction;

    @Override
    public int getContentLayout() {
        return R.layout.activity_login_by_psd;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        // The toolbar becomes the action bar with an up arrow, and the immersion bar call then
        // sets dark status bar text and treats the toolbar as the title bar.
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        mImmersionBar.statusBarDarkFont(true).titleBar(toolbar).init();

        lodingDialog = new LodingDialog(this, "加载中");
        //软键盘弹出时平移窗口内容
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

    }

    @Override
    public void initData() {
        super.initData();
        mCenterTitle.setText("登录");
        mRightAction.setText("验证码登录");
        // Blocks long-press and selection on the phone field, so no copy or paste menu opens
        // there.
        etPhone.setLongClickable(false);
        etPhone.setTextIsSelectable(false);
    }

    @OnClick({R.id.loginButton, R.id.login_forget_psd, R.id.tv_action_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.loginButton:
                loginByPsd();
                break;
            case R.id.login_forget_psd:
                forgetPassword();
                break;
            // Finishing returns to whichever screen started this one.
            case R.id.tv_action_right:
                finish();
                break;
        }
    }

    private void forgetPassword() {
        Intent intent = new Intent(this, ForgetPasswordActivity.class);
        startActivity(intent);
    }

    private void loginByPsd() {
        String mobile = etPhone.getText().toString();
        String psd = mPassword.getText().toString();
        // If either check fails, showVerifyResult shows its message and the method returns.
        if (!loginPresenter.verifyPhone(mobile) || !loginPresenter.verifyPsd(psd))
            return;
        // The code argument is empty, and the password is passed third.
        login("" + mobile, "", "" + psd);

    }


    /**
     * Shows the field checks' messages. This screen never starts WeChat login.
     */
    @Override
    public void showVerifyResult(@Nullable String msg) {
        if (!TextUtils.isEmpty(msg)) T.showShort(this, msg);
    }

    @Override
    public void showWeixinInfoSuccess(MemberInfo weiXinLoginInfo) {

    }

    /**
     * memberInfo and errorMsg are handled separately. With both null nothing happens, and with
     * both set the screen navigates away and the toast still shows.
     */
    @Override
    public void showLoginResult(@Nullable MemberInfo memberInfo, @Nullable String errorMsg) {

        if (memberInfo != null) {
            // Token and ids are saved before the profile check, so they persist even when the user
            // is sent to complete the profile.
            Constants.setToken(memberInfo.getToken());
            PreferencesUtils.putString(this, "center_str", memberInfo.getCenter_str());
            PreferencesUtils.putString(this, "userId", memberInfo.getId());

            if (!verifyInfo(memberInfo)) {
                Intent intent = new Intent(this, ImproveInfoActivity.class);

                startActivity(intent);
                finish();
                return;
            }

            // isLogin is set only when the profile check passes; the profile completion path
            // leaves it unset.
            PreferencesUtils.putBoolean(ApplicationLike.Companion.getMContext(), "isLogin", true);
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
        if (!TextUtils.isEmpty(errorMsg)) {
            T.showDefultToast(this, errorMsg);

        }

    }
}
