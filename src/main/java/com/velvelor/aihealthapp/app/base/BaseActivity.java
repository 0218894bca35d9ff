/*
 * Runs the shared lifecycle of every screen. onCreate registers the screen with ActivityManager,
 * sets the layout from getContentLayout, binds the views and hooks up EventBus and the presenter
 * before handing over to bindView and initData; onDestroy undoes these steps. A BehaviorSubject
 * signals destruction, so requests composed with bindToLife end with the screen. The view
 * callbacks are empty defaults that a subclass overrides.
 */
package com.velvelor.aihealthapp.app.base;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.velvelor.aihealthapp.app.inter.IBase;
import com.velvelor.aihealthapp.app.ui.main.ActivityManager;
import com.wudi.me.utils.code.KeyboardUtils;

import org.simple.eventbus.EventBus;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.subjects.BehaviorSubject;

/**
 * Base of the app's screens: layout, ButterKnife, ImmersionBar, EventBus and the presenter, in the
 * order the subclasses rely on (views bound before bindView, presenter attached before initData).
 */
public abstract class BaseActivity<T extends BaseContract.BasePresenter> extends AppCompatActivity
        implements IBase, BaseContract.BaseView {
    /**
     * Created in onCreate before bindView runs, so subclasses can style the status bar there.
     */
    protected ImmersionBar mImmersionBar;
    private Unbinder unbinder;
    private View rootView;
    /**
     * Emits true once, in onDestroy; as a BehaviorSubject it replays that value, so a stream bound
     * after destruction ends at once.
     */
    private final BehaviorSubject<Boolean> destroyed = BehaviorSubject.create();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManager.getActivityManager().addActivity(this);
        setContentView(getContentLayout());
        // The content frame that holds the inflated layout; createView and getView both return it
        // rather than inflating anew.
        rootView = findViewById(android.R.id.content);
        unbinder = ButterKnife.bind(this);
        mImmersionBar = ImmersionBar.with(this);
        EventBus.getDefault().register(this);
        attachView();
        bindView(rootView, savedInstanceState);
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyed.onNext(true);
        detachView();
        // unbind nulls the bound fields, so code that runs after this must not touch the @BindView
        // views.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
        ActivityManager.getActivityManager().removeActivity(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the screen; other items go to the default handling.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public View createView(android.view.LayoutInflater inflater, android.view.ViewGroup container, Bundle savedInstanceState) {
        return rootView;
    }

    @Override
    public View getView() {
        return rootView;
    }

    /** Hides the soft keyboard (VerCodeActivity and ChangeAddUserActivity call it). */
    protected void hideSoftKeyBoard() {
        KeyboardUtils.hideSoftInput(this);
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
