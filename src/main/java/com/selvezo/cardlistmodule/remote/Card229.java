/*
 * Shows a card group's cards in a two-column grid inside one RecyclerView row. findView must run
 * first, since setData uses the RecyclerView it finds. The layout manager and adapter are built
 * once, on the first non-empty list, and are reused; later lists go through adapter.setData.
 */
package com.selvezo.cardlistmodule.remote;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selvezo.basemodule.base.SelvezoBaseViewHolder;
import com.selvezo.cardlistmodule.R;
import com.selvezo.cardlistmodule.adapter.Card229Adapter;
import com.selvezo.entity_module.cms.cardlist.Card;
import com.selvezo.entity_module.cms.cardlist.CardGroup;

import java.util.List;

/**
 * cardStyle=229
 */
public class Card229 extends SelvezoBaseViewHolder<CardGroup> {
    private Context mContext;
    private RecyclerView rv_card229;
    private GridLayoutManager layoutManager;
    private Card229Adapter adapter;
    private String pageID;

    public Card229(Context context, ViewGroup container, String pageID) {
        super(context, container, R.layout.card_229);
        this.mContext = context;
        this.pageID = pageID;
    }

    @Override
    public void findView(View itemView) {
        rv_card229 = itemView.findViewById(R.id.rv_card229);
    }

    @Override
    public void setData(CardGroup cardGroup) {
        if (cardGroup == null) return;
        List<Card> cardList = cardGroup.getCards();
        // A null or empty list changes nothing and leaves whatever this holder showed before.
        if (cardList != null && cardList.size() > 0) {
            if (layoutManager == null) {
                layoutManager = new GridLayoutManager(mContext, 2);
                rv_card229.setLayoutManager(layoutManager);
            }
            // Because the adapter is kept, a rebind updates its list instead of installing a new
            // adapter on the RecyclerView.
            if (adapter == null) {
                adapter = new Card229Adapter(mContext, cardList);
                rv_card229.setAdapter(adapter);
            } else {
                adapter.setData(cardList);
            }
        }
    }
}
