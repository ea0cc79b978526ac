/*
 * Keeps at most one floating view in a static field. show first removes any previous one, then
 * adds the new view to the activity's content frame, sized from two dimension resources and
 * anchored bottom-end. get returns the current window or null. destroy detaches the view from
 * whatever parent holds it and clears the field, and does nothing when none is shown.
 */
package com.selvezo.basemodule.floatview.floatUtil;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.selvezo.shishi.R;

// 悬浮窗：同一时间最多一个，挂在页面内容的右下角
public class FloatWindow {

    private static FloatWindow window;
    private final View view;

    private FloatWindow(View view) {
        this.view = view;
    }

    public static FloatWindow show(Activity activity, View view) {
        // Called first, so a second show never leaves the earlier view attached.
        destroy();
        ViewGroup content = activity.findViewById(android.R.id.content);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                activity.getResources().getDimensionPixelSize(R.dimen.player_float_width),
                activity.getResources().getDimensionPixelSize(R.dimen.player_float_height),
                Gravity.END | Gravity.BOTTOM);
        content.addView(view, params);
        window = new FloatWindow(view);
        return window;
    }

    public static FloatWindow get() {
        return window;
    }

    public View getView() {
        return view;
    }

    public static void destroy() {
        if (window == null) return;
        // The parent check keeps destroy from failing when the view has already been taken off its
        // parent elsewhere.
        if (window.view.getParent() instanceof ViewGroup) {
            ((ViewGroup) window.view.getParent()).removeView(window.view);
        }
        window = null;
    }
}
