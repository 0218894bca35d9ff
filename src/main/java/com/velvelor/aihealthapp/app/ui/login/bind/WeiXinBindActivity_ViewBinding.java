/*
 * Binds WeiXinBindActivity's toolbar, phone field, verification code field, send button and admit
 * text. It forwards clicks on the send button and on admit to the activity's onViewClicked, which
 * tells them apart by view id. unbind nulls the five fields, removes both listeners and throws if
 * called again.
 */
package com.velvelor.aihealthapp.app.ui.login.bind;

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
 * Binds WeiXinBindActivity's views and click handlers, as ButterKnife's processor would.
 */
public class WeiXinBindActivity_ViewBinding implements Unbinder {
  private WeiXinBindActivity target;

  private View view_bt_send;

  private View view_admit;

  @UiThread
  public WeiXinBindActivity_ViewBinding(final WeiXinBindActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", ClearEditText.class);
    // The field et_vero is bound to the verifyCode id; the field and id names differ, so search by
    // the id when editing the layout.
    target.et_vero = Utils.findRequiredViewAsType(source, R.id.verifyCode, "field 'et_vero'", EditText.class);
    target.bt_send = Utils.findRequiredViewAsType(source, R.id.bt_send, "field 'bt_send'", TextView.class);
    target.admit = Utils.findRequiredViewAsType(source, R.id.admit, "field 'admit'", TextView.class);
    // bt_send and admit are each looked up twice: once typed for the field and once as a View for
    // the click binding.
    view = Utils.findRequiredView(source, R.id.bt_send, "method 'onViewClicked'");
    view_bt_send = view;
    // Debounced: taps that arrive before the main thread re-enables the listener are dropped, so a
    // rapid second tap on send does not reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.admit, "method 'onViewClicked'");
    view_admit = view;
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
    WeiXinBindActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.phone = null;
    target.et_vero = null;
    target.bt_send = null;
    target.admit = null;

    view_bt_send.setOnClickListener(null);
    view_bt_send = null;
    view_admit.setOnClickListener(null);
    view_admit = null;
  }
}
