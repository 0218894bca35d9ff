/*
 * Declares the password screen's view and presenter. The presenter has three requests, two of them
 * resetPassword overloads told apart by their parameters, and all of them report through
 * resetResult or showErrorMessage.
 */
package com.velvelor.aihealthapp.app.ui.login.login

import com.velvelor.aihealthapp.app.base.BaseContract
import com.velvelor.aihealthapp.app.net.ApiService
import com.velvelor.aihealthapp.modle.entity.MemberInfo

interface ResetPsdContract {
    interface View : BaseContract.BaseView {
        fun resetResult(result: MemberInfo?)

        fun showErrorMessage(error: String)
    }

    interface Presenter : BaseContract.BasePresenter<ResetPsdContract.View> {
        fun resetPassword(apiService: ApiService, mobile: String, code:String ,password: String)

        fun resetPassword(apiService: ApiService, token: String, password: String)

        fun editPassword(apiService: ApiService, token: String,oldPsd:String, password: String)

    }
}
