/*
 * Pairs a view that is told whether a bind-card login succeeded or failed with a presenter call
 * that submits name, gender, certificate type and number, and birthday, along with a language and
 * a token.
 */
package com.velvelor.aihealthapp.app.ui.login.bindcard;

import com.velvelor.aihealthapp.app.base.BaseContract;
import com.velvelor.aihealthapp.app.net.ApiService;

public interface BindCardContract {
    interface mView extends BaseContract.BaseView {
        void showMsgLoginSuccess();

        void showMsgLoginFail(String msg);
    }

    interface Presenter extends BaseContract.BasePresenter<mView> {
        void putMsgFrom(ApiService apiService, String language, String token, String name, String gender, String certificateType, String certificate, String birthday);
    }
}
