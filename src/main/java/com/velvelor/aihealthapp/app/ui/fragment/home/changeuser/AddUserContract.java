/*
 * Defines the contract between the add-user screen and its presenter: the presenter sends a new
 * user's details with a language and token, then calls back the view's success or fail method.
 */
package com.velvelor.aihealthapp.app.ui.fragment.home.changeuser;

import com.velvelor.aihealthapp.app.base.BaseContract;
import com.velvelor.aihealthapp.app.net.ApiService;

public interface AddUserContract {
    interface mView extends BaseContract.BaseView {

        void showAddUserSuccess();
        void showAddUserFail(String string);
    }

    interface Presenter extends BaseContract.BasePresenter<AddUserContract.mView> {

        void postAddUser(ApiService apiService, String language,
                                  String token,String name, String sex, String certificateType,
                                   String certificate, String birthData);


    }
}
