/*
 * Defines the identity-binding screen's contract: the presenter sends a token with an ID number
 * and a name, and the view receives the updated MemberInfo or an error text.
 */
package com.velvelor.aihealthapp.app.ui

import com.velvelor.aihealthapp.app.base.BaseContract
import com.velvelor.aihealthapp.app.net.ApiService
import com.velvelor.aihealthapp.modle.entity.MemberInfo

interface NameBindContract {
    interface View : BaseContract.BaseView {
        fun setMemberInfo(info: MemberInfo)
        fun showErrorMessage(error: String)
    }


    interface Presenter : BaseContract.BasePresenter<View> {
        fun idAuth(apiService: ApiService, token: String, idcard: String, idcard_name: String)
    }
}
