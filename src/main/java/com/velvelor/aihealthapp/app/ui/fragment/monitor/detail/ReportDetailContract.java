/*
 * Declares the report detail view callbacks and the presenter requests: a report message check and
 * a delete request, whose results reach the view through the success or failure callbacks.
 */
package com.velvelor.aihealthapp.app.ui.fragment.monitor.detail;

import com.velvelor.aihealthapp.app.base.BaseContract;
import com.velvelor.aihealthapp.app.net.ApiService;

public interface ReportDetailContract {
    interface mView extends BaseContract.BaseView {
        void showReportMsgSuccess();
        void showReportMsgFail(String errMsg);
        void showDeteleReportSuccess();
    }

    interface Presenter extends BaseContract.BasePresenter<mView> {
        void postReportMessage(ApiService mApiService, Long userId, String language, String token);
        void postDeteleReport(ApiService mApiService, String language, String token, String packageNo);
    }
}
