/*
 * Connects NameBindActivity's annotated fields and its improve click to views found by id under a
 * root view, and undoes that in unbind. The single-argument constructor uses the window's decor
 * view as that root. unbind may run once per binding; afterwards target is null and a second call
 * throws.
 */
package com.velvelor.aihealthapp.app.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvelor.aihealthapp.utils.ClearEditText;
import com.luck.picture.lib.R;

public class NameBindActivity_ViewBinding implements Unbinder {
  private NameBindActivity target;

  private View improveView;

  @UiThread
  public NameBindActivity_ViewBinding(NameBindActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NameBindActivity_ViewBinding(final NameBindActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is not found or the view has another type, naming the field in
    // the message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvName = Utils.findRequiredViewAsType(source, com.velvelor.aihealthapp.R.id.tv_name, "field 'tvName'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, com.velvelor.aihealthapp.R.id.et_name, "field 'etName'", ClearEditText.class);
    target.mId = Utils.findRequiredViewAsType(source, com.velvelor.aihealthapp.R.id.mID, "field 'mId'", EditText.class);
    // improveView is kept so unbind can remove the listener installed here.
    view = Utils.findRequiredView(source, com.velvelor.aihealthapp.R.id.tv_improve, "method 'improve'");
    improveView = view;
    // DebouncingOnClickListener ignores clicks that come right after an accepted one, so a quick
    // double tap calls improve once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.improve();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NameBindActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so the check above rejects any later call.
    this.target = null;

    target.toolbar = null;
    target.tvName = null;
    target.etName = null;
    target.mId = null;

    improveView.setOnClickListener(null);
    improveView = null;
  }
}
