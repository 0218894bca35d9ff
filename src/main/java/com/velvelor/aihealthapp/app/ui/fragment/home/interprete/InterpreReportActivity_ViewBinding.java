/*
 * Connects the activity's fields to views in its layout and sends taps on the week label to
 * onViewClicked. The one-argument constructor searches the window's decor view, and the other
 * searches the view it is given. Each required lookup throws if an id is missing or the view has
 * the wrong type. unbind sets the fields to null and removes the click listener.
 */
package com.velvelor.aihealthapp.app.ui.fragment.home.interprete;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.navigation.NavigationView;
import com.velvelor.aihealthapp.R;
import com.velvelor.aihealthapp.utils.X5WebView;

public class InterpreReportActivity_ViewBinding implements Unbinder {
  private InterpreReportActivity target;

  private View tvWeekView;

  @UiThread
  public InterpreReportActivity_ViewBinding(InterpreReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InterpreReportActivity_ViewBinding(final InterpreReportActivity target, View source) {
    this.target = target;

    target.drawerlayout = Utils.findRequiredViewAsType(source, R.id.drawerlayout, "field 'drawerlayout'", DrawerLayout.class);
    target.coordinatorlayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorlayout'", CoordinatorLayout.class);
    target.navigationview = Utils.findRequiredViewAsType(source, R.id.navigationview, "field 'navigationview'", NavigationView.class);
    // The toolbar and title ids come from the picture library's R class, so the layout must use
    // those ids.
    target.toolbar = Utils.findRequiredViewAsType(source, com.luck.picture.lib.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_title = Utils.findRequiredViewAsType(source, com.luck.picture.lib.R.id.tv_title, "field 'tv_title'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_week, "field 'tv_week' and method 'onViewClicked'");
    target.tv_week = Utils.castView(view, R.id.tv_week, "field 'tv_week'", TextView.class);
    // Kept so that unbind can remove the listener later.
    tvWeekView = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap opens the drawer only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", X5WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InterpreReportActivity target = this.target;
    // A null target marks the bindings as cleared, so a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.drawerlayout = null;
    target.coordinatorlayout = null;
    target.navigationview = null;
    target.toolbar = null;
    target.tv_title = null;
    target.tv_week = null;
    target.webView = null;

    tvWeekView.setOnClickListener(null);
    tvWeekView = null;
  }
}
