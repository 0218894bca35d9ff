/*
 * Assigns the eight widget fields of MyMessageActivity by finding each id in a source view and
 * casting it to the field's type, and nulls them all again on unbind. The toolbar id comes from
 * the imported com.luck.picture.lib R class, while the other seven use the app's own R class.
 */
package com.velvelor.aihealthapp.app.ui.login.personinfo;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.luck.picture.lib.R;

public class MyMessageActivity_ViewBinding implements Unbinder {
  private MyMessageActivity target;

  @UiThread
  public MyMessageActivity_ViewBinding(MyMessageActivity target) {
    // Without an explicit source view, lookups search the activity window's decor view, which
    // holds the whole inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyMessageActivity_ViewBinding(MyMessageActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type. The quoted field name is used only in that error message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.et_name = Utils.findRequiredViewAsType(source, com.velvelor.aihealthapp.R.id.et_name, "field 'et_name'", EditText.class);
    target.rg_sex = Utils.findRequiredViewAsType(source, com.velvelor.aihealthapp.R.id.rg_sex, "field 'rg_sex'", RadioGroup.class);
    target.tv_cardType = Utils.findRequiredViewAsType(source, com.velvelor.aihealthapp.R.id.tv_cardType, "field 'tv_cardType'", TextView.class);
    target.et_cardNum = Utils.findRequiredViewAsType(source, com.velvelor.aihealthapp.R.id.et_cardNum, "field 'et_cardNum'", EditText.class);
    target.commit = Utils.findRequiredViewAsType(source, com.velvelor.aihealthapp.R.id.commit, "field 'commit'", TextView.class);
    target.ll_birthdays = Utils.findRequiredViewAsType(source, com.velvelor.aihealthapp.R.id.ll_birthdays, "field 'll_birthdays'", LinearLayout.class);
    target.tv_birthdays = Utils.findRequiredViewAsType(source, com.velvelor.aihealthapp.R.id.tv_birthdays, "field 'tv_birthdays'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyMessageActivity target = this.target;
    // Unbinding is allowed once: the target is cleared right after this check, so a second call
    // throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor is set back to null here, so the activity keeps no
    // widget references after unbinding.
    target.toolbar = null;
    target.et_name = null;
    target.rg_sex = null;
    target.tv_cardType = null;
    target.et_cardNum = null;
    target.commit = null;
    target.ll_birthdays = null;
    target.tv_birthdays = null;
  }
}
