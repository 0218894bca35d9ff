/*
 * Verification-code step of password recovery, reusing the SMS login layout with its login-only
 * parts hidden. PhoneWatcher enables the code button for an 11-character number; a tap asks the
 * presenter for a code, and showVerifyResult either starts the 60-second countdown or re-enables
 * the button and shows the error. Next passes the mobile and code to ResetPsdActivity without any
 * network check. The timer and the watcher share mCounting, so editing the number cannot re-enable
 * the button during a countdown.
 */
package com.velvelor.aihealthapp.app.ui.login.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvelor.aihealthapp.R;
import com.velvelor.aihealthapp.app.ApplicationLike;
import com.velvelor.aihealthapp.app.net.ApiConstants;
import com.velvelor.aihealthapp.app.net.Constants;
import com.velvelor.aihealthapp.app.ui.main.MainActivity;
import com.velvelor.aihealthapp.modle.entity.MemberInfo;
import com.velvelor.aihealthapp.utils.ClearEditText;
import com.velvelor.aihealthapp.utils.PreferencesUtils;
import com.velvelor.aihealthapp.utils.T;
import com.wudi.me.utils.code.KeyboardUtils;

public class ForgetPasswordActivity extends BaseLoginActivity {

    private static final String TAG = "ForgetPasswordActivity";

    @BindView(R.id.loginButton)
    TextView mLoginButton;
    @BindView(R.id.phone)
    ClearEditText etPhone;
    @BindView(R.id.vercode)
    TextView btnver;
    @BindView(R.id.codeNumber)
    EditText mCodeNumber;


    @BindView(R.id.toolbar_ll)
    Toolbar toolbar;
    /**
     * This view id comes from the picture library's R class rather than the app's.
     */
    @BindView(com.luck.picture.lib.R.id.tv_title)
    TextView mCenterTitle;
    @BindView(R.id.tv_action_right)
    TextView mRightAction;
    @BindView(R.id.third_login_layout)
    RelativeLayout mThirdLoginLayout;
    @BindView(R.id.cb_agreement)
    CheckBox mCheckBox;
    @BindView(R.id.ll_agreement)
    LinearLayout mAgreementLayout;
    @BindView(R.id.tv_agreement)
    TextView mAgreement;
    @BindView(R.id.login_tip)
    TextView mLoginTip;

    /**
     * Created in onStart and cancelled and cleared in onDestroy; showVerifyResult calls start on
     * it.
     */
    protected CountDownTimer mCount = null;
    /**
     * True from a successful code request until the timer finishes; PhoneWatcher reads it.
     */
    private boolean mCounting = false;

    @Override
    public int getContentLayout() {
        return R.layout.activity_login_by_sms;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {

        // 标题栏设置
        setSupportActionBar(toolbar);
        ActionBar actionbar = getSupportActionBar();
        if (actionbar != null) {
            actionbar.setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setNavigationIcon(R.mipmap.back);
        // The navigation arrow simply finishes, like Back.
        toolbar.setNavigationOnClickListener(v -> finish());

        mImmersionBar
                .statusBarDarkFont(true)
                .titleBar(toolbar).init();

        // 软键盘弹出时平移窗口内容
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

    }

    @Override
    protected void onStart() {
        super.onStart();
        // A timer is built on the first start and kept, so mCount is non-null while the screen is visible.
        if (mCount == null) {
            initCountDown();
        }
    }

    @Override
    public void initData() {
        super.initData();


        // Stays disabled until PhoneWatcher sees 11 characters.
        btnver.setEnabled(false);
        etPhone.addTextChangedListener(new PhoneWatcher());

        // When extras are present they set both the title and the phone, and a missing key shows
        // "null" because of the concatenation. The phone field is then locked, so the code goes to
        // that number.
        if (getIntent().getExtras() != null) {
            String title = getIntent().getExtras().getString("title");
            String phone = getIntent().getExtras().getString("phone");
            mCenterTitle.setText(""+title);
            etPhone.setText(""+phone);
            etPhone.setEnabled(false);

        } else {
            mCenterTitle.setText("忘记密码");
        }
        mRightAction.setText("");
        mLoginButton.setText("下一步");
        // INVISIBLE rather than GONE keeps their space, so the layout does not shift.
        mThirdLoginLayout.setVisibility(View.INVISIBLE);
        mAgreementLayout.setVisibility(View.INVISIBLE);
        mLoginTip.setVisibility(View.INVISIBLE);

    }

    @OnClick({R.id.loginButton, R.id.vercode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.loginButton:
                String mobile = etPhone.getText().toString();
                String code = mCodeNumber.getText().toString();

                // Only the code is checked for emptiness here; the mobile text is forwarded as is.
                if(TextUtils.isEmpty(code)){
                    T.showShort(this,"请输入验证码");
                    return;
                }
                Intent intent = new Intent(this,ResetPsdActivity.class);
                intent.putExtra("show_divide",false);
                intent.putExtra("mobile",mobile);
                intent.putExtra("verify_code",code);
                startActivity(intent);
                break;
            case R.id.vercode:
                mobile = etPhone.getText().toString();

                // verifyPhone decides whether the number is valid; on false nothing is sent and
                // the button state stays unchanged.
                if (!loginPresenter.verifyPhone(mobile)) {
                    return;
                }
                lodingDialog.show();
                loginPresenter.postVerCode(apiService, ApiConstants.getCurrentLanguage(), "" + mobile, ApiConstants.type);

                // Disabled at once so a second request cannot go out while waiting;
                // showVerifyResult re-enables it on error, or the timer does when it finishes.
                btnver.setEnabled(false);
                break;
        }
    }

    @Override
    public void showVerifyResult(@Nullable String err_msg) {
        lodingDialog.dismiss();

        // A null or empty message means the code was sent.
        if (TextUtils.isEmpty(err_msg)) {

            mCounting = true;
            mCount.start();

        } else {
            btnver.setEnabled(true);
            T.showShort(this, ""+err_msg);
        }
    }


    protected void initCountDown() {
        // 60000 ms in total with 1000 ms ticks; each tick shows the whole seconds left, so 59999
        // ms shows "59s". The null checks cover ticks that arrive after the views are unbound.
        mCount = new CountDownTimer(1000 * 60, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                if (btnver != null) {
                    btnver.setText((millisUntilFinished / 1000) + "s");
                }
            }

            @Override
            public void onFinish() {
                // Cleared before the button is re-enabled, so later PhoneWatcher changes agree
                // with the button state.
                mCounting = false;
                if (btnver != null) {
                    btnver.setText("获取验证码");
                    btnver.setEnabled(true);

                }
            }
        };
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        KeyboardUtils.hideSoftInput(this);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void showLoginResult(@Nullable MemberInfo memberInfo, @Nullable String errorMsg) {
        // On success the token and center string are stored, then the user is routed by the flags
        // the verify helpers save, in order: no password goes to ResetPsdActivity, missing profile
        // information goes to ImproveInfoActivity, and otherwise the user is marked logged in and
        // MainActivity opens.
        if (memberInfo != null) {
            Constants.setToken(memberInfo.getToken());
            PreferencesUtils.putString(this,"center_str",memberInfo.getCenter_str());

            if (!verifyPassword(memberInfo)) {
                Intent mIntent = new Intent(this, ResetPsdActivity.class);
                startActivity(mIntent);
                finish();
                return;
            }
            if(!verifyInfo(memberInfo)){
                Intent mIntent = new Intent(this, ImproveInfoActivity.class);
                startActivity(mIntent);
                finish();
                return;
            }
            PreferencesUtils.putBoolean(ApplicationLike.Companion.getMContext(), "isLogin",true);
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }

        // Any error message is shown as well, independent of whether memberInfo was null.
        if (!TextUtils.isEmpty(errorMsg)) {
            T.showDefultToast(this, errorMsg);
        }
    }

    @Override
    public void showWeixinInfoSuccess(MemberInfo weiXinLoginInfo) {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        /************************************************************************
         * 释放CountDownTimer，否则CountDownTimer会一直在工作;
         ************************************************************************/


        if (mCount != null) {
            // Cancelling stops pending ticks, so they do not fire after the activity is gone.
            mCount.cancel();
            mCount = null;
        }
    }

    /**
     * 手机号EditText输入监听
     */
    private class PhoneWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count,
                                      int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before,
                                  int count) {
            // Only a length of exactly 11 enables the button, unless the countdown is running. Any
            // other length, including empty, disables it, and the characters themselves are not
            // checked.
            if (!TextUtils.isEmpty(charSequence) && charSequence.toString().length() == 11) {
                btnver.setBackgroundResource(R.drawable.login_verify_shape);
                btnver.setEnabled(!mCounting);
            } else {
                btnver.setBackgroundResource(R.drawable.background_circlebutton);
                btnver.setEnabled(false);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }
}
