package com.velvelor.aihealthapp.app.ui.login.bindcard;

import com.velvelor.aihealthapp.app.ApplicationLike;
import com.velvelor.aihealthapp.app.base.BasePresenter;
import com.velvelor.aihealthapp.app.net.ApiService;
import com.velvelor.aihealthapp.app.net.RxSchedulers;
import com.velvelor.aihealthapp.app.net.http.exception.ApiException;
import com.velvelor.aihealthapp.app.net.http.model.Optional;
import com.velvelor.aihealthapp.app.net.http.observer.HttpRxObservable;
import com.velvelor.aihealthapp.app.net.http.observer.HttpRxObserver;
import com.velvelor.aihealthapp.utils.T;

import io.reactivex.disposables.Disposable;

public class BindCardPresenter extends BasePresenter<BindCardContract.mView> implements BindCardContract.Presenter {
    private static final String TAG = "BindCardPresenter";
    @Override
    public void putMsgFrom(ApiService apiService, String language, String token, String name, String gender, String certificateType, String certificate, String birthday) {
        // Wraps the createLoginMsg request, switches it onto the schedulers from RxSchedulers, and
        // ties it to the view's lifecycle through bindToLife. The observer then routes the result
        // to onSuccess or onError.
        HttpRxObservable.getObservable(apiService.createLoginMsg(language, token, name, gender, certificateType, certificate, birthday))
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new HttpRxObserver<Optional<Object>>() {
                    @Override
                    protected void onStart(Disposable d) {

                    }

                    @Override
                    protected void onError(ApiException e) {
                        // The server message is shown to the user, and the view receives that
                        // message with the error code appended and no separator.
                        T.showShort(ApplicationLike.Companion.getMContext(), e.getMsg());
                        mView.showMsgLoginFail(e.getMsg() + e.getCode());
                    }

                    @Override
                    protected void onSuccess(Optional<Object> response) {
                        // The response body is ignored: any successful reply counts as a completed
                        // login.
                        mView.showMsgLoginSuccess();

                    }
                });
    }
}
