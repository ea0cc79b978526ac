/*
 * Sizes a view to a share of the screen width while keeping a width:height ratio.
 */
package com.selvezo.c_utils.device;

import com.selvezo.c_utils.SelvezoUtils;

public class SelvezoScaleUtils {

    /**
     * 宽 = (屏幕宽 - margin dp) * scale，高按 width:height 换算；返回 {宽, 高}（像素）
     */
    public static int[] countScale(int width, int height, double scale, int margin) {
        int screenWidth = SelvezoUtils.getContext().getResources().getDisplayMetrics().widthPixels;
        int w = (int) ((screenWidth - SelvezoDensityUtils.dpToPx(margin)) * scale);
        // Widening to long keeps w * height from overflowing int. For example, w 510 with a 16:9
        // ratio gives 286, truncated from 286.875.
        int h = (int) ((long) w * height / width);
        return new int[]{w, h};
    }
}
