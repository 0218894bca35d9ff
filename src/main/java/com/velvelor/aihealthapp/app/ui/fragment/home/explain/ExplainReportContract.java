/*
 * Defines the view and presenter roles for the report screen; the no-op default methods let an
 * implementer override just the callbacks or request it needs.
 */
package com.velvelor.aihealthapp.app.ui.fragment.home.explain;

import com.velvelor.aihealthapp.app.base.BaseContract;
import com.velvelor.aihealthapp.app.net.ApiService;
import com.velvelor.aihealthapp.modle.bean.ExplainHomeBean;

public interface ExplainReportContract {
    interface mView extends BaseContract.BaseView {
        default void showExplainReportSuccess(ExplainHomeBean bean) { }

        default void showExplainReportFail(String msg) { }
    }

    interface Presenter extends BaseContract.BasePresenter<mView> {
        default void postExplainReport(ApiService apiService, String language, String token) { }
    }

}
