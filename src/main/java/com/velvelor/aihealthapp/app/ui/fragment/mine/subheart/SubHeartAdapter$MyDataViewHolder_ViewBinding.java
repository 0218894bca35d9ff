/*
 * Fills the four TextView fields of a SubHeartAdapter row holder from views found inside the
 * inflated row, and clears them again in unbind. The constructor must run first, since unbind
 * relies on the stored target.
 */
package com.velvelor.aihealthapp.app.ui.fragment.mine.subheart;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.luck.picture.lib.R;

public class SubHeartAdapter$MyDataViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and set back to null by unbind; a null value means the bindings are
   * already released.
   */
  private SubHeartAdapter.MyDataViewHolder target;

  @UiThread
  public SubHeartAdapter$MyDataViewHolder_ViewBinding(SubHeartAdapter.MyDataViewHolder target,
      View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, com.velvelor.aihealthapp.R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, com.velvelor.aihealthapp.R.id.tv_time, "field 'tv_time'", TextView.class);
    target.delete = Utils.findRequiredViewAsType(source, com.velvelor.aihealthapp.R.id.delete, "field 'delete'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubHeartAdapter.MyDataViewHolder target = this.target;
    // A second unbind call ends here, because the first call nulled target below.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Nulls each holder field so the holder stops referring to the row's views after unbinding.
    target.tv_title = null;
    target.tv_content = null;
    target.tv_time = null;
    target.delete = null;
  }
}
