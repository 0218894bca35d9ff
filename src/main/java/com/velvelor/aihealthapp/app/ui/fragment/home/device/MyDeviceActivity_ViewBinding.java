/*
 * Connects MyDeviceActivity's annotated fields to its layout and its add button to addDevice. The
 * constructor finds the toolbar, both device layouts, the unbind label and the RecyclerView under
 * a root view and assigns them to the activity. It puts a debounced listener on tv_add_device.
 * unbind clears those fields and the listener once; a second call throws.
 */
package com.velvelor.aihealthapp.app.ui.fragment.home.device;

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

import com.luck.picture.lib.R;

public class MyDeviceActivity_ViewBinding implements Unbinder {
    private MyDeviceActivity target;

    private View addDeviceView;

    @UiThread
    public MyDeviceActivity_ViewBinding(MyDeviceActivity target) {
        // Looking up from the decor view requires the content view to be set first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyDeviceActivity_ViewBinding(MyDeviceActivity target, View source) {
        this.target = target;
        // The toolbar id comes from the picture library's R class; every other id here is from the
        // app's R.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.ll_device_01 = Utils.findRequiredViewAsType(source, com.velvelor.aihealthapp.R.id.ll_device_01, "field 'll_device_01'", LinearLayout.class);
        target.ll_device_02 = Utils.findRequiredViewAsType(source, com.velvelor.aihealthapp.R.id.ll_device_02, "field 'll_device_02'", LinearLayout.class);
        target.tv_unbind = Utils.findRequiredViewAsType(source, com.velvelor.aihealthapp.R.id.tv_unbind, "field 'tv_unbind'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, com.velvelor.aihealthapp.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // tv_add_device has a handler but no field, so only the view reference is kept, for
        // removing the listener.
        View view = Utils.findRequiredView(source, com.velvelor.aihealthapp.R.id.tv_add_device, "method 'addDevice'");
        addDeviceView = view;
        // Debouncing keeps a rapid double tap from starting AddDeviceActivity twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addDevice();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyDeviceActivity target = this.target;
        // target is cleared first, so a second unbind throws instead of clearing fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.ll_device_01 = null;
        target.ll_device_02 = null;
        target.tv_unbind = null;
        target.recyclerView = null;

        addDeviceView.setOnClickListener(null);
        addDeviceView = null;
    }
}
