package com.onekey.sdk;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the carrier one-key sign-in SDK (D6). There is no carrier gateway here, so every
 * request answers, on the main looper like the SDK's callbacks, that one-key login is not
 * available; callers fall back to their own login.
 */
public class OneKeyAuth {

    public static final int CODE_NOT_AVAILABLE = 1001;
    private static final String MSG_NOT_AVAILABLE = "one-key login is not available";

    public interface TokenListener {
        void onTokenSuccess(String token);

        void onTokenFailed(int code, String msg);
    }

    /**
     * 预取号
     */
    public static void prepare(TokenListener listener) {
        answer(listener);
    }

    /**
     * 取一键登录 token
     */
    public static void getToken(TokenListener listener) {
        answer(listener);
    }

    private static void answer(TokenListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onTokenFailed(CODE_NOT_AVAILABLE, MSG_NOT_AVAILABLE));
    }
}
