/*
 * Applies a grey style when the stored flag is set. A colour matrix with zero saturation goes on a
 * paint used for a hardware layer, so the target view and all its children draw in greyscale.
 */
package com.selvezo.basemodule.utils;

import android.app.Activity;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.view.View;

import com.selvezo.c_utils.file.SelvezoSPUtils;

public class ThemeUtils {
    private static final String KEY_MOURN_COLOR_STYLE = "mourn_color_style";

    // 哀悼模式开启时把 view（为空时用 DecorView）整体置灰
    public static void setMournColorStyle(Activity activity, View view) {
        // Without a stored flag the default is false, and the view is left untouched.
        if (!(boolean) SelvezoSPUtils.get(KEY_MOURN_COLOR_STYLE, false)) return;
        View target = view != null ? view : activity.getWindow().getDecorView();
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        target.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
    }
}
