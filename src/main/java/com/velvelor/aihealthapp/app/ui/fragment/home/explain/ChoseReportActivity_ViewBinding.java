package com.velvelor.aihealthapp.app.ui.fragment.home.explain;

import android.view.View;
import android.widget.TextView;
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
 * Binds ChoseReportActivity's views and click handlers, as ButterKnife's processor would.
 */
public class ChoseReportActivity_ViewBinding implements Unbinder {
  private ChoseReportActivity target;

  private View view_iv_search;

  private View view_tv_myReport;

  private View view_tv_mtReleaReport;

  private View view_tv_find_report;

  @UiThread
  public ChoseReportActivity_ViewBinding(final ChoseReportActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_myReport = Utils.findRequiredViewAsType(source, R.id.tv_myReport, "field 'tv_myReport'", TextView.class);
    target.tv_mtReleaReport = Utils.findRequiredViewAsType(source, R.id.tv_mtReleaReport, "field 'tv_mtReleaReport'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tv_mon_check_count = Utils.findRequiredViewAsType(source, R.id.tv_mon_check_count, "field 'tv_mon_check_count'", TextView.class);
    target.tv_find_report = Utils.findRequiredViewAsType(source, R.id.tv_find_report, "field 'tv_find_report'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onViewClicked'");
    view_iv_search = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_myReport, "method 'onViewClicked'");
    view_tv_myReport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mtReleaReport, "method 'onViewClicked'");
    view_tv_mtReleaReport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_find_report, "method 'onViewClicked'");
    view_tv_find_report = view;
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
    ChoseReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tv_myReport = null;
    target.tv_mtReleaReport = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.tv_mon_check_count = null;
    target.tv_find_report = null;

    view_iv_search.setOnClickListener(null);
    view_iv_search = null;
    view_tv_myReport.setOnClickListener(null);
    view_tv_myReport = null;
    view_tv_mtReleaReport.setOnClickListener(null);
    view_tv_mtReleaReport = null;
    view_tv_find_report.setOnClickListener(null);
    view_tv_find_report = null;
  }
}
