/*
 * Runs the login screen's network calls. Each request method builds a call on the given
 * ApiService, composes the shared scheduler transformer and the view's bindToLife, and turns the
 * single response into one view callback. Errors arrive as ApiException and reach the view as
 * message text. Successes pass the unwrapped MemberInfo, which may be null, or a null result for
 * the code request. The Weixin path also stores the member as JSON in BleDataHolder before it
 * notifies the view. Every callback goes through mView, so a view must be attached before any
 * request.
 */
package com.velvelor.aihealthapp.app.ui.login.login;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.velvelor.aihealthapp.app.ApplicationLike;
import com.velvelor.aihealthapp.app.base.BasePresenter;
import com.velvelor.aihealthapp.app.ble.c.BleDataHolder;
import com.velvelor.aihealthapp.app.net.ApiService;
import com.velvelor.aihealthapp.app.net.RxSchedulers;
import com.velvelor.aihealthapp.app.net.http.exception.ApiException;
import com.velvelor.aihealthapp.app.net.http.model.Optional;
import com.velvelor.aihealthapp.app.net.http.observer.HttpRxObservable;
import com.velvelor.aihealthapp.app.net.http.observer.HttpRxObserver;
import com.velvelor.aihealthapp.modle.entity.MemberInfo;
import com.velvelor.aihealthapp.utils.T;
import com.wudi.me.utils.code.EncryptUtils;

import io.reactivex.disposables.Disposable;

public class LoginPresenter extends BasePresenter<LoginContract.loginView> implements LoginContract.Presenter {
    private static final String TAG = "LoginPresenter";


    @Override
    public void postVerCode(ApiService apiService, String language, String mobile, Integer type) {
        Log.e(TAG, "postVerCode: mobile="+mobile);
        Log.e(TAG, "postVerCode: type="+type);
        // An empty or null number stops here; verifyPhone has already shown the message, so no
        // request is made.
        if(!verifyPhone(mobile)) return;
        HttpRxObservable.getObservable(apiService.createVerCode2(language,mobile,type))
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new HttpRxObserver<Optional<Object>>() {

                    @Override
                    protected void onStart(Disposable d) {

                    }

                    @Override
                    protected void onError(ApiException e) {
                        // The shown text carries the numeric code from ApiException, not its
                        // message.
                        mView.showVerifyResult("验证码获取失败:"+ e.getCode());
                    }

                    @Override
                    protected void onSuccess(Optional<Object> response) {
                        // Null tells the view that sending succeeded; any non-null value is an
                        // error message.
                        mView.showVerifyResult(null);
                    }
                });
    }

    @Override
    public void postWeixinInfo(ApiService apiService, String code) {
        HttpRxObservable.getObservable(apiService.createWeixinInfo("4",code))
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new HttpRxObserver<Optional<MemberInfo>>() {
                    @Override
                    protected void onStart(Disposable d) {

                    }

                    @Override
                    protected void onError(ApiException e) {
                        // Shows a toast itself, then also reports failure through showLoginResult
                        // with a null member, the same callback a failed password login uses.
                        T.showShort(ApplicationLike.Companion.getMContext(), "" + e.getMsg());
                        mView.showLoginResult(null,e.getMsg());
                    }

                    @Override
                    protected void onSuccess(Optional<MemberInfo> response) {
                        // If this is null, Gson writes the text "null", and that text is what gets
                        // stored.
                        MemberInfo xinLoginInfo = response.getIncludeNull();

                        Gson gson = new Gson();
                        String result = gson.toJson(xinLoginInfo);
                        // Stored before the view is told, so code reacting to
                        // showWeixinInfoSuccess can already read it.
                        BleDataHolder.setUserInfo(result);

                        mView.showWeixinInfoSuccess(xinLoginInfo);

                    }
                });

    }

    @Override
    public void postLogin(ApiService apiService, String phone, String code, String psd,String login_type) {
        // Concatenating with "" turns any null argument into the text "null" instead of passing
        // null to the service.
        HttpRxObservable.getObservable(apiService.postLoginByPsd(""+phone,""+code,""+ EncryptUtils.encryptMD5ToString(psd),""+login_type))
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new HttpRxObserver<Optional<MemberInfo>>() {
                    @Override
                    protected void onStart(Disposable d) {

                    }

                    @Override
                    protected void onError(ApiException e) {
                        mView.showLoginResult(null,""+e.getMsg());
                    }

                    @Override
                    protected void onSuccess(Optional<MemberInfo> response) {
                        MemberInfo memberInfo = response.getIncludeNull();
                        // The message is null on success; the member itself may still be null if
                        // the response carried none.
                        mView.showLoginResult(memberInfo,null);
                    }
                });
    }



    /**
     * Returns false and shows a message for a null or empty phone; callers must stop when it
     * returns false.
     */
    public Boolean verifyPhone(String phone){
        if (TextUtils.isEmpty(phone)) {
            mView.showVerifyResult("手机号码不能为空");
            return false;
        }
        return true;
    }

    /**
     * Same empty check as verifyPhone, applied to a password and reported through
     * showVerifyResult.
     */
    public Boolean verifyPsd(String password){
        if (TextUtils.isEmpty(password)) {
            mView.showVerifyResult("密码不能为空");
            return false;
        }
        return true;
    }

    /**
     * Same empty check, applied to a verification code.
     */
    public Boolean verifyCode(String password){
        if (TextUtils.isEmpty(password)) {
            mView.showVerifyResult("验证码不能为空");
            return false;
        }
        return true;
    }
}
