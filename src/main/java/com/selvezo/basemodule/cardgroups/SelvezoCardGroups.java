/*
 * Opens a card's link. Web links go to the H5 route with the link as the WEB_VIEW_URL extra; null,
 * empty and all other links are only logged.
 */
package com.selvezo.basemodule.cardgroups;

import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.selvezo.c_utils.content.SelvezoLogUtils;

// 卡片点击跳转：http(s) 链接走 H5 页面；其它链接（app://、直播 uuid 等）在本程序中没有页面，只记录日志
public class SelvezoCardGroups {

    public static void navigation(String link, String title) {
        // TextUtils.isEmpty also covers null, so startsWith is never called on null.
        if (!TextUtils.isEmpty(link) && (link.startsWith("http://") || link.startsWith("https://"))) {
            ARouter.getInstance().build("/web_module/h5").withString("WEB_VIEW_URL", link).navigation();
        } else {
            SelvezoLogUtils.i("no page for link --> " + link + " , title --> " + title);
        }
    }
}
