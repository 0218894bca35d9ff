package com.velvelor.aihealthapp.app.ui.fragment.home.scan;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.velvelor.aihealthapp.R;

/**
 * Binds HealthScanCheckActivity's views and click handlers, as ButterKnife's processor would.
 */
public class HealthScanCheckActivity_ViewBinding implements Unbinder {
  private HealthScanCheckActivity target;

  private View view_iv_ble_conn_center_circle;

  private View view_scan;

  private View view_tv_check_report;

  @UiThread
  public HealthScanCheckActivity_ViewBinding(final HealthScanCheckActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, com.luck.picture.lib.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.scan = Utils.findRequiredViewAsType(source, R.id.scan, "field 'scan'", TextView.class);
    target.ivCircle = Utils.findRequiredViewAsType(source, R.id.iv_ble_conn_center_circle, "field 'ivCircle'", ImageView.class);
    target.tv_ConnectDevices = Utils.findRequiredViewAsType(source, R.id.tv_ConnectDevices, "field 'tv_ConnectDevices'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_ble_conn_center_circle, "method 'onViewClicked'");
    view_iv_ble_conn_center_circle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.scan, "method 'onViewClicked'");
    view_scan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_check_report, "method 'onViewClicked'");
    view_tv_check_report = view;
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
    HealthScanCheckActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.scan = null;
    target.ivCircle = null;
    target.tv_ConnectDevices = null;

    view_iv_ble_conn_center_circle.setOnClickListener(null);
    view_iv_ble_conn_center_circle = null;
    view_scan.setOnClickListener(null);
    view_scan = null;
    view_tv_check_report.setOnClickListener(null);
    view_tv_check_report = null;
  }
}
