/*
 * Sends the screen's two requests: one asking the server for a code, and one logging in with phone
 * and code. Each call wraps the ApiService request in HttpRxObservable and applies the shared
 * schedulers and the view's bindToLife transformer. It then reports to mView: an error first shows
 * the server message as a short toast and then calls the matching fail method, and a success calls
 * the matching success method. Both onStart hooks are empty.
 */
package com.velvelor.aihealthapp.app.ui.login.vercode;

import com.velvelor.aihealthapp.app.ApplicationLike;
import com.velvelor.aihealthapp.app.base.BasePresenter;
import com.velvelor.aihealthapp.app.net.ApiService;
import com.velvelor.aihealthapp.app.net.RxSchedulers;
import com.velvelor.aihealthapp.app.net.http.exception.ApiException;
import com.velvelor.aihealthapp.app.net.http.model.Optional;
import com.velvelor.aihealthapp.app.net.http.observer.HttpRxObservable;
import com.velvelor.aihealthapp.app.net.http.observer.HttpRxObserver;
import com.velvelor.aihealthapp.modle.bean.VerCodeLogin;
import com.velvelor.aihealthapp.utils.T;

import io.reactivex.disposables.Disposable;

public class VerCodePresenter extends BasePresenter<VercodeContract.verCodeView> implements VercodeContract.Presenter {
    private static final String TAG = VerCodePresenter.class.getSimpleName();

    @Override
    public void postVerCode(ApiService apiService, String language, String mobile,Integer type) {

        HttpRxObservable.getObservable(apiService.createVerCode2(language,mobile,type))
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new HttpRxObserver<Optional<Object>>() {
                    @Override
                    protected void onStart(Disposable d) {

                    }

                    @Override
                    protected void onError(ApiException e) {
                        T.showShort(ApplicationLike.Companion.getMContext(), e.getMsg() + "");
                        // The fail text carries the error code; the activity only uses this
                        // callback to dismiss its dialog.
                        mView.showVerCodeFail("验证码获取失败:"+e.getCode());
                    }

                    @Override
                    protected void onSuccess(Optional<Object> response) {
                        // The result body is read but not used; only the fact of success is passed
                        // on.
                        response.getIncludeNull();
                        mView.showVerCodeSuccess();
                    }
                });

    }

    @Override
    public void postVerLogin(ApiService apiService, String language, String mobile, String code) {

        HttpRxObservable.getObservable(apiService.createVerLoginVTwo(language,mobile,code))
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new HttpRxObserver<Optional<VerCodeLogin>>() {
                    @Override
                    protected void onStart(Disposable d) {

                    }

                    @Override
                    protected void onError(ApiException e) {
                        T.showShort(ApplicationLike.Companion.getMContext(), e.getMsg() + "");
                        mView.showVerLoginFail("登录失败:"+e.getMsg());
                    }

                    @Override
                    protected void onSuccess(Optional<VerCodeLogin> response) {
                        // The value is passed on even when null; showVerLoginSuccess then only
                        // dismisses its dialog.
                        VerCodeLogin login = response.getIncludeNull();
                        mView.showVerLoginSuccess(login);
                    }
                });


    }
}
