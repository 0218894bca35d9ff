/*
 * Connects DeviceQRActivity's annotated fields and click handlers to its layout. The constructor
 * finds each view by id under a root view and assigns the activity's fields. It puts debounced
 * listeners on two views: unBindDev calls toUnBindDev and qr_code calls seeQR. unbind clears the
 * four fields and both listeners once; a second call throws.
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

public class DeviceQRActivity_ViewBinding implements Unbinder {
    private DeviceQRActivity target;

    private View unBindDevView;

    /**
     * 用二维码保存相册
     */
    private View savaAlbumView;

    @UiThread
    public DeviceQRActivity_ViewBinding(DeviceQRActivity target) {
        // The decor view is the search root, so the activity's content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DeviceQRActivity_ViewBinding(DeviceQRActivity target, View source) {
        this.target = target;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.iv_showDevice = Utils.findRequiredViewAsType(source, com.velvelor.aihealthapp.R.id.iv_showDevice, "field 'iv_showDevice'", ImageView.class);
        // unBindDev is both a field and a click target, so it is found once, cast for the field
        // and kept for unbind.
        View view = Utils.findRequiredView(source, com.velvelor.aihealthapp.R.id.unBindDev, "field 'unBindDev' and method 'toUnBindDev'");
        target.unBindDev = Utils.castView(view, com.velvelor.aihealthapp.R.id.unBindDev, "field 'unBindDev'", TextView.class);
        unBindDevView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toUnBindDev();
            }
        });
        // Here qr_code is both the savaAlbum field and the seeQR target, so the view is cast and
        // stored as well as given a listener.
        view = Utils.findRequiredView(source, com.velvelor.aihealthapp.R.id.qr_code, "field 'savaAlbum' and method 'seeQR'");
        target.savaAlbum = Utils.castView(view, com.velvelor.aihealthapp.R.id.qr_code, "field 'savaAlbum'", TextView.class);
        savaAlbumView = view;
        // The debouncing listener ignores clicks until its reset runs, so a double tap starts one
        // save.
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
        DeviceQRActivity target = this.target;
        // Clearing target first makes any later unbind call throw at this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.iv_showDevice = null;
        target.unBindDev = null;
        target.savaAlbum = null;

        // Dropping the listeners releases the anonymous classes that refer to the activity.
        unBindDevView.setOnClickListener(null);
        unBindDevView = null;
        savaAlbumView.setOnClickListener(null);
        savaAlbumView = null;
    }
}
