/*
 * Submits an identity check as one Rx request and reports back to the view. Success delivers the
 * returned MemberInfo and failure delivers the error's message. The pipeline matches the
 * account-safety presenter's.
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

class NameBindPresenter : BasePresenter<NameBindContract.View>(), NameBindContract.Presenter {
    /**
     * The override names the contract's idcard and idcard_name parameters name and id, and
     * forwards them to apiService.idAuth in the order received.
     */
    override fun idAuth(apiService: ApiService, token: String, name: String, id: String) {
        val httpRxObservable = HttpRxObservable.getObservable(apiService.idAuth(token, name, id))
        httpRxObservable.compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(object : HttpRxObserver<Optional<MemberInfo>>() {
                    override fun onStart(d: Disposable) {
                    }

                    override fun onError(e: ApiException) {
                        mView.showErrorMessage("" + e.msg)
                    }

                    // A null response or a null includeNull makes the !! throw
                    // NullPointerException.
                    override fun onSuccess(response: Optional<MemberInfo>?) {
                        //结果处理
                        mView.setMemberInfo(response!!.includeNull!!)
                    }
                })
    }

}
