/*
 * Butter Knife binding for EditPsdActivity. The constructor lets the parent binding fill the
 * inherited fields, then fills the two fields this subclass adds and routes the right action's
 * click to forgetPsd. unbind clears these fields and the listener, then delegates to the parent.
 */
package com.velvelor.aihealthapp.app.ui.login.login;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvelor.aihealthapp.R;
import com.velvelor.aihealthapp.utils.ClearEditText;

public class EditPsdActivity_ViewBinding extends ResetPsdActivity_ViewBinding {
  private EditPsdActivity target;

  private View viewActionRight;

  @UiThread
  public EditPsdActivity_ViewBinding(EditPsdActivity target) {
    // Binds against the window's decor view, so it must be called after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditPsdActivity_ViewBinding(final EditPsdActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mOldPsd = Utils.findRequiredViewAsType(source, R.id.old_psd, "field 'mOldPsd'", ClearEditText.class);
    View view = Utils.findRequiredView(source, R.id.tv_action_right, "field 'mActionRight' and method 'forgetPsd'");
    target.mActionRight = Utils.castView(view, R.id.tv_action_right, "field 'mActionRight'", TextView.class);
    viewActionRight = view;
    // The debouncing listener ignores repeated clicks that come in quick succession, so rapid taps
    // open one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgetPsd();
      }
    });
  }

  @Override
  public void unbind() {
    EditPsdActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOldPsd = null;
    target.mActionRight = null;

    viewActionRight.setOnClickListener(null);
    viewActionRight = null;

    super.unbind();
  }
}
