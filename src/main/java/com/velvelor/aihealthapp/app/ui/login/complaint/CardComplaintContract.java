/*
 * Pairs the complaint screen's view callbacks with the presenter call that submits a complaint.
 * The presenter reports the outcome back through the two view methods.
 */
package com.velvelor.aihealthapp.app.ui.login.complaint;

import com.velvelor.aihealthapp.app.base.BaseContract;
import com.velvelor.aihealthapp.app.net.ApiService;

import java.io.File;

public interface CardComplaintContract {


    interface mView extends BaseContract.BaseView {
        void showCardComplaintSuccess();
        /**
         * The text may be a network error message, an HTTP reason phrase or the server's own
         * message.
         */
        void showCardComplaintFail(String msge);
    }
    interface Presenter extends BaseContract.BasePresenter<CardComplaintContract.mView> {
        /**
         * upImage and downImage may be null, and each null image is left out of the upload.
         */
        void putCardComplaint(ApiService apiService, String language,String token,String name,String mobile,String certificate,String certificateType,File upImage,File downImage);
    }
}
