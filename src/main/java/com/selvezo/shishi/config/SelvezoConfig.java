/*
 * Starts app-wide services. init sets up the utilities and the router, then installs a crash
 * handler that wraps whatever default handler was already there. The push, analytics and WeChat
 * setups are separate calls, and each takes its context from SelvezoUtils.getContext().
 */
package com.selvezo.shishi.config;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.igexin.sdk.PushManager;
import com.selvezo.c_utils.SelvezoUtils;
import com.selvezo.c_utils.content.SelvezoLogUtils;
import com.selvezo.shishi.exception.ExceptionUtils;
import com.selvezo.userpreferencemodule.weixin.SelvezoWeiXin;
import com.umeng.analytics.MobclickAgent;

/**
 * 应用初始化：工具类、路由、崩溃收集，以及各 SDK
 */
public class SelvezoConfig {

    public static void init(Application application, boolean debug) {
        SelvezoUtils.init(application);
        ARouter.init(application);
        // The current default is read before it is replaced, so the new handler can pass each
        // crash on to it.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(Thread.getDefaultUncaughtExceptionHandler()));
    }

    // 个推
    public static void initGeTuiSdk() {
        PushManager.getInstance().initialize(SelvezoUtils.getContext());
    }

    // 友盟统计
    public static void initUmeng() {
        MobclickAgent.init(SelvezoUtils.getContext());
    }

    public static void initWeiXin() {
        SelvezoWeiXin.init(SelvezoUtils.getContext());
    }

    // 未捕获异常：先保存（下次启动时 MainActivity 上报），再交给原来的处理器
    private static class CrashHandler implements Thread.UncaughtExceptionHandler {
        /**
         * Handler that was the default before this one; it gets every crash after the crash is
         * saved, and is null if none existed.
         */
        private final Thread.UncaughtExceptionHandler mPrevious;

        /**
         * Example: the first init wraps system handler S into C1; a second init passes C1 here, so
         * the new handler keeps S rather than C1 and never saves the same crash twice.
         */
        CrashHandler(Thread.UncaughtExceptionHandler previous) {
            // 重复 init 时不层层包裹
            mPrevious = previous instanceof CrashHandler ? ((CrashHandler) previous).mPrevious : previous;
        }

        @Override
        public void uncaughtException(Thread t, Throwable e) {
            SelvezoLogUtils.e("crash: " + e);
            ExceptionUtils.saveException(e);
            // Forwarding lets the earlier handler finish dealing with the crash; with no earlier
            // handler the crash ends here after saving.
            if (mPrevious != null) mPrevious.uncaughtException(t, e);
        }
    }
}
