/*
 * Looks up UpdateDialogActivity's three required views into its fields and sends clicks on the
 * cancel text and the update button to its one onViewClicked handler. unbind clears those fields
 * and listeners, and it may run only once.
 */
package com.velvelor.aihealthapp.app.ui.updata;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.velvelor.aihealthapp.R;
import com.velvelor.aihealthapp.app.widget.BamButton;

/**
 * Binds UpdateDialogActivity's views and click handlers, as ButterKnife's processor would.
 */
public class UpdateDialogActivity_ViewBinding implements Unbinder {
  private UpdateDialogActivity target;

  private View view_tv_cancle;

  private View view_bt_updata;

  @UiThread
  public UpdateDialogActivity_ViewBinding(final UpdateDialogActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view has another type,
    // so the layout must contain all three ids with matching types.
    target.tv_cancle = Utils.findRequiredViewAsType(source, R.id.tv_cancle, "field 'tv_cancle'", TextView.class);
    target.bt_updata = Utils.findRequiredViewAsType(source, R.id.bt_updata, "field 'bt_updata'", BamButton.class);
    target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancle, "method 'onViewClicked'");
    view_tv_cancle = view;
    // The debouncing listener keeps rapid repeat taps from calling onViewClicked twice for one
    // tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_updata, "method 'onViewClicked'");
    view_bt_updata = view;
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
    UpdateDialogActivity target = this.target;
    // A second unbind throws instead of doing nothing, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_cancle = null;
    target.bt_updata = null;
    target.tv_version = null;

    view_tv_cancle.setOnClickListener(null);
    view_tv_cancle = null;
    view_bt_updata.setOnClickListener(null);
    view_bt_updata = null;
  }
}
