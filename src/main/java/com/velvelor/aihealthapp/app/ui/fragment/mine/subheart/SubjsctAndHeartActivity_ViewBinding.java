/*
 * Attaches SubjsctAndHeartActivity's tab strip, pager, image watcher, toolbar and title to the
 * activity from the given root view. unbind detaches them and throws if called after a previous
 * unbind. Every lookup is required, so a missing id or a view of another class fails at
 * construction.
 */
package com.velvelor.aihealthapp.app.ui.fragment.mine.subheart;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.github.ielse.imagewatcher.ImageWatcher;
import com.google.android.material.tabs.TabLayout;
import com.velvelor.aihealthapp.R;

/**
 * Binds SubjsctAndHeartActivity's views, as ButterKnife's processor would.
 */
public class SubjsctAndHeartActivity_ViewBinding implements Unbinder {
  private SubjsctAndHeartActivity target;

  @UiThread
  public SubjsctAndHeartActivity_ViewBinding(final SubjsctAndHeartActivity target, View source) {
    this.target = target;

    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPager.class);
    target.image_watcher = Utils.findRequiredViewAsType(source, R.id.image_watcher, "field 'image_watcher'", ImageWatcher.class);
    // Toolbar and title ids are taken from com.luck.picture.lib.R, while the tabs, pager and image
    // watcher use the app's R.
    target.toolbar = Utils.findRequiredViewAsType(source, com.luck.picture.lib.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_title = Utils.findRequiredViewAsType(source, com.luck.picture.lib.R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubjsctAndHeartActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first is what makes a second unbind throw.
    this.target = null;

    target.tabs = null;
    target.view_pager = null;
    target.image_watcher = null;
    target.toolbar = null;
    target.tv_title = null;

  }
}
