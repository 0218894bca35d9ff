/*
 * Signs a user in with a phone number and an SMS code, or starts a WeChat login, and links to the
 * agreement pages. A click on the code button validates the phone, requests a code through the
 * inherited loginPresenter and disables the button. showVerifyResult then either starts a
 * 60-second CountDownTimer or re-enables the button. PhoneWatcher enables the button only for an
 * 11-character number and only while mCounting is false, and the timer's finish re-enables it.
 * Login results arrive in showLoginResult or showWeixinInfoSuccess, which save the token and pick
 * the next screen.
 */
package com.velvelor.aihealthapp.app.ui.login.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvelor.aihealthapp.R;
import com.velvelor.aihealthapp.WebViewActivity;
import com.velvelor.aihealthapp.app.ApplicationLike;
import com.velvelor.aihealthapp.app.net.ApiConstants;
import com.velvelor.aihealthapp.app.net.Constants;
import com.velvelor.aihealthapp.app.ui.login.bind.WeiXinBindActivity;
import com.velvelor.aihealthapp.app.ui.main.MainActivity;
import com.velvelor.aihealthapp.modle.entity.MemberInfo;
import com.velvelor.aihealthapp.utils.ClearEditText;
import com.velvelor.aihealthapp.utils.PreferencesUtils;
import com.velvelor.aihealthapp.utils.T;
import com.wudi.me.utils.code.KeyboardUtils;

/**
 * 登录Activity代码
 */
public class LoginBySmsActivity extends BaseLoginActivity {
    private static final String TAG = "LoginActivity";
    @BindView(R.id.phone)
    ClearEditText etPhone;
    @BindView(R.id.vercode)
    TextView btnver;
    @BindView(R.id.tv_title)
    TextView mCenterTitle;
    @BindView(R.id.toolbar_ll)
    Toolbar toolbar;
    @BindView(R.id.tv_action_right)
    TextView mRightAction;
    @BindView(R.id.tv_agreement)
    TextView mAgreement;
    @BindView(R.id.codeNumber)
    EditText mCodeNumber;
    @BindView(R.id.cb_agreement)
    CheckBox mCheckBox;

    /**
     * Built once in onStart and cancelled in onDestroy; showVerifyResult relies on it being
     * non-null when it starts the countdown.
     */
    protected CountDownTimer mCount = null;
    /**
     * True from the start of a countdown until onFinish. PhoneWatcher reads it so that editing the
     * number cannot re-enable the button mid-countdown.
     */
    private boolean mCounting = false;

    @Override
    public int getContentLayout() {
        return R.layout.activity_login_by_sms;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        mImmersionBar.statusBarDarkFont(true).titleBar(toolbar).init();
        //软键盘弹出时平移窗口内容
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The timer is built on the first start and reused, so the one cancelled in onDestroy is the one started.
        if (mCount == null)
            initCountDown();
    }

    @Override
    public void initData() {
        super.initData();
        mCenterTitle.setText("登录");
        mRightAction.setText("密码登录");
        etPhone.addTextChangedListener(new PhoneWatcher());
        // Stays disabled until PhoneWatcher sees an 11-character number.
        btnver.setEnabled(false);
        // A transparent highlight stops a tapped link from leaving a coloured background behind.
        mAgreement.setHighlightColor(Color.TRANSPARENT);
        String agreement = mAgreement.getText().toString();
        if (!TextUtils.isEmpty(agreement)) {
            SpannableStringBuilder style = new SpannableStringBuilder(agreement);
            ClickableSpan clickA = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    WebViewActivity.runActivity(LoginBySmsActivity.this
                            , "https://app.example/_app/agreement.html",
                            "AI健康用户协议");
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setUnderlineText(false);
                    ds.clearShadowLayer();
                }
            };
            ClickableSpan clickB = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    WebViewActivity.runActivity(LoginBySmsActivity.this
                            , "https://app.example/_app/ai_privacy.html",
                            "隐私政策");
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setUnderlineText(false);
                    ds.clearShadowLayer();
                }
            };
            // Each span covers the first occurrence of the inherited link title in the agreement
            // text, so both titles must appear in it, since setSpan rejects a start of -1.
            int startA = agreement.indexOf(mLinkTitleA);
            style.setSpan(clickA, startA, startA + mLinkTitleA.length(), Spannable
                    .SPAN_EXCLUSIVE_EXCLUSIVE);

            int startB = agreement.indexOf(mLinkTitleB);
            style.setSpan(clickB, startB, startB + mLinkTitleB.length(), Spannable
                    .SPAN_EXCLUSIVE_EXCLUSIVE);

            style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)), startA, startA + mLinkTitleA.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)), startB, startB + mLinkTitleB.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans.
            mAgreement.setMovementMethod(LinkMovementMethod.getInstance());
            mAgreement.setText(style);
        }
    }

    @OnClick({R.id.iv_weixin, R.id.loginButton, R.id.vercode, R.id.tv_action_right, R.id.ll_agreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_weixin://微信登录
                // The dialog is dismissed in showWeixinInfoSuccess.
                lodingDialog.show();
                loginByWeChat();
                break;
            case R.id.loginButton://短信登录
                loginBySms();
                break;
            case R.id.vercode://获取验证码
                String mobile = etPhone.getText().toString();
                // An invalid number stops here, and the reason is shown through showVerifyResult,
                // which also re-enables the button.
                if (!loginPresenter.verifyPhone(mobile))
                    return;
                lodingDialog.show();
                loginPresenter.postVerCode(
                        apiService, ApiConstants.getCurrentLanguage(), "" + mobile,
                        ApiConstants.type);
                // Stays disabled until showVerifyResult either starts the countdown or re-enables
                // it on an error.
                btnver.setEnabled(false);
                break;
            case R.id.tv_action_right://密码登录
                // This screen is not finished, so closing the password screen returns here.
                startActivity(new Intent(this, LoginByPsdActivity.class));
                break;
            case R.id.ll_agreement://隐私政策
                WebViewActivity.runActivity(LoginBySmsActivity.this
                        , "https://app.example/_app/ai_privacy.html",
                        "隐私政策");
                break;
        }
    }


    private void loginBySms() {
        String mobile = etPhone.getText().toString();
        String code = mCodeNumber.getText().toString();
        if (!loginPresenter.verifyPhone(mobile) || !loginPresenter.verifyCode(code))
            return;
        // The agreement box is checked only after both fields pass, so field errors are reported
        // first.
        if(!mCheckBox.isChecked()){
            T.showShort(this,"请先阅读并同意《AI健康服务条款》和《隐私政策》");
            return;
        }
        // The password argument is empty for an SMS login.
        login("" + mobile, "" + code, "");
    }


    @Override
    public void showVerifyResult(@Nullable String msg) {
        lodingDialog.dismiss();
        if (TextUtils.isEmpty(msg)) {
            mCounting = true;
            mCount.start();
        } else {
            btnver.setEnabled(true);
            T.showShort(this, "" + msg);
        }
    }

    //设置计时器
    protected void initCountDown() {
        // Runs for 60 s with a tick each second. The label shows whole seconds left, so 45999 ms
        // remaining is divided down to 45 and shown as "45s".
        mCount = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // btnver can be null once unbind has cleared the bindings while the timer is still
                // running.
                if (btnver != null)
                    btnver.setText((millisUntilFinished / 1000) + "s");
            }

            @Override
            public void onFinish() {
                mCounting = false;
                if (btnver != null) {
                    btnver.setText("获取验证码");
                    // Re-enabled whatever the current number's length; PhoneWatcher only checks
                    // again on the next edit.
                    btnver.setEnabled(true);
                }
            }
        };
    }

    @Override
    public void showWeixinInfoSuccess(MemberInfo weiXinLoginInfo) {

        lodingDialog.dismiss();

        // The token and ids are saved before the checks, so they are kept on every path below.
        Constants.setToken(weiXinLoginInfo.getToken());
        PreferencesUtils.putString(this, "center_str", weiXinLoginInfo.getCenter_str());
        PreferencesUtils.putString(this, "userId", weiXinLoginInfo.getId());

        // Without a bound mobile number the user goes to WeiXinBindActivity and this screen stays
        // open, and the profile check is skipped.
        if (!verifyMobile(weiXinLoginInfo)) {//未绑定手机
            toWeixinBindActivity();
            return;
        }

        if (!verifyInfo(weiXinLoginInfo)) {
            Intent intent = new Intent(this, ImproveInfoActivity.class);
            startActivity(intent);
            finish();
            return;
        }

        // isLogin is set only when both the mobile check and the profile check pass.
        PreferencesUtils.putBoolean(ApplicationLike.Companion.getMContext(), "isLogin", true);
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    public void toWeixinBindActivity() {
        Intent intent = new Intent(this, WeiXinBindActivity.class);
        startActivity(intent);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // Every touch hides the soft keyboard and is then passed on unchanged, so taps still reach
        // their views.
        KeyboardUtils.hideSoftInput(this);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void showLoginResult(@Nullable MemberInfo memberInfo, @Nullable String errorMsg) {
        // The checks run in this order: password set, then profile complete, then the main screen.
        // Each failure opens its own screen and finishes this one.
        if (memberInfo != null) {
            Constants.setToken(memberInfo.getToken());
            PreferencesUtils.putString(this, "center_str", memberInfo.getCenter_str());

            if (!verifyPassword(memberInfo)) {
                Intent intent = new Intent(this, ResetPsdActivity.class);

                startActivity(intent);
                finish();
                return;
            }

            if (!verifyInfo(memberInfo)) {
                Intent intent = new Intent(this, ImproveInfoActivity.class);

                startActivity(intent);
                finish();
                return;
            }

            PreferencesUtils.putBoolean(ApplicationLike.Companion.getMContext(), "isLogin", true);
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
        // The error toast does not depend on memberInfo, and with both null nothing happens.
        if (!TextUtils.isEmpty(errorMsg)) {
            T.showDefultToast(this, errorMsg);

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mCount != null) {
            // Stops ticks from touching the view after the activity is destroyed.
            mCount.cancel();
            mCount = null;
        }
    }

    /**
     * Watches the phone field; only onTextChanged does anything.
     */
    private class PhoneWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Exactly 11 characters enables the code button unless the countdown is running. Any other length, including empty,
            // disables it and restores the plain background.
            if (!TextUtils.isEmpty(s) && s.toString().length() == 11) {
                btnver.setBackgroundResource(R.drawable.login_verify_shape);
                btnver.setEnabled(!mCounting);

            } else {
                btnver.setBackgroundResource(R.drawable.background_circlebutton);
                btnver.setEnabled(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

}
