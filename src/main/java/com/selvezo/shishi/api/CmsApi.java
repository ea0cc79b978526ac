/*
 * Content-service endpoint addresses kept as compile-time String constants. Some are built from
 * BASE_URL, while card, channel, history and live-info endpoints use a second host written inline.
 * The app update, live preview and live recommendation endpoints are fixed full addresses.
 */
package com.selvezo.shishi.api;

public class CmsApi {
    /**
     * Build-time switch for BASE_URL; as a static final constant, javac inlines it and every
     * String derived from it into classes that use them, so changing it means recompiling those
     * classes.
     */
    public static final boolean isAppTest = false;
    public static final String BASE_URL_TEXT = "http://api.newsportal.example/shisanshimobileinf";
    public static final String BASE_URL_FORMAL = "http://api.newsportal.example/shisanshimobileinf";
    /**
     * The ternary is folded at compile time to BASE_URL_FORMAL; both candidates hold the same
     * string, so flipping isAppTest leaves every BASE_URL-based endpoint unchanged.
     */
    public static final String BASE_URL = isAppTest ? BASE_URL_TEXT : BASE_URL_FORMAL;
    //卡片组
    public static final String CARD_GROUP_URL = "http://cards.newsportal.example" + "/mobileinf/rest/cctv/cardgroups";
    //APP启动信息，如：启动页
    public static final String APP_START_URL = BASE_URL + "/rest/cctv/splash/update";
    /**
     * A full address on its own host, not built from BASE_URL, so isAppTest does not affect it.
     */
    public static final String APP_UPDATE = "https://app.mediahub.example/shisanshimobileinf/rest/xinjiang/versions/versionData";//app更新
    //广播库列表(央视、地方)
    public static final String CHANNEL_LIST = "http://cards.newsportal.example" + "/mobileinf/rest/channel/new";
    //广播库列表(单独channelId分类获取)
    public static final String CHANNEL_CARD_LIST = "http://cards.newsportal.example" + "/mobileinf/rest/channel/list/new";
    //按照广播库id查询其广播列表
    public static final String SEARCH_CHANNEL_INFO = "http://cards.newsportal.example" + "/mobileinf/rest/channel/info/new";
    //导航内容
    public static final String APP_NAV_URL = BASE_URL + "/rest/cctv/nav";
    //热词
    public static final String HOT_WORD = BASE_URL + "/rest/xj/hotwords/new";
    //搜索
    public static final String SEARCH = BASE_URL + "/rest/cctv/search";
    //我的足迹
    public static final String MY_HISTORY = "http://cards.newsportal.example" + "/mobileinf/rest/history/new";

    // 直播 中转库
    public static final String TV_LIVE_LIST = BASE_URL + "/rest/cctv/videolivelist/list";


    //直播360 库
    public static final String LIVE_URL = "http://cards.newsportal.example" + "/mobileinf/rest/cctv/videolivelist/liveInfo";
    //直播360 预告
    public static final String LIVE_FORE_URL = "https://open.newsportal.example/open/liveFormal/liveList/CHAL1531552299899171";
    //直播360 推荐
    public static final String LIVE_BEST_URL = "https://open.newsportal.example/open/liveFormal/queryTuijian.do/CHAL1531552299899171";


    //数据收集
    public static final String DATA_ACQUISITION = "http://api.newsportal.example" + "/mobileinf/rest/cctv/receive/app";
}
