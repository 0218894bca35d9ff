/*
 * Runs a piece of work only when the device has a network connection. A subclass implements excute
 * and callers invoke check, which shows the netwarning toast instead when NetUtil reports no
 * network.
 */
package com.velvelor.aihealthapp.app.net;

import android.annotation.SuppressLint;

import com.velvelor.aihealthapp.R;
import com.velvelor.aihealthapp.app.ApplicationLike;
import com.velvelor.aihealthapp.utils.T;

/**
 * 描述： 网络检查工具类
 */

public abstract class NetCheck {

    public abstract void excute();

    @SuppressLint("ResourceType")
    public void check() {
        if (!NetUtil.isNetworkAvailable(ApplicationLike.Companion.getMContext())) {//网络不通
            T.showDefultToast(ApplicationLike.Companion.getMContext(),R.string.netwarning);
        } else {//网络通了
            excute();
        }
    }

}
