/*
 * Links VerCodeActivity's five view fields to views in a layout by id, and clears them again. Each
 * lookup fails, naming the field in its message, if the view is missing or has the wrong type;
 * unbind nulls every field and can be called only once.
 */
package com.velvelor.aihealthapp.app.ui.login.vercode;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvelor.aihealthapp.app.views.VerificationCodeView;
import com.luck.picture.lib.R;

public class VerCodeActivity_ViewBinding implements Unbinder {
  private VerCodeActivity target;

  @UiThread
  public VerCodeActivity_ViewBinding(VerCodeActivity target) {
    // Uses the window's decor view as the root, so all five ids are looked up across the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerCodeActivity_ViewBinding(VerCodeActivity target, View source) {
    this.target = target;

    // R here is the imported picture library's R, so the toolbar id resolves against that library,
    // while the other fields name the app's R in full.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.codeView = Utils.findRequiredViewAsType(source, com.velvelor.aihealthapp.R.id.verificationcodeview, "field 'codeView'", VerificationCodeView.class);
    target.tv_sendPhone = Utils.findRequiredViewAsType(source, com.velvelor.aihealthapp.R.id.tv_sendPhone, "field 'tv_sendPhone'", TextView.class);
    target.tv_sendAgain = Utils.findRequiredViewAsType(source, com.velvelor.aihealthapp.R.id.tv_sendAgain, "field 'tv_sendAgain'", TextView.class);
    target.vercode = Utils.findRequiredViewAsType(source, com.velvelor.aihealthapp.R.id.vercode, "field 'vercode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VerCodeActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.codeView = null;
    target.tv_sendPhone = null;
    target.tv_sendAgain = null;
    target.vercode = null;
  }
}
