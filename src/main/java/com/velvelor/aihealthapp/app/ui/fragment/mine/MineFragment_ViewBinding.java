/*
 * Connects the fragment's views after inflation. Each required view is looked up in source and
 * cast into a fragment field, and clickable rows get debouncing listeners that forward to the
 * fragment's handlers. The clickable views are kept in fields so that unbind can remove their
 * listeners and clear the fragment's view fields. unbind works once and throws if it is called
 * again.
 */
package com.velvelor.aihealthapp.app.ui.fragment.mine;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.luck.picture.lib.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private MineFragment target;

  /**
   * Each of these fields holds a view that was given a click listener, kept only so that unbind
   * can detach it.
   */
  private View messageView;
  private View mineFilesView;
  private View mineSettingView;
  private View devicesView;
  private View mineOfflineView;
  private View ivMessageView;
  private View fadeBackView;
  private View recommendView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // This id comes from the picture library's R class, which is the R imported here, while every
    // other id names the app's R in full. A missing required view throws, with the quoted field
    // text in its message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.headImage = Utils.findRequiredViewAsType(source, com.velvelor.aihealthapp.R.id.mine_headImage, "field 'headImage'", CircleImageView.class);
    target.name = Utils.findRequiredViewAsType(source, com.velvelor.aihealthapp.R.id.mine_name, "field 'name'", TextView.class);
    target.tv_weixin = Utils.findRequiredViewAsType(source, com.velvelor.aihealthapp.R.id.tv_weixin, "field 'tv_weixin'", TextView.class);
    view = Utils.findRequiredView(source, com.velvelor.aihealthapp.R.id.rl_message, "field 'mMessage' and method 'onViewClicked'");
    target.mMessage = Utils.castView(view, com.velvelor.aihealthapp.R.id.rl_message, "field 'mMessage'", RelativeLayout.class);
    messageView = view;
    // DebouncingOnClickListener ignores clicks on all bound views until the re-enable it posts has
    // run, so a quick double tap is handled only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_off = Utils.findRequiredViewAsType(source, com.velvelor.aihealthapp.R.id.tv_off, "field 'tv_off'", TextView.class);
    // onViewClicked runs first and does nothing for this id, then toMyRelatives starts the
    // relatives screen.
    view = Utils.findRequiredView(source, com.velvelor.aihealthapp.R.id.rl_mine_files, "method 'onViewClicked' and method 'toMyRelatives'");
    mineFilesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
        target.toMyRelatives();
      }
    });
    // As with the files row, onViewClicked runs first and does nothing here, then
    // toSettingActivity opens the settings screen.
    view = Utils.findRequiredView(source, com.velvelor.aihealthapp.R.id.rl_mine_setting, "method 'onViewClicked' and method 'toSettingActivity'");
    mineSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
        target.toSettingActivity();
      }
    });
    view = Utils.findRequiredView(source, com.velvelor.aihealthapp.R.id.rl_devices, "method 'onViewClicked'");
    devicesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.velvelor.aihealthapp.R.id.rl_mine_offline, "method 'onViewClicked'");
    mineOfflineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This icon forwards only to toMySubsjectAndHeart, which opens the notice screen.
    view = Utils.findRequiredView(source, com.velvelor.aihealthapp.R.id.iv_message, "method 'toMySubsjectAndHeart'");
    ivMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toMySubsjectAndHeart();
      }
    });
    view = Utils.findRequiredView(source, com.velvelor.aihealthapp.R.id.rl_fade_back, "method 'toOpinion'");
    fadeBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toOpinion();
      }
    });
    // The recommend row forwards to recommendAi, which opens the share popup.
    view = Utils.findRequiredView(source, com.velvelor.aihealthapp.R.id.rl_recommend, "method 'recommendAi'");
    recommendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.recommendAi();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // Throws on a second unbind because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so the guard above catches any later call.
    this.target = null;

    // Clears the fragment's view fields, so after onDestroy they are null.
    target.toolbar = null;
    target.headImage = null;
    target.name = null;
    target.tv_weixin = null;
    target.mMessage = null;
    target.tv_off = null;

    // Removing each listener drops the view's hold on the fragment through the anonymous listener,
    // and then the stored view is released.
    messageView.setOnClickListener(null);
    messageView = null;
    mineFilesView.setOnClickListener(null);
    mineFilesView = null;
    mineSettingView.setOnClickListener(null);
    mineSettingView = null;
    devicesView.setOnClickListener(null);
    devicesView = null;
    mineOfflineView.setOnClickListener(null);
    mineOfflineView = null;
    ivMessageView.setOnClickListener(null);
    ivMessageView = null;
    fadeBackView.setOnClickListener(null);
    fadeBackView = null;
    recommendView.setOnClickListener(null);
    recommendView = null;
  }
}
