/*
 * Defines the presenter and view contract for binding a phone number to a WeChat login. The
 * presenter runs three requests: registration check, sending a code, and binding. Each request
 * reports back through a matching success and failure callback on the view.
 */
package com.velvelor.aihealthapp.app.ui.login.bind;

import com.velvelor.aihealthapp.app.base.BaseContract;
import com.velvelor.aihealthapp.app.net.ApiService;
import com.velvelor.aihealthapp.modle.entity.MemberInfo;

public interface WeixinBindContract {

    interface Presenter extends BaseContract.BasePresenter<mView> {
        void postPhone(ApiService apiService, String language, String phone);

        void postVerCode(ApiService apiService, String language, String phone, Integer type);

        void postBindPhone(ApiService apiService, String token, String phone, String verify_code);
    }

    interface mView extends BaseContract.BaseView {
        void showVeroSuccess();

        void showVeroFail(String msg);

        /**
         * The activity reads success as 0 for an already registered number and 1 for a new one.
         */
        void showPhoneRegisSuccess(int success);

        void showPhoneRegisFail(String msg);

        /**
         * The login can be null; the activity then just closes.
         */
        void showBindSuccess(MemberInfo login);

        void showBindFail(String msg);

    }
}
