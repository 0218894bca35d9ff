/*
 * Wires the activity's view fields and three click handlers by looking each required view up by
 * id, then clears them all again on unbind. Field lookups run first. Each clickable row then gets
 * a debouncing listener that forwards to the matching activity method, and the row views are kept
 * so unbind can remove those listeners.
 */
package com.velvelor.aihealthapp.app.ui.login;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.luck.picture.lib.R;

/**
 * Holds the target only between construction and unbind; a null target marks the binding as
 * cleared.
 */
public class AccountSafeActivity_ViewBinding implements Unbinder {
    private AccountSafeActivity target;

    private View rlUserNameView;
    private View rlUserPasswordView;
    private View rlUserWechatView;

    @UiThread
    public AccountSafeActivity_ViewBinding(AccountSafeActivity target) {
        // Uses the window's decor view as the search root, so the activity's content must already
        // be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AccountSafeActivity_ViewBinding(AccountSafeActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type; the quoted text
        // names the field in that error.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.mPasswordStatus = Utils.findRequiredViewAsType(source, com.velvelor.aihealthapp.R.id.passwordStatus, "field 'mPasswordStatus'", TextView.class);
        target.mNameStatus = Utils.findRequiredViewAsType(source, com.velvelor.aihealthapp.R.id.nameStatus, "field 'mNameStatus'", TextView.class);
        target.mChatStatus = Utils.findRequiredViewAsType(source, com.velvelor.aihealthapp.R.id.chatStatus, "field 'mChatStatus'", TextView.class);
        target.mUserMobile = Utils.findRequiredViewAsType(source, com.velvelor.aihealthapp.R.id.userMobile, "field 'mUserMobile'", TextView.class);
        target.mPasswordTip = Utils.findRequiredViewAsType(source, com.velvelor.aihealthapp.R.id.password_tip, "field 'mPasswordTip'", TextView.class);

        View view;
        view = Utils.findRequiredView(source, com.velvelor.aihealthapp.R.id.rl_user_name, "method 'checkIdAuth'");
        rlUserNameView = view;
        // The debouncing listener drops further clicks until the main thread re-enables it, so a
        // fast double tap fires checkIdAuth once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.checkIdAuth();
            }
        });

        view = Utils.findRequiredView(source, com.velvelor.aihealthapp.R.id.rl_user_password, "method 'passwordClick'");
        rlUserPasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.passwordClick();
            }
        });

        view = Utils.findRequiredView(source, com.velvelor.aihealthapp.R.id.rl_user_wechat, "method 'wchatBind'");
        rlUserWechatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.wchatBind();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        AccountSafeActivity target = this.target;
        // Calling unbind twice throws, since the first call nulls the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.toolbar = null;
        target.mPasswordStatus = null;
        target.mNameStatus = null;
        target.mChatStatus = null;
        target.mUserMobile = null;
        target.mPasswordTip = null;

        // Listeners are removed before the references are dropped, so the rows no longer call into
        // the activity.
        rlUserNameView.setOnClickListener(null);
        rlUserNameView = null;

        rlUserPasswordView.setOnClickListener(null);
        rlUserPasswordView = null;

        rlUserWechatView.setOnClickListener(null);
        rlUserWechatView = null;
    }
}
