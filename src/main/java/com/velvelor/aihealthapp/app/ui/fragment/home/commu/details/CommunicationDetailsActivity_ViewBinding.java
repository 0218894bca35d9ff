/*
 * Binds CommunicationDetailsActivity's six annotated views and sends clicks on tv_showKeys,
 * ll_fabulous and tv_more to its onViewClicked, which switches on the view id. The one-argument
 * constructor binds against the window's decor view. unbind nulls the fields, removes the three
 * listeners and may run only once.
 */
package com.velvelor.aihealthapp.app.ui.fragment.home.commu.details;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.ielse.imagewatcher.ImageWatcher;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velvelor.aihealthapp.R;

public class CommunicationDetailsActivity_ViewBinding implements Unbinder {
  private CommunicationDetailsActivity target;

  /**
   * Each of these three fields keeps a clickable view so unbind can remove its listener.
   */
  private View view7f08034d;

  private View view7f080172;

  private View view7f080320;

  @UiThread
  public CommunicationDetailsActivity_ViewBinding(CommunicationDetailsActivity target) {
    // Searches the whole window, so the activity's content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommunicationDetailsActivity_ViewBinding(final CommunicationDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.imageWatcher = Utils.findRequiredViewAsType(source, R.id.image_watcher, "field 'imageWatcher'", ImageWatcher.class);
    target.iv_fabulous = Utils.findRequiredViewAsType(source, R.id.iv_fabulous, "field 'iv_fabulous'", ImageView.class);
    target.tv_fabulous = Utils.findRequiredViewAsType(source, R.id.tv_fabulous, "field 'tv_fabulous'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_showKeys, "method 'onViewClicked'");
    view7f08034d = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that follows another before the main
    // looper runs again, so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fabulous, "method 'onViewClicked'");
    view7f080172 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more, "method 'onViewClicked'");
    view7f080320 = view;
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
    CommunicationDetailsActivity target = this.target;
    // Throws on a second call. target is cleared before the fields so that this check holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.imageWatcher = null;
    target.iv_fabulous = null;
    target.tv_fabulous = null;

    // Detaching the listeners drops their references to the activity, which each anonymous
    // listener holds.
    view7f08034d.setOnClickListener(null);
    view7f08034d = null;
    view7f080172.setOnClickListener(null);
    view7f080172 = null;
    view7f080320.setOnClickListener(null);
    view7f080320 = null;
  }
}
