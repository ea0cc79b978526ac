/*
 * Returns true and hands the callback the matched Build fields, comma-joined, when any marker
 * matches; otherwise returns false without calling it.
 */
package com.lahm.library;

import android.content.Context;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for EasyProtector (com.lahm.library.EasyProtectorLib), which can't be had here:
 * the emulator check looks at the hardware, board, fingerprint and model an emulator reports.
 */
public class EasyProtectorLib {

    public static boolean checkIsRunningInEmulator(Context context, EmulatorCheckCallback callback) {
        List<String> found = new ArrayList<>();
        String hardware = Build.HARDWARE.toLowerCase();
        if (hardware.contains("goldfish") || hardware.contains("ranchu") || hardware.contains("vbox86")) {
            found.add("hardware=" + Build.HARDWARE);
        }
        if (Build.BOARD.toLowerCase().contains("goldfish")) found.add("board=" + Build.BOARD);
        String fingerprint = Build.FINGERPRINT.toLowerCase();
        if (fingerprint.startsWith("generic") || fingerprint.contains("emulator") || fingerprint.contains("sdk_gphone")) {
            found.add("fingerprint=" + Build.FINGERPRINT);
        }
        if (Build.MODEL.startsWith("sdk_gphone") || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for")) {
            found.add("model=" + Build.MODEL);
        }
        if (found.isEmpty()) return false;
        if (callback != null) callback.findEmulator(String.join(", ", found));
        return true;
    }
}
