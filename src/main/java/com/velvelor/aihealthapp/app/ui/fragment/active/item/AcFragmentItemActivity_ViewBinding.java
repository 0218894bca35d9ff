/*
 * Connects AcFragmentItemActivity's annotated fields and click handler to views in its layout. The
 * constructor looks up each required view by id and assigns it to the target. For iv_back,
 * iv_share and tv_join it also installs a debouncing listener that forwards to onViewClicked.
 * unbind reverses this by clearing the fields and those three listeners.
 */
package com.velvelor.aihealthapp.app.ui.fragment.active.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.velvelor.aihealthapp.R;

public class AcFragmentItemActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as released.
   */
  private AcFragmentItemActivity target;

  /**
   * The three clickable views are kept here so unbind can detach their listeners.
   */
  private View view7f080127;

  private View view7f080167;

  private View view7f080465;

  /**
   * Uses the activity's decor view as the root for lookups, so the content layout must already be
   * set.
   */
  @UiThread
  public AcFragmentItemActivity_ViewBinding(AcFragmentItemActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AcFragmentItemActivity_ViewBinding(final AcFragmentItemActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired helpers throw if the id is absent from source, naming the field in the
    // message, and the cast helpers throw on a type mismatch.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    view7f080127 = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one is done, so a
    // fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'iv_share' and method 'onViewClicked'");
    target.iv_share = Utils.castView(view, R.id.iv_share, "field 'iv_share'", ImageView.class);
    view7f080167 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.active_title = Utils.findRequiredViewAsType(source, R.id.active_title, "field 'active_title'", TextView.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.collapsing_toolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsing_toolbar'", CollapsingToolbarLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_join, "field 'tv_join' and method 'onViewClicked'");
    target.tv_join = Utils.castView(view, R.id.tv_join, "field 'tv_join'", TextView.class);
    view7f080465 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rl_active_back = Utils.findRequiredViewAsType(source, R.id.rl_active_back, "field 'rl_active_back'", RelativeLayout.class);
    target.tv_check_hint = Utils.findRequiredViewAsType(source, R.id.tv_check_hint, "field 'tv_check_hint'", TextView.class);
    target.tv_data = Utils.findRequiredViewAsType(source, R.id.tv_data, "field 'tv_data'", TextView.class);
    target.tv_persons = Utils.findRequiredViewAsType(source, R.id.tv_persons, "field 'tv_persons'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AcFragmentItemActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.iv_back = null;
    target.iv_share = null;
    target.active_title = null;
    target.appbar = null;
    target.collapsing_toolbar = null;
    target.tv_join = null;
    target.rl_active_back = null;
    target.tv_check_hint = null;
    target.tv_data = null;
    target.tv_persons = null;
    target.recyclerView = null;

    // Detaching the listeners removes the anonymous classes' references to the activity from the
    // views.
    view7f080127.setOnClickListener(null);
    view7f080127 = null;
    view7f080167.setOnClickListener(null);
    view7f080167 = null;
    view7f080465.setOnClickListener(null);
    view7f080465 = null;
  }
}
