/*
 * Wires SettingActivity: it stores the title and toolbar and turns five views into buttons. Quit
 * goes to onViewClicked with the tapped view, while about-us, help centre, user info and account
 * safety each call their own no-argument method. Each tappable view is kept in a field so unbind
 * can detach its listener. unbind first clears the activity's fields, then the listeners, and
 * throws if run twice.
 */
package com.velvelor.aihealthapp.app.ui.fragment.mine.setting;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.luck.picture.lib.R;

/**
 * Binds SettingActivity's views and click handlers, as ButterKnife's processor would.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View view_tv_quit;

  private View view_rl_about_us;

  private View view_rl_customer;

  private View view_rl_user_info;

  private View view_rl_account_safe;

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // R here is the imported com.luck.picture.lib.R, so the title and toolbar ids come from that
    // library, while the click targets below name com.velvelor.aihealthapp.R explicitly. Changing
    // that import changes which ids these two lines use.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, com.velvelor.aihealthapp.R.id.tv_quit, "method 'onViewClicked'");
    view_tv_quit = view;
    // The debouncing listener drops a second tap that lands before the main thread re-enables
    // clicks, so a double tap on quit calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.velvelor.aihealthapp.R.id.rl_about_us, "method 'goAboutUs'");
    view_rl_about_us = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goAboutUs();
      }
    });
    view = Utils.findRequiredView(source, com.velvelor.aihealthapp.R.id.rl_customer, "method 'goHelpCenter'");
    view_rl_customer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goHelpCenter();
      }
    });
    view = Utils.findRequiredView(source, com.velvelor.aihealthapp.R.id.rl_user_info, "method 'goUserInfo'");
    view_rl_user_info = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goUserInfo();
      }
    });
    view = Utils.findRequiredView(source, com.velvelor.aihealthapp.R.id.rl_account_safe, "method 'goAccountSafe'");
    view_rl_account_safe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goAccountSafe();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.toolbar = null;

    // Listeners are removed before the view fields are dropped, so the views stop calling into the
    // detached activity.
    view_tv_quit.setOnClickListener(null);
    view_tv_quit = null;
    view_rl_about_us.setOnClickListener(null);
    view_rl_about_us = null;
    view_rl_customer.setOnClickListener(null);
    view_rl_customer = null;
    view_rl_user_info.setOnClickListener(null);
    view_rl_user_info = null;
    view_rl_account_safe.setOnClickListener(null);
    view_rl_account_safe = null;
  }
}
