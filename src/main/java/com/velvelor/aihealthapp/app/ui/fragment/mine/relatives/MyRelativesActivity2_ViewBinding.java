/*
 * Binds MyRelativesActivity2's toolbar, list and refresh layout from the root view when
 * constructed, and clears them in unbind. Each lookup is required, so a layout lacking an id fails
 * at construction rather than later with a null field.
 */
package com.velvelor.aihealthapp.app.ui.fragment.mine.relatives;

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
 * Binds MyRelativesActivity2's views, as ButterKnife's processor would.
 */
public class MyRelativesActivity2_ViewBinding implements Unbinder {
  private MyRelativesActivity2 target;

  @UiThread
  public MyRelativesActivity2_ViewBinding(final MyRelativesActivity2 target, View source) {
    this.target = target;

    // Only the toolbar id comes from com.luck.picture.lib.R; the list and refresh layout use the
    // app's R.
    target.toolbar = Utils.findRequiredViewAsType(source, com.luck.picture.lib.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyRelativesActivity2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so repeats throw.
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.refreshLayout = null;

  }
}
