/*
 * Links the empty-state holder's tv_empty field to its view, and clears that field when unbound.
 * The constructor looks the view up in the row's layout.
 */
package com.velvelor.aihealthapp.app.ui.fragment.mine.notice;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvelor.aihealthapp.R;

public class MyNoticeAdapter$MyViewEmptyHolder_ViewBinding implements Unbinder {
  private MyNoticeAdapter.MyViewEmptyHolder target;

  @UiThread
  public MyNoticeAdapter$MyViewEmptyHolder_ViewBinding(MyNoticeAdapter.MyViewEmptyHolder target,
      View source) {
    this.target = target;

    // Throws if the layout has no tv_empty view, or if that view is not a TextView.
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyNoticeAdapter.MyViewEmptyHolder target = this.target;
    // A second unbind fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_empty = null;
  }
}
