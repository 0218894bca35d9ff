package com.velvelor.aihealthapp.app.base;

/**
 * Holds the view between attachView and detachView.
 */
public class BasePresenter<V extends BaseContract.BaseView> implements BaseContract.BasePresenter<V> {
    protected V mView;

    @Override
    public void attachView(V view) {
        mView = view;
    }

    @Override
    public void detachView() {
    }
}
