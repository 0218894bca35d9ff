/*
 * Main-screen presenter that sends five independent network requests through ApiService and passes
 * each result to the bound view. Every request builds the same chain: HttpRxObservable wraps the
 * API call, RxSchedulers.applySchedulers and mView.bindToLife are composed on, and an
 * HttpRxObserver sends onError and onSuccess to matching view callbacks. In four of the requests a
 * failure is also shown as a short toast through the application context; the ad-config request
 * only logs it. No state is kept between calls, and mView must be attached before any method runs,
 * because it is used while the chain is built.
 */
package com.velvelor.aihealthapp.app.ui.main;

import android.util.Log;

import com.velvelor.aihealthapp.app.ApplicationLike;
import com.velvelor.aihealthapp.app.base.BasePresenter;
import com.velvelor.aihealthapp.app.config.AdConfigBean;
import com.velvelor.aihealthapp.app.net.ApiService;
import com.velvelor.aihealthapp.app.net.RxSchedulers;
import com.velvelor.aihealthapp.app.net.http.exception.ApiException;
import com.velvelor.aihealthapp.app.net.http.model.Optional;
import com.velvelor.aihealthapp.app.net.http.observer.HttpRxObservable;
import com.velvelor.aihealthapp.app.net.http.observer.HttpRxObserver;
import com.velvelor.aihealthapp.modle.bean.VersonData;
import com.velvelor.aihealthapp.modle.entity.MemberInfo;
import com.velvelor.aihealthapp.utils.T;
import com.wudi.me.utils.code.AppUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class MainPresenter extends BasePresenter<MainContract.mView> implements MainContract.Presenter {
    private static final String TAG = "MainPresenter";

    @Override
    public void postVerson(ApiService apiService, String version_code) {
        // The scheduler transform is applied first and the view's lifecycle binding last, just
        // before subscribing; each request below repeats this order.
        HttpRxObservable.getObservable(apiService.createVerson(version_code))
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new HttpRxObserver<Optional<VersonData>>() {
                    @Override
                    protected void onStart(Disposable d) {

                    }

                    @Override
                    protected void onError(ApiException e) {
                        // Concatenating with "" turns a null message into the text "null" instead
                        // of throwing, for both the toast and the view callback.
                        T.showShort(ApplicationLike.Companion.getMContext(), "" + e.getMsg());
                        mView.showVersonFail("" + e.getMsg());
                    }

                    @Override
                    protected void onSuccess(Optional<VersonData> response) {
                        // The payload goes to the view unchecked; no null test is made here.
                        VersonData versonData = response.getIncludeNull();
                        mView.showVersonSuccess(versonData);
                    }
                });
    }

    @Override
    public void postPush(ApiService apiService, String token, String alias, int resource) {
        HttpRxObservable.getObservable(apiService.createPush(token, alias, resource))
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new HttpRxObserver<Optional<Object>>() {
                    @Override
                    protected void onStart(Disposable d) {

                    }

                    @Override
                    protected void onError(ApiException e) {
                        T.showShort(ApplicationLike.Companion.getMContext(), "" + e.getMsg());
                        mView.showPushFail("" + e.getMsg());
                    }

                    @Override
                    protected void onSuccess(Optional<Object> response) {
                        // The response body is ignored; only the fact of success reaches the view.
                        mView.showPushSuccess();
                    }
                });
    }

    @Override
    public void postBaiseMes(ApiService apiService, String language, String token) {
        // This is logged at error level on every call, before the request starts and whatever its
        // outcome.
        Log.e("Main", "个人详细资料");
        HttpRxObservable.getObservable(apiService.createDetailMsg(language, token))
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new HttpRxObserver<Optional<MemberInfo>>() {
                    @Override
                    protected void onStart(Disposable d) {
                    }

                    @Override
                    protected void onError(ApiException e) {
                        // 403 is silently ignored
                        if (e.getCode() != 403) {
                            T.showShort(ApplicationLike.Companion.getMContext(), "" + e.getMsg());
                            // Unlike the other handlers, the view text has the numeric code
                            // appended straight after the message: message "denied" with code 500
                            // gives "denied500".
                            mView.showBaizeMessFail(e.getMsg() + e.getCode());
                        }

                    }

                    @Override
                    protected void onSuccess(Optional<MemberInfo> response) {
                        MemberInfo dataBean = response.getIncludeNull();
                        mView.showBaiseMessSuccess(dataBean);
                    }
                });
    }

    @Override
    public void postAllMyCollecTopicIds(ApiService apiService, String language, String token) {
        HttpRxObservable.getObservable(apiService.createMyCollectTopicIds(language, token))
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new HttpRxObserver<Optional<ArrayList<Integer>>>() {
                    @Override
                    protected void onStart(Disposable d) {

                    }

                    @Override
                    protected void onError(ApiException e) {
                        T.showShort(ApplicationLike.Companion.getMContext(), "" + e.getMsg());
                        mView.showMyTopicIdsFail("" + e.getMsg());
                    }

                    @Override
                    protected void onSuccess(Optional<ArrayList<Integer>> response) {
                        // The list of collected topic ids is forwarded without a null or empty
                        // check.
                        ArrayList<Integer> list = response.getIncludeNull();
                        mView.showMyTopicIdsSuccess(list);
                    }
                });
    }

    @Override
    public void getAdConfig(ApiService apiService, String token) {
        // The first argument is the fixed string "2" and the second is the running app's version
        // name read from AppUtils.
        HttpRxObservable.getObservable(apiService.getAdConfig("2", AppUtils.getAppVersionName(), token))
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new HttpRxObserver<Optional<AdConfigBean>>() {
                    @Override
                    protected void onStart(Disposable d) {

                    }

                    @Override
                    protected void onError(ApiException e) {
                        // Ad-config failures are only logged, with no toast and no view callback,
                        // so setAdConfig runs only on success.
                        Log.e("==>>", e.getMsg() + "");
                    }

                    @Override
                    protected void onSuccess(Optional<AdConfigBean> response) {
                        AdConfigBean dataBean = response.getIncludeNull();
                        mView.setAdConfig(dataBean);
                    }
                });
    }
}
