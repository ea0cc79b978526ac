/*
 * Treats the device as rooted when the build tags contain test-keys, or when any of the fixed su
 * paths or the Superuser package file exists. Checks stop at the first hit.
 */
package com.selvezo.basemodule.utils;

import android.os.Build;

import java.io.File;

// 系统签名为 test-keys，或常见路径下存在 su
public class RootCheckutils {
    private static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su",
            "/system/sd/xbin/su", "/system/bin/failsafe/su", "/data/local/xbin/su",
            "/data/local/bin/su", "/data/local/su", "/su/bin/su", "/system/app/Superuser.apk"};

    public static boolean isRoot() {
        String tags = Build.TAGS;
        // Null tags skip straight to the file checks.
        if (tags != null && tags.contains("test-keys")) {
            return true;
        }
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }
}
