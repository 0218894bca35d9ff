/*
 * Runs the two report requests for the detail screen and reports outcomes back to the attached
 * view. Each method wraps an ApiService call in HttpRxObservable and applies RxSchedulers' thread
 * scheduling. It then binds the stream to the view's lifecycle with bindToLife and subscribes an
 * HttpRxObserver, whose onSuccess and onError call into the view. The mView field from
 * BasePresenter is read while the chain is built, so attachView must be called first.
 */
package com.velvelor.aihealthapp.app.ui.fragment.monitor.detail;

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

public class ReportDetailPresenter extends BasePresenter<ReportDetailContract.mView> implements ReportDetailContract.Presenter {



    @Override
    public void postReportMessage(ApiService mApiService, Long userId, String language, String token) {
        // On error, shows a long toast and passes "message:code" to showReportMsgFail; on success,
        // only calls showReportMsgSuccess and ignores the response body.
        HttpRxObservable.getObservable(mApiService.checkReportMsg(userId,language,token))
                .compose(RxSchedulers.<Optional<Object>>applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new HttpRxObserver<Optional<Object>>() {
                    @Override
                    protected void onStart(Disposable d) {
                    }

                    @Override
                    protected void onError(ApiException e) {
                        T.showLong(ApplicationLike.Companion.getMContext(), ""+e.getMsg());
                        mView.showReportMsgFail(e.getMsg()+":"+e.getCode());
                    }

                    @Override
                    protected void onSuccess(Optional<Object> entity) {
                        mView.showReportMsgSuccess();
                    }
                });
    }

    @Override
    public void postDeteleReport(ApiService mApiService, String language, String token, String packageNo) {
        // packageNo is passed to createDeteleReport first, ahead of language and token, unlike
        // this method's own parameter order. Errors show a short toast and pass only the message
        // to showReportMsgFail, the same callback the report check uses.
        HttpRxObservable.getObservable(mApiService.createDeteleReport(packageNo, language, token))
                .compose(RxSchedulers.<Optional<Object>>applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new HttpRxObserver<Optional<Object>>() {
                    @Override
                    protected void onStart(Disposable d) {

                    }

                    @Override
                    protected void onError(ApiException e) {
                        T.showShort(ApplicationLike.Companion.getMContext(), ""+e.getMsg());
                        mView.showReportMsgFail(e.getMsg());
                    }

                    @Override
                    protected void onSuccess(Optional<Object> entity) {
                        mView.showDeteleReportSuccess();
                    }
                });
    }
}
