/*
 * Sends a new user's details to the server and reports the result to the attached view.
 * postAddUser builds the request from the passed ApiService and logs each field when debug logging
 * is on. It runs the call through shared scheduler and lifecycle transformers, then maps the
 * observer's error and success callbacks to the view's fail and success methods. mView, from the
 * base presenter, is used both for the lifecycle binding and to deliver the result.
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
import com.velvelor.aihealthapp.utils.T;

import io.reactivex.disposables.Disposable;

public class AddUserPresenter extends BasePresenter<AddUserContract.mView> implements AddUserContract.Presenter {
    private static final String TAG = "AddUserPresenter";

    @Override
    public void postAddUser(ApiService apiService, String language,
                                     String token,String name, String sex, String certificateType,
                                     String certificate, String birthData) {
        if (ApiConstants.isDebug) {
            Log.e(TAG, "postAddUser:language= " + language);
            Log.e(TAG, "postAddUser:name= " + name);
            Log.e(TAG, "postAddUser:gender= " + sex);
            Log.e(TAG, "postAddUser:certificateType= " + certificateType);
            Log.e(TAG, "postAddUser:certificate= " + certificate);
            Log.e(TAG, "postAddUser:birthday= " + birthData);
            Log.e(TAG, "postAddUser: ----------------------------------------------------------------");
        }
        // Applies the shared thread schedulers and then the view's lifecycle binding before
        // subscribing.
        HttpRxObservable.getObservable(apiService.createAddUser(language,token,name,sex,certificateType,certificate,birthData))
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new HttpRxObserver<Optional<Object>>() {

                    // Left empty because the activity shows its own loading dialog before it calls
                    // postAddUser.
                    @Override
                    protected void onStart(Disposable d) {

                    }

                    @Override
                    protected void onError(ApiException e) {
                        // The server's message is shown as a toast, and the view gets a fixed
                        // failure prefix plus the error code, so code 500 gives that prefix
                        // followed by 500.
                        T.showShort(ApplicationLike.Companion.getMContext(), e.getMsg());
                        mView.showAddUserFail("增加用户失败:"+e.getCode());
                    }

                    @Override
                    protected void onSuccess(Optional<Object> response) {
                        // The response body is not read, so any successful response counts as
                        // success.
                        mView.showAddUserSuccess();
                    }


                });
    }
}
