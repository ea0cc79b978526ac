/*
 * Looks up the active network through ConnectivityManager and counts it only when it reports
 * connected. isNetworkAvailable checks that result against null.
 */
package com.selvezo.c_utils.device;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.selvezo.c_utils.SelvezoUtils;

public class SelvezoNetUtils {

    // 当前已连接的网络，没有时为 null
    public static NetworkInfo getConnectedNetwork() {
        ConnectivityManager cm = (ConnectivityManager) SelvezoUtils.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected() ? info : null;
    }

    public static boolean isNetworkAvailable() {
        return getConnectedNetwork() != null;
    }
}
