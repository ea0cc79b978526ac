/*
 * Response of SelvezoTvLiveListService: a succeed flag plus the list of TV and radio streams. That
 * service writes a response to its cache only when succeed equals 1.
 */
package com.selvezo.entity_module.cms.live;

import java.util.List;

public class TvLiveListEntity {
    public int succeed;
    public List<TvLive> videolivelist;

    public int getSucceed() { return succeed; }
    public List<TvLive> getVideolivelist() { return videolivelist; }

    /**
     * Each entry carries both a video url and an audio cdurl, and streamType picks which of the
     * two applies.
     */
    public static class TvLive {
        public String title;
        public String image;
        public String url;// 视频流
        public String cdurl;// 音频流
        public String streamType;// "2" 视频直播，其他为音频直播
        public String uuid;

        public String getTitle() { return title; }
        public String getImage() { return image; }
        public String getUrl() { return url; }
        public String getCdurl() { return cdurl; }
        public String getStreamType() { return streamType; }
        public String getUuid() { return uuid; }
    }
}
