/*
 * Binds LoginByPsdActivity's phone field, title text, password field, toolbar and right-hand
 * action text. It then routes clicks on the login button, the forgot-password link and that action
 * text to the activity's onViewClicked. Fields and listeners are set in the constructor and
 * cleared together in unbind, which may run once.
 */
package com.velvelor.aihealthapp.app.ui.login.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.velvelor.aihealthapp.R;
import com.velvelor.aihealthapp.utils.ClearEditText;

/**
 * Binds LoginByPsdActivity's views and click handlers, as ButterKnife's processor would.
 */
public class LoginByPsdActivity_ViewBinding implements Unbinder {
  private LoginByPsdActivity target;

  private View view_loginButton;

  private View view_login_forget_psd;

  private View view_tv_action_right;

  @UiThread
  public LoginByPsdActivity_ViewBinding(final LoginByPsdActivity target, View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'etPhone'", ClearEditText.class);
    // Field names differ from ids here: mCenterTitle reads tv_title, toolbar reads toolbar_ll and
    // mRightAction reads tv_action_right.
    target.mCenterTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mCenterTitle'", TextView.class);
    target.mPassword = Utils.findRequiredViewAsType(source, R.id.mPassword, "field 'mPassword'", EditText.class);
    // The view under toolbar_ll must be a Toolbar, or binding throws IllegalStateException.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_ll, "field 'toolbar'", Toolbar.class);
    target.mRightAction = Utils.findRequiredViewAsType(source, R.id.tv_action_right, "field 'mRightAction'", TextView.class);
    // loginButton and login_forget_psd are not stored on the target; their views are kept only
    // here so unbind can remove the listeners.
    view = Utils.findRequiredView(source, R.id.loginButton, "method 'onViewClicked'");
    view_loginButton = view;
    // Debounced: clicks that arrive before the main thread re-enables the listener are dropped, so
    // a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_forget_psd, "method 'onViewClicked'");
    view_login_forget_psd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_action_right, "method 'onViewClicked'");
    view_tv_action_right = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginByPsdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.mCenterTitle = null;
    target.mPassword = null;
    target.toolbar = null;
    target.mRightAction = null;

    // Each listener holds the activity through the captured target, so it is removed before the
    // view reference is dropped.
    view_loginButton.setOnClickListener(null);
    view_loginButton = null;
    view_login_forget_psd.setOnClickListener(null);
    view_login_forget_psd = null;
    view_tv_action_right.setOnClickListener(null);
    view_tv_action_right = null;
  }
}
