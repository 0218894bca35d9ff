/*
 * A presenter is attached to a BaseView and later detached. The view offers loading, no-network,
 * failure, success and retry callbacks, and bindToLife supplies an RxLifecycle transformer that
 * ties streams to the view's lifecycle.
 */
package com.velvelor.aihealthapp.app.base;

import com.trello.rxlifecycle2.LifecycleTransformer;

/**
 * <pre>
 *     desc   : 加载的状态机制
 * </pre>
 */
public interface BaseContract {

    interface BasePresenter<T extends BaseView> {
        void attachView(T view);

        void detachView();
    }

    interface BaseView {
        //显示正在加载
        void showLoading();

        //显示无网络状态
        void showNoNet();

        //显示加载失败
        void showFaild(Throwable throwable);

        //显示加载成功
        void showSuccess();

        //重试
        void onRetry();

        <T> LifecycleTransformer<T> bindToLife();
    }

}
