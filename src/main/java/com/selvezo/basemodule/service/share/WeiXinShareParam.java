/*
 * Mutable holder for one share request: page URL, title, image URL, scene type, link and card id,
 * each with a getter and setter. toString prints every field.
 */
package com.selvezo.basemodule.service.share;

// type 为分享场景（SendMessageToWX.Req 的 scene）
public class WeiXinShareParam {

    private String webpageUrl;
    private String title;
    private String urlImg;
    private int type;
    private String link;
    private String cardId;

    public String getWebpageUrl() {
        return webpageUrl;
    }

    public void setWebpageUrl(String webpageUrl) {
        this.webpageUrl = webpageUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrlImg() {
        return urlImg;
    }

    public void setUrlImg(String urlImg) {
        this.urlImg = urlImg;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    @Override
    public String toString() {
        // Null fields print as null inside the quotes, e.g. title='null', so a missing value and
        // the text null look alike.
        return "WeiXinShareParam{webpageUrl='" + webpageUrl + "', title='" + title + "', urlImg='" + urlImg
                + "', type=" + type + ", link='" + link + "', cardId='" + cardId + "'}";
    }
}
