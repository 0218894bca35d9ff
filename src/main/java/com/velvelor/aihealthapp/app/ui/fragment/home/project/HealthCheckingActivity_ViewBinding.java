/*
 * Binds the views of HealthCheckingActivity's layout into its fields, including a VideoView
 * player, a custom progress bar and a LinearLayout used as an ad container. It sends clicks on the
 * back icon, the play_video text and the play_mp3 text to the activity's onViewClicked. Create it
 * once the layout is set. Every lookup is required, so a missing id or a wrong view type fails in
 * the constructor. unbind may follow at most once: it clears every field and removes the three
 * click listeners.
 */
package com.velvelor.aihealthapp.app.ui.fragment.home.project;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xyz.doikki.videoplayer.player.VideoView;
import com.velvelor.aihealthapp.app.views.MyProgressBar;
import com.luck.picture.lib.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class HealthCheckingActivity_ViewBinding implements Unbinder {
  private HealthCheckingActivity target;

  /**
   * This field and the next two are kept only so unbind can detach their listeners later.
   */
  private View ivBackView;
  private View playVideoView;
  private View playMp3View;

  @UiThread
  public HealthCheckingActivity_ViewBinding(HealthCheckingActivity target) {
    // Convenience form that searches the whole window, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HealthCheckingActivity_ViewBinding(final HealthCheckingActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it holds the found view long enough to cast it into its
    // field and attach the listener.
    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.circle_head = Utils.findRequiredViewAsType(source, com.velvelor.aihealthapp.R.id.circle_head, "field 'circle_head'", CircleImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, com.velvelor.aihealthapp.R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_age = Utils.findRequiredViewAsType(source, com.velvelor.aihealthapp.R.id.tv_age, "field 'tv_age'", TextView.class);
    // Looked up as a plain View because it both fills iv_back and takes a click listener; the
    // description names both uses for the error message.
    view = Utils.findRequiredView(source, com.velvelor.aihealthapp.R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
    target.iv_back = Utils.castView(view, com.velvelor.aihealthapp.R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    // All three clickable views share one handler on the target, which tells them apart by the
    // view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv_sex = Utils.findRequiredViewAsType(source, com.velvelor.aihealthapp.R.id.iv_sex, "field 'iv_sex'", ImageView.class);
    target.tv_checking = Utils.findRequiredViewAsType(source, com.velvelor.aihealthapp.R.id.tv_checking, "field 'tv_checking'", TextView.class);
    target.tv_checkName = Utils.findRequiredViewAsType(source, com.velvelor.aihealthapp.R.id.tv_checkName, "field 'tv_checkName'", TextView.class);
    target.myProgress = Utils.findRequiredViewAsType(source, com.velvelor.aihealthapp.R.id.myProgress, "field 'myProgress'", MyProgressBar.class);
    target.tv_proCurrent = Utils.findRequiredViewAsType(source, com.velvelor.aihealthapp.R.id.tv_proCurrent, "field 'tv_proCurrent'", TextView.class);
    target.netStatusLayout = Utils.findRequiredViewAsType(source, com.velvelor.aihealthapp.R.id.net_status_layout, "field 'netStatusLayout'", LinearLayout.class);
    // The id and the field differ in name: the player id fills mVideoView.
    target.mVideoView = Utils.findRequiredViewAsType(source, com.velvelor.aihealthapp.R.id.player, "field 'mVideoView'", VideoView.class);
    view = Utils.findRequiredView(source, com.velvelor.aihealthapp.R.id.play_video, "field 'playVideo' and method 'onViewClicked'");
    target.playVideo = Utils.castView(view, com.velvelor.aihealthapp.R.id.play_video, "field 'playVideo'", TextView.class);
    playVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.velvelor.aihealthapp.R.id.play_mp3, "field 'playMp3' and method 'onViewClicked'");
    target.playMp3 = Utils.castView(view, com.velvelor.aihealthapp.R.id.play_mp3, "field 'playMp3'", TextView.class);
    playMp3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The view_root id fills mVideoRoot.
    target.mVideoRoot = Utils.findRequiredViewAsType(source, com.velvelor.aihealthapp.R.id.view_root, "field 'mVideoRoot'", FrameLayout.class);
    // The vod_ad id fills videoView, a LinearLayout that is separate from the player bound above.
    target.videoView = Utils.findRequiredViewAsType(source, com.velvelor.aihealthapp.R.id.vod_ad, "field 'videoView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthCheckingActivity target = this.target;
    // Guards against a second unbind, which would otherwise clear fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected even if the activity object outlives its
    // layout.
    target.toolbar = null;
    target.circle_head = null;
    target.tv_name = null;
    target.tv_age = null;
    target.iv_back = null;
    target.iv_sex = null;
    target.tv_checking = null;
    target.tv_checkName = null;
    target.myProgress = null;
    target.tv_proCurrent = null;
    target.netStatusLayout = null;
    target.mVideoView = null;
    target.playVideo = null;
    target.playMp3 = null;
    target.mVideoRoot = null;
    target.videoView = null;

    // Removing each listener breaks the reference from the view back to the activity through the
    // anonymous class.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    playVideoView.setOnClickListener(null);
    playVideoView = null;
    playMp3View.setOnClickListener(null);
    playMp3View = null;
  }
}
