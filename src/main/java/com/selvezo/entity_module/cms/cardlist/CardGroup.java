/*
 * One group of cards from the card list response. Its style doubles as the list view type, so an
 * adapter keyed on view type picks each group's layout by its style.
 */
package com.selvezo.entity_module.cms.cardlist;

import com.selvezo.entity_module.base.SelvezoBaseViewType;

import java.io.Serializable;
import java.util.List;

// 卡片组，按 style 选择视图
public class CardGroup implements SelvezoBaseViewType, Serializable {
    public String id;
    public String title;
    private int style;
    public int iconSet;// 0 无角标，1 hot，其他 hot2
    private List<Card> cards;

    public int getStyle() { return style; }
    public void setStyle(int style) { this.style = style; }
    public int getIconSet() { return iconSet; }
    public List<Card> getCards() { return cards; }
    public void setCards(List<Card> cards) { this.cards = cards; }

    /**
     * Returns style unchanged, so style 3 gives view type 3.
     */
    @Override
    public int getViewType() {
        return style;
    }
}
