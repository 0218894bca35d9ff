/*
 * Copies the reply-row views found in a row's view into a comment-reply holder's thirteen fields
 * when the holder is built, and clears them again on unbind. The constructor must come first;
 * unbind may then be called once.
 */
package com.velvelor.aihealthapp.app.ui.fragment.home.commu.details;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvelor.aihealthapp.R;
import com.velvelor.aihealthapp.app.views.CollapsibleTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class CommunDetailsAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; set to null by unbind, which marks the binding as cleared.
   */
  private CommunDetailsAdapter.MyViewHolder target;

  /**
   * Runs on the UI thread with the row's root view as source. Any missing id, or a view of the
   * wrong class, fails here with the quoted field name in the error, so the row layout must hold
   * all thirteen ids.
   */
  @UiThread
  public CommunDetailsAdapter$MyViewHolder_ViewBinding(CommunDetailsAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // The reply text view tv_replys is bound only here, not in the praise-row binding, so the
    // reply layout must contain it.
    target.rl_layout = Utils.findRequiredViewAsType(source, R.id.rl_layout, "field 'rl_layout'", RelativeLayout.class);
    target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", CircleImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.iv_vip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'iv_vip'", ImageView.class);
    target.tv_communs = Utils.findRequiredViewAsType(source, R.id.tv_communs, "field 'tv_communs'", CollapsibleTextView.class);
    target.tv_replys = Utils.findRequiredViewAsType(source, R.id.tv_replys, "field 'tv_replys'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.ll_communs = Utils.findRequiredViewAsType(source, R.id.ll_communs, "field 'll_communs'", LinearLayout.class);
    target.iv_communs = Utils.findRequiredViewAsType(source, R.id.iv_communs, "field 'iv_communs'", ImageView.class);
    target.tv_communCounts = Utils.findRequiredViewAsType(source, R.id.tv_communCounts, "field 'tv_communCounts'", TextView.class);
    target.ll_priase = Utils.findRequiredViewAsType(source, R.id.ll_priase, "field 'll_priase'", LinearLayout.class);
    target.iv_priase = Utils.findRequiredViewAsType(source, R.id.iv_priase, "field 'iv_priase'", ImageView.class);
    target.tv_priases = Utils.findRequiredViewAsType(source, R.id.tv_priases, "field 'tv_priases'", TextView.class);
  }

  /**
   * Releases the holder's view references so the views can be freed with the row.
   */
  @Override
  @CallSuper
  public void unbind() {
    CommunDetailsAdapter.MyViewHolder target = this.target;
    // A second call finds target already null and throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that even a partial unbind counts as done.
    this.target = null;

    target.rl_layout = null;
    target.iv_image = null;
    target.tv_name = null;
    target.iv_vip = null;
    target.tv_communs = null;
    target.tv_replys = null;
    target.tv_time = null;
    target.ll_communs = null;
    target.iv_communs = null;
    target.tv_communCounts = null;
    target.ll_priase = null;
    target.iv_priase = null;
    target.tv_priases = null;
  }
}
