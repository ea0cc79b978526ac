/*
 * Reports the device brand and model from Build, and the screen size in pixels from the
 * application context's display metrics.
 */
package com.selvezo.c_utils.device;

import android.os.Build;
import android.util.DisplayMetrics;

import com.selvezo.c_utils.SelvezoUtils;

public class SelvezoDeviceUtils {

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    // 分辨率，"宽x高"（像素）
    public static String getResolution() {
        DisplayMetrics dm = SelvezoUtils.getContext().getResources().getDisplayMetrics();
        return dm.widthPixels + "x" + dm.heightPixels;
    }
}
