/*
 * Binds BindCardActivity's toolbar and three text views, and routes clicks on tv_backorlogin and
 * tv_continue to the activity's onViewClicked, which has to branch on the view id. The toolbar
 * lookup runs first, so a missing toolbar id is reported before the others. unbind clears the
 * fields and both listeners, once.
 */
package com.velvelor.aihealthapp.app.ui.login.bindcard;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.velvelor.aihealthapp.R;

/**
 * Binds BindCardActivity's views and click handlers, as ButterKnife's processor would.
 */
public class BindCardActivity_ViewBinding implements Unbinder {
  private BindCardActivity target;

  private View view_tv_backorlogin;

  private View view_tv_continue;

  @UiThread
  public BindCardActivity_ViewBinding(final BindCardActivity target, View source) {
    this.target = target;

    View view;
    // The toolbar id comes from the picture library's R class while the rest use the app's R; the
    // layout must contain a Toolbar under that id.
    target.toolbar = Utils.findRequiredViewAsType(source, com.luck.picture.lib.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_numhint = Utils.findRequiredViewAsType(source, R.id.tv_numhint, "field 'tv_numhint'", TextView.class);
    target.tv_backorlogin = Utils.findRequiredViewAsType(source, R.id.tv_backorlogin, "field 'tv_backorlogin'", TextView.class);
    target.tv_continue = Utils.findRequiredViewAsType(source, R.id.tv_continue, "field 'tv_continue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_backorlogin, "method 'onViewClicked'");
    view_tv_backorlogin = view;
    // Both listeners capture target; debouncing drops extra clicks until the main thread
    // re-enables them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_continue, "method 'onViewClicked'");
    view_tv_continue = view;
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
    BindCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tv_numhint = null;
    target.tv_backorlogin = null;
    target.tv_continue = null;

    // Removing the listeners releases the captured activity from the views.
    view_tv_backorlogin.setOnClickListener(null);
    view_tv_backorlogin = null;
    view_tv_continue.setOnClickListener(null);
    view_tv_continue = null;
  }
}
