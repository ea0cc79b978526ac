package com.onekey.sdk;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the carrier one-key sign-in SDK: there is no carrier gateway here, so every
 * request answers on the main looper that one-key login is not available.
 */
public class OneKeyAuth {

    public interface TokenListener {
        void onTokenFailed(int code, String msg);
    }

    /**
     * 预取号
     */
    public static void prepare(TokenListener listener) {
        getToken(listener);
    }

    /**
     * 取一键登录 token
     */
    public static void getToken(TokenListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onTokenFailed(1001, "one-key login is not available"));
    }
}
