/*
 * Fills ChangeHealthCheckActivity's toolbar, pull-to-refresh layout and list fields from its root
 * view. unbind nulls all three, so the activity holds no views once its bindings are cleared.
 */
package com.velvelor.aihealthapp.app.ui.fragment.home.changeuser;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velvelor.aihealthapp.R;

/**
 * Binds ChangeHealthCheckActivity's views, as ButterKnife's processor would.
 */
public class ChangeHealthCheckActivity_ViewBinding implements Unbinder {
  private ChangeHealthCheckActivity target;

  @UiThread
  public ChangeHealthCheckActivity_ViewBinding(final ChangeHealthCheckActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, com.luck.picture.lib.R.id.toolbar, "field 'toolbar'", androidx.appcompat.widget.Toolbar.class);
    // Each required lookup fails with an exception naming the field if the id is missing or the
    // view is of another type.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeHealthCheckActivity target = this.target;
    // target also serves as the live flag: it is nulled here, so any later unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.refreshLayout = null;
    target.recyclerView = null;

  }
}
