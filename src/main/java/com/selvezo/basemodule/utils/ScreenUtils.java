/*
 * Returns the width in pixels from the display metrics of the context's resources.
 */
package com.selvezo.basemodule.utils;

import android.content.Context;

public class ScreenUtils {

    public static int getWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
