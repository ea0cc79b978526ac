/*
 * History response: a succeed flag and the viewed items as plain Card objects.
 */
package com.selvezo.entity_module.cms.history;

import com.selvezo.entity_module.cms.cardlist.Card;

import java.util.List;

// 我的足迹：用户看过的卡片
public class HistoryEntity {
    public int succeed;
    public List<Card> history;
}
