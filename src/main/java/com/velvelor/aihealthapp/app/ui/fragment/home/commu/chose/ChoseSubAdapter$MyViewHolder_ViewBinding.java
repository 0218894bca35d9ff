/*
 * Links the data-row holder's `rl_backshow` RelativeLayout and `tv_addressName` TextView to their
 * views in the row layout, looking each up by id as a required view. `unbind` clears both fields
 * and the stored holder. It can run only once; a second call throws `IllegalStateException`.
 */
package com.velvelor.aihealthapp.app.ui.fragment.home.commu.chose;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvelor.aihealthapp.R;

public class ChoseSubAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private ChoseSubAdapter.MyViewHolder target;

  @UiThread
  public ChoseSubAdapter$MyViewHolder_ViewBinding(ChoseSubAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Both lookups are required, so a row layout missing either id fails here instead of leaving a
    // null field.
    target.rl_backshow = Utils.findRequiredViewAsType(source, R.id.rl_backshow, "field 'rl_backshow'", RelativeLayout.class);
    target.tv_addressName = Utils.findRequiredViewAsType(source, R.id.tv_addressName, "field 'tv_addressName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoseSubAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_backshow = null;
    target.tv_addressName = null;
  }
}
