/*
 * Looks up SetNameActivity's name field, toolbar, title and the name and age labels, and stores
 * them on the activity. It then sends taps on the finish button and on the age label to the same
 * onViewClicked handler, which must tell them apart by the view it receives. The constructor needs
 * the activity's layout to be in place already. unbind is the only way back: it clears the fields
 * and the listeners, and a second call throws.
 */
package com.velvelor.aihealthapp.app.ui.fragment.mine.message.myinfo;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.velvelor.aihealthapp.R;
import com.velvelor.aihealthapp.utils.ClearEditText;

/**
 * Binds SetNameActivity's views and click handlers, as ButterKnife's processor would.
 */
public class SetNameActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, so it also serves as the already-unbound flag.
   */
  private SetNameActivity target;

  private View view_tv_finish;

  private View view_tv_age;

  @UiThread
  public SetNameActivity_ViewBinding(final SetNameActivity target, View source) {
    this.target = target;

    View view;
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", ClearEditText.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_age = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
    // The tap-only views are kept in fields so unbind can remove their listeners later. tv_age is
    // both stored on the target and made clickable.
    view = Utils.findRequiredView(source, R.id.tv_finish, "method 'onViewClicked'");
    view_tv_finish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_age, "method 'onViewClicked'");
    view_tv_age = view;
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
    SetNameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_name = null;
    target.toolbar = null;
    target.tv_title = null;
    target.tv_name = null;
    target.tv_age = null;

    view_tv_finish.setOnClickListener(null);
    view_tv_finish = null;
    view_tv_age.setOnClickListener(null);
    view_tv_age = null;
  }
}
