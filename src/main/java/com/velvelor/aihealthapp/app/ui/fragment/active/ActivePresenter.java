/*
 * Fetches the activities list for a language and reports back to the attached ActiveContract.View.
 * The request from ApiService.createActives is wrapped by HttpRxObservable. It is then composed
 * with RxSchedulers.applySchedulers() and the view's bindToLife() transformer. An HttpRxObserver
 * consumes the result and turns errors into a toast plus showActivesFail, and results into
 * showActivesSuccess.
 */
package com.velvelor.aihealthapp.app.ui.fragment.active;

import android.util.Log;

import com.velvelor.aihealthapp.app.ApplicationLike;
import com.velvelor.aihealthapp.app.base.BasePresenter;
import com.velvelor.aihealthapp.app.net.ApiConstants;
import com.velvelor.aihealthapp.app.net.ApiService;
import com.velvelor.aihealthapp.app.net.RxSchedulers;
import com.velvelor.aihealthapp.app.net.http.exception.ApiException;
import com.velvelor.aihealthapp.app.net.http.model.Optional;
import com.velvelor.aihealthapp.app.net.http.observer.HttpRxObservable;
import com.velvelor.aihealthapp.app.net.http.observer.HttpRxObserver;
import com.velvelor.aihealthapp.modle.bean.ActiveDataBean;
import com.velvelor.aihealthapp.utils.T;

import io.reactivex.disposables.Disposable;

public class ActivePresenter extends BasePresenter<ActiveContract.View> implements ActiveContract.Presenter {
    private static final String TAG = "ActivePresenter";

    @Override
    public void postActives(ApiService api, String language) {
        // mView is read while the chain is built, so a view has to be attached before postActives
        // is called.
        HttpRxObservable.getObservable(api.createActives(language))
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new HttpRxObserver<Optional<ActiveDataBean>>() {
                    @Override
                    protected void onStart(Disposable d) {

                    }

                    @Override
                    protected void onError(ApiException e) {
                        // The error code is logged only when ApiConstants.isDebug is set.
                        if (ApiConstants.isDebug) {
                            Log.e(TAG, "onError: e.getCode() = " + e.getCode());
                        }
                        // The toast shows e.getMsg(), while the view gets e.getMessage() after a
                        // fixed prefix.
                        T.showShort(ApplicationLike.Companion.getMContext(), e.getMsg());
                        mView.showActivesFail("活动失败:" + e.getMessage());
                    }
                    @Override
                    protected void onSuccess(Optional<ActiveDataBean> response) {
                        // getIncludeNull may yield null. The view then only closes its loading
                        // dialog.
                        ActiveDataBean result = response.getIncludeNull();
                        mView.showActivesSuccess(result);
                    }
                });
    }
}
