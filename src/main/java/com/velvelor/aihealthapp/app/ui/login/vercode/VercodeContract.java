/*
 * Pairs the verification-code presenter with its view: the presenter takes the ApiService on each
 * call, and the view gets a success and a fail callback for each of the two requests.
 */
package com.velvelor.aihealthapp.app.ui.login.vercode;

import com.velvelor.aihealthapp.app.base.BaseContract;
import com.velvelor.aihealthapp.app.net.ApiService;
import com.velvelor.aihealthapp.modle.bean.VerCodeLogin;

public interface VercodeContract {
    //Presenter
    interface Presenter extends BaseContract.BasePresenter<verCodeView> {
       void postVerCode(ApiService apiService, String language, String mobile,Integer type);
       void postVerLogin(ApiService apiService, String language,String mobile,String code);
    }
    //View
    interface verCodeView extends BaseContract.BaseView {
        void showVerCodeSuccess();
        void showVerCodeFail(String msg);
        void showVerLoginSuccess(VerCodeLogin login);
        void showVerLoginFail(String msg);
    }
}
