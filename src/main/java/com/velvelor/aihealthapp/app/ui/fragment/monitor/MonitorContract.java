/*
 * Declares the contract between the monitoring screen's presenter and its view for the report
 * list, report deletion, read reports and basic member information. Unlike the community contract,
 * some methods here have no default body, so every implementation must supply them.
 */
package com.velvelor.aihealthapp.app.ui.fragment.monitor;

import com.velvelor.aihealthapp.app.base.BaseContract;
import com.velvelor.aihealthapp.app.net.ApiService;
import com.velvelor.aihealthapp.modle.bean.ReportListData;
import com.velvelor.aihealthapp.modle.bean.ReportNewData;
import com.velvelor.aihealthapp.modle.entity.MemberInfo;

public interface MonitorContract {
    interface Presenter extends BaseContract.BasePresenter<mView> {
        /**
         * Abstract, like postBaiseMes: every presenter must implement both, while the other two
         * requests may be left as no-ops.
         */
        void postReportList(ApiService apiService,String language,String token,int pageNum,int pageSize,String State);
        default void postDeteleReport(ApiService apiService,String language,String token,String packageNo){};
        default void getReportReadReport(ApiService apiService,String language,String token,int pageNum,int pageSize,String State){};
        void postBaiseMes(ApiService apiService,String language,String token);
    }

    /**
     * The last four callbacks are abstract and must be implemented by every view; both list
     * failure callbacks also receive an int type alongside the message.
     */
    interface mView extends BaseContract.BaseView {
        default void showReportNewSuccess(ReportNewData data){};
        default void showReportNewFail(String message){};
        default void showDeteleReportSuccess(){};
        default void showDeteleReportFail(String message){};
        default void showReadReportSuccess(ReportListData listData){};
        default void showReadReportFail(String message,int type){};
        void showBaiseMessSuccess(MemberInfo info);
        void showBaizeMessFail(String message);
        void showReportListSuccess(ReportNewData data);
        void showReportListFail(String message,int type);
    }
}
