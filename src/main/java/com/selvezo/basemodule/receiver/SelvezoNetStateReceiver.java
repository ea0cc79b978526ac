/*
 * Tracks whether the network is available in a static flag. Registering seeds the flag from the
 * current state and registers one receiver on the application context for connectivity broadcasts.
 * Each broadcast re-reads the state and logs only when it differs from the flag. Unregistering
 * does nothing unless a receiver is held.
 */
package com.selvezo.basemodule.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.selvezo.c_utils.content.SelvezoLogUtils;
import com.selvezo.c_utils.device.SelvezoNetUtils;

/**
 * 网络状态监听：记录当前是否有网，变化时打日志
 */
public class SelvezoNetStateReceiver extends BroadcastReceiver {
    private static SelvezoNetStateReceiver sReceiver;
    private static boolean sNetworkAvailable;

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean available = SelvezoNetUtils.isNetworkAvailable();
        if (available != sNetworkAvailable) {
            SelvezoLogUtils.i("network state changed: " + (available ? "connected" : "disconnected"));
            sNetworkAvailable = available;
        }
    }

    public static void registerNetworkStateReceiver(Context context) {
        // Because the flag is seeded before registering, a broadcast that reports the unchanged
        // state logs nothing.
        sNetworkAvailable = SelvezoNetUtils.isNetworkAvailable();
        sReceiver = new SelvezoNetStateReceiver();
        // Registered on the application context, so unregistering must go through the application
        // context too, which unRegisterNetworkStateReceiver does.
        context.getApplicationContext().registerReceiver(sReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public static void unRegisterNetworkStateReceiver(Context context) {
        if (sReceiver == null) return;
        context.getApplicationContext().unregisterReceiver(sReceiver);
        sReceiver = null;
    }
}
