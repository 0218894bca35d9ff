/*
 * Binds the wallet screen's views to fields of WalletActivity and sends taps on five of those
 * views to the activity's one onViewClicked handler. The constructor looks each view up under a
 * root view. It fails at once if a required view is missing or has the wrong type. It keeps the
 * five clickable views so that unbind can later detach their listeners. unbind may run only once,
 * and afterwards every view field it bound on the activity is null again.
 */
package com.velvelor.aihealthapp.app.ui.fragment.mine.wallet;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.luck.picture.lib.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class WalletActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null as the sign that bindings were
   * already cleared.
   */
  private WalletActivity target;

  /**
   * These five clickable views are held only so unbind can remove the listeners set on them.
   */
  private View renewContinueView;

  private View renewView;

  private View reduceView;

  private View rechargeView;

  private View helpView;

  @UiThread
  public WalletActivity_ViewBinding(WalletActivity target) {
    // Uses the window's decor view as the search root, so each id is looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Reads the views from source, which must already contain the inflated layout; each lookup
   * throws with the quoted description if its id is absent or the view's type does not match.
   */
  @UiThread
  public WalletActivity_ViewBinding(final WalletActivity target, View source) {
    this.target = target;

    // The toolbar and tv_title ids come from the imported com.luck.picture.lib R class, while
    // every later id comes from the app's own R class.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.rl_title = Utils.findRequiredViewAsType(source, com.velvelor.aihealthapp.R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    target.iv_vip = Utils.findRequiredViewAsType(source, com.velvelor.aihealthapp.R.id.iv_vip, "field 'iv_vip'", ImageView.class);
    target.iv_headImage = Utils.findRequiredViewAsType(source, com.velvelor.aihealthapp.R.id.iv_headImage, "field 'iv_headImage'", CircleImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, com.velvelor.aihealthapp.R.id.tv_name, "field 'tv_name'", TextView.class);
    target.ll_pend_vip = Utils.findRequiredViewAsType(source, com.velvelor.aihealthapp.R.id.ll_pend_vip, "field 'll_pend_vip'", LinearLayout.class);
    target.tv_mon_time = Utils.findRequiredViewAsType(source, com.velvelor.aihealthapp.R.id.tv_mon_time, "field 'tv_mon_time'", TextView.class);
    View view;
    // The description names both the field and the method, so a missing view reports both bindings
    // that depend on it.
    view = Utils.findRequiredView(source, com.velvelor.aihealthapp.R.id.tv_renew_continue, "field 'tv_renew_continue' and method 'onViewClicked'");
    target.tv_renew_continue = Utils.castView(view, com.velvelor.aihealthapp.R.id.tv_renew_continue, "field 'tv_renew_continue'", TextView.class);
    renewContinueView = view;
    // The debouncing listener drops repeat taps that arrive before the previous tap has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same handler, which has to tell the views apart from the
        // View it receives, for example by its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.velvelor.aihealthapp.R.id.tv_renew, "field 'tv_renew' and method 'onViewClicked'");
    target.tv_renew = Utils.castView(view, com.velvelor.aihealthapp.R.id.tv_renew, "field 'tv_renew'", TextView.class);
    renewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_wallet_score = Utils.findRequiredViewAsType(source, com.velvelor.aihealthapp.R.id.tv_wallet_score, "field 'tv_wallet_score'", TextView.class);
    view = Utils.findRequiredView(source, com.velvelor.aihealthapp.R.id.rl_reduce, "field 'rl_reduce' and method 'onViewClicked'");
    target.rl_reduce = Utils.castView(view, com.velvelor.aihealthapp.R.id.rl_reduce, "field 'rl_reduce'", RelativeLayout.class);
    reduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.velvelor.aihealthapp.R.id.rl_Recharge, "field 'rl_Recharge' and method 'onViewClicked'");
    target.rl_Recharge = Utils.castView(view, com.velvelor.aihealthapp.R.id.rl_Recharge, "field 'rl_Recharge'", RelativeLayout.class);
    rechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, com.velvelor.aihealthapp.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // rl_help has no matching field on the activity; it is bound only for its click listener.
    view = Utils.findRequiredView(source, com.velvelor.aihealthapp.R.id.rl_help, "method 'onViewClicked'");
    helpView = view;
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
    WalletActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the other steps means a second unbind call reaches the throw above
    // instead of running twice.
    this.target = null;

    target.toolbar = null;
    target.tv_title = null;
    target.rl_title = null;
    target.iv_vip = null;
    target.iv_headImage = null;
    target.tv_name = null;
    target.ll_pend_vip = null;
    target.tv_mon_time = null;
    target.tv_renew_continue = null;
    target.tv_renew = null;
    target.tv_wallet_score = null;
    target.rl_reduce = null;
    target.rl_Recharge = null;
    target.recyclerView = null;

    // Each anonymous listener captures the activity, so removing it from the view drops that
    // reference along with the stored view.
    renewContinueView.setOnClickListener(null);
    renewContinueView = null;
    renewView.setOnClickListener(null);
    renewView = null;
    reduceView.setOnClickListener(null);
    reduceView = null;
    rechargeView.setOnClickListener(null);
    rechargeView = null;
    helpView.setOnClickListener(null);
    helpView = null;
  }
}
