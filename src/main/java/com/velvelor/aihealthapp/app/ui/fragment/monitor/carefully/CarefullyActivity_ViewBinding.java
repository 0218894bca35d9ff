/*
 * Fills CarefullyActivity's toolbar, list, refresh layout and image watcher fields from the given
 * root view, and sends clicks on the cancel text to the activity's onViewClicked; unbind clears
 * the fields and that one listener, and it may run only once.
 */
package com.velvelor.aihealthapp.app.ui.fragment.monitor.carefully;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.github.ielse.imagewatcher.ImageWatcher;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velvelor.aihealthapp.R;

/**
 * Binds CarefullyActivity's views and click handlers, as ButterKnife's processor would.
 */
public class CarefullyActivity_ViewBinding implements Unbinder {
  private CarefullyActivity target;

  private View view_tv_care_cancel;

  @UiThread
  public CarefullyActivity_ViewBinding(final CarefullyActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The view under image_watcher is checked against ImageWatcher here, so a layout that declares
    // another type under that id fails at bind time.
    target.mImageWatcher = Utils.findRequiredViewAsType(source, R.id.image_watcher, "field 'mImageWatcher'", ImageWatcher.class);
    view = Utils.findRequiredView(source, R.id.tv_care_cancel, "method 'onViewClicked'");
    view_tv_care_cancel = view;
    // Debounced: clicks are ignored until the main thread re-enables the listener after handling
    // the current one.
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
    CarefullyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.mImageWatcher = null;

    // The listener's anonymous class holds the activity, so it is removed along with the fields.
    view_tv_care_cancel.setOnClickListener(null);
    view_tv_care_cancel = null;
  }
}
