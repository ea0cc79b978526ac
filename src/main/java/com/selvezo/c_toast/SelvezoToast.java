/*
 * Wraps a short Android toast built on the application context. show records the toast in a static
 * field shared by every instance, so cancel reaches only the most recently shown toast and then
 * clears the field.
 */
package com.selvezo.c_toast;

import android.widget.Toast;

import com.selvezo.c_utils.SelvezoUtils;

// cancel() 取消最近显示的一个
public class SelvezoToast {
    private static Toast sLastToast;
    private final Toast mToast;

    private SelvezoToast(Toast toast) {
        mToast = toast;
    }

    public static SelvezoToast makeNormal(String text) {
        return new SelvezoToast(Toast.makeText(SelvezoUtils.getContext(), text, Toast.LENGTH_SHORT));
    }

    public void show() {
        sLastToast = mToast;
        mToast.show();
    }

    public static void cancel() {
        if (sLastToast != null) {
            sLastToast.cancel();
            sLastToast = null;
        }
    }
}
