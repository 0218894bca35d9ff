package com.velvelor.aihealthapp.app.ui.fragment.home.explain;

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
 * Binds QuestionNaireActivity's views and click handlers, as ButterKnife's processor would.
 */
public class QuestionNaireActivity_ViewBinding implements Unbinder {
  private QuestionNaireActivity target;

  private View view_tv_admit;

  @UiThread
  public QuestionNaireActivity_ViewBinding(final QuestionNaireActivity target, View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, com.velvelor.aihealthapp.R.id.webview, "field 'webView'", X5WebView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, com.velvelor.aihealthapp.R.id.tv_admit, "method 'onViewClicked'");
    view_tv_admit = view;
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
    QuestionNaireActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.toolbar = null;

    view_tv_admit.setOnClickListener(null);
    view_tv_admit = null;
  }
}
