/*
 * Top-level card list response: a succeed flag and the list of card groups.
 */
package com.selvezo.entity_module.cms.cardlist;

import java.util.List;

public class CardGroupEntity {
    public int succeed;
    public List<CardGroup> cardgroups;

    public int getSucceed() { return succeed; }
    public List<CardGroup> getCardgroups() { return cardgroups; }
}
