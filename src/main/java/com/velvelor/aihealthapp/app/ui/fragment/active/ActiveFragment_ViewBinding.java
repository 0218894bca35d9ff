/*
 * Fills ActiveFragment's toolbar and list fields from the fragment's root view and clears them on
 * unbind. After the first unbind the target is null, so a second call throws instead of silently
 * doing nothing.
 */
package com.velvelor.aihealthapp.app.ui.fragment.active;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.velvelor.aihealthapp.R;

/**
 * Binds ActiveFragment's views, as ButterKnife's processor would.
 */
public class ActiveFragment_ViewBinding implements Unbinder {
  private ActiveFragment target;

  @UiThread
  public ActiveFragment_ViewBinding(final ActiveFragment target, View source) {
    this.target = target;

    // The toolbar id comes from the picture library's R class, while the list id comes from the
    // app's own.
    target.toolbar = Utils.findRequiredViewAsType(source, com.luck.picture.lib.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActiveFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;

  }
}
