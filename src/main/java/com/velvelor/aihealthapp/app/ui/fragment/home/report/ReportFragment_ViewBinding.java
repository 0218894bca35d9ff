/*
 * Connects ReportFragment's view fields to the views in its inflated layout. The constructor looks
 * up each required id, casts where a type is given, and assigns the result to the fragment. It
 * also routes taps on iv_message through a debouncing listener to messageClick. unbind reverses
 * every assignment and can run only once.
 */
package com.velvelor.aihealthapp.app.ui.fragment.home.report;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvelor.aihealthapp.R;

public class ReportFragment_ViewBinding implements Unbinder {
  private ReportFragment target;

  /**
   * This keeps a reference to the message icon so that unbind can remove its click listener.
   */
  private View ivMessage;

  @UiThread
  public ReportFragment_ViewBinding(final ReportFragment target, View source) {
    this.target = target;

    target.tv_myReport = Utils.findRequiredViewAsType(source, R.id.tv_myReport, "field 'tv_myReport'", TextView.class);
    target.tv_mtReleaReport = Utils.findRequiredViewAsType(source, R.id.tv_mtReleaReport, "field 'tv_mtReleaReport'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, com.luck.picture.lib.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.report_view_page, "field 'mViewPager'", ViewPager.class);
    target.tab1 = Utils.findRequiredView(source, R.id.divide_tab1, "field 'tab1'");
    target.tab2 = Utils.findRequiredView(source, R.id.divide_tab2, "field 'tab2'");
    // The description string names the method, so a missing iv_message in the layout fails here
    // and points at messageClick.
    View view = Utils.findRequiredView(source, R.id.iv_message, "method 'messageClick'");
    ivMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.messageClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportFragment target = this.target;
    // Because target is set to null before the fields are cleared, a second unbind call hits this
    // check rather than running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_myReport = null;
    target.tv_mtReleaReport = null;
    target.toolbar = null;
    target.mViewPager = null;
    target.tab1 = null;
    target.tab2 = null;

    ivMessage.setOnClickListener(null);
    ivMessage = null;
  }
}
