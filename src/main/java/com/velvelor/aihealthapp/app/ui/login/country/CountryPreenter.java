/*
 * Loads the country list through the ApiService createCountry request and forwards the outcome to
 * the view. The observable is wrapped by HttpRxObservable, moved onto the schedulers from
 * RxSchedulers.applySchedulers, and tied to the view's lifecycle through bindToLife. An error is
 * shown as a toast and also passed to showCountryFail. On success, the unwrapped list goes to
 * showCountrySuccess.
 */
package com.velvelor.aihealthapp.app.ui.login.country;

import com.velvelor.aihealthapp.app.ApplicationLike;
import com.velvelor.aihealthapp.app.base.BasePresenter;
import com.velvelor.aihealthapp.app.net.ApiService;
import com.velvelor.aihealthapp.app.net.RxSchedulers;
import com.velvelor.aihealthapp.app.net.http.exception.ApiException;
import com.velvelor.aihealthapp.app.net.http.model.Optional;
import com.velvelor.aihealthapp.app.net.http.observer.HttpRxObservable;
import com.velvelor.aihealthapp.app.net.http.observer.HttpRxObserver;
import com.velvelor.aihealthapp.modle.bean.CounterData;
import com.velvelor.aihealthapp.utils.T;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class CountryPreenter extends BasePresenter<CountryContract.mView> implements CountryContract.Presenter {

    private static final String TAG = "CountryPreenter";

    @Override
    public void postCountry(ApiService apiService, String language) {
        // mView must be attached before this call, because bindToLife is called on it while the
        // chain is built.
        HttpRxObservable.getObservable(apiService.createCountry(language))
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new HttpRxObserver<Optional<ArrayList<CounterData>>>() {
                    // Nothing is done when the subscription starts.
                    @Override
                    protected void onStart(Disposable d) {

                    }
                    @Override
                    protected void onError(ApiException e) {
                        T.showShort(ApplicationLike.Companion.getMContext(),""+e.getMsg());
                        // The message and code are joined with no separator, so a message
                        // "timeout" with code 1002 arrives as "timeout1002".
                        mView.showCountryFail(e.getMsg()+e.getCode());
                    }
                    @Override
                    protected void onSuccess(Optional<ArrayList<CounterData>> response) {
                        // getIncludeNull unwraps the Optional, and the result goes to the view as
                        // is.
                        ArrayList<CounterData> dataBean = response.getIncludeNull();
                        mView.showCountrySuccess(dataBean);
                    }
                });
    }
}
