/*
 * Binds the data-row holder's five views from the row layout and releases them again. The
 * constructor looks each one up by id in the given root view. unbind then nulls the same fields so
 * the holder no longer refers to the views.
 */
package com.velvelor.aihealthapp.app.ui.fragment.monitor.follow;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvelor.aihealthapp.R;

public class MonCollectAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private MonCollectAdapter.MyViewHolder target;

  @UiThread
  public MonCollectAdapter$MyViewHolder_ViewBinding(MonCollectAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the requested class, and the
    // quoted field name goes into that error message.
    target.rl_backshow = Utils.findRequiredViewAsType(source, R.id.rl_backshow, "field 'rl_backshow'", RelativeLayout.class);
    target.tv_addressName = Utils.findRequiredViewAsType(source, R.id.tv_addressName, "field 'tv_addressName'", TextView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.tv_countComment = Utils.findRequiredViewAsType(source, R.id.tv_countComment, "field 'tv_countComment'", TextView.class);
    target.tv_follow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'tv_follow'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MonCollectAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored reference first means any later unbind call hits the check above.
    this.target = null;

    target.rl_backshow = null;
    target.tv_addressName = null;
    target.tv_count = null;
    target.tv_countComment = null;
    target.tv_follow = null;
  }
}
