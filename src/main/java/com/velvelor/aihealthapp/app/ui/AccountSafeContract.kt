/*
 * Defines the account-safety screen's contract: the presenter loads member info or binds with a
 * code, and the view receives either the resulting MemberInfo or an error text.
 */
package com.velvelor.aihealthapp.app.ui

import com.velvelor.aihealthapp.app.base.BaseContract
import com.velvelor.aihealthapp.app.net.ApiService
import com.velvelor.aihealthapp.modle.entity.MemberInfo

interface AccountSafeContract {

	interface View : BaseContract.BaseView {
		fun setMemberInfo(info: MemberInfo)
		fun showErrorMessage(error: String)
	}

	interface Presenter : BaseContract.BasePresenter<View> {
		fun getInfo(apiService: ApiService, token: String)
		fun bindWchat(apiService: ApiService, token: String, code: String)

	}
}
