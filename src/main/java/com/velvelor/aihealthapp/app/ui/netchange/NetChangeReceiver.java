/*
 * Tracks the last known connectivity state and posts an EventNetChange, tagged on or off, only
 * when a broadcast shows that the state has flipped. Repeated broadcasts that report the same
 * state post nothing.
 */
package com.velvelor.aihealthapp.app.ui.netchange;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.velvelor.aihealthapp.app.net.NetUtil;
import com.velvelor.aihealthapp.modle.event.EventNetChange;

import org.simple.eventbus.EventBus;

/**
 * Posts "event_network_off" / "event_network_on" when the connectivity changes; the application
 * registers it at start.
 */
public class NetChangeReceiver extends BroadcastReceiver {
    private boolean connected;

    public static void register(Context context) {
        NetChangeReceiver receiver = new NetChangeReceiver();
        // Seeding from the current state keeps a broadcast that reports the unchanged state from
        // posting a change that did not happen.
        receiver.connected = NetUtil.isNetworkAvailable(context);
        context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean now = NetUtil.isNetworkAvailable(context);
        if (now != connected) {
            connected = now;
            EventBus.getDefault().post(new EventNetChange(), now ? "event_network_on" : "event_network_off");
        }
    }
}
