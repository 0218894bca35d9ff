/*
 * Looks up each widget of the card-complaint screen in a root view, stores it in the activity's
 * fields, and routes clicks on four of them to the activity's onViewClicked. Every lookup is
 * required, so the constructor must run after the activity's layout is set, or it fails on the
 * first absent view. unbind reverses the work: it clears the field references, detaches the click
 * listeners, and may run only once per binding.
 */
package com.velvelor.aihealthapp.app.ui.login.complaint;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.luck.picture.lib.R;

public class CardComplaintActivity_ViewBinding implements Unbinder {
  /**
   * This is the activity whose fields are filled. unbind sets it to null, and that null is how a
   * second unbind is detected.
   */
  private CardComplaintActivity target;

  /**
   * The four view fields keep the clickable views so that unbind can still remove their listeners
   * after the activity's fields are cleared.
   */
  private View view7f080427;

  private View view7f080111;

  private View view7f08010c;

  private View view7f080088;

  @UiThread
  public CardComplaintActivity_ViewBinding(CardComplaintActivity target) {
    // Binds against the window's decor view, so the lookups search the whole content of the
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardComplaintActivity_ViewBinding(final CardComplaintActivity target, View source) {
    this.target = target;

    View view;
    // The toolbar id comes from the picture library's R class, while the other ids come from the
    // app's own R class.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.et_name = Utils.findRequiredViewAsType(source, com.velvelor.aihealthapp.R.id.et_name, "field 'et_name'", EditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, com.velvelor.aihealthapp.R.id.et_phone, "field 'et_phone'", EditText.class);
    // A clickable view is first fetched as a plain View and then cast, so the same object can be
    // stored in the field and also given a listener. The description string names the field and
    // method in the error raised when the lookup fails.
    view = Utils.findRequiredView(source, com.velvelor.aihealthapp.R.id.tv_cardType, "field 'tv_cardType' and method 'onViewClicked'");
    target.tv_cardType = Utils.castView(view, com.velvelor.aihealthapp.R.id.tv_cardType, "field 'tv_cardType'", TextView.class);
    view7f080427 = view;
    // The debouncing listener suppresses a quick repeated tap. All four handlers call the same
    // onViewClicked, which must tell the views apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.et_cardNum = Utils.findRequiredViewAsType(source, com.velvelor.aihealthapp.R.id.et_cardNum, "field 'et_cardNum'", EditText.class);
    view = Utils.findRequiredView(source, com.velvelor.aihealthapp.R.id.image_up, "field 'image_up' and method 'onViewClicked'");
    target.image_up = Utils.castView(view, com.velvelor.aihealthapp.R.id.image_up, "field 'image_up'", RelativeLayout.class);
    view7f080111 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_upload = Utils.findRequiredViewAsType(source, com.velvelor.aihealthapp.R.id.tv_upload, "field 'tv_upload'", TextView.class);
    target.iv_upimage = Utils.findRequiredViewAsType(source, com.velvelor.aihealthapp.R.id.iv_upimage, "field 'iv_upimage'", ImageView.class);
    view = Utils.findRequiredView(source, com.velvelor.aihealthapp.R.id.image_down, "field 'image_down' and method 'onViewClicked'");
    target.image_down = Utils.castView(view, com.velvelor.aihealthapp.R.id.image_down, "field 'image_down'", RelativeLayout.class);
    view7f08010c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_upload_down = Utils.findRequiredViewAsType(source, com.velvelor.aihealthapp.R.id.tv_upload_down, "field 'tv_upload_down'", TextView.class);
    target.iv_downimage = Utils.findRequiredViewAsType(source, com.velvelor.aihealthapp.R.id.iv_downimage, "field 'iv_downimage'", ImageView.class);
    view = Utils.findRequiredView(source, com.velvelor.aihealthapp.R.id.commit, "field 'commit' and method 'onViewClicked'");
    target.commit = Utils.castView(view, com.velvelor.aihealthapp.R.id.commit, "field 'commit'", TextView.class);
    view7f080088 = view;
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
    CardComplaintActivity target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.et_name = null;
    target.et_phone = null;
    target.tv_cardType = null;
    target.et_cardNum = null;
    target.image_up = null;
    target.tv_upload = null;
    target.iv_upimage = null;
    target.image_down = null;
    target.tv_upload_down = null;
    target.iv_downimage = null;
    target.commit = null;

    // Listeners are removed through the stored views, because the matching activity fields were
    // nulled above.
    view7f080427.setOnClickListener(null);
    view7f080427 = null;
    view7f080111.setOnClickListener(null);
    view7f080111 = null;
    view7f08010c.setOnClickListener(null);
    view7f08010c = null;
    view7f080088.setOnClickListener(null);
    view7f080088 = null;
  }
}
