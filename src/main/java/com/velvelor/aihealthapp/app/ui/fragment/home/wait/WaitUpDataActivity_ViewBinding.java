package com.velvelor.aihealthapp.app.ui.fragment.home.wait;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.velvelor.aihealthapp.R;
import pl.droidsonroids.gif.GifImageView;

/**
 * Binds WaitUpDataActivity's views and click handlers, as ButterKnife's processor would.
 */
public class WaitUpDataActivity_ViewBinding implements Unbinder {
  private WaitUpDataActivity target;

  private View view_quitwait;

  private View view_tv_online;

  @UiThread
  public WaitUpDataActivity_ViewBinding(final WaitUpDataActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.report_wait = Utils.findRequiredViewAsType(source, R.id.report_wait, "field 'report_wait'", GifImageView.class);
    target.quitwait = Utils.findRequiredViewAsType(source, R.id.quitwait, "field 'quitwait'", TextView.class);
    target.tv_online = Utils.findRequiredViewAsType(source, R.id.tv_online, "field 'tv_online'", TextView.class);
    view = Utils.findRequiredView(source, R.id.quitwait, "method 'onViewClicked'");
    view_quitwait = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_online, "method 'onViewClicked'");
    view_tv_online = view;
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
    WaitUpDataActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.report_wait = null;
    target.quitwait = null;
    target.tv_online = null;

    view_quitwait.setOnClickListener(null);
    view_quitwait = null;
    view_tv_online.setOnClickListener(null);
    view_tv_online = null;
  }
}
