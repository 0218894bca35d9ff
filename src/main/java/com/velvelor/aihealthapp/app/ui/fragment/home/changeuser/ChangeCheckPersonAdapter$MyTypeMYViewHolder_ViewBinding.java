/*
 * Binds the self row's holder to its four views: the constructor finds the avatar, name,
 * gender-and-age text and selection mark by id in the row and assigns them to the holder's
 * package-private fields, and unbind drops them. Each view must match the class given, or the
 * lookup fails while the holder is being built.
 */
package com.velvelor.aihealthapp.app.ui.fragment.home.changeuser;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvelor.aihealthapp.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ChangeCheckPersonAdapter$MyTypeMYViewHolder_ViewBinding implements Unbinder {
  private ChangeCheckPersonAdapter.MyTypeMYViewHolder target;

  @UiThread
  public ChangeCheckPersonAdapter$MyTypeMYViewHolder_ViewBinding(ChangeCheckPersonAdapter.MyTypeMYViewHolder target,
      View source) {
    this.target = target;

    // These are the same ids the member row uses, so both row layouts must declare them.
    target.headImage = Utils.findRequiredViewAsType(source, R.id.change_add_headImage, "field 'headImage'", CircleImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.tv_change_add_name, "field 'name'", TextView.class);
    target.sex = Utils.findRequiredViewAsType(source, R.id.tv_change_add_sex, "field 'sex'", TextView.class);
    target.select = Utils.findRequiredViewAsType(source, R.id.iv_change_select, "field 'select'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeCheckPersonAdapter.MyTypeMYViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the holder from referencing the row's views once unbound.
    target.headImage = null;
    target.name = null;
    target.sex = null;
    target.select = null;
  }
}
