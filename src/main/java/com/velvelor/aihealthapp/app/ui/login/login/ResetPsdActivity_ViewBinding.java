/*
 * Binds ResetPsdActivity's views by id under a root view, wires the password button to
 * setPassword, and clears everything on unbind. The one-argument constructor uses the window's
 * decor view as root, so the activity's layout must already be set. Each lookup fails with the
 * given field description when a view is missing or has the wrong type.
 */
package com.velvelor.aihealthapp.app.ui.login.login;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvelor.aihealthapp.utils.ClearEditText;
import com.luck.picture.lib.R;

public class ResetPsdActivity_ViewBinding implements Unbinder {
  private ResetPsdActivity target;

  /**
   * Kept so unbind can remove the click listener set on it.
   */
  private View passwordButtonView;

  @UiThread
  public ResetPsdActivity_ViewBinding(ResetPsdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetPsdActivity_ViewBinding(final ResetPsdActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mTittle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTittle'", TextView.class);
    target.mDivide = Utils.findRequiredViewAsType(source, com.velvelor.aihealthapp.R.id.divide, "field 'mDivide'", LinearLayout.class);
    target.mPassword = Utils.findRequiredViewAsType(source, com.velvelor.aihealthapp.R.id.mPassword, "field 'mPassword'", ClearEditText.class);
    target.mPasswordAgain = Utils.findRequiredViewAsType(source, com.velvelor.aihealthapp.R.id.mPasswordAgain, "field 'mPasswordAgain'", ClearEditText.class);
    // A single lookup serves both the field and the click binding, hence the combined description.
    View view = Utils.findRequiredView(source, com.velvelor.aihealthapp.R.id.passwordButton, "field 'mPasswordButton' and method 'setPassword'");
    target.mPasswordButton = Utils.castView(view, com.velvelor.aihealthapp.R.id.passwordButton, "field 'mPasswordButton'", TextView.class);
    passwordButtonView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap calls setPassword once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setPassword();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetPsdActivity target = this.target;
    // A second unbind throws rather than doing nothing; nulling target right after marks the
    // bindings as cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mTittle = null;
    target.mDivide = null;
    target.mPassword = null;
    target.mPasswordAgain = null;
    target.mPasswordButton = null;

    // Removing the listener drops its reference to the activity along with the view reference
    // below.
    passwordButtonView.setOnClickListener(null);
    passwordButtonView = null;
  }
}
