/*
 * Connects MyMineInfoFragment to its layout: looks up the four display views by id and stores them
 * into the fragment's fields, then attaches click listeners to the four rows that call setGeneral,
 * setNickName, setAge and modHead. The row views are kept in fields so unbind can detach their
 * listeners. unbind clears everything once and refuses a second call.
 */
package com.velvelor.aihealthapp.app.ui.fragment.mine.message.myinfo;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvelor.aihealthapp.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyMineInfoFragment_ViewBinding implements Unbinder {
  private MyMineInfoFragment target;

  private View view2131230950;

  private View view2131231370;

  private View view2131230776;

  private View view2131230960;

  @UiThread
  public MyMineInfoFragment_ViewBinding(final MyMineInfoFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from the inflated layout or the view
    // has another type, so a layout change shows up at bind time.
    target.mIvHeader = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHeader'", CircleImageView.class);
    target.mNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'mNickName'", TextView.class);
    target.mTvGenerale = Utils.findRequiredViewAsType(source, R.id.tvGeneral, "field 'mTvGenerale'", TextView.class);
    target.mTvAge = Utils.findRequiredViewAsType(source, R.id.tvAge, "field 'mTvAge'", TextView.class);
    view = Utils.findRequiredView(source, R.id.general, "method 'setGeneral'");
    view2131230950 = view;
    // DebouncingOnClickListener drops rapid repeat taps, so one tap starts at most one activity or
    // dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setGeneral();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_nick, "method 'setNickName'");
    view2131231370 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setNickName();
      }
    });
    view = Utils.findRequiredView(source, R.id.al_age, "method 'setAge'");
    view2131230776 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setAge();
      }
    });
    view = Utils.findRequiredView(source, R.id.header, "method 'modHead'");
    view2131230960 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.modHead();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyMineInfoFragment target = this.target;
    // A second unbind throws instead of dereferencing the listener fields it has already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvHeader = null;
    target.mNickName = null;
    target.mTvGenerale = null;
    target.mTvAge = null;

    // Removing the listeners drops their references to the fragment, so the views no longer keep
    // it reachable.
    view2131230950.setOnClickListener(null);
    view2131230950 = null;
    view2131231370.setOnClickListener(null);
    view2131231370 = null;
    view2131230776.setOnClickListener(null);
    view2131230776 = null;
    view2131230960.setOnClickListener(null);
    view2131230960 = null;
  }
}
