/*
 * Keeps the Application passed to init in a static field for the other helpers. init must run
 * first, because getContext dereferences that field.
 */
package com.selvezo.c_utils;

import android.app.Application;
import android.content.Context;

/**
 * 工具类入口：保存 Application，供各工具类取 Context
 */
public class SelvezoUtils {
    private static Application sApplication;

    public static void init(Application application) {
        sApplication = application;
    }

    public static Context getContext() {
        return sApplication.getApplicationContext();
    }
}
