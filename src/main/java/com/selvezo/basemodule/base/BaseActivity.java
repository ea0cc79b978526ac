/*
 * Base activity that records a type string and a swipe-back switch through setters. It switches
 * the status bar between dark and light text by toggling one flag in the window's system UI
 * visibility bits.
 */
package com.selvezo.basemodule.base;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {

    private String activityType;
    // 本工程未接入侧滑返回库，只记录开关
    private boolean swipeBackEnable = true;

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public void setSwipeBackEnable(boolean enable) {
        this.swipeBackEnable = enable;
    }

    // true：状态栏深色文字（浅色背景）
    public void setStatusBarLightMode(boolean lightMode) {
        View decorView = getWindow().getDecorView();
        // The current flags are read first, so only the light-status-bar bit changes and the other
        // visibility bits are kept.
        int flags = decorView.getSystemUiVisibility();
        if (lightMode) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(flags);
    }
}
