/*
 * init creates and registers the WeChat API and keeps it in a static field; getWeChatApi returns
 * null until init has run.
 */
package com.selvezo.userpreferencemodule.weixin;

import android.content.Context;

import com.selvezo.shishi.R;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

// AppID 取系统属性 selvezo.wx.appid，没有时用资源 wx_app_id（占位值）
public class SelvezoWeiXin {

    private static IWXAPI api;

    public static void init(Context context) {
        String appId = System.getProperty("selvezo.wx.appid", context.getString(R.string.wx_app_id));
        // true asks the SDK to check the app signature.
        api = WXAPIFactory.createWXAPI(context, appId, true);
        api.registerApp(appId);
    }

    public static IWXAPI getWeChatApi() {
        return api;
    }
}
