/*
 * Data for one list card: title, link, date, channel, live state, display style and an optional
 * Photo and Video. Cards reach callers in CardGroup lists and in HistoryEntity.history.
 * ListLiveVideoView.initPlayerInfo reads the video address from a card.
 */
package com.selvezo.entity_module.cms.cardlist;

import java.io.Serializable;

/**
 * Photo and Video are Serializable too, so Java serialization of a card with either one set does
 * not fail on the nested object.
 */
public class Card implements Serializable {
    public String id;
    private String title;
    private String link;
    private String date;
    private String channelname;
    public String channelId;
    private String state;// 直播状态：0 即将直播，1 直播中
    public String isShowBtn;
    public int style;
    public boolean closeOpenChannelDetail;// true 不跳转频道详情
    /**
     * May be null, since nothing here creates a default.
     */
    private Photo photo;
    /**
     * Null when the card has no video, and ListLiveVideoView then hands the player a null path.
     */
    private Video video;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getLink() { return link; }
    public void setLink(String link) { this.link = link; }
    public String getDate() { return date; }
    public void setDate(String date) { this.date = date; }
    public String getChannelname() { return channelname; }
    public void setChannelname(String channelname) { this.channelname = channelname; }
    public void setChannelId(String channelId) { this.channelId = channelId; }
    public String getState() { return state; }
    public void setState(String state) { this.state = state; }
    public void setIsShowBtn(String isShowBtn) { this.isShowBtn = isShowBtn; }
    public int getStyle() { return style; }
    public boolean isCloseOpenChannelDetail() { return closeOpenChannelDetail; }
    public Photo getPhoto() { return photo; }
    public void setPhoto(Photo photo) { this.photo = photo; }
    public Video getVideo() { return video; }
    public void setVideo(Video video) { this.video = video; }
}
