/*
 * Fills ChoseSubjectActivity's toolbar, refresh layout and list fields from the source view, and
 * unbind sets them back to null; no click handlers are bound.
 */
package com.velvelor.aihealthapp.app.ui.fragment.home.commu.chose;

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
 * Binds ChoseSubjectActivity's views, as ButterKnife's processor would.
 */
public class ChoseSubjectActivity_ViewBinding implements Unbinder {
  private ChoseSubjectActivity target;

  @UiThread
  public ChoseSubjectActivity_ViewBinding(final ChoseSubjectActivity target, View source) {
    this.target = target;

    // The toolbar id comes from the com.luck.picture.lib R class, not from the app's own R.
    target.toolbar = Utils.findRequiredViewAsType(source, com.luck.picture.lib.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoseSubjectActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind these fields hold null, so the activity must not use them.
    target.toolbar = null;
    target.refreshLayout = null;
    target.recyclerView = null;

  }
}
