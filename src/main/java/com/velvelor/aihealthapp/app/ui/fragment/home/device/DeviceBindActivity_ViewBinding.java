/*
 * Wires a DeviceBindActivity's toolbar, device image, name and code labels, status text and the
 * two result panels into its fields. It also routes taps on qr_code to bindDevice. The
 * one-argument constructor binds against the window's decor view. unbind nulls every bound field,
 * detaches the click listener and may run only once.
 */
package com.velvelor.aihealthapp.app.ui.fragment.home.device;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.luck.picture.lib.R;

public class DeviceBindActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the activity's fields; it is set to null after unbind, which is how a
   * repeated call is detected.
   */
  private DeviceBindActivity target;

  /**
   * Keeps the qr_code view so unbind can remove its click listener.
   */
  private View view2131231303;

  @UiThread
  public DeviceBindActivity_ViewBinding(DeviceBindActivity target) {
    // The decor view is the window's root, so every id in the activity's content layout can be
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceBindActivity_ViewBinding(final DeviceBindActivity target, View source) {
    this.target = target;

    View view;
    // Only the toolbar id comes from the picture library's R class; every other id comes from the
    // app's R.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.iv_showDevice = Utils.findRequiredViewAsType(source, com.velvelor.aihealthapp.R.id.iv_showDevice, "field 'iv_showDevice'", ImageView.class);
    target.tv_device_name = Utils.findRequiredViewAsType(source, com.velvelor.aihealthapp.R.id.tv_device_name, "field 'tv_device_name'", TextView.class);
    // The et_device_num view is bound to the tv_device_code field, so the layout id and the field
    // name differ.
    target.tv_device_code = Utils.findRequiredViewAsType(source, com.velvelor.aihealthapp.R.id.et_device_num, "field 'tv_device_code'", TextView.class);
    view = Utils.findRequiredView(source, com.velvelor.aihealthapp.R.id.qr_code, "field 'qr_code' and method 'bindDevice'");
    target.qr_code = Utils.castView(view, com.velvelor.aihealthapp.R.id.qr_code, "field 'qr_code'", TextView.class);
    view2131231303 = view;
    // The debouncing listener drops rapid repeat taps, so bindDevice is not run twice for one
    // quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindDevice();
      }
    });
    target.deviceStatus = Utils.findRequiredViewAsType(source, com.velvelor.aihealthapp.R.id.device_status, "field 'deviceStatus'", TextView.class);
    target.ll_error = Utils.findRequiredViewAsType(source, com.velvelor.aihealthapp.R.id.ll_error, "field 'll_error'", LinearLayout.class);
    target.ll_success = Utils.findRequiredViewAsType(source, com.velvelor.aihealthapp.R.id.ll_success, "field 'll_success'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceBindActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a second unbind call hits the exception above.
    this.target = null;

    target.toolbar = null;
    target.iv_showDevice = null;
    target.tv_device_name = null;
    target.tv_device_code = null;
    target.qr_code = null;
    target.deviceStatus = null;
    target.ll_error = null;
    target.ll_success = null;

    view2131231303.setOnClickListener(null);
    view2131231303 = null;
  }
}
