package com.velvelor.aihealthapp.app.ui.fragment.home.interprete;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.luck.picture.lib.R;
import com.velvelor.aihealthapp.utils.X5WebView;

/**
 * Binds InterpreReportReadActivity's views, as ButterKnife's processor would.
 */
public class InterpreReportReadActivity_ViewBinding implements Unbinder {
  private InterpreReportReadActivity target;

  @UiThread
  public InterpreReportReadActivity_ViewBinding(final InterpreReportReadActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, com.velvelor.aihealthapp.R.id.webview, "field 'webView'", X5WebView.class);
    target.tv_week = Utils.findRequiredViewAsType(source, com.velvelor.aihealthapp.R.id.tv_week, "field 'tv_week'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InterpreReportReadActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.tv_week = null;
    target.toolbar = null;
    target.tv_title = null;

  }
}
