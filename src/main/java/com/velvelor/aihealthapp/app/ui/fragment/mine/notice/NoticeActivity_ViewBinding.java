/*
 * Hands NoticeActivity its tab strip, toolbar and ViewPager from the given root view, and takes
 * them back in unbind, which may run only once.
 */
package com.velvelor.aihealthapp.app.ui.fragment.mine.notice;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.google.android.material.tabs.TabLayout;
import com.velvelor.aihealthapp.R;

/**
 * Binds NoticeActivity's views, as ButterKnife's processor would.
 */
public class NoticeActivity_ViewBinding implements Unbinder {
  private NoticeActivity target;

  @UiThread
  public NoticeActivity_ViewBinding(final NoticeActivity target, View source) {
    this.target = target;

    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    // Unlike the tabs and pager, the toolbar's id comes from the com.luck.picture.lib R class, so
    // the layout's toolbar must carry the id that class names.
    target.toolbar = Utils.findRequiredViewAsType(source, com.luck.picture.lib.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first marks the binding as spent.
    this.target = null;

    target.tabs = null;
    target.toolbar = null;
    target.view_pager = null;

  }
}
