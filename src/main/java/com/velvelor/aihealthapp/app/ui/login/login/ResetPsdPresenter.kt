/*
 * Runs three password requests through one shared pipeline. Each plain password is MD5-hashed with
 * EncryptUtils, and only the hex digest is sent. Responses go through HttpRxObservable,
 * RxSchedulers and the view's bindToLife, then reach one of two view callbacks. On success, the
 * Optional is unwrapped and the MemberInfo, which may be null, goes to resetResult; on failure,
 * the exception message goes to showErrorMessage. mView must be attached before any call.
 */
package com.velvelor.aihealthapp.app.ui.login.login

import com.velvelor.aihealthapp.app.base.BasePresenter
import com.velvelor.aihealthapp.app.net.ApiService
import com.velvelor.aihealthapp.app.net.RxSchedulers
import com.velvelor.aihealthapp.app.net.http.exception.ApiException
import com.velvelor.aihealthapp.app.net.http.model.Optional
import com.velvelor.aihealthapp.app.net.http.observer.HttpRxObservable
import com.velvelor.aihealthapp.app.net.http.observer.HttpRxObserver
import com.velvelor.aihealthapp.modle.entity.MemberInfo
import com.wudi.me.utils.code.EncryptUtils

import io.reactivex.disposables.Disposable

class ResetPsdPresenter : BasePresenter<ResetPsdContract.View>(), ResetPsdContract.Presenter {
    /**
     * Token variant: it needs only the new password and calls the editPassword endpoint with the
     * token.
     */
    override fun resetPassword(apiService: ApiService, token: String, password: String) {
        var passwd = EncryptUtils.encryptMD5ToString(password);
        HttpRxObservable.getObservable(apiService.editPassword(token, passwd))
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(object : HttpRxObserver<Optional<MemberInfo>>() {
                    // The Disposable is not kept, so the request is not cancelled from this
                    // presenter.
                    override fun onStart(d: Disposable) {
                    }

                    override fun onError(e: ApiException) {
                        mView.showErrorMessage("" + e.msg)
                    }

                    override fun onSuccess(t: Optional<MemberInfo>?) {
                        mView.resetResult(t?.includeNull as MemberInfo?)
                    }

                })
    }

    /**
     * Mobile-and-code variant: it uses no token and calls resetPsd with the mobile number, the
     * verification code and the hashed new password.
     */
    override fun resetPassword(apiService: ApiService, mobile: String, code: String, password: String) {
        var passwd = EncryptUtils.encryptMD5ToString(password);
        HttpRxObservable.getObservable(apiService.resetPsd(mobile, code, passwd))
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(object : HttpRxObserver<Optional<MemberInfo>>() {
                    override fun onStart(d: Disposable) {
                    }

                    override fun onError(e: ApiException) {
                        mView.showErrorMessage("" + e.msg)
                    }

                    override fun onSuccess(t: Optional<MemberInfo>?) {
                        mView.resetResult(t?.includeNull as MemberInfo?)
                    }

                })
    }

    /**
     * The old and new passwords are hashed separately with the same function, so the request
     * carries two digests and no plain text.
     */
    override fun editPassword(apiService: ApiService, token: String, oldPsd: String, password: String) {
        var oldpwd = EncryptUtils.encryptMD5ToString(oldPsd)
        var passwd = EncryptUtils.encryptMD5ToString(password);
        HttpRxObservable.getObservable(apiService.editPsd(token, oldpwd, passwd))
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(object : HttpRxObserver<Optional<MemberInfo>>() {
                    override fun onStart(d: Disposable) {
                    }

                    override fun onError(e: ApiException) {
                        mView.showErrorMessage("" + e.msg)
                    }

                    override fun onSuccess(t: Optional<MemberInfo>?) {
                        // All three requests share this handler, so the view cannot tell from the
                        // callback which request succeeded.
                        mView.resetResult(t?.includeNull as MemberInfo?)
                    }

                })
    }
}
