/*
 * Runs the two network requests of the upload-wait screen and turns their outcomes into view
 * callbacks. Each method wraps an ApiService call with HttpRxObservable, applies
 * RxSchedulers.applySchedulers and then the view's bindToLife transformer, and subscribes an
 * HttpRxObserver whose onSuccess and onError call the matching view method. mView is dereferenced
 * while the chain is built, so a view has to be attached before either method runs.
 */
package com.velvelor.aihealthapp.app.ui.fragment.home.wait;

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
import com.velvelor.aihealthapp.modle.bean.UploadReport;
import com.velvelor.aihealthapp.utils.T;

import io.reactivex.disposables.Disposable;

import okhttp3.RequestBody;

public class UpFilePresenter extends BasePresenter<UpFileContract.mView> implements UpFileContract.Presenter {

    private static final String TAG = "UpFilePresenter";

    @Override
    public void postUpHealthFile(ApiService apiService, RequestBody body) {
        HttpRxObservable.getObservable(apiService.uploadHealthFile(body))
                .compose(RxSchedulers.<Optional<UploadReport>>applySchedulers())
                .compose(mView.<Optional<UploadReport>>bindToLife())
                .subscribe(new HttpRxObserver<Optional<UploadReport>>() {
                    @Override
                    protected void onStart(Disposable d) {

                    }

                    @Override
                    protected void onError(ApiException e) {
                        if (ApiConstants.isDebug) {
                            Log.e(TAG, "onError: 上传接口失败");
                        }
                        T.showShort(ApplicationLike.instance, "上传文件失败");
                        // The view gets the server message with a fixed suffix; WaitUpDataActivity
                        // only logs it, so the toast above is what the user sees.
                        mView.showUpFileFail(e.getMsg() + "上传接口失败");
                    }

                    @Override
                    protected void onSuccess(Optional<UploadReport> response) {
                        // The payload is handed over without a null check; the activity reads its
                        // share URL.
                        UploadReport data = response.getIncludeNull();
                        if (ApiConstants.isDebug) {
                            Log.e(TAG, "onSuccess: 文件上传成功");
                        }
                        mView.showUpFileSuccess(data);

                    }
                });
    }


    @Override
    public void postReportisExist(ApiService apiService, String language, String packageId, String token) {
        // The interface names the second argument packageNo; here it goes first to checkReport,
        // ahead of language and token.
        HttpRxObservable.getObservable(apiService.checkReport(packageId, language, token))
                .compose(RxSchedulers.<Optional<Object>>applySchedulers())
                .compose(mView.<Optional<Object>>bindToLife())
                .subscribe(new HttpRxObserver<Optional<Object>>() {
                    @Override
                    protected void onStart(Disposable d) {

                    }

                    @Override
                    protected void onError(ApiException e) {
                        // The error code is appended after the text, so the view receives message,
                        // fixed text and code as one string.
                        mView.showReportExistFail(e.getMsg() + "检测报告失败" + e.getCode());
                    }

                    @Override
                    protected void onSuccess(Optional<Object> response) {
                        // The payload is ignored: any successful response means the report exists.
                        mView.showReportExistSuccess();
                    }
                });
    }
}
