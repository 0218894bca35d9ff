/*
 * Finds LoginBySmsActivity's views by id under a root view, stores eight of them in the activity's
 * fields, and sends clicks on five views to the activity's onViewClicked through debouncing
 * listeners. The constructor does all the wiring. unbind nulls the fields, then detaches each
 * listener through the views it saved, and may be called only once.
 */
package com.velvelor.aihealthapp.app.ui.login.login;

import android.view.View;
import android.widget.CheckBox;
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

public class LoginBySmsActivity_ViewBinding implements Unbinder {
  /**
   * Nulled at the start of unbind, so null means the bindings are already cleared.
   */
  private LoginBySmsActivity target;

  private View btnverView;

  private View mRightActionView;

  /**
   * The WeChat, agreement-row and login button views are bound only for clicks, so these saved
   * references are the only way unbind can reach them.
   */
  private View ivWeixinView;

  private View llAgreementView;

  private View loginButtonView;

  @UiThread
  public LoginBySmsActivity_ViewBinding(LoginBySmsActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginBySmsActivity_ViewBinding(final LoginBySmsActivity target, View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'etPhone'", ClearEditText.class);
    // The code button is both a field and a click source. The shared view local is reused for each
    // such lookup before being saved.
    view = Utils.findRequiredView(source, R.id.vercode, "field 'btnver' and method 'onViewClicked'");
    target.btnver = Utils.castView(view, R.id.vercode, "field 'btnver'", TextView.class);
    btnverView = view;
    // Debouncing keeps a quick double tap from running onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_ll, "field 'toolbar'", Toolbar.class);
    target.mCenterTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mCenterTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_action_right, "field 'mRightAction' and method 'onViewClicked'");
    target.mRightAction = Utils.castView(view, R.id.tv_action_right, "field 'mRightAction'", TextView.class);
    mRightActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'mAgreement'", TextView.class);
    target.mCodeNumber = Utils.findRequiredViewAsType(source, R.id.codeNumber, "field 'mCodeNumber'", EditText.class);
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.cb_agreement, "field 'mCheckBox'", CheckBox.class);
    // findRequiredView throws if the id is missing, even for views that get no field.
    view = Utils.findRequiredView(source, R.id.iv_weixin, "method 'onViewClicked'");
    ivWeixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_agreement, "method 'onViewClicked'");
    llAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.loginButton, "method 'onViewClicked'");
    loginButtonView = view;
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
    LoginBySmsActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.btnver = null;
    target.toolbar = null;
    target.mCenterTitle = null;
    target.mRightAction = null;
    target.mAgreement = null;
    target.mCodeNumber = null;
    target.mCheckBox = null;

    // Listeners are detached after the fields are cleared, using the saved views.
    btnverView.setOnClickListener(null);
    btnverView = null;
    mRightActionView.setOnClickListener(null);
    mRightActionView = null;
    ivWeixinView.setOnClickListener(null);
    ivWeixinView = null;
    llAgreementView.setOnClickListener(null);
    llAgreementView = null;
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
  }
}
