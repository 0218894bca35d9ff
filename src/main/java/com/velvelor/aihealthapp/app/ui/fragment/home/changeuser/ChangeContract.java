/*
 * Declares the presenter and view contract for the member list: postUser takes an ApiService and
 * two strings, and the view receives either the member list or a failure message. The delete
 * request and its two result callbacks are default no-ops, so an implementer overrides only the
 * ones it uses.
 */
package com.velvelor.aihealthapp.app.ui.fragment.home.changeuser;

import com.velvelor.aihealthapp.app.base.BaseContract;
import com.velvelor.aihealthapp.app.net.ApiService;
import com.velvelor.aihealthapp.modle.bean.MyFamilyUser;

import java.util.ArrayList;

public class ChangeContract {
    interface Presenter extends BaseContract.BasePresenter<mView> {
        void postUser(ApiService apiService,String type,String hashMap);
        default void postDeteleReleation(ApiService apiService,String type,String token, String path){}
    }
    public interface mView extends BaseContract.BaseView {
        void showUserSuccess( ArrayList<MyFamilyUser> myFamilyUser);
        void showUserFail(String msg);
        default void  showDeteleReportSuccess(){};
        default void showDeteleReportFail(String msg){};
    }
}
