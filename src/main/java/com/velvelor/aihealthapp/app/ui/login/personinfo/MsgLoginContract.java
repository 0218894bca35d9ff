/*
 * Contract between the profile-completion screen and its presenter. The view receives the outcome
 * of the profile submission (a login token or an error text) and of the certificate check. The
 * presenter issues each request through the ApiService it is given, together with the current
 * language code.
 */
package com.velvelor.aihealthapp.app.ui.login.personinfo;

import com.velvelor.aihealthapp.app.base.BaseContract;
import com.velvelor.aihealthapp.app.net.ApiService;

public interface MsgLoginContract {
    interface msgView extends BaseContract.BaseView {
        void showMsgLoginSuccess(String token);//登录成功

        void showMsgLoginFail(String msg);//登录失败

        void showBindCardSuccess(String username);//认证成功

        void showBindCardFail(String username);//认证失败
        /**
         * Called when the certificate check reports the card as already bound; the screen then
         * submits the profile itself.
         */
        void showBindCard();

    }

    interface Presenter extends BaseContract.BasePresenter<msgView> {
        void putMsgFrom(ApiService apiService, String language, String userInfo, String name, String gender, String certificateType, String certificate, String birthday);

        void putMsgFromVTwo(ApiService apiService, String language, String userInfo, String mobile, String smsCode, String name
                , String gender, String certificateType, String certificate, String birthday);

        void getCertifiCard(ApiService apiService, String language, String certificate);//校验绑卡
    }
}
