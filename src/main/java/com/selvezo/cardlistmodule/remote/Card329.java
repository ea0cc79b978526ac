/*
 * Shows one heading line taken from the first card of the group. findView grabs the text view
 * once, and setData writes only when at least one card exists.
 */
package com.selvezo.cardlistmodule.remote;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvezo.basemodule.base.SelvezoBaseViewHolder;
import com.selvezo.cardlistmodule.R;
import com.selvezo.entity_module.cms.cardlist.Card;
import com.selvezo.entity_module.cms.cardlist.CardGroup;

import java.util.List;

// cardStyle=329 栏目标题，文字取第一张卡片的标题
public class Card329 extends SelvezoBaseViewHolder<CardGroup> {
    private TextView mTitleView;

    public Card329(Context context, ViewGroup container) {
        super(context, container, R.layout.card_329);
    }

    @Override
    public void findView(View itemView) {
        mTitleView = itemView.findViewById(R.id.tv_card329_title);
    }

    @Override
    public void setData(CardGroup cardGroup) {
        List<Card> cardList = cardGroup.getCards();
        // With no cards nothing is set, so a recycled holder keeps the previous heading.
        if (cardList != null && !cardList.isEmpty()) mTitleView.setText(cardList.get(0).getTitle());
    }
}
