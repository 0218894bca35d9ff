/*
 * Wires the views of HealthCheckProjectActivity's layout into its fields and sends clicks on the
 * commit text and the change button to its onViewClicked. The one-argument constructor binds
 * against the activity window's decor view. The two-argument form looks up each required id under
 * the given source view and fails if an id is missing or has the wrong type. unbind reverses the
 * binding: it nulls the fields, detaches both click listeners and may run only once.
 */
package com.velvelor.aihealthapp.app.ui.fragment.home.project;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.luck.picture.lib.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class HealthCheckProjectActivity_ViewBinding implements Unbinder {
  private HealthCheckProjectActivity target;

  /**
   * Held only so unbind can remove the click listeners; the change button has no field on the
   * target.
   */
  private View tvCommitView;
  private View btChangeView;

  @UiThread
  public HealthCheckProjectActivity_ViewBinding(HealthCheckProjectActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's content view
    // is found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HealthCheckProjectActivity_ViewBinding(final HealthCheckProjectActivity target,
      View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_last_check_person = Utils.findRequiredViewAsType(source, com.velvelor.aihealthapp.R.id.tv_last_check_person, "field 'tv_last_check_person'", TextView.class);
    target.chekc_head = Utils.findRequiredViewAsType(source, com.velvelor.aihealthapp.R.id.chekc_head, "field 'chekc_head'", CircleImageView.class);
    target.tv_check_name = Utils.findRequiredViewAsType(source, com.velvelor.aihealthapp.R.id.tv_check_name, "field 'tv_check_name'", TextView.class);
    target.tv_age = Utils.findRequiredViewAsType(source, com.velvelor.aihealthapp.R.id.tv_age, "field 'tv_age'", TextView.class);
    target.tv_checking_name = Utils.findRequiredViewAsType(source, com.velvelor.aihealthapp.R.id.tv_checking_name, "field 'tv_checking_name'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, com.velvelor.aihealthapp.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tv_total_current = Utils.findRequiredViewAsType(source, com.velvelor.aihealthapp.R.id.tv_total_current, "field 'tv_total_current'", TextView.class);
    target.tv_total_num = Utils.findRequiredViewAsType(source, com.velvelor.aihealthapp.R.id.tv_total_num, "field 'tv_total_num'", TextView.class);
    // Looked up as a plain View because the same view both fills target.tv_commit and takes the
    // click listener.
    view = Utils.findRequiredView(source, com.velvelor.aihealthapp.R.id.tv_commit, "field 'tv_commit' and method 'onViewClicked'");
    target.tv_commit = Utils.castView(view, com.velvelor.aihealthapp.R.id.tv_commit, "field 'tv_commit'", TextView.class);
    tvCommitView = view;
    // A debouncing listener drops taps that arrive in quick succession, so one tap does not call
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only the click is bound here; the button itself is never stored on the target.
    view = Utils.findRequiredView(source, com.velvelor.aihealthapp.R.id.bt_change, "method 'onViewClicked'");
    btChangeView = view;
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
    HealthCheckProjectActivity target = this.target;
    // A second unbind finds target already null and throws rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tv_last_check_person = null;
    target.chekc_head = null;
    target.tv_check_name = null;
    target.tv_age = null;
    target.tv_checking_name = null;
    target.recyclerView = null;
    target.tv_total_current = null;
    target.tv_total_num = null;
    target.tv_commit = null;

    // Detaching the listeners drops the anonymous classes' references back to the activity.
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
    btChangeView.setOnClickListener(null);
    btChangeView = null;
  }
}
