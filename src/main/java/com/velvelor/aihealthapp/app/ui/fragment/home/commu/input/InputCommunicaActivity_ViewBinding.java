/*
 * Connects InputCommunicaActivity's fields to views found by id under a root view and routes
 * clicks on the publish text and the topic row to its onViewClicked. unbind reverses this: it
 * clears every bound field and removes both click listeners, and a second call throws.
 */
package com.velvelor.aihealthapp.app.ui.fragment.home.commu.input;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvelor.aihealthapp.app.views.WEditText;
import com.luck.picture.lib.R;

public class InputCommunicaActivity_ViewBinding implements Unbinder {
    private InputCommunicaActivity target;
    /**
     * The two clickable views are kept here so unbind can detach their listeners after the
     * activity's fields are cleared.
     */
    private View view7f080462;
    private View view7f08026e;

    @UiThread
    public InputCommunicaActivity_ViewBinding(InputCommunicaActivity target) {
        // Uses the window's decor view as the root, so ids are searched across the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InputCommunicaActivity_ViewBinding(final InputCommunicaActivity target, View source) {
        this.target = target;

        View view;
        // The toolbar id comes from the picture library's R class, as in the activity's @BindView;
        // each required lookup throws an IllegalStateException naming the field when the view is
        // missing.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        view = Utils.findRequiredView(source, com.velvelor.aihealthapp.R.id.tv_input, "field 'tv_input' and method 'onViewClicked'");
        target.tv_input = Utils.castView(view, com.velvelor.aihealthapp.R.id.tv_input, "field 'tv_input'", TextView.class);
        view7f080462 = view;
        // The debouncing listener lets a burst of rapid taps reach onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.edit_contant = Utils.findRequiredViewAsType(source, com.velvelor.aihealthapp.R.id.edit_contant, "field 'edit_contant'", WEditText.class);
        target.mRecyclerview = Utils.findRequiredViewAsType(source, com.velvelor.aihealthapp.R.id.recyclerView, "field 'mRecyclerview'", RecyclerView.class);
        view = Utils.findRequiredView(source, com.velvelor.aihealthapp.R.id.rl_chose_subject, "field 'rl_chose_subject' and method 'onViewClicked'");
        target.rl_chose_subject = Utils.castView(view, com.velvelor.aihealthapp.R.id.rl_chose_subject, "field 'rl_chose_subject'", RelativeLayout.class);
        view7f08026e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tv_showTitle = Utils.findRequiredViewAsType(source, com.velvelor.aihealthapp.R.id.tv_showTitle, "field 'tv_showTitle'", TextView.class);
        target.tv_showToChose = Utils.findRequiredViewAsType(source, com.velvelor.aihealthapp.R.id.tv_showToChose, "field 'tv_showToChose'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InputCommunicaActivity target = this.target;
        // Calling unbind twice throws, because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.tv_input = null;
        target.edit_contant = null;
        target.mRecyclerview = null;
        target.rl_chose_subject = null;
        target.tv_showTitle = null;
        target.tv_showToChose = null;

        // Removing the listeners stops the views from calling back into the activity after
        // unbinding.
        view7f080462.setOnClickListener(null);
        view7f080462 = null;
        view7f08026e.setOnClickListener(null);
        view7f08026e = null;
    }
}
