/*
 * Binds OpenNoticeActivity's open button, close icon and quit text, and forwards clicks on all
 * three to the activity's onViewClicked, which tells them apart by view id. Each view is looked up
 * twice: typed for the field and plain for the click binding. unbind clears the fields and
 * listeners and throws if called again.
 */
package com.velvelor.aihealthapp.app.ui.main.notice;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.velvelor.aihealthapp.R;
import com.velvelor.aihealthapp.app.widget.BamButton;

/**
 * Binds OpenNoticeActivity's views and click handlers, as ButterKnife's processor would.
 */
public class OpenNoticeActivity_ViewBinding implements Unbinder {
  private OpenNoticeActivity target;

  private View view_bt_open;

  private View view_iv_close;

  private View view_tv_quit;

  @UiThread
  public OpenNoticeActivity_ViewBinding(final OpenNoticeActivity target, View source) {
    this.target = target;

    View view;
    // The view under bt_open must be a BamButton; any other type makes the lookup throw
    // IllegalStateException.
    target.bt_open = Utils.findRequiredViewAsType(source, R.id.bt_open, "field 'bt_open'", BamButton.class);
    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    target.tv_quit = Utils.findRequiredViewAsType(source, R.id.tv_quit, "field 'tv_quit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_open, "method 'onViewClicked'");
    view_bt_open = view;
    // Debounced: ButterKnife keeps one enable flag for all debouncing listeners, so after one
    // click, a tap on any of the three before the main thread re-enables the flag is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    view_iv_close = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_quit, "method 'onViewClicked'");
    view_tv_quit = view;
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
    OpenNoticeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bt_open = null;
    target.iv_close = null;
    target.tv_quit = null;

    // Removing the listeners drops their captured reference to the activity.
    view_bt_open.setOnClickListener(null);
    view_bt_open = null;
    view_iv_close.setOnClickListener(null);
    view_iv_close = null;
    view_tv_quit.setOnClickListener(null);
    view_tv_quit = null;
  }
}
