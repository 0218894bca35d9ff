/*
 * Looks up the country-picker screen's widgets in a root view, stores them in the activity's
 * fields, and sends clicks on the search and cancel views to the activity's onViewClicked. Each
 * lookup is required, so building the binding before the layout holds all eight views fails.
 * unbind clears the eight fields, removes both listeners, and throws if called a second time.
 */
package com.velvelor.aihealthapp.app.ui.login.country;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvelor.aihealthapp.app.views.CircleTextView;
import com.velvelor.aihealthapp.app.views.MySlideView;
import com.velvelor.aihealthapp.utils.ClearEditText;
import com.luck.picture.lib.R;

public class CountryActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a null value marks the binding as already released.
   */
  private CountryActivity target;

  /**
   * Kept so that unbind can detach the search and cancel listeners after the activity fields are
   * nulled.
   */
  private View view7f080499;

  private View view7f080426;

  @UiThread
  public CountryActivity_ViewBinding(CountryActivity target) {
    // Using the decor view lets the lookups reach any view in the activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CountryActivity_ViewBinding(final CountryActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Fetched as a plain View so the same instance can be stored as a TextView and also given a
    // listener.
    view = Utils.findRequiredView(source, com.velvelor.aihealthapp.R.id.tv_search, "field 'tv_search' and method 'onViewClicked'");
    target.tv_search = Utils.castView(view, com.velvelor.aihealthapp.R.id.tv_search, "field 'tv_search'", TextView.class);
    view7f080499 = view;
    // Both click handlers forward to one method, and onViewClicked has to tell search from cancel
    // by the view it receives. Debouncing suppresses a quick second tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.country_layout = Utils.findRequiredViewAsType(source, com.velvelor.aihealthapp.R.id.country_layout, "field 'country_layout'", LinearLayout.class);
    target.et_country = Utils.findRequiredViewAsType(source, com.velvelor.aihealthapp.R.id.et_country, "field 'et_country'", ClearEditText.class);
    view = Utils.findRequiredView(source, com.velvelor.aihealthapp.R.id.tv_cancle, "field 'tv_cancle' and method 'onViewClicked'");
    target.tv_cancle = Utils.castView(view, com.velvelor.aihealthapp.R.id.tv_cancle, "field 'tv_cancle'", TextView.class);
    view7f080426 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field names differ from the layout ids here: mySlideView binds my_slide_view, circleTxt
    // binds my_circle_view and recyclerView binds rv_sticky_example.
    target.mySlideView = Utils.findRequiredViewAsType(source, com.velvelor.aihealthapp.R.id.my_slide_view, "field 'mySlideView'", MySlideView.class);
    target.circleTxt = Utils.findRequiredViewAsType(source, com.velvelor.aihealthapp.R.id.my_circle_view, "field 'circleTxt'", CircleTextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, com.velvelor.aihealthapp.R.id.rv_sticky_example, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CountryActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tv_search = null;
    target.country_layout = null;
    target.et_country = null;
    target.tv_cancle = null;
    target.mySlideView = null;
    target.circleTxt = null;
    target.recyclerView = null;

    // The stored views are used because the activity's fields were already cleared above.
    view7f080499.setOnClickListener(null);
    view7f080499 = null;
    view7f080426.setOnClickListener(null);
    view7f080426 = null;
  }
}
