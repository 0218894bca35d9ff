/*
 * Connects OpinionActivity's annotated fields and its click handler to real views. The constructor
 * finds the toolbar, the web view and iv_close under a root view, which is the window's decor view
 * by default, and attaches a debounced listener that calls finishSelf. unbind clears all of this
 * and may run only once.
 */
package com.velvelor.aihealthapp.app.ui.fragment.mine.setting;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvelor.aihealthapp.utils.X5WebView;
import com.luck.picture.lib.R;

public class OpinionActivity_ViewBinding implements Unbinder {
  private OpinionActivity target;

  private View ivClose;

  @UiThread
  public OpinionActivity_ViewBinding(OpinionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpinionActivity_ViewBinding(final OpinionActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description names the member in the error raised when the id is missing or has
    // the wrong type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.webview = Utils.findRequiredViewAsType(source, com.velvelor.aihealthapp.R.id.webview, "field 'webview'", X5WebView.class);
    view = Utils.findRequiredView(source, com.velvelor.aihealthapp.R.id.iv_close, "method 'finishSelf'");
    ivClose = view;
    // The debouncing listener ignores repeated clicks arriving in quick succession, so finishSelf
    // is not called twice for one tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishSelf();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OpinionActivity target = this.target;
    // target is cleared just below, so a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.webview = null;

    // Removing the listener drops the lambda's reference to the activity.
    ivClose.setOnClickListener(null);
    ivClose = null;
  }
}
