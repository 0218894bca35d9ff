/*
 * Shows the signed-in member's account and security status and sends the user to the password,
 * identity and WeChat binding flows. initData builds the Retrofit ApiService and asks the
 * presenter for member info, and setMemberInfo fills the status labels. The label texts then act
 * as the screen's state: the three click handlers read them to decide whether to open another
 * screen or do nothing. A WeChat authorization result arrives as an event-bus message on the main
 * thread, and on success its code goes to the presenter for binding.
 */
package com.velvelor.aihealthapp.app.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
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
import com.velvelor.aihealthapp.app.ui.AccountSafeContract;
import com.velvelor.aihealthapp.app.ui.AccountSafePresenter;
import com.velvelor.aihealthapp.app.ui.NameBindActivity;
import com.velvelor.aihealthapp.app.ui.login.login.EditPsdActivity;
import com.velvelor.aihealthapp.app.ui.login.login.ResetPsdActivity;
import com.velvelor.aihealthapp.app.views.dialog.LodingDialog;
import com.velvelor.aihealthapp.modle.entity.MemberInfo;
import com.velvelor.aihealthapp.modle.event.EventWeixinHandler;
import com.velvelor.aihealthapp.modle.weixin.WeiXin;
import com.velvelor.aihealthapp.utils.T;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.jetbrains.annotations.NotNull;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * 账号与安全
 */
public class AccountSafeActivity extends BaseActivity<AccountSafePresenter> implements AccountSafeContract.View {
    /**
     * The toolbar id is taken from an imported library's R class, not the app's; the generated
     * binding resolves it the same way, so both must change together.
     */
    @BindView(com.luck.picture.lib.R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.passwordStatus)
    TextView mPasswordStatus;
    @BindView(R.id.nameStatus)
    TextView mNameStatus;
    @BindView(R.id.chatStatus)
    TextView mChatStatus;
    @BindView(R.id.userMobile)
    TextView mUserMobile;
    @BindView(R.id.password_tip)
    TextView mPasswordTip;

    /**
     * Keeps the first three and last four of eleven consecutive digits, e.g. 13812345678 becomes
     * 138****5678; a string with no such digit run is returned unchanged.
     */
    public static final String PHONE_BLUR_REGEX = "(\\d{3})\\d{4}(\\d{4})";
    public static final String PHONE_BLUR_REPLACE_REGEX = "$1****$2";

    /**
     * Unmasked mobile number from the last member info, passed on to the password edit screen.
     */
    private String mPhone;
    private AccountSafePresenter presenter = new AccountSafePresenter();
    private ApiService apiService;
    /**
     * Created in initData, so initData must have run before detachView or the WeChat handlers
     * touch it.
     */
    protected LodingDialog lodingDialog;

    @Override
    protected void attachView() {
        if (presenter != null)
            presenter.attachView(this);
    }

    @Override
    protected void detachView() {
        if (presenter != null)
            presenter.detachView();

        lodingDialog.setNull();
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_account_safe;
    }

    @Override
    public void bindView(View parentView, Bundle savedInstanceState) {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setNavigationIcon(R.mipmap.back);
        toolbar.setNavigationOnClickListener(v -> finish());

        mImmersionBar
                .statusBarDarkFont(true)
                .titleBar(toolbar)
                .init();
    }

    @Override
    public void initData() {
        // One ApiService is built here and reused for every later presenter call from this screen.
        apiService = RetrofitHelper.getInstance().getRetrofit().create(ApiService.class);
        lodingDialog = new LodingDialog(this,"授权处理中");
        // The labels stay unfilled until the presenter calls back setMemberInfo.
        presenter.getInfo(apiService, Constants.getToken());
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void setMemberInfo(@NotNull MemberInfo info) {
        mPhone = info.getMobile();
        mUserMobile.setText(blurPhone(info.getMobile()));

        // A value of "1" means a password is already set; the tip text chosen here is what
        // passwordClick later compares against.
        if (info.is_pass().equals("1")) {
            mPasswordTip.setText("修改密码");
            mPasswordStatus.setText("");
        } else {
            mPasswordTip.setText("登录密码");
            mPasswordStatus.setText("设置密码");
        }

        // Concatenating with "" turns any value, null included, into text, so only a value
        // printing as "1" shows as verified; this label text also gates checkIdAuth.
        mNameStatus.setText(("" + info.is_identity()).equals("1") ? "已认证" : "未认证");
        // Shows the third-party account name when bound; the "未绑定" text is what wchatBind checks
        // before it allows a new binding.
        mChatStatus.setText(("" + info.is_third()).equals("1") ? "" + info.getThird_name() : "未绑定");
    }

    public static final String blurPhone(String phone) {

        return phone.replaceAll(PHONE_BLUR_REGEX, PHONE_BLUR_REPLACE_REGEX);
    }

    @Override
    public void showErrorMessage(@NotNull String message) {
        if (!TextUtils.isEmpty(message)) {
            T.showShort(this, "" + message);
        }

    }

    @OnClick(R.id.rl_user_name)
    public void checkIdAuth() {
        // Compares the label rather than a stored flag, so the guard depends on setMemberInfo
        // having written it.
        if(mNameStatus.getText().toString().equals("已认证")) {
            return;
        }
        
        // Request code 400 is what onActivityResult watches for to reload member info.
        startActivityForResult(new Intent(this, NameBindActivity.class), 400);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only a result of 200 from the identity screen triggers a reload, so the verified label
        // updates; other results leave the screen as it is.
        if(requestCode == 400 && resultCode == 200) {
            presenter.getInfo(apiService, Constants.getToken());
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.rl_user_password)
    public void passwordClick() {
        // With a password already set, the edit screen opens with the raw phone number; otherwise
        // the reset screen is used to create one.
        if (mPasswordTip.getText().toString().equals("修改密码")) {
            final Intent intent = new Intent(this, EditPsdActivity.class);
            intent.putExtra("show_divide", false);
            intent.putExtra("title", "修改密码");
            intent.putExtra("phone", "" + mPhone);
            startActivity(intent);

        } else {
            final Intent intent = new Intent(this, ResetPsdActivity.class);
            startActivity(intent);
        }
    }

    @OnClick(R.id.rl_user_wechat)
    public void wchatBind() {
        // Any text other than "未绑定", such as a bound account name, means binding is already done.
        if (!mChatStatus.getText().toString().equals("未绑定")) {
            return;
        }

        // Stops with a toast when the shared WeChat API is absent or the app is not installed.
        if(ApplicationLike.Companion.getIWXAPI() == null || !ApplicationLike.Companion.getIWXAPI().isWXAppInstalled()) {
            lodingDialog.dismiss();
            Toast.makeText(this, "未安装微信", Toast.LENGTH_SHORT).show();
            return;
        }

        // 发送授权请求
        final SendAuth.Req req = new SendAuth.Req();
        // snsapi_userinfo asks WeChat for user-info authorization; the result comes back as an
        // event handled by onEventWeiXinThread.
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_wudi";
        ApplicationLike.Companion.getIWXAPI().sendReq(req);
    }

    /**
     * Receives only events posted with the tag event_weixin_login, delivered on the main thread so
     * the dialog and toasts can be touched.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "event_weixin_login")
    private void onEventWeiXinThread(EventWeixinHandler event) {
        final WeiXin weiXin = event.getWeiXin();
        if (ApiConstants.isDebug) {
            Log.e("TAG", "onEventWeiXinThread: onEventWeiXinThread  ----->>>>微信: weiXin.getType() = " + weiXin.getType());
        }

        // Only type 1 is handled; other types and other error codes fall through with no effect.
        switch (weiXin.getType()) {
            case 1:
                switch (weiXin.getErrCode()) {
                    case BaseResp.ErrCode.ERR_OK:// 0
                        if (ApiConstants.isDebug) {
                            Log.e("TAG", "onEventWeiXinThread: 微信登录" + weiXin.getCode());
                        }

                        // The one-time authorization code is handed to the presenter together with
                        // the current token.
                        bindWChat(weiXin.getCode());
                        break;

                    case BaseResp.ErrCode.ERR_USER_CANCEL:// -2
                        T.showShort(ApplicationLike.Companion.getMContext(), "取消登录");
                        lodingDialog.dismiss();
                        if (ApiConstants.isDebug) {
                            Log.e("TAG", "onEventWeiXinThread: 取消登录");
                        }
                        break;

                    case BaseResp.ErrCode.ERR_AUTH_DENIED:// -4
                        lodingDialog.dismiss();
                        T.showShort(ApplicationLike.Companion.getMContext(), "拒绝登录");
                        if (ApiConstants.isDebug) {
                            Log.e("TAG", "onEventWeiXinThread: 拒绝登录");
                        }
                        break;
                }
                break;
        }

    }

    private void bindWChat(String code) {
        presenter.bindWchat(apiService, Constants.getToken(), code);
    }

}
