/*
 * Runs the three phone-binding requests for the bind screen. Each method builds a call from the
 * given ApiService and wraps it with HttpRxObservable. It then applies the shared schedulers,
 * binds the request to the view and subscribes with an HttpRxObserver. On error, every request
 * shows the server message as a toast and calls the view's failure callback with a prefixed
 * message. On success, it unwraps the Optional and calls the matching success callback. The view
 * must be attached before any method is called, since mView is used while building the chain.
 */
package com.velvelor.aihealthapp.app.ui.login.bind;

import com.velvelor.aihealthapp.app.ApplicationLike;
import com.velvelor.aihealthapp.app.base.BasePresenter;
import com.velvelor.aihealthapp.app.net.ApiService;
import com.velvelor.aihealthapp.app.net.RxSchedulers;
import com.velvelor.aihealthapp.app.net.http.exception.ApiException;
import com.velvelor.aihealthapp.app.net.http.model.Optional;
import com.velvelor.aihealthapp.app.net.http.observer.HttpRxObservable;
import com.velvelor.aihealthapp.app.net.http.observer.HttpRxObserver;
import com.velvelor.aihealthapp.modle.entity.MemberInfo;
import com.velvelor.aihealthapp.utils.T;

import io.reactivex.disposables.Disposable;

public class WeixinBindPresenter extends BasePresenter<WeixinBindContract.mView> implements WeixinBindContract.Presenter {
    private static final String TAG = "WeixinBindPresenter";

    //手机号是否注册接口
    @Override
    public void postPhone(ApiService apiService, String language, String phone) {
        // The server answers with an integer flag, which the activity reads as 0 for registered
        // and 1 for new.
        HttpRxObservable.getObservable(apiService.createPhoneRegis(language, phone))
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new HttpRxObserver<Optional<Integer>>() {

                    @Override
                    protected void onStart(Disposable d) {

                    }

                    @Override
                    protected void onError(ApiException e) {
                        // The toast uses the application context, so it does not depend on the
                        // activity still being open.
                        T.showShort(ApplicationLike.Companion.getMContext(), e.getMsg());
                        mView.showPhoneRegisFail("手机号是否注册失败:" + e.getMsg());
                    }

                    @Override
                    protected void onSuccess(Optional<Integer> response) {
                        // getIncludeNull can return null. A missing flag is treated as a failure
                        // so the view still dismisses its loading dialog.
                        Integer data = response.getIncludeNull();
                        if (data == null) {
                            mView.showPhoneRegisFail("手机号是否注册失败");
                            return;
                        }
                        mView.showPhoneRegisSuccess(data);
                    }
                });
    }


    //验证码获取接口
    @Override
    public void postVerCode(ApiService apiService, String language, String phone, Integer type) {
        HttpRxObservable.getObservable(apiService.createVerCode2(language, phone, type))
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new HttpRxObserver<Optional<Object>>() {

                    @Override
                    protected void onStart(Disposable d) {

                    }

                    @Override
                    protected void onError(ApiException e) {
                        T.showShort(ApplicationLike.Companion.getMContext(), e.getMsg());
                        mView.showVeroFail("验证码获取失败:" + e.getMsg());
                    }

                    @Override
                    protected void onSuccess(Optional<Object> response) {
                        // The returned data is not used; any successful response starts the
                        // countdown.
                        response.getIncludeNull();
                        mView.showVeroSuccess();
                    }
                });
    }


    //微信绑定手机号
    @Override
    public void postBindPhone(ApiService apiService, String token, String phone, String verify_code) {
        HttpRxObservable.getObservable(apiService.createWeixinBindVTwo(token, phone, verify_code))
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new HttpRxObserver<Optional<MemberInfo>>() {

                    @Override
                    protected void onStart(Disposable d) {

                    }

                    @Override
                    protected void onError(ApiException e) {
                        // Adding "" makes a null message show as the text "null" in the toast.
                        T.showShort(ApplicationLike.Companion.getMContext(), e.getMsg() + "");
                        mView.showBindFail("微信绑定手机号失败:" + e.getMsg());
                    }

                    @Override
                    protected void onSuccess(Optional<MemberInfo> response) {
                        // May be null. The view handles a null login by only closing the screen.
                        MemberInfo codeLogin = response.getIncludeNull();
                        mView.showBindSuccess(codeLogin);
                    }
                });
    }


}
