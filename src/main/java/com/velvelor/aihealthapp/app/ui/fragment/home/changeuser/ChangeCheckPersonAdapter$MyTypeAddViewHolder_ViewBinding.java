/*
 * Binds the add row's holder to its layout: the constructor finds the rl_chose view in the row and
 * stores it on the holder, and unbind releases it. ButterKnife.bind finds this class by the
 * holder's nested class name plus "_ViewBinding".
 */
package com.velvelor.aihealthapp.app.ui.fragment.home.changeuser;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvelor.aihealthapp.R;

public class ChangeCheckPersonAdapter$MyTypeAddViewHolder_ViewBinding implements Unbinder {
  private ChangeCheckPersonAdapter.MyTypeAddViewHolder target;

  @UiThread
  public ChangeCheckPersonAdapter$MyTypeAddViewHolder_ViewBinding(ChangeCheckPersonAdapter.MyTypeAddViewHolder target,
      View source) {
    this.target = target;

    // The quoted description only feeds the error raised when the id is missing from the row.
    target.rl_chose = Utils.findRequiredViewAsType(source, R.id.rl_chose, "field 'rl_chose'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeCheckPersonAdapter.MyTypeAddViewHolder target = this.target;
    // Clearing target first makes a second unbind fail here instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_chose = null;
  }
}
