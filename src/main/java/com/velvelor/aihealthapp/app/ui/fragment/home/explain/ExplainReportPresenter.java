/*
 * Sends the report-home request and routes the outcome to the attached view. The call passes
 * through the shared HTTP wrapper, the app's scheduler transformer and the view's lifecycle
 * binding. Errors become a toast plus showExplainReportFail, and a success unwraps the optional
 * body into showExplainReportSuccess.
 */
package com.velvelor.aihealthapp.app.ui.fragment.home.explain;

import com.velvelor.aihealthapp.app.ApplicationLike;
import com.velvelor.aihealthapp.app.base.BasePresenter;
import com.velvelor.aihealthapp.app.net.ApiService;
import com.velvelor.aihealthapp.app.net.RxSchedulers;
import com.velvelor.aihealthapp.app.net.http.exception.ApiException;
import com.velvelor.aihealthapp.app.net.http.model.Optional;
import com.velvelor.aihealthapp.app.net.http.observer.HttpRxObservable;
import com.velvelor.aihealthapp.app.net.http.observer.HttpRxObserver;
import com.velvelor.aihealthapp.modle.bean.ExplainHomeBean;
import com.velvelor.aihealthapp.utils.T;

import io.reactivex.disposables.Disposable;

public class ExplainReportPresenter extends BasePresenter<ExplainReportContract.mView> implements ExplainReportContract.Presenter {
    @Override
    public void postExplainReport(ApiService apiService, String language, String token) {
        // mView.bindToLife ties the subscription to the view's lifecycle, so a view must be
        // attached before this is called.
        HttpRxObservable.getObservable(apiService.createExplainHome(language, token))
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new HttpRxObserver<Optional<ExplainHomeBean>>() {
                    @Override
                    protected void onStart(Disposable d) {
                    }

                    @Override
                    protected void onError(ApiException e) {
                        // The toast shows only the message; the view receives the message followed
                        // directly by the code, for example "timeout" and 1002 give "timeout1002".
                        T.showShort(ApplicationLike.Companion.getMContext(), "" + e.getMsg());
                        mView.showExplainReportFail(e.getMsg() + e.getCode());
                    }

                    @Override
                    protected void onSuccess(Optional<ExplainHomeBean> response) {
                        // getIncludeNull can yield null for an empty body; the activity ignores a
                        // null bean.
                        ExplainHomeBean bean = response.getIncludeNull();
                        mView.showExplainReportSuccess(bean);
                    }
                });
    }
}
