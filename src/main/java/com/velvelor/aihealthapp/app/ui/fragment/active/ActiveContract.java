/*
 * Defines the two roles of the activities list: a presenter fetches it by language, and the view
 * receives either the response or a failure message.
 */
package com.velvelor.aihealthapp.app.ui.fragment.active;

import com.velvelor.aihealthapp.app.base.BaseContract;
import com.velvelor.aihealthapp.app.net.ApiService;
import com.velvelor.aihealthapp.modle.bean.ActiveDataBean;

public interface ActiveContract {

    interface View extends BaseContract.BaseView {
        void showActivesSuccess(ActiveDataBean response);

        void showActivesFail(String msg);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void postActives(ApiService api, String language);
    }
}
