/*
 * Binds the member-row holder: the same four ids as the self row plus a delete button, each looked
 * up in the row view, checked against the expected class and stored on the holder. unbind hands
 * the holder back by clearing its target and every view field, and may run only once per binding
 * object.
 */
package com.velvelor.aihealthapp.app.ui.fragment.home.changeuser;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvelor.aihealthapp.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ChangeCheckPersonAdapter$MyTypeViewHolder_ViewBinding implements Unbinder {
  private ChangeCheckPersonAdapter.MyTypeViewHolder target;

  @UiThread
  public ChangeCheckPersonAdapter$MyTypeViewHolder_ViewBinding(ChangeCheckPersonAdapter.MyTypeViewHolder target,
      View source) {
    this.target = target;

    target.headImage = Utils.findRequiredViewAsType(source, R.id.change_add_headImage, "field 'headImage'", CircleImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.tv_change_add_name, "field 'name'", TextView.class);
    target.sex = Utils.findRequiredViewAsType(source, R.id.tv_change_add_sex, "field 'sex'", TextView.class);
    target.select = Utils.findRequiredViewAsType(source, R.id.iv_change_select, "field 'select'", ImageView.class);
    // The delete id must exist in the member-row layout; if it is missing, this lookup throws and
    // the holder is never built.
    target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeCheckPersonAdapter.MyTypeViewHolder target = this.target;
    // A null target means unbind already ran for this binding object.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headImage = null;
    target.name = null;
    target.sex = null;
    target.select = null;
    target.delete = null;
  }
}
