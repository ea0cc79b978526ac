package com.selvezo.basemodule.utils;

import android.content.Context;
import android.os.Build;

/**
 * 模拟器检测：看 Build 中模拟器特有的指纹、型号、厂商、产品名
 */
public class EmulatorCheckUtils {

    public static boolean checkisEmulator(Context context) {
        String fingerprint = Build.FINGERPRINT.toLowerCase();
        return fingerprint.startsWith("generic") || fingerprint.startsWith("unknown")
                || fingerprint.contains("vbox") || fingerprint.contains("emulator")
                || Build.MODEL.contains("google_sdk") || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for") || Build.MODEL.startsWith("sdk_gphone")
                || Build.MANUFACTURER.contains("Genymotion")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                || "google_sdk".equals(Build.PRODUCT) || Build.PRODUCT.startsWith("sdk_gphone");
    }
}
