/*
 * Fills AddDeviceActivity's list, toolbar, title and two device rows from the source view, and
 * sends clicks on scan_add to addDevice with no view argument. unbind nulls those fields, detaches
 * the listener and throws if called twice.
 */
package com.velvelor.aihealthapp.app.ui.fragment.home.device;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.velvelor.aihealthapp.R;

/**
 * Binds AddDeviceActivity's views and click handlers, as ButterKnife's processor would.
 */
public class AddDeviceActivity_ViewBinding implements Unbinder {
  private AddDeviceActivity target;

  private View view_scan_add;

  @UiThread
  public AddDeviceActivity_ViewBinding(final AddDeviceActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The toolbar and tv_title ids come from com.luck.picture.lib's R class, not from the app's
    // own R.
    target.toolbar = Utils.findRequiredViewAsType(source, com.luck.picture.lib.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, com.luck.picture.lib.R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ll_device_01 = Utils.findRequiredViewAsType(source, R.id.ll_device_01, "field 'll_device_01'", LinearLayout.class);
    target.ll_device_02 = Utils.findRequiredViewAsType(source, R.id.ll_device_02, "field 'll_device_02'", LinearLayout.class);
    // The view is stored in view_scan_add only so that unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.scan_add, "method 'addDevice'");
    view_scan_add = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addDevice();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddDeviceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields, so the check above catches a repeated call.
    this.target = null;

    target.recyclerView = null;
    target.toolbar = null;
    target.tvTitle = null;
    target.ll_device_01 = null;
    target.ll_device_02 = null;

    view_scan_add.setOnClickListener(null);
    view_scan_add = null;
  }
}
