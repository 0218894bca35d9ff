/*
 * Declares the MVP pair for the upload-wait screen: the presenter starts a health-file upload and
 * a report-existence check, and the view gets one success and one failure callback for each
 * request, with failures passed as a message string.
 */
package com.velvelor.aihealthapp.app.ui.fragment.home.wait;

import com.velvelor.aihealthapp.app.base.BaseContract;
import com.velvelor.aihealthapp.app.net.ApiService;
import com.velvelor.aihealthapp.modle.bean.UploadReport;

import okhttp3.RequestBody;

/**
 * 文件上传
 */
public interface UpFileContract {
    interface mView extends BaseContract.BaseView {
        void showUpFileSuccess(UploadReport response);

        void showUpFileFail(String errorMsg);

        void showReportExistSuccess();

        void showReportExistFail(String errorMsg);

    }

    interface Presenter extends BaseContract.BasePresenter<mView> {
        void postUpHealthFile(ApiService apiService, RequestBody body);

        void postReportisExist(ApiService apiService, String language, String packageNo, String token);
    }
}
