/*
 * Binds CustomerHelpActivity's toolbar and web view and sends clicks on the callUser view to its
 * onViewClicked. Unbind later clears those fields, detaches the listener and throws if run a
 * second time.
 */
package com.velvelor.aihealthapp.app.ui.fragment.mine.help;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.luck.picture.lib.R;
import com.velvelor.aihealthapp.utils.X5WebView;

/**
 * Binds CustomerHelpActivity's views and click handlers, as ButterKnife's processor would.
 */
public class CustomerHelpActivity_ViewBinding implements Unbinder {
  private CustomerHelpActivity target;

  private View view_callUser;

  @UiThread
  public CustomerHelpActivity_ViewBinding(final CustomerHelpActivity target, View source) {
    this.target = target;

    View view;
    // The toolbar id is read from the picture library's R class, while the web view and callUser
    // ids come from the app's own R.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.webView = Utils.findRequiredViewAsType(source, com.velvelor.aihealthapp.R.id.webview, "field 'webView'", X5WebView.class);
    view = Utils.findRequiredView(source, com.velvelor.aihealthapp.R.id.callUser, "method 'onViewClicked'");
    view_callUser = view;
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
    CustomerHelpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.webView = null;

    // Removing the listener drops the reference to the activity that the anonymous listener holds.
    view_callUser.setOnClickListener(null);
    view_callUser = null;
  }
}
