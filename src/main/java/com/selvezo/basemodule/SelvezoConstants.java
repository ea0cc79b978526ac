/*
 * Holds shared constants: preference keys, a permission request code, the page ids of fixed card
 * groups, and one mutable static flag that any code in the process can read or change.
 */
package com.selvezo.basemodule;

public class SelvezoConstants {

    // 当前页的列表视频是否可以播放
    public static boolean LIST_VIEW_IS_PLAYING = false;

    public static class SPKey {
        public static final String UPDATE_DOWNLOAD_ID = "update_download_id";
        public static final String UPDATE_NO_TIPS = "update_no_tips";
        public static final String UPDATE_NO_TIPS_VERSION = "update_no_tips_version";
    }

    /**
     * This value identifies a permission request; the request and the code that handles its result
     * must use the same number.
     */
    public static class Permission {
        public static final int MAIN_PERMISSION_CODE = 1001;
    }

    // 固定页面的卡片组id
    public static class StationaryPageID {
        public static final String INDEX = "PAGE_INDEX";
        public static final String VIDEO = "PAGE_VIDEO";
        public static final String MEDIA = "PAGE_MEDIA";
        public static final String SERVICE = "PAGE_SERVICE";
        public static final String ACTIVITY_LIVE = "PAGE_ACTIVITY_LIVE";
    }
}
