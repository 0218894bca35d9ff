/*
 * Runs the two family-member requests for the change-user screen and reports each outcome to the
 * attached view. Each call builds a request from the given ApiService, applies
 * RxSchedulers.applySchedulers and the view's bindToLife transformer, and subscribes an
 * HttpRxObserver. The view must be attached through attachView before any call, because mView is
 * used to build the chain and to deliver results. Failures show a short toast with the server
 * message and then reach the view's fail method; successes reach its success method.
 */
package com.velvelor.aihealthapp.app.ui.fragment.home.changeuser;

import android.util.Log;

import com.velvelor.aihealthapp.app.ApplicationLike;
import com.velvelor.aihealthapp.app.base.BasePresenter;
import com.velvelor.aihealthapp.app.net.ApiConstants;
import com.velvelor.aihealthapp.app.net.ApiService;
import com.velvelor.aihealthapp.app.net.RxSchedulers;
import com.velvelor.aihealthapp.app.net.http.exception.ApiException;
import com.velvelor.aihealthapp.app.net.http.model.Optional;
import com.velvelor.aihealthapp.app.net.http.observer.HttpRxObservable;
import com.velvelor.aihealthapp.app.net.http.observer.HttpRxObserver;
import com.velvelor.aihealthapp.modle.bean.MyFamilyUser;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class ChangeUerPresenter extends BasePresenter<ChangeContract.mView> implements ChangeContract.Presenter {
    private static final String TAG = "ChangeUerPresenter";

    @Override
    public void postUser(ApiService apiService, String language, String token) {
        // Requests the family-member list through createFamily; language and token come from the
        // caller.
        HttpRxObservable
                .getObservable(apiService.createFamily(language, token))
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new HttpRxObserver<Optional<ArrayList<MyFamilyUser>>>() {
                    @Override
                    protected void onStart(Disposable d) {
                    }

                    @Override
                    protected void onError(ApiException e) {
                        if (ApiConstants.isDebug) {
                            Log.e(TAG, "onError: e.getCode() = " + e.getCode());
                        }
                        com.velvelor.aihealthapp.utils.T.showShort(ApplicationLike.Companion.getMContext(), e.getMsg());
                        // Hands the message, with its fixed prefix, to the view, which only ends
                        // the refresh.
                        mView.showUserFail("获取亲友列表失败:" + e.getMessage());
                    }

                    @Override
                    protected void onSuccess(Optional<ArrayList<MyFamilyUser>> baseDataBean) {
                        if (ApiConstants.isDebug) {
                            Log.e(TAG, "onSuccess:获取亲友列表 ");
                        }
                        // The unwrapped list goes to the view as is; showUserSuccess ignores a
                        // null list and keeps the rows it already had.
                        ArrayList<MyFamilyUser> dataBean = baseDataBean.getIncludeNull();
                        mView.showUserSuccess(dataBean);
                    }
                });
    }


    //删除亲友
    @Override
    public void postDeteleReleation(ApiService apiService, String language, String token, String certificate) {
        HttpRxObservable
                .getObservable(apiService.createDeteleReleation(certificate, language, token))
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new HttpRxObserver<Optional<Object>>() {
                    @Override
                    protected void onStart(Disposable d) {

                    }

                    @Override
                    protected void onError(ApiException e) {
                        if (ApiConstants.isDebug) {
                            Log.e(TAG, "onError: " + e.getMsg() + e.getCode());
                        }
                        // Concatenating with "" turns a null message into the text "null" rather
                        // than passing null on.
                        com.velvelor.aihealthapp.utils.T.showShort(ApplicationLike.Companion.getMContext(), "" + e.getMsg());
                        mView.showDeteleReportFail("" + e.getMsg());
                    }

                    @Override
                    protected void onSuccess(Optional<Object> baseDataBean) {
                        // The reply body is not used; only success itself tells the view to drop
                        // the row.
                        mView.showDeteleReportSuccess();
                    }
                });
    }
}
