/*
 * Binds MainActivity's navigation bar and container frame from the root view and clears both in
 * unbind, which throws if called twice.
 */
package com.velvelor.aihealthapp.app.ui.main;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.next.easynavigation.view.EasyNavigationBar;
import com.velvelor.aihealthapp.R;

/**
 * Binds MainActivity's views, as ButterKnife's processor would.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", EasyNavigationBar.class);
    // The field mRContainer reads the mContainer id; both lookups throw IllegalStateException when
    // the id is missing or the type differs.
    target.mRContainer = Utils.findRequiredViewAsType(source, R.id.mContainer, "field 'mRContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationBar = null;
    target.mRContainer = null;

  }
}
