/*
 * Looks up MonitorFragment's list, refresh layout, three icon rows, toolbar and join icon in the
 * inflated view and stores them in the fragment's fields. It then sends clicks on the search icon,
 * the join icon and the three icon rows to the fragment's single onViewClicked, which must tell
 * them apart by view id. The constructor has to run before the fragment touches any of these
 * fields, and unbind reverses every step.
 */
package com.velvelor.aihealthapp.app.ui.fragment.monitor;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velvelor.aihealthapp.R;

/**
 * Binds MonitorFragment's views and click handlers, as ButterKnife's processor would.
 */
public class MonitorFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment; unbind sets it to null, which is how a second unbind is detected.
   */
  private MonitorFragment target;

  /**
   * Views that got a click listener, kept here so unbind can remove the listener; the typed fields
   * live on the target instead.
   */
  private View view_iv_search;

  private View view_iv_join;

  private View view_monitor_ll_icon_popular;

  private View view_monitor_ll_icon_carefully;

  private View view_monitor_ll_icon_follow;

  @UiThread
  public MonitorFragment_ViewBinding(final MonitorFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException, quoting the description string, when the id is
    // absent from source or the view has another type, so a layout change fails at bind time
    // rather than later with a null.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.monitorPopular = Utils.findRequiredViewAsType(source, R.id.monitor_ll_icon_popular, "field 'monitorPopular'", LinearLayout.class);
    target.monitorCarefully = Utils.findRequiredViewAsType(source, R.id.monitor_ll_icon_carefully, "field 'monitorCarefully'", LinearLayout.class);
    target.monitorFollow = Utils.findRequiredViewAsType(source, R.id.monitor_ll_icon_follow, "field 'monitorFollow'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // iv_join is both a field and a click source, so it is looked up twice.
    target.iv_join = Utils.findRequiredViewAsType(source, R.id.iv_join, "field 'iv_join'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onViewClicked'");
    view_iv_search = view;
    // ButterKnife's debouncing listener drops further clicks until a re-enable posted to the main
    // thread has run, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_join, "method 'onViewClicked'");
    view_iv_join = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.monitor_ll_icon_popular, "method 'onViewClicked'");
    view_monitor_ll_icon_popular = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.monitor_ll_icon_carefully, "method 'onViewClicked'");
    view_monitor_ll_icon_carefully = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.monitor_ll_icon_follow, "method 'onViewClicked'");
    view_monitor_ll_icon_follow = view;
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
    MonitorFragment target = this.target;
    // A second call fails fast instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.monitorPopular = null;
    target.monitorCarefully = null;
    target.monitorFollow = null;
    target.toolbar = null;
    target.iv_join = null;

    // Each anonymous listener captured the fragment, so removing it stops the views from holding
    // the fragment after unbind.
    view_iv_search.setOnClickListener(null);
    view_iv_search = null;
    view_iv_join.setOnClickListener(null);
    view_iv_join = null;
    view_monitor_ll_icon_popular.setOnClickListener(null);
    view_monitor_ll_icon_popular = null;
    view_monitor_ll_icon_carefully.setOnClickListener(null);
    view_monitor_ll_icon_carefully = null;
    view_monitor_ll_icon_follow.setOnClickListener(null);
    view_monitor_ll_icon_follow = null;
  }
}
