/*
 * Looks up AccusationActivity's four views in the source view and stores them in its fields, then
 * sends clicks on the back icon and on tv_commint to the activity's onViewClicked through
 * debouncing listeners. unbind reverses this: it nulls the fields and detaches both listeners, and
 * it may run only once per binding.
 */
package com.velvelor.aihealthapp.app.ui.fragment.home.commu.accusa;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.velvelor.aihealthapp.R;
import com.velvelor.aihealthapp.app.views.SoftInputRelativeLayout;
import com.velvelor.aihealthapp.app.views.WEditText;

/**
 * Binds AccusationActivity's views and click handlers, as ButterKnife's processor would.
 */
public class AccusationActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, and a second unbind detects that.
   */
  private AccusationActivity target;

  /**
   * Kept only so unbind can remove the listener from the back icon.
   */
  private View view_iv_back;

  private View view_tv_commint;

  @UiThread
  public AccusationActivity_ViewBinding(final AccusationActivity target, View source) {
    this.target = target;

    View view;
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.soft_layout = Utils.findRequiredViewAsType(source, R.id.soft_layout, "field 'soft_layout'", SoftInputRelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.edit_content = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'edit_content'", WEditText.class);
    // iv_back is looked up a second time as a plain View so it can take the click listener; this
    // is the same id as the field lookup above.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view_iv_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commint, "method 'onViewClicked'");
    view_tv_commint = view;
    // Both listeners pass the clicked view to the same onViewClicked method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccusationActivity target = this.target;
    // target is cleared before the fields, so a repeated call fails here and does not touch fields
    // that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.soft_layout = null;
    target.recyclerView = null;
    target.edit_content = null;

    view_iv_back.setOnClickListener(null);
    view_iv_back = null;
    view_tv_commint.setOnClickListener(null);
    view_tv_commint = null;
  }
}
