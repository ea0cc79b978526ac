package com.selvezo.cardlistmodule.util;

import com.selvezo.basemodule.cardgroups.SelvezoCardGroups;

/**
 * 服务类卡片的跳转，与普通卡片同样按 link 打开。
 */
public class ServiceItemLinkUtils {

    public static void toServiceActivity(String link, String title) {
        SelvezoCardGroups.navigation(link, title);
    }
}
