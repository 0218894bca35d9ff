/*
 * Wires a CommunicationReplyActivity's views into its fields and routes taps on tv_showKeys to
 * onViewClicked. The one-argument constructor binds against the activity window's decor view, and
 * the two-argument one looks up each view by id under the given root. unbind nulls every bound
 * field and detaches the click listener; it may run only once per binding.
 */
package com.velvelor.aihealthapp.app.ui.fragment.home.commu.reply;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.luck.picture.lib.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CommunicationReplyActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the activity's fields; it is set to null once unbind has run, which
   * is how a repeated unbind is detected.
   */
  private CommunicationReplyActivity target;

  /**
   * Keeps the tv_showKeys view so unbind can remove the click listener set on it.
   */
  private View view2131231905;

  @UiThread
  public CommunicationReplyActivity_ViewBinding(CommunicationReplyActivity target) {
    // The decor view is the window's root, so every id in the activity's content layout can be
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommunicationReplyActivity_ViewBinding(final CommunicationReplyActivity target,
      View source) {
    this.target = target;

    View view;
    // The toolbar id comes from the picture library's R class, while every other id here comes
    // from the app's own R.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, com.velvelor.aihealthapp.R.id.tv_showKeys, "field 'tv_showKeys' and method 'onViewClicked'");
    target.tv_showKeys = Utils.castView(view, com.velvelor.aihealthapp.R.id.tv_showKeys, "field 'tv_showKeys'", TextView.class);
    view2131231905 = view;
    // The debouncing listener drops rapid repeat taps and passes the tapped view on to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_replys_count = Utils.findRequiredViewAsType(source, com.velvelor.aihealthapp.R.id.tv_replys_count, "field 'tv_replys_count'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, com.velvelor.aihealthapp.R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, com.velvelor.aihealthapp.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunicationReplyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a second unbind call hits the exception above.
    this.target = null;

    target.toolbar = null;
    target.tv_showKeys = null;
    target.tv_replys_count = null;
    target.refreshLayout = null;
    target.recyclerView = null;

    view2131231905.setOnClickListener(null);
    view2131231905 = null;
  }
}
