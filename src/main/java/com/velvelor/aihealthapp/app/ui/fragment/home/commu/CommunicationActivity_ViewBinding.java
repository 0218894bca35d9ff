/*
 * Binds the views of the activity's layout into its fields and routes taps on the back, share and
 * join views to the activity's onViewClicked method. The constructor looks up every view under one
 * root view and stores it on the target. It keeps the three clickable views so it can detach their
 * listeners later. unbind clears the stored fields and listeners, and it may run only once for
 * each binding object.
 */
package com.velvelor.aihealthapp.app.ui.fragment.home.commu;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.ielse.imagewatcher.ImageWatcher;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.luck.picture.lib.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CommunicationActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound, held until unbind; a null here marks the bindings as already
   * cleared.
   */
  private CommunicationActivity target;

  /**
   * The back view is kept only so unbind can remove its click listener after the activity field
   * has been cleared.
   */
  private View ivBackView;

  private View ivShareView;

  private View ivJoinView;

  @UiThread
  public CommunicationActivity_ViewBinding(CommunicationActivity target) {
    // Uses the window's decor view as the search root, so every id below is looked up across the
    // whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommunicationActivity_ViewBinding(final CommunicationActivity target, View source) {
    this.target = target;

    // The unqualified R here is the imported picture-library class, so the toolbar and tv_title
    // ids come from it, while the other ids are qualified with the app's R.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    View view;
    // findRequiredView fails with an exception that quotes this description if no view with the id
    // exists under source.
    view = Utils.findRequiredView(source, com.velvelor.aihealthapp.R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
    target.iv_back = Utils.castView(view, com.velvelor.aihealthapp.R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    // All three clickable views share one handler, so onViewClicked must tell them apart by the
    // view it receives; the debouncing listener ignores rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.velvelor.aihealthapp.R.id.iv_share, "field 'iv_share' and method 'onViewClicked'");
    target.iv_share = Utils.castView(view, com.velvelor.aihealthapp.R.id.iv_share, "field 'iv_share'", ImageView.class);
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.appbar = Utils.findRequiredViewAsType(source, com.velvelor.aihealthapp.R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.collapsing_toolbar = Utils.findRequiredViewAsType(source, com.velvelor.aihealthapp.R.id.collapsing_toolbar, "field 'collapsing_toolbar'", CollapsingToolbarLayout.class);
    target.rl_active_back = Utils.findRequiredViewAsType(source, com.velvelor.aihealthapp.R.id.rl_active_back, "field 'rl_active_back'", LinearLayout.class);
    target.tv_check_hint = Utils.findRequiredViewAsType(source, com.velvelor.aihealthapp.R.id.tv_check_hint, "field 'tv_check_hint'", TextView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, com.velvelor.aihealthapp.R.id.tv_count, "field 'tv_count'", TextView.class);
    target.tv_countComment = Utils.findRequiredViewAsType(source, com.velvelor.aihealthapp.R.id.tv_countComment, "field 'tv_countComment'", TextView.class);
    target.tv_persons = Utils.findRequiredViewAsType(source, com.velvelor.aihealthapp.R.id.tv_persons, "field 'tv_persons'", TextView.class);
    target.mImageWatcher = Utils.findRequiredViewAsType(source, com.velvelor.aihealthapp.R.id.image_watcher, "field 'mImageWatcher'", ImageWatcher.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, com.velvelor.aihealthapp.R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, com.velvelor.aihealthapp.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, com.velvelor.aihealthapp.R.id.tv_content, "field 'tv_content'", TextView.class);
    // The join view gets a listener but no activity field, so only the listener is stored for
    // later removal.
    view = Utils.findRequiredView(source, com.velvelor.aihealthapp.R.id.iv_join, "method 'onViewClicked'");
    ivJoinView = view;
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
    CommunicationActivity target = this.target;
    // A second call to unbind throws here rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first lets a repeated call hit the check above.
    this.target = null;

    target.toolbar = null;
    target.iv_back = null;
    target.iv_share = null;
    target.tv_title = null;
    target.appbar = null;
    target.collapsing_toolbar = null;
    target.rl_active_back = null;
    target.tv_check_hint = null;
    target.tv_count = null;
    target.tv_countComment = null;
    target.tv_persons = null;
    target.mImageWatcher = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.tv_content = null;

    // Removing each listener drops the anonymous handlers, which hold a reference to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    ivJoinView.setOnClickListener(null);
    ivJoinView = null;
  }
}
