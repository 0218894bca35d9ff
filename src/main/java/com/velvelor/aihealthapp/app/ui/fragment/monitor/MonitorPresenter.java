/*
 * Issues the monitor screen's network requests: member details, a report list, read reports and
 * report deletion. Each method wraps an ApiService observable with HttpRxObservable, applies the
 * shared schedulers and binds the stream to the view's lifecycle. It then forwards the outcome to
 * the matching mView success or failure callback. mView must be attached before any call, since
 * every chain dereferences it at once to bind the lifecycle.
 */
package com.velvelor.aihealthapp.app.ui.fragment.monitor;

import com.velvelor.aihealthapp.app.ApplicationLike;
import com.velvelor.aihealthapp.app.base.BasePresenter;
import com.velvelor.aihealthapp.app.net.ApiService;
import com.velvelor.aihealthapp.app.net.RxSchedulers;
import com.velvelor.aihealthapp.app.net.http.exception.ApiException;
import com.velvelor.aihealthapp.app.net.http.model.ApiResult;
import com.velvelor.aihealthapp.app.net.http.model.Optional;
import com.velvelor.aihealthapp.app.net.http.observer.HttpRxObservable;
import com.velvelor.aihealthapp.app.net.http.observer.HttpRxObserver;
import com.velvelor.aihealthapp.modle.bean.ReportListData;
import com.velvelor.aihealthapp.modle.bean.ReportNewData;
import com.velvelor.aihealthapp.modle.entity.MemberInfo;
import com.velvelor.aihealthapp.utils.T;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

public class MonitorPresenter extends BasePresenter<MonitorContract.mView> implements MonitorContract.Presenter {
    @Override
    public void postBaiseMes(ApiService apiService, String language, String token) {
        Observable<ApiResult<MemberInfo>> custom = apiService.createDetailMsg(language, token);
        HttpRxObservable.getObservable(custom).compose(RxSchedulers.applySchedulers()).compose(mView.<Optional<MemberInfo>>bindToLife())
                .subscribe(new HttpRxObserver<Optional<MemberInfo>>() {
                    @Override
                    protected void onStart(Disposable d) {

                    }

                    @Override
                    protected void onError(ApiException e) {
                        // A toast shows the message, and the view receives the message with the
                        // error code appended, e.g. "timeout" and 500 become "timeout500".
                        T.showShort(ApplicationLike.Companion.getMContext(), ""+e.getMsg());
                        mView.showBaizeMessFail(e.getMsg() + e.getCode());
                    }

                    @Override
                    protected void onSuccess(Optional<MemberInfo> memberInfoOptional) {
                        // The unwrapped payload is handed to the view without a null check.
                        MemberInfo dataBean = memberInfoOptional.getIncludeNull();
                        mView.showBaiseMessSuccess(dataBean);
                    }
                });
    }

    @Override
    public void postReportList(ApiService apiService, String type, String token, int pageNum, int pageSize, String customerMobileOrName) {
        Observable<ApiResult<ReportNewData>> observable = apiService.createReportNew(type, token, pageNum, pageSize);
        HttpRxObservable.getObservable(observable).compose(RxSchedulers.applySchedulers()).compose(mView.<Optional<ReportNewData>>bindToLife()).subscribe(new HttpRxObserver<Optional<ReportNewData>>() {
            @Override
            protected void onStart(Disposable d) {

            }

            @Override
            protected void onError(ApiException e) {
                // Failures pass the message and code to the view as separate values, with no
                // toast.
                mView.showReportListFail(e.getMsg(), e.getCode());
            }

            @Override
            protected void onSuccess(Optional<ReportNewData> newsDataOptional) {
                ReportNewData dataBean = newsDataOptional.getIncludeNull();
                mView.showReportListSuccess(dataBean);
            }
        });
    }

    @Override
    public void getReportReadReport(ApiService apiService, String language, String token, int pageNum, int pageSize, String type) {
        // Language, token, paging values and type are passed in that order to the read-report
        // request.
        Observable<ApiResult<ReportListData>> observable = apiService.createReportReadList(language, token, pageNum, pageSize, type);
        HttpRxObservable.getObservable(observable).compose(RxSchedulers.applySchedulers()).compose(mView.<Optional<ReportListData>>bindToLife()).subscribe(new HttpRxObserver<Optional<ReportListData>>() {
            @Override
            protected void onStart(Disposable d) {

            }

            @Override
            protected void onError(ApiException e) {
                // Errors reach the view as message and code, with no toast.
                mView.showReadReportFail(e.getMsg(), e.getCode());
            }

            @Override
            protected void onSuccess(Optional<ReportListData> reportListDataOptional) {
                ReportListData dataBean = reportListDataOptional.getIncludeNull();
                mView.showReadReportSuccess(dataBean);
            }
        });
    }

    @Override
    public void postDeteleReport(ApiService apiService, String language, String token, String packageNo) {
        // packageNo comes first in the ApiService call although it is last in this method's
        // parameters.
        Observable<ApiResult<Object>> observable = apiService.createDeteleReport(packageNo, language, token);
        HttpRxObservable.getObservable(observable).compose(RxSchedulers.applySchedulers()).compose(mView.<Optional<Object>>bindToLife()).subscribe(new HttpRxObserver<Optional<Object>>() {
            @Override
            protected void onStart(Disposable d) {

            }

            @Override
            protected void onError(ApiException e) {
                // Failures both toast the message and pass it to the view.
                T.showShort(ApplicationLike.Companion.getMContext(), ""+e.getMsg());
                mView.showDeteleReportFail(""+e.getMsg());
            }

            @Override
            protected void onSuccess(Optional<Object> objectOptional) {
                // The empty success payload is ignored; the view only learns that the deletion
                // succeeded.
                mView.showDeteleReportSuccess();
            }
        });
    }
}
