package com.velvelor.aihealthapp.app.ui.fragment.home.explain;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.luck.picture.lib.R;

/**
 * Binds ExplainResultActivity's views, as ButterKnife's processor would.
 */
public class ExplainResultActivity_ViewBinding implements Unbinder {
  private ExplainResultActivity target;

  @UiThread
  public ExplainResultActivity_ViewBinding(final ExplainResultActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExplainResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;

  }
}
