/*
 * Video part of a card, where url_cd is the path that ListLiveVideoView hands to the player.
 */
package com.selvezo.entity_module.cms.cardlist;

import java.io.Serializable;

public class Video implements Serializable {
    private String url_cd;

    public String getUrl_cd() {
        return url_cd;
    }

    public void setUrl_cd(String url_cd) {
        this.url_cd = url_cd;
    }
}
