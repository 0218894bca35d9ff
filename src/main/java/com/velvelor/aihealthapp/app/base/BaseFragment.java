/*
 * Gives each fragment the same setup as BaseActivity, split over two callbacks. onCreateView
 * inflates and binds the layout and calls bindView; onViewCreated then registers with EventBus,
 * attaches the presenter and calls initData. onDestroy signals the destroyed subject, detaches the
 * presenter and unregisters from EventBus, so streams bound with bindToLife end with the fragment
 * itself.
 */
package com.velvelor.aihealthapp.app.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gyf.immersionbar.ImmersionBar;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.velvelor.aihealthapp.app.inter.IBase;

import org.simple.eventbus.EventBus;

import butterknife.ButterKnife;
import io.reactivex.subjects.BehaviorSubject;

/**
 * Base of the app's fragments: inflates getContentLayout, binds its views, hands the root to
 * bindView, then attaches the presenter and loads in initData.
 */
public abstract class BaseFragment<T extends BaseContract.BasePresenter> extends SupportFragment
        implements IBase, BaseContract.BaseView {
    protected ImmersionBar mImmersionBar;
    private View rootView;
    /**
     * Emits true once, in onDestroy, which ends every stream composed with bindToLife; a late
     * subscriber gets the replayed value and ends at once.
     */
    private final BehaviorSubject<Boolean> destroyed = BehaviorSubject.create();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Delegates so that the IBase createView contract and the fragment callback share one
        // inflation path.
        return createView(inflater, container, savedInstanceState);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(getContentLayout(), container, false);
        // Some fragments use bound views in bindView before binding themselves.
        ButterKnife.bind(this, rootView);
        mImmersionBar = ImmersionBar.with(this);
        bindView(rootView, savedInstanceState);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Events reach the fragment only from here on, after its views are bound and before
        // initData loads.
        EventBus.getDefault().register(this);
        attachView();
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyed.onNext(true);
        detachView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View getView() {
        return rootView;
    }

    protected abstract void attachView();

    protected abstract void detachView();

    @Override
    public void showLoading() {
    }

    @Override
    public void showNoNet() {
    }

    @Override
    public void showFaild(Throwable throwable) {
    }

    @Override
    public void showSuccess() {
    }

    @Override
    public void onRetry() {
    }

    @Override
    public <R> LifecycleTransformer<R> bindToLife() {
        return RxLifecycle.bindUntilEvent(destroyed, true);
    }
}
