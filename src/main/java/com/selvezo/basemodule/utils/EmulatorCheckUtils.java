/*
 * Reports whether the app runs in an emulator by delegating to EasyProtectorLib with null as its
 * second argument.
 */
package com.selvezo.basemodule.utils;

import android.content.Context;

import com.lahm.library.EasyProtectorLib;

public class EmulatorCheckUtils {

    public static boolean checkisEmulator(Context context) {
        return EasyProtectorLib.checkIsRunningInEmulator(context, null);
    }
}
