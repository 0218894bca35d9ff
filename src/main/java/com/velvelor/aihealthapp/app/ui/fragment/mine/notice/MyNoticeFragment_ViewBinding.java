/*
 * Binds MyNoticeFragment's single RecyclerView when constructed and nulls it in unbind. The view
 * must exist in the root view passed in, or construction fails.
 */
package com.velvelor.aihealthapp.app.ui.fragment.mine.notice;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.velvelor.aihealthapp.R;

/**
 * Binds MyNoticeFragment's views, as ButterKnife's processor would.
 */
public class MyNoticeFragment_ViewBinding implements Unbinder {
  private MyNoticeFragment target;

  @UiThread
  public MyNoticeFragment_ViewBinding(final MyNoticeFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyNoticeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this, calling unbind again throws instead of clearing twice.
    this.target = null;

    target.recyclerView = null;

  }
}
