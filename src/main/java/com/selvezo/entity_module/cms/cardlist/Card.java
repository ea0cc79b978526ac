package com.selvezo.entity_module.cms.cardlist;

import java.io.Serializable;

/**
 * 卡片
 */
public class Card implements Serializable {
    private String id;
    private String title;
    private String link;
    private String date;
    private String channelname;
    private String channelId;
    private String state;// 直播状态：0 即将直播，1 直播中
    private String isShowBtn;
    private int style;
    private boolean closeOpenChannelDetail;// true 不跳转频道详情
    private Photo photo;
    private Video video;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getLink() { return link; }
    public void setLink(String link) { this.link = link; }
    public String getDate() { return date; }
    public void setDate(String date) { this.date = date; }
    public String getChannelname() { return channelname; }
    public void setChannelname(String channelname) { this.channelname = channelname; }
    public String getChannelId() { return channelId; }
    public void setChannelId(String channelId) { this.channelId = channelId; }
    public String getState() { return state; }
    public void setState(String state) { this.state = state; }
    public String getIsShowBtn() { return isShowBtn; }
    public void setIsShowBtn(String isShowBtn) { this.isShowBtn = isShowBtn; }
    public int getStyle() { return style; }
    public void setStyle(int style) { this.style = style; }
    public boolean isCloseOpenChannelDetail() { return closeOpenChannelDetail; }
    public void setCloseOpenChannelDetail(boolean closeOpenChannelDetail) { this.closeOpenChannelDetail = closeOpenChannelDetail; }
    public Photo getPhoto() { return photo; }
    public void setPhoto(Photo photo) { this.photo = photo; }
    public Video getVideo() { return video; }
    public void setVideo(Video video) { this.video = video; }
}
