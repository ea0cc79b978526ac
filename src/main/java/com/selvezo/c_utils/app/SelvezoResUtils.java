/*
 * Resolves string and colour resource ids through the application context. getColor goes through
 * ContextCompat so the call is the same across API levels.
 */
package com.selvezo.c_utils.app;

import androidx.core.content.ContextCompat;

import com.selvezo.c_utils.SelvezoUtils;

public class SelvezoResUtils {

    public static String getString(int resId) {
        return SelvezoUtils.getContext().getString(resId);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(SelvezoUtils.getContext(), resId);
    }
}
