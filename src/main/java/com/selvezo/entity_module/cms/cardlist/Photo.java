/*
 * Image part of a card that holds only the thumbnail address. It is Serializable so a card can be
 * serialized with it.
 */
package com.selvezo.entity_module.cms.cardlist;

import java.io.Serializable;

public class Photo implements Serializable {
    private String thumb;

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }
}
