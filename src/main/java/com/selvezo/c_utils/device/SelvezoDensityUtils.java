/*
 * Converts dp to pixels with the display density and does not round. At density 3.0, 16dp gives
 * 48.0px.
 */
package com.selvezo.c_utils.device;

import android.util.TypedValue;

import com.selvezo.c_utils.SelvezoUtils;

public class SelvezoDensityUtils {

    public static float dpToPx(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                SelvezoUtils.getContext().getResources().getDisplayMetrics());
    }
}
