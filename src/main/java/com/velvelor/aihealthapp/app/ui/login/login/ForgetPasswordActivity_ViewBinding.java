/*
 * Finds ForgetPasswordActivity's views by id under a root view, stores them in the activity's
 * fields, and sends clicks on the verification-code button and the login button to the activity's
 * onViewClicked. The constructor does all the lookups and listener wiring. unbind later nulls
 * every field and detaches both listeners. A binding can be unbound only once, and after that the
 * activity's view fields are null and must not be used.
 */
package com.velvelor.aihealthapp.app.ui.login.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvelor.aihealthapp.R;
import com.velvelor.aihealthapp.utils.ClearEditText;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled first in unbind, so a null value marks the bindings as
   * cleared.
   */
  private ForgetPasswordActivity target;

  /**
   * The code button's view, kept so unbind can still remove its listener after the activity's
   * field is nulled.
   */
  private View btnverView;

  private View loginButtonView;

  @UiThread
  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    // Searches the whole window's decor view, so the activity's content view has to be set before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'etPhone'", ClearEditText.class);
    // findRequiredView throws when the id is absent under source, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.vercode, "field 'btnver' and method 'onViewClicked'");
    target.btnver = Utils.castView(view, R.id.vercode, "field 'btnver'", TextView.class);
    btnverView = view;
    // The debouncing wrapper keeps a quick double tap from running onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_ll, "field 'toolbar'", Toolbar.class);
    target.mCenterTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mCenterTitle'", TextView.class);
    target.mRightAction = Utils.findRequiredViewAsType(source, R.id.tv_action_right, "field 'mRightAction'", TextView.class);
    target.mAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'mAgreement'", TextView.class);
    target.mCodeNumber = Utils.findRequiredViewAsType(source, R.id.codeNumber, "field 'mCodeNumber'", EditText.class);
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.cb_agreement, "field 'mCheckBox'", CheckBox.class);
    target.mThirdLoginLayout = Utils.findRequiredViewAsType(source, R.id.third_login_layout, "field 'mThirdLoginLayout'", RelativeLayout.class);
    target.mAgreementLayout = Utils.findRequiredViewAsType(source, R.id.ll_agreement, "field 'mAgreementLayout'", LinearLayout.class);
    target.mLoginTip = Utils.findRequiredViewAsType(source, R.id.login_tip, "field 'mLoginTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.loginButton, "field 'mLoginButton' and method 'onViewClicked'");
    target.mLoginButton = Utils.castView(view, R.id.loginButton, "field 'mLoginButton'", TextView.class);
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
    ForgetPasswordActivity target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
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
    target.mThirdLoginLayout = null;
    target.mAgreementLayout = null;
    target.mLoginTip = null;
    target.mLoginButton = null;

    // Listeners are removed through the saved views because the activity's own fields were nulled
    // just above.
    btnverView.setOnClickListener(null);
    btnverView = null;
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
  }
}
