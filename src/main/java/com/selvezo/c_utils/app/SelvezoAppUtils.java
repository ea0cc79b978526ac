/*
 * Reads the app's version name, version code and label from the package manager, using the package
 * name of the context held by SelvezoUtils.
 */
package com.selvezo.c_utils.app;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.selvezo.c_utils.SelvezoUtils;

public class SelvezoAppUtils {

    /**
     * Flags 0 asks for no extra package data. A failed lookup of the app's own package is rethrown
     * unchecked, so callers need no try block.
     */
    private static PackageInfo getPackageInfo() {
        Context context = SelvezoUtils.getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String getVersionName() {
        return getPackageInfo().versionName;
    }

    public static int getVersionCode() {
        return getPackageInfo().versionCode;
    }

    public static String getAppName() {
        Context context = SelvezoUtils.getContext();
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }
}
