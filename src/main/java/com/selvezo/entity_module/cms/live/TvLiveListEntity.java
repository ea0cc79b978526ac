package com.selvezo.entity_module.cms.live;

import java.util.List;

/**
 * 电视/广播直播列表
 */
public class TvLiveListEntity {
    private int succeed;
    private List<TvLive> videolivelist;

    public int getSucceed() { return succeed; }
    public void setSucceed(int succeed) { this.succeed = succeed; }
    public List<TvLive> getVideolivelist() { return videolivelist; }
    public void setVideolivelist(List<TvLive> videolivelist) { this.videolivelist = videolivelist; }

    public static class TvLive {
        private String title;
        private String image;
        private String url;// 视频流
        private String cdurl;// 音频流
        private String streamType;// "2" 视频直播，其他为音频直播
        private String uuid;

        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
        public String getImage() { return image; }
        public void setImage(String image) { this.image = image; }
        public String getUrl() { return url; }
        public void setUrl(String url) { this.url = url; }
        public String getCdurl() { return cdurl; }
        public void setCdurl(String cdurl) { this.cdurl = cdurl; }
        public String getStreamType() { return streamType; }
        public void setStreamType(String streamType) { this.streamType = streamType; }
        public String getUuid() { return uuid; }
        public void setUuid(String uuid) { this.uuid = uuid; }
    }
}
