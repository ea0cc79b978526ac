/*
 * Holds only the accessor for the history URL constant.
 */
package com.selvezo.service_cms_module.http.history;

import com.selvezo.shishi.api.CmsApi;

public class SelvezoCmsHistory {

    public static String getUrl() {
        return CmsApi.MY_HISTORY;
    }
}
