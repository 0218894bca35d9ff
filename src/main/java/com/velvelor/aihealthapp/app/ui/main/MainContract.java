/*
 * Declares the presenter requests and view callbacks of the main screen. Every method has an empty
 * default body, so implementers override only what they use; MainActivity, for instance, leaves
 * showBaizeMessTokenFail and both topic-id callbacks as no-ops.
 */
package com.velvelor.aihealthapp.app.ui.main;

import com.velvelor.aihealthapp.app.base.BaseContract;
import com.velvelor.aihealthapp.app.config.AdConfigBean;
import com.velvelor.aihealthapp.app.net.ApiService;
import com.velvelor.aihealthapp.modle.bean.VersonData;
import com.velvelor.aihealthapp.modle.entity.MemberInfo;

import java.util.ArrayList;

/**
 * 主页 presenter 与 view 契约
 */
public interface MainContract {

    interface Presenter extends BaseContract.BasePresenter<mView> {
        /**
         * MainActivity passes the app version name as the second argument.
         */
        default void postVerson(ApiService apiService, String language) {
        }

        /**
         * MainActivity passes the member's mobile as alias and 1 as resource.
         */
        default void postPush(ApiService apiService, String token, String alias, int resource) {
        }

        default void postBaiseMes(ApiService apiService, String language, String token) {
        }

        default void postAllMyCollecTopicIds(ApiService apiService, String language, String token) {
        }

        default void getAdConfig(ApiService apiService, String token) {
        }
    }

    /**
     * MainActivity implements this side; its results are set up by presenter calls made from
     * MyHandler message 2.
     */
    interface mView extends BaseContract.BaseView {
        default void showVersonSuccess(VersonData versonData) {
        }

        default void showVersonFail(String msg) {
        }

        default void showBaiseMessSuccess(MemberInfo baiseData) {
        }

        default void showBaizeMessFail(String msg) {
        }

        default void showBaizeMessTokenFail(String msg) {
        }

        default void showPushSuccess() {
        }

        default void showPushFail(String msg) {
        }

        default void showMyTopicIdsSuccess(ArrayList<Integer> data) {
        }

        default void showMyTopicIdsFail(String msg) {
        }

        default void setAdConfig(AdConfigBean adConfig) {

        }
    }

}
