/*
 * Stores MyNewsFragment's RecyclerView and SmartRefreshLayout on the fragment from its root view,
 * and nulls both again in unbind. Both lookups are required, so a missing id or a wrong view type
 * stops the constructor with an exception.
 */
package com.velvelor.aihealthapp.app.ui.fragment.mine.notice;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velvelor.aihealthapp.R;

/**
 * Binds MyNewsFragment's views, as ButterKnife's processor would.
 */
public class MyNewsFragment_ViewBinding implements Unbinder {
  private MyNewsFragment target;

  @UiThread
  public MyNewsFragment_ViewBinding(final MyNewsFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyNewsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared first so the null check above catches a repeated unbind.
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;

  }
}
