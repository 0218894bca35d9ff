/*
 * Binds PayVipActivity's toolbar, payment layout and custom scroll view from the root view,
 * failing at construction if any id is absent or points to a view of another type. unbind clears
 * the three fields and may run only once.
 */
package com.velvelor.aihealthapp.app.ui.fragment.mine.vip;

import android.view.View;
import android.widget.RelativeLayout;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.velvelor.aihealthapp.R;
import com.velvelor.aihealthapp.app.views.UserDefineScrollView;

/**
 * Binds PayVipActivity's views, as ButterKnife's processor would.
 */
public class PayVipActivity_ViewBinding implements Unbinder {
  private PayVipActivity target;

  @UiThread
  public PayVipActivity_ViewBinding(final PayVipActivity target, View source) {
    this.target = target;

    // Only the toolbar id comes from com.luck.picture.lib.R; the payment layout and scroll view
    // use the app's R.
    target.toolbar = Utils.findRequiredViewAsType(source, com.luck.picture.lib.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rl_pay = Utils.findRequiredViewAsType(source, R.id.rl_pay, "field 'rl_pay'", RelativeLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", UserDefineScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayVipActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Detaching target first turns a repeated unbind into an exception.
    this.target = null;

    target.toolbar = null;
    target.rl_pay = null;
    target.scrollView = null;

  }
}
