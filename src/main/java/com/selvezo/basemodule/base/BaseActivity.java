package com.selvezo.basemodule.base;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 页面基类：记录页面路由类型、侧滑返回开关，设置状态栏亮色模式
 */
public class BaseActivity extends AppCompatActivity {

    // 页面路由地址，如 /main_module/main_activity
    private String activityType;
    // 本工程未接入侧滑返回库，只记录开关
    private boolean swipeBackEnable = true;

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public void setSwipeBackEnable(boolean enable) {
        this.swipeBackEnable = enable;
    }

    /**
     * @param lightMode true 状态栏深色文字（浅色背景），false 浅色文字
     */
    public void setStatusBarLightMode(boolean lightMode) {
        View decorView = getWindow().getDecorView();
        int flags = decorView.getSystemUiVisibility();
        if (lightMode) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(flags);
    }

    public boolean isStatusBarLightMode() {
        return (getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0;
    }
}
