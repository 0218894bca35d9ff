/*
 * getNetworkType asks the application context's ConnectivityManager for the active network. No
 * network, or one not connected, gives NETWORK_NO. A Wi-Fi network gives NETWORK_WIFI, and any
 * other connected type is reported as NETWORK_MOBILE.
 */
package com.velvelor.aihealthapp.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.velvelor.aihealthapp.app.ApplicationLike;

/** State of the active network. */
public class NetStateUtils {
    public enum NetworkType {
        NETWORK_WIFI, NETWORK_MOBILE, NETWORK_NO
    }

    @SuppressWarnings("deprecation")
    public static NetworkType getNetworkType() {
        ConnectivityManager cm = (ConnectivityManager) ApplicationLike.Companion.getMContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager is handled the same way as no active network.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) return NetworkType.NETWORK_NO;
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NetworkType.NETWORK_WIFI : NetworkType.NETWORK_MOBILE;
    }
}
