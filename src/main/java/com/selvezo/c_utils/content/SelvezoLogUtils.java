/*
 * Logs info and error lines under one fixed tag. String.valueOf turns a null message into the text
 * null before it reaches Log.
 */
package com.selvezo.c_utils.content;

import android.util.Log;

public class SelvezoLogUtils {
    private static final String TAG = "Selvezo";

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
