/*
 * Pairs the profile-completion screen with its presenter: the presenter takes an ApiService, a
 * token, nickname, birthday and gender, and the view receives a MemberInfo or an error text.
 */
package com.velvelor.aihealthapp.app.ui.login.login

import com.velvelor.aihealthapp.app.base.BaseContract
import com.velvelor.aihealthapp.app.net.ApiService
import com.velvelor.aihealthapp.modle.entity.MemberInfo

interface ImproveContract {
    interface View : BaseContract.BaseView {
        fun resetResult(result: MemberInfo?)

        fun showErrorMessage(error: String)
    }

    interface Presenter : BaseContract.BasePresenter<ImproveContract.View> {
        fun resetInfo(apiService: ApiService, token:String ,nickName:String, birthday: String, gender: String)
    }
}
