package com.igexin.sdk;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the GeTui push SDK (com.igexin.sdk.PushManager), which can't be had here: only
 * logs that it was initialised; nothing receives pushes.
 */
public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
        Log.i("PushManager", "initialized for " + context.getPackageName());
    }
}
