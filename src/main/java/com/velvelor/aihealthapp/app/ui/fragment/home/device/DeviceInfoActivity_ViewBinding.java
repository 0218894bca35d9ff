/*
 * Connects DeviceInfoActivity's annotated fields and click handlers to its layout. The constructor
 * finds each view by id under a root view and stores it in the activity's field. It also puts
 * debounced click listeners on the unbind and QR views, which call toUnBindDev and seeQR. unbind
 * undoes this once, clearing those fields and both listeners; a second call throws. The toolbar id
 * is taken from the picture library's R class imported here, and every other id from the app's R.
 */
package com.velvelor.aihealthapp.app.ui.fragment.home.device;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.luck.picture.lib.R;

public class DeviceInfoActivity_ViewBinding implements Unbinder {
    private DeviceInfoActivity target;

    private View unBindDevView;

    private View qrCodeView;

    @UiThread
    public DeviceInfoActivity_ViewBinding(DeviceInfoActivity target) {
        // Searching from the window's decor view requires the activity's content view to be set
        // before this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DeviceInfoActivity_ViewBinding(DeviceInfoActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws when the id is missing or the view has another type; the
        // quoted string names the field in that error.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.iv_showDevice = Utils.findRequiredViewAsType(source, com.velvelor.aihealthapp.R.id.iv_showDevice, "field 'iv_showDevice'", ImageView.class);
        target.tv_device_name = Utils.findRequiredViewAsType(source, com.velvelor.aihealthapp.R.id.tv_device_name, "field 'tv_device_name'", TextView.class);
        target.tv_device_code = Utils.findRequiredViewAsType(source, com.velvelor.aihealthapp.R.id.et_device_num, "field 'tv_device_code'", TextView.class);
        target.tv_device_data = Utils.findRequiredViewAsType(source, com.velvelor.aihealthapp.R.id.tv_bind_time, "field 'tv_device_data'", TextView.class);
        // The unBindDev view is both a field and a click target, so it is found once, cast for the
        // field, and kept so unbind can remove its listener.
        View view = Utils.findRequiredView(source, com.velvelor.aihealthapp.R.id.unBindDev, "field 'unBindDev' and method 'toUnBindDev'");
        target.unBindDev = Utils.castView(view, com.velvelor.aihealthapp.R.id.unBindDev, "field 'unBindDev'", TextView.class);
        unBindDevView = view;
        // DebouncingOnClickListener ignores further clicks until its reset runs, so a rapid double
        // tap sends toUnBindDev once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toUnBindDev();
            }
        });
        // qr_code has only a handler and no field, so just the view reference is kept for unbind.
        view = Utils.findRequiredView(source, com.velvelor.aihealthapp.R.id.qr_code, "method 'seeQR'");
        qrCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.seeQR();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DeviceInfoActivity target = this.target;
        // target is cleared before the fields, so a repeated unbind fails at the check instead of
        // clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.iv_showDevice = null;
        target.tv_device_name = null;
        target.tv_device_code = null;
        target.tv_device_data = null;
        target.unBindDev = null;

        // Removing the listeners stops the views from keeping the activity reachable through the
        // anonymous listener classes.
        unBindDevView.setOnClickListener(null);
        unBindDevView = null;
        qrCodeView.setOnClickListener(null);
        qrCodeView = null;
    }
}
