/*
 * Shared base for the login screens. initData requests runtime permissions and builds the Retrofit
 * ApiService and the loading dialog that subclasses use when calling LoginPresenter. Phone login
 * goes straight to the presenter through login(). WeChat login sends an auth request through the
 * app-wide IWXAPI, and the reply comes back as an event-bus message tagged "event_weixin_login",
 * whose code is passed on to postWeixinInfo. The verify helpers read flags from MemberInfo and
 * save them to preferences so later screens can route the user.
 */
package com.velvelor.aihealthapp.app.ui.login.login;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.Toast;

import com.velvelor.aihealthapp.app.ApplicationLike;
import com.velvelor.aihealthapp.app.base.BaseActivity;
import com.velvelor.aihealthapp.app.net.ApiConstants;
import com.velvelor.aihealthapp.app.net.ApiService;
import com.velvelor.aihealthapp.app.net.RetrofitHelper;
import com.velvelor.aihealthapp.app.ui.main.MainActivity;
import com.velvelor.aihealthapp.app.views.dialog.LodingDialog;
import com.velvelor.aihealthapp.modle.bean.CounterData;
import com.velvelor.aihealthapp.modle.entity.MemberInfo;
import com.velvelor.aihealthapp.modle.event.EventWeixinHandler;
import com.velvelor.aihealthapp.modle.weixin.WeiXin;
import com.velvelor.aihealthapp.utils.PreferencesUtils;
import com.velvelor.aihealthapp.utils.T;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.wudi.me.utils.code.KeyboardUtils;

import java.util.ArrayList;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * Abstract: subclasses supply the layout and the loginView callbacks such as showLoginResult and
 * showVerifyResult, while this class wires up the shared plumbing.
 */
public abstract class BaseLoginActivity extends BaseActivity<LoginPresenter>  implements LoginContract.loginView {

    private static final String TAG = "BaseLoginActivity";



    /**
     * Created when the activity is constructed, before attachView runs; the login, verify-code and
     * WeChat calls in this class and in ForgetPasswordActivity all go through this instance.
     */
    protected LoginPresenter loginPresenter = new LoginPresenter();
    /**定义一个集合 来容纳所有组数据*/
    protected ArrayList<CounterData> mData;


    /**
     * Null until initData builds it, and passed into each presenter call shown here.
     */
    protected ApiService apiService;

    /**
     * Created in initData and shown by subclasses before requests; it is closed on WeChat failure
     * or cancel and released with setNull in detachView and onDestroy.
     */
    protected LodingDialog lodingDialog;


    @Override
    public void attachView() {
        if (loginPresenter != null) {
            loginPresenter.attachView(this);
        }
    }

    @Override
    public void detachView() {
        if (loginPresenter != null) {
            loginPresenter.detachView();
        }
        // Expects initData to have run, since the dialog is created there.
        lodingDialog.setNull();
    }
    protected String mLinkTitleA = "《AI健康用户协议》";
    protected String mLinkTitleB = "《隐私政策》";



    @Override
    public void initData() {
        applyPermission();
        mData = new ArrayList<>();
        // Built once per activity instance from the shared Retrofit singleton.
        apiService = RetrofitHelper.getInstance().getRetrofit().create(ApiService.class);
        lodingDialog = new LodingDialog(this, "加载中");
    }

    @SuppressLint("CheckResult")
    private void applyPermission() {
        RxPermissions rxPermissions = new RxPermissions(this);
        // requestEachCombined emits a single Permission that merges all six results, and granted
        // is true only when every one of them was granted.
        rxPermissions
                .requestEachCombined(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.CAMERA,
                        Manifest.permission.BLUETOOTH,
                        Manifest.permission.BLUETOOTH_ADMIN
                )
                .subscribe(permission -> { // will emit 1 Permission object
                    // If any of the six is refused, a toast is shown and the user is sent to this
                    // app's system settings page, which is addressed by a package: URI built from
                    // the running package name.
                    if (!permission.granted) {
                        Toast.makeText(this, "请开启权限设置", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.parse("package:" + BaseLoginActivity.this.getPackageName());
                        intent.setData(uri);
                        startActivity(intent);
                    }
                });
    }


    protected void login(String mobile,String verifyCode,String password){

        // Concatenating with "" turns a null argument into the text "null" rather than passing
        // null; "7" is forwarded unchanged as the last argument.
        loginPresenter.postLogin(apiService,""+mobile,""+verifyCode,""+password,"7");

    }




    /**
     * Sends an auth request only when the WeChat API object exists and the WeChat app is
     * installed; the result arrives later in onEventWeiXinThread, not as a return value.
     */
    public void loginByWeChat() {
        if(ApiConstants.isDebug) Log.e(TAG,"微信-->>login: ");

        if (ApplicationLike.Companion.getIWXAPI() != null&&
                ApplicationLike.Companion.getIWXAPI().isWXAppInstalled()) {
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            // The SDK echoes the state value back in its response.
            req.state = "wechat_sdk_wudi";
            ApplicationLike.Companion.getIWXAPI().sendReq(req);
        } else {
            // The caller is expected to have shown the loading dialog, so it is closed on this
            // failure path.
            lodingDialog.dismiss();
            Toast.makeText(this, "未安装微信", Toast.LENGTH_SHORT).show();
        }
    }

    public void getAccessToken(String code) {
        // Hands the one-time WeChat auth code to the presenter, which does the exchange with the
        // backend.
        loginPresenter.postWeixinInfo(apiService,code);
    }

    /**
     * Runs on the main thread, so the dialog and toasts can be touched directly. ERR_OK continues
     * to the code exchange with the loading dialog still open, cancel and denial close the dialog
     * with a toast, and any other error code does nothing.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "event_weixin_login")
    private void onEventWeiXinThread(EventWeixinHandler weixinHandler) {
        WeiXin weiXin = weixinHandler.getWeiXin();

        if(ApiConstants.isDebug) Log.e(TAG,"onEventWeiXinThread: onEventWeiXinThread  ----->>>>微信: weiXin.getType() = " + weiXin.getType());

        // Events of any other type are ignored by this screen.
        if (weiXin.getType() == 1) {
            switch (weiXin.getErrCode()) {
                case BaseResp.ErrCode.ERR_OK:
                    if(ApiConstants.isDebug) Log.e(TAG, "onEventWeiXinThread: 微信登录");
                    getAccessToken(weiXin.getCode());
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    T.showShort(ApplicationLike.Companion.getMContext(),"取消登录");
                    lodingDialog.dismiss();
                    if(ApiConstants.isDebug) Log.e(TAG, "onEventWeiXinThread: 取消登录");
                    break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    lodingDialog.dismiss();
                    T.showShort(ApplicationLike.Companion.getMContext(),"拒绝登录");
                    if(ApiConstants.isDebug) Log.e(TAG, "onEventWeiXinThread: 拒绝登录");
                    break;

                default:
                    break;
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Hides the keyboard on every touch event, before normal dispatch continues.
        KeyboardUtils.hideSoftInput(this);
        return super.dispatchTouchEvent(ev);
    }


    protected void toMainActivity() {

        //登录成功跳转首页
        Intent mIntent = new Intent(this, MainActivity.class);
        startActivity(mIntent);
        // Finishing removes the login screen, so Back from the main screen does not return to it.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (lodingDialog != null) {
            // Dismissing before setNull keeps a visible dialog from staying attached to a window
            // that is being destroyed.
            if (lodingDialog.isShowing()) {
                lodingDialog.dismiss();
            }
            lodingDialog.setNull();
        }
    }

    /**
     * Maps a flag value of "1" to true and any other value to false, saves the result under a
     * fixed preferences key and returns it; a null member returns false and writes nothing. For
     * example, is_pass "1" stores isPass=true.
     */
    protected Boolean verifyPassword(MemberInfo memberInfo){
        if(memberInfo!=null){
            Boolean isPass = memberInfo.is_pass().equals("1")?true:false;
            PreferencesUtils.putBoolean(ApplicationLike.Companion.getMContext(),"isPass",isPass);
            return isPass;
        }
        return false;
    }
    /**
     * Same pattern for fill_info, stored under "isFillInfo".
     */
    protected Boolean verifyInfo(MemberInfo memberInfo){
        if(memberInfo!=null){
           Boolean isFillInfo = memberInfo.getFill_info().equals("1")?true:false;
            PreferencesUtils.putBoolean(ApplicationLike.Companion.getMContext(),"isFillInfo",isFillInfo);
            return isFillInfo;
        }
        return false;
    }
    /**
     * Same pattern for is_mobile, stored under "isMobile".
     */
    protected Boolean verifyMobile(MemberInfo memberInfo){
        if(memberInfo!=null){
            Boolean isMobile = memberInfo.is_mobile().equals("1")?true:false;
            PreferencesUtils.putBoolean(ApplicationLike.Companion.getMContext(),"isMobile",isMobile);
            return isMobile;
        }
        return false;
    }



}
