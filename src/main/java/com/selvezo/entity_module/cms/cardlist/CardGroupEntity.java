package com.selvezo.entity_module.cms.cardlist;

import java.util.List;

public class CardGroupEntity {
    private int succeed;
    private List<CardGroup> cardgroups;

    public int getSucceed() { return succeed; }
    public void setSucceed(int succeed) { this.succeed = succeed; }
    public List<CardGroup> getCardgroups() { return cardgroups; }
    public void setCardgroups(List<CardGroup> cardgroups) { this.cardgroups = cardgroups; }
}
