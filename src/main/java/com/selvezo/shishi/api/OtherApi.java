/*
 * Standalone base addresses and one live-share statistics endpoint, each written out in full and
 * not tied to any test flag.
 */
package com.selvezo.shishi.api;

public class OtherApi {
    public static final String BASE_BTCMG_URL = "https://app.mediahub.example/mobileinf";
    public static final String BASE_CARDGROUP_URL = "http://cards.newsportal.example/mobileinf";

    public static final String LIVE_SHARE_STATISTICS = "http://open.newsportal.example/open/liveApi/share";//直播分享统计
}
