/*
 * Fills the activity's view fields by looking up each id inside a source view and casting the
 * result to the field's type, and clears those fields again on unbind.
 */
package com.velvelor.aihealthapp.app.ui.fragment.mine.relatives;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.luck.picture.lib.R;

public class FriendsFilesActivity_ViewBinding implements Unbinder {
  private FriendsFilesActivity target;

  @UiThread
  public FriendsFilesActivity_ViewBinding(FriendsFilesActivity target) {
    // Searches from the window's decor view, so every id must be present somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FriendsFilesActivity_ViewBinding(FriendsFilesActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or has the wrong type, and the quoted
    // string names the field in that error. The toolbar and title use the picture library R
    // imported above; the others use the app's R.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, com.velvelor.aihealthapp.R.id.report_view_page, "field 'mViewPager'", ViewPager.class);
    target.mTextViewTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTextViewTitle'", TextView.class);
    target.mTabText1 = Utils.findRequiredViewAsType(source, com.velvelor.aihealthapp.R.id.tv_myReport, "field 'mTabText1'", TextView.class);
    target.mTabText2 = Utils.findRequiredViewAsType(source, com.velvelor.aihealthapp.R.id.tv_mtReleaReport, "field 'mTabText2'", TextView.class);
    target.mMessage = Utils.findRequiredViewAsType(source, com.velvelor.aihealthapp.R.id.iv_message, "field 'mMessage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendsFilesActivity target = this.target;
    // A second unbind throws instead of passing silently, because target has already been set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mViewPager = null;
    target.mTextViewTitle = null;
    target.mTabText1 = null;
    target.mTabText2 = null;
    target.mMessage = null;
  }
}
