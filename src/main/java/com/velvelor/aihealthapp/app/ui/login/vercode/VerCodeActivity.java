/*
 * Screen where the user enters an SMS verification code for the phone number passed in the
 * launching intent, with a resend control locked by a 60-second countdown. initData starts the
 * countdown, schedules a delayed keyboard pop-up through MyHandler and registers the listeners. A
 * completed code in codeView, or a tap on vercode, sends a login request through the presenter
 * while the loading dialog shows. The presenter calls back into the show* methods, which dismiss
 * the dialog and then either restart the countdown or send the user on according to the login
 * result. recLen and verCodeContent are state shared by the listeners, the countdown runnable and
 * these callbacks.
 */
package com.velvelor.aihealthapp.app.ui.login.vercode;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.velvelor.aihealthapp.R;
import com.velvelor.aihealthapp.app.ApplicationLike;
import com.velvelor.aihealthapp.app.base.BaseActivity;
import com.velvelor.aihealthapp.app.net.ApiConstants;
import com.velvelor.aihealthapp.app.net.ApiService;
import com.velvelor.aihealthapp.app.net.Constants;
import com.velvelor.aihealthapp.app.net.RetrofitHelper;
import com.velvelor.aihealthapp.app.ui.login.personinfo.MyMessageActivity;
import com.velvelor.aihealthapp.app.ui.main.MainActivity;
import com.velvelor.aihealthapp.app.views.VerificationCodeView;
import com.velvelor.aihealthapp.app.views.dialog.LodingDialog;
import com.velvelor.aihealthapp.modle.bean.VerCodeLogin;
import com.velvelor.aihealthapp.utils.PreferencesUtils;

import java.lang.ref.WeakReference;

public class VerCodeActivity extends BaseActivity<VerCodePresenter> implements VercodeContract.verCodeView, View.OnClickListener {

    private final static String TAG = "VerCodeActivity";

    @BindView(R.id.verificationcodeview)
    VerificationCodeView codeView;

    @BindView(R.id.tv_sendPhone)
    TextView tv_sendPhone;

    @BindView(R.id.tv_sendAgain)
    TextView tv_sendAgain;

    @BindView(R.id.vercode)
    TextView vercode;

    @BindView(com.luck.picture.lib.R.id.toolbar)
    Toolbar toolbar;

    LodingDialog dialog;
    /**
     * Seconds left before resend is allowed; runnable counts it down and resets it to 60 when it
     * reaches zero.
     */
    int recLen = 60;
    private VerCodePresenter presenter = new VerCodePresenter();
    /**
     * Last code reported by codeView; it stays empty until the code view reports a full code, and
     * it goes to both login calls and to the profile screen.
     */
    private String verCodeContent = "";
    /**
     * Drives the countdown runnable, separately from handlernew, so the two can be cleared on
     * their own.
     */
    Handler handler = new Handler();

    private ApiService apiService;
    String phone;
    InputMethodManager inputMethodManager;//获取手机输入法
    private MyHandler handlernew;
    @Override
    protected void attachView() {
        if (presenter != null) {
            presenter.attachView(this);
        }
    }


    @Override
    protected void detachView() {
        if (presenter != null) {
            presenter.detachView();
        }
        // dialog is created in bindView, so this relies on bindView having run before detachView.
        dialog.setNull();

    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_ver_code;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setNavigationIcon(R.mipmap.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mImmersionBar
                .titleBar(toolbar)
                .statusBarDarkFont(true)
                .keyboardEnable(true)
                .init();
        // One dialog is shared by every request: it is shown before each call and dismissed in
        // each of the four presenter callbacks.
        dialog = new LodingDialog(this, "正在登录");
    }

    @Override
    public void initData() {
        //强制弹出键盘
        handlernew=new MyHandler(this);
        // Message what=1 makes MyHandler toggle the soft keyboard one second after the screen
        // opens.
        Message msg=Message.obtain();
        msg.what=1;
        handlernew.sendMessageDelayed(msg,1000);
        apiService = RetrofitHelper.getInstance().getRetrofit().create(ApiService.class);
        // phone comes from the "phone" extra and is reused by the resend request, both login calls
        // and the profile intent.
        phone = getIntent().getStringExtra("phone");
        tv_sendPhone.setText(getResources().getString(R.string.sendcode)+ phone);
        // Resend stays disabled until the first countdown ends; the label starts at 60s and the
        // first tick, one second later, shows 59s.
        tv_sendAgain.setClickable(false);
        tv_sendAgain.setText(getResources().getString(R.string.vercodesend)+"(" + recLen + "s)");
        handler.postDelayed(runnable, 1000);
        tv_sendAgain.setOnClickListener(this);
        vercode.setOnClickListener(this);
        // Fires once the code view is complete: it stores the code, hides the keyboard and logs in
        // at once, so a tap on vercode sends the same request again.
        codeView.setOnCodeFinishListener(content -> {
            verCodeContent = content;
            hideSoftKeyBoard();
            toLogin();
        });
    }

    private void toLogin() {
        dialog.show();
        presenter.postVerLogin(apiService, ApiConstants.getCurrentLanguage(), phone, verCodeContent);
    }

    private void initGetVerCode(String phone) {
        // phone + "" turns a null phone into the text "null" rather than passing null.
        presenter.postVerCode(apiService, ApiConstants.getCurrentLanguage(), phone + "", ApiConstants.type);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_sendAgain:
                dialog.show();
                initGetVerCode(phone);
                break;

            case R.id.vercode:
                dialog.show();
                // Sends whatever verCodeContent holds, which is still empty if codeView has not
                // reported a full code.
                presenter.postVerLogin(apiService, ApiConstants.getCurrentLanguage(), phone, verCodeContent);
                break;

            default:
                break;
        }
    }


    @Override
    public void showVerCodeSuccess() {
        dialog.dismiss();
        // Removing before posting keeps a single countdown chain; it continues from the current
        // recLen, which is 60 after a countdown has finished.
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 1000);
    }

    @Override
    public void showVerCodeFail(String msg) {
        dialog.dismiss();
    }

    @Override
    public void showVerLoginSuccess(VerCodeLogin login) {
        dialog.dismiss();
        // A null login only closes the dialog and leaves the user on this screen.
        if (login != null) {
            //完善信息
            if(login.getFillInfo()==0){
                Intent intent = new Intent(this, MyMessageActivity.class);
                intent.putExtra("phone",phone);
                intent.putExtra("verCodeContent",verCodeContent);
                intent.putExtra("loginType",1);
                startActivity(intent);
            }else if(login.getFillInfo()==1){
                PreferencesUtils.putBoolean(ApplicationLike.Companion.getMContext(), "isLogin", true);
                Constants.setToken(login.getToken());
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
            }
            // Runs for any non-null login, so a fillInfo other than 0 or 1 closes this screen
            // without opening another.
            finish();
        }
    }

    @Override
    public void showVerLoginFail(String msg) {
        dialog.dismiss();
    }

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Example: starting at 60, each tick decrements and reposts, reaching 0s after 60
            // ticks; the next tick sees 0, resets to 60, enables resend and stops posting, so
            // resend unlocks about 61 seconds after the start.
            if (recLen == 0) {
                recLen = 60;
                tv_sendAgain.setClickable(true);
                tv_sendAgain.setText(getResources().getString(R.string.vercodesend)+"(" + recLen + "s)");
            } else {
                tv_sendAgain.setClickable(false);
                recLen--;
                tv_sendAgain.setText(getResources().getString(R.string.vercodesend)+"(" + recLen + "s)");
                handler.postDelayed(this, 1000);
            }
        }
    };


    @Override
    protected void onPause() {
        super.onPause();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(runnable);
        // Passing null clears every pending callback and message on handler, covering any
        // countdown tick still queued.
        handler.removeCallbacksAndMessages(null);
        if (handlernew != null) {
            handlernew.removeCallbacksAndMessages(null);
        }
        finish();
    }

    /**
     * Holds the activity through a WeakReference so a pending delayed message does not keep it
     * reachable; messages that arrive after it is collected are ignored.
     */
    static class MyHandler extends Handler {
        private WeakReference<VerCodeActivity> weakReference;

        public MyHandler(VerCodeActivity activity){
            weakReference=new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            VerCodeActivity activity = weakReference.get();
            if(activity!=null){
                if(msg.what==1){
                    activity.inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    // toggleSoftInput flips the keyboard state, so it shows the keyboard only if
                    // the keyboard is hidden at that moment.
                    activity.inputMethodManager.toggleSoftInput(0,InputMethodManager.HIDE_NOT_ALWAYS);
                    //获取焦点
                    activity.tv_sendPhone.requestFocus();
                }
            }
        }
    }
}
