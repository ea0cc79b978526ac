/*
 * Lays out the group's cards in a two-column grid. The layout manager is set once in findView, and
 * the Card350Adapter is built on the first bind and then refilled through setData on later binds.
 */
package com.selvezo.cardlistmodule.remote;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selvezo.basemodule.base.SelvezoBaseViewHolder;
import com.selvezo.cardlistmodule.R;
import com.selvezo.cardlistmodule.adapter.Card350Adapter;
import com.selvezo.entity_module.cms.cardlist.Card;
import com.selvezo.entity_module.cms.cardlist.CardGroup;

import java.util.List;

// cardStyle=350 两列方图
public class Card350 extends SelvezoBaseViewHolder<CardGroup> {
    private RecyclerView rv_card350;
    private Card350Adapter adapter;

    public Card350(Context context, ViewGroup container) {
        super(context, container, R.layout.card_350);
    }

    @Override
    public void findView(View itemView) {
        rv_card350 = itemView.findViewById(R.id.rv_card350);
        // Span count 2: for example, five cards fill three rows, the last with one card.
        rv_card350.setLayoutManager(new GridLayoutManager(itemView.getContext(), 2));
    }

    @Override
    public void setData(CardGroup cardGroup) {
        List<Card> cardList = cardGroup.getCards();
        // Same as Card229: an empty card list keeps what the holder showed before.
        if (cardList == null || cardList.isEmpty()) return;
        // Reusing the adapter skips a new setAdapter call on every rebind.
        if (adapter == null) {
            adapter = new Card350Adapter(itemView.getContext(), cardList);
            rv_card350.setAdapter(adapter);
        } else {
            adapter.setData(cardList);
        }
    }
}
