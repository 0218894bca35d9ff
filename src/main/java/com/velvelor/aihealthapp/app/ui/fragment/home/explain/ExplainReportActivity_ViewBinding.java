/*
 * Wires ExplainReportActivity's fields to views found in a given root and routes the back icon's
 * clicks to onViewClicked. The constructor finds each required view by id, failing with the field
 * name if one is missing or of the wrong type, and unbind reverses every assignment. Bindings must
 * be cleared exactly once.
 */
package com.velvelor.aihealthapp.app.ui.fragment.home.explain;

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
import com.luck.picture.lib.R;

public class ExplainReportActivity_ViewBinding implements Unbinder {
  private ExplainReportActivity target;

  private View ivBackView;

  @UiThread
  public ExplainReportActivity_ViewBinding(ExplainReportActivity target) {
    // Uses the window's decor view as root, so every view in the activity layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExplainReportActivity_ViewBinding(final ExplainReportActivity target, View source) {
    this.target = target;

    // The toolbar id is resolved through the picture library's R class, matching the id used by
    // the activity's own annotation.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    View view;
    view = Utils.findRequiredView(source, com.velvelor.aihealthapp.R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
    target.iv_back = Utils.castView(view, com.velvelor.aihealthapp.R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops clicks that follow too quickly, so rapid taps on the back icon
    // do not call onViewClicked repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, com.velvelor.aihealthapp.R.id.title, "field 'title'", TextView.class);
    target.rl_active_back = Utils.findRequiredViewAsType(source, com.velvelor.aihealthapp.R.id.rl_active_back, "field 'rl_active_back'", RelativeLayout.class);
    target.tv_usedPersion = Utils.findRequiredViewAsType(source, com.velvelor.aihealthapp.R.id.tv_usedPersion, "field 'tv_usedPersion'", TextView.class);
    target.appbar = Utils.findRequiredViewAsType(source, com.velvelor.aihealthapp.R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.collapsing_toolbar = Utils.findRequiredViewAsType(source, com.velvelor.aihealthapp.R.id.collapsing_toolbar, "field 'collapsing_toolbar'", CollapsingToolbarLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, com.velvelor.aihealthapp.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExplainReportActivity target = this.target;
    // A second call throws, because the target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.iv_back = null;
    target.title = null;
    target.rl_active_back = null;
    target.tv_usedPersion = null;
    target.appbar = null;
    target.collapsing_toolbar = null;
    target.recyclerView = null;

    // Removes the click listener so the detached view no longer holds a reference back to the
    // activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
