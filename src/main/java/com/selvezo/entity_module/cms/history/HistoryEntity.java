package com.selvezo.entity_module.cms.history;

import com.selvezo.entity_module.cms.cardlist.Card;

import java.util.List;

/**
 * 我的足迹：用户看过的卡片
 */
public class HistoryEntity {
    private int succeed;
    private List<Card> history;

    public int getSucceed() { return succeed; }
    public void setSucceed(int succeed) { this.succeed = succeed; }
    public List<Card> getHistory() { return history; }
    public void setHistory(List<Card> history) { this.history = history; }
}
