/*
 * Looks up the Toolbar in HealthNotReceiveHelpActivity's layout and stores it on the activity,
 * then nulls that field on unbind; no listeners are attached, so nothing else needs undoing.
 */
package com.velvelor.aihealthapp.app.ui.fragment.mine.help;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.luck.picture.lib.R;

/**
 * Binds HealthNotReceiveHelpActivity's views, as ButterKnife's processor would.
 */
public class HealthNotReceiveHelpActivity_ViewBinding implements Unbinder {
  private HealthNotReceiveHelpActivity target;

  @UiThread
  public HealthNotReceiveHelpActivity_ViewBinding(final HealthNotReceiveHelpActivity target, View source) {
    this.target = target;

    // The id comes from the picture library's R class; a missing or differently typed view makes
    // this throw.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthNotReceiveHelpActivity target = this.target;
    // Because target is nulled just below, calling unbind again throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;

  }
}
