/*
 * Pairs the country screen's result callbacks with the presenter call that loads the country list
 * for a language.
 */
package com.velvelor.aihealthapp.app.ui.login.country;

import com.velvelor.aihealthapp.app.base.BaseContract;
import com.velvelor.aihealthapp.app.net.ApiService;
import com.velvelor.aihealthapp.modle.bean.CounterData;

import java.util.ArrayList;

public interface CountryContract {


    interface mView extends BaseContract.BaseView {
        /**
         * Receives the list as unwrapped from the response, with no null check in the presenter.
         */
        void showCountrySuccess(ArrayList<CounterData> linkList);
        /**
         * Receives the error message with the error code appended.
         */
        void showCountryFail(String msg);
    }
    interface Presenter extends BaseContract.BasePresenter<mView> {
        void postCountry(ApiService apiService, String language);
    }
}
