/*
 * Shows a card group's cards in a four-column grid inside one RecyclerView row. findView must run
 * before setData, because setData writes to the RecyclerView that findView looks up. The first
 * non-empty setData creates the grid layout manager and the adapter, and each later call only
 * hands the new list to that same adapter.
 */
package com.selvezo.cardlistmodule.remote;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selvezo.basemodule.base.SelvezoBaseViewHolder;
import com.selvezo.cardlistmodule.R;
import com.selvezo.cardlistmodule.adapter.Card221Adapter;
import com.selvezo.entity_module.cms.cardlist.Card;
import com.selvezo.entity_module.cms.cardlist.CardGroup;

import java.util.List;

public class Card221 extends SelvezoBaseViewHolder<CardGroup> {
    private Context mContext;
    private RecyclerView rv_card221;
    private GridLayoutManager layoutManager;
    private Card221Adapter adapter;

    public Card221(Context context, ViewGroup container) {
        super(context, container, R.layout.card_221);
        this.mContext = context;
    }

    @Override
    public void findView(View itemView) {
        rv_card221 = itemView.findViewById(R.id.rv_card221);
    }

    @Override
    public void setData(CardGroup cardGroup) {
        if (cardGroup == null) return;
        List<Card> cardList = cardGroup.getCards();
        // A null or empty list returns without touching the view, so the cards bound earlier stay
        // on screen.
        if (cardList != null && cardList.size() > 0) {
            if (layoutManager == null) {
                layoutManager = new GridLayoutManager(mContext, 4);
                rv_card221.setLayoutManager(layoutManager);
            }
            if (adapter == null) {
                adapter = new Card221Adapter(mContext, cardList);
                rv_card221.setAdapter(adapter);
            } else {
                adapter.setData(cardList);
            }
        }
    }
}
