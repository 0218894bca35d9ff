/*
 * Takes a new password entered twice and sends it to ResetPsdPresenter in one of two modes, chosen
 * by intent extras. When show_divide is true or absent, the reset uses the stored token. When it
 * is false, the reset uses the mobile and verify_code extras, the divider is hidden and the button
 * is relabelled. The presenter answers through resetResult. In token mode that method goes on
 * according to whether profile info is filled; in code mode it returns to password login with the
 * isLogin flag cleared.
 */
package com.velvelor.aihealthapp.app.ui.login.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvelor.aihealthapp.R;
import com.velvelor.aihealthapp.app.ApplicationLike;
import com.velvelor.aihealthapp.app.base.BaseActivity;
import com.velvelor.aihealthapp.app.net.ApiService;
import com.velvelor.aihealthapp.app.net.Constants;
import com.velvelor.aihealthapp.app.net.RetrofitHelper;
import com.velvelor.aihealthapp.modle.entity.MemberInfo;
import com.velvelor.aihealthapp.utils.ClearEditText;
import com.velvelor.aihealthapp.utils.PreferencesUtils;
import com.velvelor.aihealthapp.utils.T;
import com.wudi.me.utils.code.KeyboardUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ResetPsdActivity extends BaseActivity<ResetPsdPresenter> implements ResetPsdContract.View{

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView mTittle;
    @BindView(R.id.divide)
    LinearLayout mDivide;
    @BindView(R.id.mPassword)
    ClearEditText mPassword;
    @BindView(R.id.mPasswordAgain)
    ClearEditText mPasswordAgain;
    @BindView(R.id.passwordButton)
    TextView mPasswordButton;
    /**
     * attachView and detachView connect this instance to the activity as its view.
     */
    protected ResetPsdPresenter presenter = new ResetPsdPresenter();

    protected ApiService apiService;
    /**
     * Token mode is the default; only an explicit false extra switches to code mode.
     */
    private Boolean showDivide = true;
    private String verifyCode = "";
    private String mobile = "";

    @Override
    public void attachView() {
        if (presenter != null)  presenter.attachView(this);
    }

    @Override
    public void detachView() {
        if (presenter != null)  presenter.detachView();
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_set_password;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();

        if(actionBar!=null){
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setNavigationIcon(R.mipmap.back);
        toolbar.setNavigationOnClickListener(v->{
            finish();
        });
        mImmersionBar.statusBarDarkFont(true).titleBar(toolbar).init();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    public void initData() {
        // apiService stays null until this runs, and setPassword passes it straight to the
        // presenter.
        apiService = RetrofitHelper.getInstance().getRetrofit().create(ApiService.class);
        mTittle.setText("设置密码");

        if (getIntent().getExtras()!=null){
            showDivide = getIntent().getExtras().getBoolean("show_divide",true);
        }
        // getExtras() is non-null inside this branch, because showDivide can only become false by
        // being read from the extras.
        if(!showDivide){
            mDivide.setVisibility(View.GONE);
            verifyCode = getIntent().getExtras().getString("verify_code","");
            mobile = getIntent().getExtras().getString("mobile","");
            mPasswordButton.setText("完成");
        }
    }

    @Override
    public void resetResult(@Nullable MemberInfo memberInfo) {
        // A null member leaves the screen as it is.
        if (memberInfo!=null){
            if (TextUtils.isEmpty(verifyCode)){
                // verifyInfo also saves isFillInfo. A false result opens ImproveInfoActivity; a
                // true result goes to the main screen with the current token.
                if(!verifyInfo(memberInfo)){
                    Intent intent = new Intent(this, ImproveInfoActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    Constants.toLoginMain(this, Constants.getToken());
                    finish();
                }
            } else {
                // Code mode clears the whole task stack and sets isLogin to false, then starts
                // LoginByPsdActivity.
                finishAffinity();
                PreferencesUtils.putBoolean(ApplicationLike.Companion.getMContext(),"isLogin",false);
                Intent intent = new Intent(this, LoginByPsdActivity.class);
                startActivity(intent);
                finish();
            }
        }
    }

    @Override
    public void showErrorMessage(@NotNull String error) {
        if(!TextUtils.isEmpty(error)){
            T.showShort(ResetPsdActivity.this,error);
        }
    }

    private Boolean verifyInfo(MemberInfo memberInfo){
        if (memberInfo!=null){
            // The "" prefix makes null, or any value other than "1", count as not filled. For
            // example, 1 becomes "1" and gives true, while null becomes "null" and gives false.
            Boolean isFillInfo = ("" + memberInfo.getFill_info()).equals("1");
            PreferencesUtils.putBoolean(ApplicationLike.Companion.getMContext(),"isFillInfo",isFillInfo);
            return isFillInfo;
        }
        return false;
    }

    @OnClick(R.id.passwordButton)
    public void setPassword() {
        String psd1 = mPassword.getText().toString();
        String psd2 = mPasswordAgain.getText().toString();

        // The checks run in order, so only the first problem is toasted: first entry empty, then
        // second entry empty, then the two differ.
        if (TextUtils.isEmpty(psd1)) {
            T.showShort(this, "请输入密码");
            return;
        }
        if (TextUtils.isEmpty(psd2)) {
            T.showShort(this, "请输入确认密码");
            return;
        }
        if(!psd1.equals(psd2)){
            T.showShort(this, "两次密码不一致");
            return;
        }
        String token = Constants.getToken();
        // Token mode sends the token and the second entry. Code mode sends mobile, code and the
        // first entry; both entries are equal by this point.
        if (TextUtils.isEmpty(verifyCode)) {
            presenter.resetPassword(apiService,""+token,""+psd2);
        }else {
            presenter.resetPassword(apiService,""+mobile,""+verifyCode,""+psd1);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Hides the soft keyboard on every touch event, moves included, before normal dispatch.
        KeyboardUtils.hideSoftInput(this);
        return super.dispatchTouchEvent(ev);
    }
}
