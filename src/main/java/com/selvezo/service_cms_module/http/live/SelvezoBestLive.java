/*
 * Holds only the accessor for the best-live URL constant.
 */
package com.selvezo.service_cms_module.http.live;

import com.selvezo.shishi.api.CmsApi;

public class SelvezoBestLive {

    public static String getUrl() {
        return CmsApi.LIVE_BEST_URL;
    }
}
