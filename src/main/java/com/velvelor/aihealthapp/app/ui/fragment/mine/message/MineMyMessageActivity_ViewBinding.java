/*
 * Binds MineMyMessageActivity's toolbar, radio group, three radio buttons and frame layout by
 * looking each one up by id in a source view, and clears them again on unbind. The one-argument
 * constructor uses the window's decor view as the source. unbind nulls the target's fields and
 * throws IllegalStateException if called a second time.
 */
package com.velvelor.aihealthapp.app.ui.fragment.mine.message;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.luck.picture.lib.R;

public class MineMyMessageActivity_ViewBinding implements Unbinder {
  private MineMyMessageActivity target;

  @UiThread
  public MineMyMessageActivity_ViewBinding(MineMyMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineMyMessageActivity_ViewBinding(MineMyMessageActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type; the field
    // string names the binding in that message. The toolbar id comes from the same R class as the
    // activity's @BindView.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rg_message = Utils.findRequiredViewAsType(source, com.velvelor.aihealthapp.R.id.rg_message, "field 'rg_message'", RadioGroup.class);
    target.rb_mymessage = Utils.findRequiredViewAsType(source, com.velvelor.aihealthapp.R.id.rb_mymessage, "field 'rb_mymessage'", RadioButton.class);
    target.rb_mybody = Utils.findRequiredViewAsType(source, com.velvelor.aihealthapp.R.id.rb_mybody, "field 'rb_mybody'", RadioButton.class);
    target.rb_myhabit = Utils.findRequiredViewAsType(source, com.velvelor.aihealthapp.R.id.rb_myhabit, "field 'rb_myhabit'", RadioButton.class);
    target.framlayout = Utils.findRequiredViewAsType(source, com.velvelor.aihealthapp.R.id.framlayout, "field 'framlayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineMyMessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields is what makes a repeated unbind hit the exception
    // above.
    this.target = null;

    target.toolbar = null;
    target.rg_message = null;
    target.rb_mymessage = null;
    target.rb_mybody = null;
    target.rb_myhabit = null;
    target.framlayout = null;
  }
}
