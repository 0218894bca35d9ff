/*
 * Binds the grid item holder's views. The constructor looks up tv_function and iv_function in the
 * item view and stores them in the holder's fields; unbind nulls both fields and the holder
 * reference.
 */
package com.velvelor.aihealthapp.app.ui.fragment.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvelor.aihealthapp.R;

public class GridViewAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private GridViewAdapter.MyViewHolder target;

  @UiThread
  public GridViewAdapter$MyViewHolder_ViewBinding(GridViewAdapter.MyViewHolder target, View source
  ) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // quoted field name appears in that error.
    target.textView = Utils.findRequiredViewAsType(source, R.id.tv_function, "field 'textView'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_function, "field 'imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GridViewAdapter.MyViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
    target.imageView = null;
  }
}
