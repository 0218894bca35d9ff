/*
 * Links the `tv_empty` field of the empty-state holder to its TextView in the row layout, looked
 * up by id as a required view. `unbind` nulls the field and works only once. A second call finds
 * the target already cleared and throws `IllegalStateException`.
 */
package com.velvelor.aihealthapp.app.ui.fragment.home.commu.chose;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvelor.aihealthapp.R;

public class ChoseSubAdapter$MyViewEmptyHolder_ViewBinding implements Unbinder {
  private ChoseSubAdapter.MyViewEmptyHolder target;

  @UiThread
  public ChoseSubAdapter$MyViewEmptyHolder_ViewBinding(ChoseSubAdapter.MyViewEmptyHolder target, View source) {
    this.target = target;

    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoseSubAdapter.MyViewEmptyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_empty = null;
  }
}
