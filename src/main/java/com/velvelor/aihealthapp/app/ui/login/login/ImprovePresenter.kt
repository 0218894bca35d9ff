/*
 * Sends the profile fields to the server and reports the result to the bound view. The call from
 * ApiService is wrapped by HttpRxObservable, given threads by RxSchedulers, and tied to the view
 * through bindToLife. For this reason, mView must be attached before resetInfo runs.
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

import io.reactivex.disposables.Disposable

class ImprovePresenter :BasePresenter<ImproveContract.View>() , ImproveContract.Presenter{
    override fun resetInfo(apiService: ApiService, token:String ,nickName:String, birthday: String, gender: String) {
        HttpRxObservable.getObservable(apiService.editBaseInfo(token,nickName, birthday, gender))
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(object : HttpRxObserver<Optional<MemberInfo>>() {
                    // The Disposable is not kept, so nothing here cancels the request.
                    override fun onStart(d: Disposable) {
                    }

                    override fun onError(e: ApiException) {
                        mView.showErrorMessage("" + e.msg)
                    }

                    override fun onSuccess(t: Optional<MemberInfo>?) {
                        // Unwraps the Optional, which may yield null; the view's resetResult
                        // treats null as no result.
                        mView.resetResult(t?.includeNull as MemberInfo?)
                    }

                })
    }
}
