/*
 * Gives MineOffOnlineActivity its list view and toolbar, both required in the supplied root view.
 * unbind nulls them and throws if called a second time.
 */
package com.velvelor.aihealthapp.app.ui.fragment.mine.online;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.velvelor.aihealthapp.R;

/**
 * Binds MineOffOnlineActivity's views, as ButterKnife's processor would.
 */
public class MineOffOnlineActivity_ViewBinding implements Unbinder {
  private MineOffOnlineActivity target;

  @UiThread
  public MineOffOnlineActivity_ViewBinding(final MineOffOnlineActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The toolbar id is taken from com.luck.picture.lib.R, not from the app's own R used for the
    // list.
    target.toolbar = Utils.findRequiredViewAsType(source, com.luck.picture.lib.R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineOffOnlineActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a repeated unbind is caught.
    this.target = null;

    target.recyclerView = null;
    target.toolbar = null;

  }
}
