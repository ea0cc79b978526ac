/*
 * Supplies the card list URL and cache mode constants, and sends no request itself.
 */
package com.selvezo.service_cms_module.http.cardlist;

import com.selvezo.c_httpcache.SelvezoHttpCacheManage;
import com.selvezo.shishi.api.CmsApi;

public class SelvezoCmsCardList {

    public static String getUrl() {
        return CmsApi.CARD_GROUP_URL;
    }

    // 先返回缓存，再请求网络
    public static String getCacheMode() {
        return SelvezoHttpCacheManage.FIRST_CACHE;
    }
}
