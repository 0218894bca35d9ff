/*
 * Binds the activity's view fields to views found by id and clears them again. The two-argument
 * constructor looks up each required view in the given source and casts it to the field's type.
 * The one-argument form uses the activity window's decor view as that source. unbind sets every
 * bound field and the stored target to null, and it can succeed only once per binding. The toolbar
 * and title ids come from the picture library's R class, and the other ids come from the app's own
 * R class.
 */
package com.velvelor.aihealthapp.app.ui.fragment.home.changeuser;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.luck.picture.lib.R;

public class ChangeAddUserActivity_ViewBinding implements Unbinder {
  private ChangeAddUserActivity target;

  @UiThread
  public ChangeAddUserActivity_ViewBinding(ChangeAddUserActivity target) {
    // Lookups start at the decor view, so they reach any view in the window, but the content
    // layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeAddUserActivity_ViewBinding(ChangeAddUserActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails, naming the quoted field, when a view is missing or has another
    // type, so a layout without one of these ids breaks binding.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.et_name = Utils.findRequiredViewAsType(source, com.velvelor.aihealthapp.R.id.et_name, "field 'et_name'", EditText.class);
    target.rg_sex = Utils.findRequiredViewAsType(source, com.velvelor.aihealthapp.R.id.rg_sex, "field 'rg_sex'", RadioGroup.class);
    target.rb_man = Utils.findRequiredViewAsType(source, com.velvelor.aihealthapp.R.id.rb_man, "field 'rb_man'", RadioButton.class);
    target.rb_weman = Utils.findRequiredViewAsType(source, com.velvelor.aihealthapp.R.id.rb_weman, "field 'rb_weman'", RadioButton.class);
    target.tv_cardType = Utils.findRequiredViewAsType(source, com.velvelor.aihealthapp.R.id.tv_cardType, "field 'tv_cardType'", TextView.class);
    target.et_card = Utils.findRequiredViewAsType(source, com.velvelor.aihealthapp.R.id.et_card, "field 'et_card'", EditText.class);
    target.ll_birthdays = Utils.findRequiredViewAsType(source, com.velvelor.aihealthapp.R.id.ll_birthdays, "field 'll_birthdays'", LinearLayout.class);
    target.tv_birthdays = Utils.findRequiredViewAsType(source, com.velvelor.aihealthapp.R.id.tv_birthdays, "field 'tv_birthdays'", TextView.class);
    target.commit = Utils.findRequiredViewAsType(source, com.velvelor.aihealthapp.R.id.commit, "field 'commit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeAddUserActivity target = this.target;
    // A second call throws because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tv_title = null;
    target.et_name = null;
    target.rg_sex = null;
    target.rb_man = null;
    target.rb_weman = null;
    target.tv_cardType = null;
    target.et_card = null;
    target.ll_birthdays = null;
    target.tv_birthdays = null;
    target.commit = null;
  }
}
