/*
 * Mutable holder for share content. All seven fields are strings that start as null and are set
 * only through the setters.
 */
package com.selvezo.tipsmodule.dialog.bean;

/**
 * 分享内容
 */
public class ShareInfo {

    private String link;
    private String title;
    private String content;
    private String introduction;
    private String image;
    private String channel;
    private String source;

    public void setLink(String link) {
        this.link = link;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
