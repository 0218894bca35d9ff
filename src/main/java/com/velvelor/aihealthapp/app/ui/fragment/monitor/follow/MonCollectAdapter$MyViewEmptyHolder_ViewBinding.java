/*
 * Binds the placeholder holder's text view from its layout and releases it again. The constructor
 * looks the view up by id in the given root view, and unbind clears it.
 */
package com.velvelor.aihealthapp.app.ui.fragment.monitor.follow;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvelor.aihealthapp.R;

public class MonCollectAdapter$MyViewEmptyHolder_ViewBinding implements Unbinder {
  private MonCollectAdapter.MyViewEmptyHolder target;

  @UiThread
  public MonCollectAdapter$MyViewEmptyHolder_ViewBinding(MonCollectAdapter.MyViewEmptyHolder target,
      View source) {
    this.target = target;

    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MonCollectAdapter.MyViewEmptyHolder target = this.target;
    // A null target means unbind has already run, so a second call fails here and does not pass
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_empty = null;
  }
}
