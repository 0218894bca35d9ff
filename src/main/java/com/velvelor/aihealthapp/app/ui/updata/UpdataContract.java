/*
 * Contract for the APK update flow: the presenter accepts a download request, and the view
 * receives a success, empty-path or failure callback. Every method has an empty default body, so
 * implementers override only the ones they use.
 */
package com.velvelor.aihealthapp.app.ui.updata;

import android.content.Context;

import com.velvelor.aihealthapp.app.base.BaseContract;

public interface UpdataContract {
    interface mView extends BaseContract.BaseView {
        default void showDownLoadSuccess() {
        }

        default void showApkPathNull() {
        }

        default void showDownLoadFail(String msg) {
        }
    }

    interface Presenter extends BaseContract.BasePresenter<mView> {
        default void postDownLoad(Context context, String apkUrl, String fileName) {
        }

    }
}
