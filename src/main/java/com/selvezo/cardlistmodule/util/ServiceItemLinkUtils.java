/*
 * Forwards a service item's link and title unchanged to SelvezoCardGroups.navigation.
 */
package com.selvezo.cardlistmodule.util;

import com.selvezo.basemodule.cardgroups.SelvezoCardGroups;

public class ServiceItemLinkUtils {

    public static void toServiceActivity(String link, String title) {
        SelvezoCardGroups.navigation(link, title);
    }
}
