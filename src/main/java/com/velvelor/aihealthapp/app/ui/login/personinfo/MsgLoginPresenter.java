/*
 * Runs the network calls for the profile screen and turns their results into view callbacks. Each
 * call wraps an ApiService request with HttpRxObservable and applies the shared schedulers. It
 * then applies the view's bindToLife transformer and subscribes an HttpRxObserver. Its onError and
 * onSuccess call back into mView. The view must be attached before any request starts, because
 * mView is dereferenced while the chain is being built. The view chains the two live calls: it
 * runs the certificate check first, and its showBindCard callback starts the profile submission.
 */
package com.velvelor.aihealthapp.app.ui.login.personinfo;

import android.text.TextUtils;
import android.util.Log;

import com.velvelor.aihealthapp.app.ApplicationLike;
import com.velvelor.aihealthapp.app.base.BasePresenter;
import com.velvelor.aihealthapp.app.net.ApiService;
import com.velvelor.aihealthapp.app.net.RxSchedulers;
import com.velvelor.aihealthapp.app.net.http.exception.ApiException;
import com.velvelor.aihealthapp.app.net.http.model.Optional;
import com.velvelor.aihealthapp.app.net.http.observer.HttpRxObservable;
import com.velvelor.aihealthapp.app.net.http.observer.HttpRxObserver;
import com.velvelor.aihealthapp.modle.bean.BindVerify;
import com.velvelor.aihealthapp.modle.bean.ImproveInfo;
import com.velvelor.aihealthapp.utils.T;

import io.reactivex.disposables.Disposable;

public class MsgLoginPresenter extends BasePresenter<MsgLoginContract.msgView> implements MsgLoginContract.Presenter{
        private static final String TAG = "MsgLoginPresenter";
        @Override
    public void putMsgFrom(ApiService apiService, String language, String token, String name, String gender, String certificateType, String certificate, String birthday) {

    }

    @Override
    public void putMsgFromVTwo(ApiService apiService, String language, String userInfo, String mobile, String smsCode, String name, String gender, String certificateType, String certificate, String birthday) {
        // Sends the profile together with the mobile number and SMS code. userInfo may be null,
        // and the activity passes null for one login type.
        HttpRxObservable.getObservable(apiService.createLoginMsgVTwo(language, userInfo, mobile, smsCode, name, gender, certificateType, certificate, birthday))
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new HttpRxObserver<Optional<ImproveInfo>>() {
                    @Override
                    protected void onStart(Disposable d) {
                    }
                    @Override
                    protected void onError(ApiException e) {
                        // The toast shows only the message, and the +"" turns a null message into
                        // the text "null".
                        T.showShort(ApplicationLike.Companion.getMContext(), e.getMsg()+"");
                        // The view receives the message joined directly to the code, so a message
                        // of "timeout" with code 500 arrives as "timeout500".
                        mView.showMsgLoginFail(e.getMsg()+e.getCode());
                    }
                    @Override
                    protected void onSuccess(Optional<ImproveInfo> response) {
                        ImproveInfo data = response.getIncludeNull();
                        // An empty token is treated as failure: a toast is shown and the view
                        // gets the failure callback.
                        if(!TextUtils.isEmpty(data.getToken())) {
                            // A non-empty token counts as success and is handed on unchanged.
                            mView.showMsgLoginSuccess(data.getToken());
                        }else {
                            T.showShort(ApplicationLike.Companion.getMContext(), "完善资料失败!");
                            mView.showMsgLoginFail("完善资料失败!");
                        }
                    }
                });

            }

    @Override
    public void getCertifiCard(ApiService apiService, String language, String certificate) {
        // Checks the certificate number alone; the server's answer decides whether the view
        // submits the profile or opens card binding.
        HttpRxObservable.getObservable(apiService.createCertifiCard(language,certificate))
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new HttpRxObserver<Optional<BindVerify>>() {
                    @Override
                    protected void onStart(Disposable d) {
                    }
                    @Override
                    protected void onError(ApiException e) {
                        T.showShort(ApplicationLike.Companion.getMContext(), e.getMsg()+"");
                        // Same message-plus-code string as the submission failure, for example
                        // "invalid" with code 400 becomes "invalid400".
                        mView.showBindCardFail(e.getMsg()+e.getCode());
                    }
                    @Override
                    protected void onSuccess(Optional<BindVerify> response) {
                        Log.e(TAG, "onSuccess: ");
                        BindVerify data = response.getIncludeNull();
                        // Only the exact string "1" routes to showBindCard, which triggers the
                        // profile submission. Any other value, such as "0", sends the returned
                        // mobile number to showBindCardSuccess, which opens card binding.
                        if(data.is_band().equals("1")) {
                            mView.showBindCard();
                        }else {
                            mView.showBindCardSuccess(data.getMobile());
                        }
                    }
                });
    }
}
