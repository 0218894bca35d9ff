/*
 * Lets a user signed in through WeChat link a phone number, using a text verification code. A
 * phone field of exactly 11 characters enables the send button, and a successful send starts a
 * 60-second countdown on it. Submitting first asks the presenter whether the number is already
 * registered. A registered number needs confirmation in a dialog, while a new one is bound at
 * once. Bind success stores the returned token, opens the main screen or the profile form, and
 * closes this screen. bindView creates the loading dialog and initData creates the API service,
 * handler and confirm dialog, and the click and callback paths rely on these.
 */
package com.velvelor.aihealthapp.app.ui.login.bind;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvelor.aihealthapp.R;
import com.velvelor.aihealthapp.app.ApplicationLike;
import com.velvelor.aihealthapp.app.base.BaseActivity;
import com.velvelor.aihealthapp.app.net.ApiConstants;
import com.velvelor.aihealthapp.app.net.ApiService;
import com.velvelor.aihealthapp.app.net.Constants;
import com.velvelor.aihealthapp.app.net.RetrofitHelper;
import com.velvelor.aihealthapp.app.ui.login.login.ImproveInfoActivity;
import com.velvelor.aihealthapp.app.views.dialog.ConfirmDialog;
import com.velvelor.aihealthapp.app.views.dialog.LodingDialog;
import com.velvelor.aihealthapp.modle.bean.City;
import com.velvelor.aihealthapp.modle.entity.MemberInfo;
import com.velvelor.aihealthapp.utils.ClearEditText;
import com.velvelor.aihealthapp.utils.T;

import java.lang.ref.WeakReference;
import java.util.Locale;

public class WeiXinBindActivity extends BaseActivity<WeixinBindPresenter> implements WeixinBindContract.mView {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.phone)
    ClearEditText phone;
    @BindView(R.id.verifyCode)
    EditText et_vero;
    @BindView(R.id.bt_send)
    TextView bt_send;
    @BindView(R.id.admit)
    TextView admit;
    /**
     * Created with the activity and connected through attachView and detachView, so presenter
     * callbacks come back to this screen.
     */
    private WeixinBindPresenter presenter = new WeixinBindPresenter();

    /**
     * Built in initData from the shared Retrofit instance and passed into every presenter call.
     */
    private ApiService apiService;
    private LodingDialog dialog;// 加载框
    /**
     * Used only when the number turns out to be already registered; see showPhoneRegisSuccess.
     */
    private ConfirmDialog confirmDialog;


    @Override
    protected void attachView() {
        if (presenter != null) presenter.attachView(this);
    }

    @Override
    protected void detachView() {
        if (presenter != null) presenter.detachView();
        dialog.setNull();
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_wei_xin_bind;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setNavigationIcon(R.mipmap.back);
        toolbar.setNavigationOnClickListener(v -> finish());
        mImmersionBar.titleBar(toolbar).keyboardEnable(true).statusBarDarkFont(true).init();
        dialog = new LodingDialog(WeiXinBindActivity.this, "正在登录");

    }


    @OnClick({R.id.bt_send, R.id.admit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.admit:
                // Trimming means a field that holds only spaces counts as empty.
                if (phone.getText() == null || phone.getText().toString().trim().equals("")) {
                    T.showShort(this, "请输入手机号!");
                    return;
                }
                if (et_vero.getText() == null || et_vero.getText().toString().trim().equals("")) {
                    T.showShort(this, "请输入验证码!");
                    return;
                }
                dialog.show();
                // Submit does not bind directly. It first checks registration, the answer arrives
                // in showPhoneRegisSuccess, and the loading dialog stays up through that check and
                // the bind that may follow.
                presenter.postPhone(apiService, ApiConstants.getCurrentLanguage(), phone.getText().toString().trim());//手机，注册判断
                break;
            case R.id.bt_send:
                if (phone.getText() == null || phone.getText().toString().trim().equals("")) {
                    T.showShort(this, "请输入手机号!");
                    return;
                }
                dialog.show();
                // The loading dialog is closed by showVeroSuccess or showVeroFail, and only
                // success starts the countdown.
                presenter.postVerCode(apiService, ApiConstants.getCurrentLanguage(), phone.getText().toString().trim(), ApiConstants.type);//验证码发送
                break;
            default:
                break;
        }

    }

    private MyHandler handler;

    @Override
    public void initData() {
        // 左右两个按钮监听事件
        confirmDialog = new ConfirmDialog(this, position -> {
            // Position 1 is the confirm button, which binds the number. Any other choice just
            // dismisses the loading dialog that submit left showing.
            if (position == 1) {
                if (phone.getText() == null || phone.getText().toString().trim().equals("")) {
                    T.showShort(ApplicationLike.Companion.getMContext(), "请输入手机号!");
                    return;
                }
                // The loading dialog is still showing and is closed by showBindSuccess or
                // showBindFail.
                presenter.postBindPhone(apiService, Constants.getToken(), phone.getText().toString().trim(), et_vero.getText().toString().trim());
            } else {
                dialog.dismiss();
            }
            confirmDialog.dismiss();
        });
        //取消输入框的复制粘贴黏贴
        phone.setLongClickable(false);
        phone.setTextIsSelectable(false);

        // Enables or disables the send button as the number is typed; see PhoneWatcher.
        phone.addTextChangedListener(new PhoneWatcher());
        et_vero.setLongClickable(false);
        et_vero.setTextIsSelectable(false);
        // Must exist before showVeroSuccess, which posts the countdown on it.
        handler = new MyHandler(this);
        // The button may be clickable, but PhoneWatcher controls whether it is enabled.
        apiService = RetrofitHelper.getInstance().getRetrofit().create(ApiService.class);
        bt_send.setClickable(true);

    }


    //验证码发送成功
    @Override
    public void showVeroSuccess() {
        dialog.dismiss();
        // Removing the pending tick first stops a second successful send from starting a parallel
        // countdown, which would tick twice a second.
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 1000);
    }

    @Override
    public void showVeroFail(String msg) {
        dialog.dismiss();

    }

    //手机是否注册
    @Override
    public void showPhoneRegisSuccess(int success) {
        // A 0 means the number is registered and a 1 means it is not; any other value is ignored.
        if (success == 0) {//已经注册
            confirmDialog.setContent(getResources().getString(R.string.weixin_check))
                    .setSure_Double(getResources().getString(R.string.weixin_check_admit))
                    .setCancel(getResources().getString(R.string.weixin_check_cancel))
                    .setVisibleDouble(true)
                    .show();
        } else if (success == 1) {//未注册
            if (phone.getText() == null || phone.getText().toString().trim().equals("")) {
                T.showShort(this, "请输入手机号!");
                return;
            }
            // A new number needs no confirmation, so it is bound right away.
            presenter.postBindPhone(apiService, Constants.getToken(), phone.getText().toString().trim(), et_vero.getText().toString().trim());
        }
    }

    @Override
    public void showPhoneRegisFail(String msg) {
        dialog.dismiss();
    }

    /**
     * Remaining seconds. The runnable counts it down and sets it back to 60 when the countdown
     * ends.
     */
    int recLen = 60;// 重发验证码倒计时（秒）

    /**
     * Each run lowers recLen and reposts itself one second later. Starting from 60, the first run
     * shows "(59 s)" and the sixtieth shows "(0 s)". The sixty-first run finds 0, resets recLen to
     * 60 and restores the button's text, colour and clickability.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (recLen == 0) {
                recLen = 60;
                bt_send.setClickable(true);
                bt_send.setText(getResources().getString(R.string.vercodesend));
                bt_send.setTextColor(getResources().getColor(R.color.colorTheme));
                return;
            }
            // Turning off clickability blocks taps while the count runs, separately from the
            // enabled state that PhoneWatcher sets.
            bt_send.setClickable(false);
            recLen--;
            bt_send.setText("(" + recLen + " s)");
            bt_send.setTextColor(getResources().getColor(R.color.vercode_normal));
            handler.postDelayed(this, 1000);

        }
    };


    @Override
    public void showBindSuccess(MemberInfo login) {
        dialog.dismiss();
        if (login != null) {
            // The token is saved before navigating so the next screen already has it.
            Constants.setToken(login.getToken());
            // Joining with "" turns the value into text, so a 1 opens the main screen. Any other
            // value, including a null that becomes "null", opens the profile form.
            if (("" + login.getFill_info()).equals("1")) {//1为已完善资料，0为未完善资料
                Constants.toLoginMain(WeiXinBindActivity.this, login.getToken());
            } else {
                Intent intent1 = new Intent(WeiXinBindActivity.this, ImproveInfoActivity.class);
                startActivity(intent1);
            }
        }
        // Reached in every case, including a null login, where nothing is opened and the screen
        // just closes.
        finish();
    }

    @Override
    public void showBindFail(String msg) {
        dialog.dismiss();
    }


    /**
     * 监测手机号输入
     */
    private class PhoneWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Only a length of exactly 11 enables sending. For example, 10 or 12 characters leaves
            // the button disabled with the plain background.
            if (!TextUtils.isEmpty(s) && s.toString().length() == 11) {
                bt_send.setBackgroundResource(R.drawable.login_verify_shape);
                bt_send.setEnabled(true);
            } else {
                bt_send.setBackgroundResource(R.drawable.background_circlebutton);
                bt_send.setEnabled(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The dialogs are released and the handler is cleared so no countdown tick or message
        // touches views after the activity is gone.
        super.onDestroy();
        if (dialog != null) {
            dialog.setNull();
        }
        if (confirmDialog != null) {
            if (confirmDialog.isShowing()) confirmDialog.dismiss();
            confirmDialog = null;
        }
        handler.removeCallbacks(runnable);
        // A null token removes every pending callback and message on this handler.
        handler.removeCallbacksAndMessages(null);
        finish();
    }

    /**
     * 弱引用Handler 避免内存泄露
     */
    static class MyHandler extends Handler {
        /**
         * A weak reference means pending messages do not keep a finished activity in memory, and
         * handleMessage checks for null before using it.
         */
        private WeakReference<WeiXinBindActivity> weakReference;

        public MyHandler(WeiXinBindActivity activity) {
            super();
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            WeiXinBindActivity activity = weakReference.get();
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                // Message 1 closes the loading dialog and builds one country display name for each
                // locale from City.getAllLocale, in the same order, then stores the names in City.
                case 1:
                    activity.dialog.dismiss();
                    String[] citys = new String[City.getAllLocale().size()];
                    for (int i = 0; i < City.getAllLocale().size(); i++) {
                        citys[i] = ((Locale) City.getAllLocale().get(i)).getDisplayCountry();
                    }
                    City.setStringsCity(citys);
                    break;
            }


        }
    }

}
