/*
 * Application entry point that sets up app-wide config and the network-state receiver at startup
 * and exposes the application context statically. It frees Glide's memory cache under memory
 * pressure. It counts started activities so that a return from background can post a start event,
 * but only once the privacy policy is agreed.
 */
package com.selvezo.shishi;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.multidex.MultiDex;

import com.bumptech.glide.Glide;
import com.selvezo.basemodule.receiver.SelvezoNetStateReceiver;
import com.selvezo.basemodule.utils.AppUtils;
import com.selvezo.basemodule.utils.DataCollectionUtils;
import com.selvezo.c_utils.content.SelvezoLogUtils;
import com.selvezo.shishi.config.SelvezoConfig;
import com.selvezo.shishi.config.SelvezoServiceConfig;

import java.lang.ref.WeakReference;

public class MyApplication extends Application {
    /**
     * Stays null until onCreate runs, and getContext throws while it is null.
     */
    private static WeakReference<MyApplication> mWeakReferenceContext;
    /**
     * Number of activities started but not yet stopped; zero means the app is in the background.
     */
    private int mActivityCount = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the init calls below, so getContext works from this point on.
        mWeakReferenceContext = new WeakReference<>(this);
        SelvezoConfig.init(this, false);
        SelvezoServiceConfig.init();
        SelvezoNetStateReceiver.registerNetworkStateReceiver(this);
        activityLifeListener();
    }

    /**
     * 获取全局 Context
     */
    public static Context getContext() {
        if (mWeakReferenceContext == null) {
            throw new IllegalArgumentException("mWeakReferenceContext is null");
        } else {
            return mWeakReferenceContext.get().getApplicationContext();
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed in attachBaseContext, which runs before onCreate, so classes in secondary dex
        // files can load by the time onCreate runs.
        MultiDex.install(this);
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        //内存管理
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            Glide.get(this).clearMemory();
        }
        Glide.get(this).trimMemory(level);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Glide.get(this).clearMemory();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        SelvezoNetStateReceiver.unRegisterNetworkStateReceiver(this);
    }

    private void activityLifeListener() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Checked before the increment. A first activity started while the count is 0
                // posts the event, for example 0 to 1. Moving between activities starts the next
                // one before the old one stops, so the count goes 1 to 2 to 1 and no event is
                // posted.
                if (!isForeground() && AppUtils.isAgreePrivacyPolicy()) {
                    //返回前台
                    DataCollectionUtils.postStartEvent();
                }
                mActivityCount++;
                SelvezoLogUtils.i("life tt onActivityStarted");
            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                SelvezoLogUtils.i("life tt onActivityStopped");
                // Back at 0 after the last visible activity stops, which marks the app as
                // background for the next start.
                mActivityCount--;
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }

    public boolean isForeground() {
        return mActivityCount > 0;
    }
}
