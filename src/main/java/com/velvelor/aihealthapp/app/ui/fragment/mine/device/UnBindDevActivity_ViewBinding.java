/*
 * Puts the unbind screen's toolbar, verification-code field and two text buttons into
 * UnBindDevActivity's fields when constructed. Clicks on either button go to the activity's single
 * onViewClicked, which must tell them apart by the clicked view. The two button views are kept so
 * unbind can later detach their listeners and clear the fields.
 */
package com.velvelor.aihealthapp.app.ui.fragment.mine.device;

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
 * Binds UnBindDevActivity's views and click handlers, as ButterKnife's processor would.
 */
public class UnBindDevActivity_ViewBinding implements Unbinder {
  private UnBindDevActivity target;

  private View view_unBind_Admit;

  private View view_send_verCode;

  @UiThread
  public UnBindDevActivity_ViewBinding(final UnBindDevActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if source has no view with that id or the view has another type; the
    // quoted text names the member in that message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.vercode = Utils.findRequiredViewAsType(source, R.id.vercode, "field 'vercode'", ClearEditText.class);
    target.unBind_Admit = Utils.findRequiredViewAsType(source, R.id.unBind_Admit, "field 'unBind_Admit'", TextView.class);
    target.send_verCode = Utils.findRequiredViewAsType(source, R.id.send_verCode, "field 'send_verCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.unBind_Admit, "method 'onViewClicked'");
    view_unBind_Admit = view;
    // The debouncing listener drops a click that arrives while an earlier click is still being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.send_verCode, "method 'onViewClicked'");
    view_send_verCode = view;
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
    UnBindDevActivity target = this.target;
    // Nulling target right after this check makes any second unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.vercode = null;
    target.unBind_Admit = null;
    target.send_verCode = null;

    // The anonymous listeners capture the activity, so detaching them stops the views from keeping
    // it reachable.
    view_unBind_Admit.setOnClickListener(null);
    view_unBind_Admit = null;
    view_send_verCode.setOnClickListener(null);
    view_send_verCode = null;
  }
}
