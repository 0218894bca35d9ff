/*
 * Fetches the member's safety info and performs binding with a code, each as one Rx request whose
 * result goes back to the view. Success delivers the MemberInfo and failure delivers the error's
 * message. Both methods build the pipeline the same way, and they read mView when called and again
 * in each callback.
 */
package com.velvelor.aihealthapp.app.ui

import com.velvelor.aihealthapp.app.base.BasePresenter
import com.velvelor.aihealthapp.app.net.ApiService
import com.velvelor.aihealthapp.app.net.RxSchedulers
import com.velvelor.aihealthapp.app.net.http.exception.ApiException
import com.velvelor.aihealthapp.app.net.http.model.Optional
import com.velvelor.aihealthapp.app.net.http.observer.HttpRxObservable
import com.velvelor.aihealthapp.app.net.http.observer.HttpRxObserver
import com.velvelor.aihealthapp.modle.entity.MemberInfo
import io.reactivex.disposables.Disposable

class AccountSafePresenter : BasePresenter<AccountSafeContract.View>(), AccountSafeContract.Presenter {
    override fun getInfo(apiService: ApiService, token: String) {
        val httpRxObservable = HttpRxObservable.getObservable(apiService.getUserSafe(token))
        // The schedulers are composed first, then the view's bindToLife transformer, and both come
        // before subscribe.
        httpRxObservable.compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(object : HttpRxObserver<Optional<MemberInfo>>() {
                    override fun onStart(d: Disposable) {
                    }

                    override fun onError(e: ApiException) {
                        // If e.msg is null, the concatenation shows the text "null".
                        mView.showErrorMessage("" + e.msg)
                    }

                    // This needs a non-null response with a non-null includeNull; otherwise the !!
                    // throws NullPointerException.
                    override fun onSuccess(response: Optional<MemberInfo>?) {
                        //结果处理
                        mView.setMemberInfo(response!!.includeNull!!)
                    }
                })
    }


    override fun bindWchat(apiService: ApiService, token: String, code: String) {
        // The fixed string "4" is passed with the token and code. On success the view is updated
        // the same way as in getInfo.
        val httpRxObservable = HttpRxObservable.getObservable(apiService.bindWchat(token, code, "4"))
        httpRxObservable.compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(object : HttpRxObserver<Optional<MemberInfo>>() {
                    override fun onStart(d: Disposable) {
                    }

                    override fun onError(e: ApiException) {
                        mView.showErrorMessage("" + e.msg)
                    }

                    override fun onSuccess(response: Optional<MemberInfo>?) {
                        //结果处理
                        mView.setMemberInfo(response!!.includeNull!!)
                    }
                })
    }

}
