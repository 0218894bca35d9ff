/*
 * Attaches each view field of a reply row holder to the matching child of the row view, and clears
 * those fields again. The constructor looks up every id in the given source view and requires a
 * view of the stated type. unbind drops the holder reference and nulls each field. A binding can
 * be cleared only once.
 */
package com.velvelor.aihealthapp.app.ui.fragment.home.commu.reply;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvelor.aihealthapp.R;
import com.velvelor.aihealthapp.app.views.CollapsibleTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class CommunReplysAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs; a null value afterwards marks this binding as already cleared.
   */
  private CommunReplysAdapter.MyViewHolder target;

  @UiThread
  public CommunReplysAdapter$MyViewHolder_ViewBinding(CommunReplysAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // The lookup fails with an error if the id is absent from the source view or the view has
    // another type. The quoted string names the field in that error, so the layout must contain
    // all ten ids.
    target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", CircleImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.iv_vip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'iv_vip'", ImageView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_communs = Utils.findRequiredViewAsType(source, R.id.tv_communs, "field 'tv_communs'", CollapsibleTextView.class);
    target.iv_priase = Utils.findRequiredViewAsType(source, R.id.iv_priase, "field 'iv_priase'", ImageView.class);
    target.tv_prise = Utils.findRequiredViewAsType(source, R.id.tv_prise, "field 'tv_prise'", TextView.class);
    target.tv_replys = Utils.findRequiredViewAsType(source, R.id.tv_replys, "field 'tv_replys'", TextView.class);
    target.iv_commun = Utils.findRequiredViewAsType(source, R.id.iv_commun, "field 'iv_commun'", ImageView.class);
    target.tv_communcount = Utils.findRequiredViewAsType(source, R.id.tv_communcount, "field 'tv_communcount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunReplysAdapter.MyViewHolder target = this.target;
    // A second unbind call reaches this check with target already null and throws, because the
    // first call cleared it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so a repeated call is caught by the check above
    // even if nulling a field fails.
    this.target = null;

    target.iv_image = null;
    target.tv_name = null;
    target.iv_vip = null;
    target.tv_time = null;
    target.tv_communs = null;
    target.iv_priase = null;
    target.tv_prise = null;
    target.tv_replys = null;
    target.iv_commun = null;
    target.tv_communcount = null;
  }
}
