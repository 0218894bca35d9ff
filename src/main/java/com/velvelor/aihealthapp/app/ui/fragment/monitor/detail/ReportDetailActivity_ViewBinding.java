/*
 * Binds ReportDetailActivity's web view, toolbar, empty-state text and share icon, and forwards
 * share-icon clicks to the activity's onViewClicked; unbind undoes both and throws if called
 * twice.
 */
package com.velvelor.aihealthapp.app.ui.fragment.monitor.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.velvelor.aihealthapp.R;
import com.velvelor.aihealthapp.utils.X5WebView;

/**
 * Binds ReportDetailActivity's views and click handlers, as ButterKnife's processor would.
 */
public class ReportDetailActivity_ViewBinding implements Unbinder {
  private ReportDetailActivity target;

  private View view_iv_share;

  @UiThread
  public ReportDetailActivity_ViewBinding(final ReportDetailActivity target, View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", X5WebView.class);
    // The toolbar id is taken from the picture library's R class rather than the app's, so the
    // inflated layout must contain a Toolbar under that id.
    target.toolbar = Utils.findRequiredViewAsType(source, com.luck.picture.lib.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.iv_share = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'iv_share'", ImageView.class);
    // The share icon is fetched again as a plain View for the click binding; it is the same id
    // that fills iv_share.
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onViewClicked'");
    view_iv_share = view;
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
    ReportDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.toolbar = null;
    target.tv_empty = null;
    target.iv_share = null;

    // Clearing the listener drops the anonymous class that captured the activity.
    view_iv_share.setOnClickListener(null);
    view_iv_share = null;
  }
}
