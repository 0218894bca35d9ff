/*
 * Defines the login screen's presenter and view pair. The presenter requests a verification code,
 * logs in with phone, code and password, or exchanges a Weixin code. Each outcome comes back
 * through one of the view callbacks.
 */
package com.velvelor.aihealthapp.app.ui.login.login;

import androidx.annotation.Nullable;

import com.velvelor.aihealthapp.app.base.BaseContract;
import com.velvelor.aihealthapp.app.net.ApiService;
import com.velvelor.aihealthapp.modle.entity.MemberInfo;

public interface LoginContract {

    interface Presenter extends BaseContract.BasePresenter<loginView>{
        void postVerCode(ApiService apiService, String language, String mobile, Integer type);
        void postLogin(ApiService apiService, String phone, String code, String psd, String login_type);
        void postWeixinInfo(ApiService apiService,String code);
    }

    interface loginView extends BaseContract.BaseView {
        /**
         * A null result means the code request succeeded; a non-null string is an error message to
         * show.
         */
        void showVerifyResult(@Nullable String result);
        void showLoginResult(@Nullable MemberInfo memberInfo, @Nullable String message);
        void showWeixinInfoSuccess(MemberInfo memberInfo);
    }
}
