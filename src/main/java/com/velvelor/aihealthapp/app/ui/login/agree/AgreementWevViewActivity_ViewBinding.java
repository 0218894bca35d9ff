/*
 * Binds the agreement screen's toolbar and web view and clears both in unbind, which throws on a
 * second call.
 */
package com.velvelor.aihealthapp.app.ui.login.agree;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.luck.picture.lib.R;
import com.velvelor.aihealthapp.utils.X5WebView;

/**
 * Binds AgreementWevViewActivity's views, as ButterKnife's processor would.
 */
public class AgreementWevViewActivity_ViewBinding implements Unbinder {
  private AgreementWevViewActivity target;

  @UiThread
  public AgreementWevViewActivity_ViewBinding(final AgreementWevViewActivity target, View source) {
    this.target = target;

    // R here is the picture library's class, so the toolbar resolves through it, while the web
    // view id is named through the app's own R.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.webView = Utils.findRequiredViewAsType(source, com.velvelor.aihealthapp.R.id.webview, "field 'webView'", X5WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AgreementWevViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw.
    this.target = null;

    target.toolbar = null;
    target.webView = null;

  }
}
