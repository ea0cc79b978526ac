/*
 * Shows the group's cards in a horizontal list backed by one Card343Adapter, created on the first
 * bind and refilled with setData afterwards. A click highlights the item and opens the NAV_EDITOR
 * route through ARouter, passing the whole group as the navigationEntity extra that
 * NavEditorActivity reads.
 */
package com.selvezo.cardlistmodule.remote;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.selvezo.basemodule.base.SelvezoBaseViewHolder;
import com.selvezo.basemodule.router.SelvezoCardRouter;
import com.selvezo.cardlistmodule.R;
import com.selvezo.cardlistmodule.adapter.Card343Adapter;
import com.selvezo.entity_module.cms.cardlist.Card;
import com.selvezo.entity_module.cms.cardlist.CardGroup;

import java.util.List;

// cardStyle=343 频道导航：横向的频道标题，点击后高亮并打开频道编辑页
public class Card343 extends SelvezoBaseViewHolder<CardGroup> {
    private RecyclerView rv_card343;
    private Card343Adapter adapter;
    /**
     * Holds the latest bound group. The click listener is made once, so it reads this field
     * instead of capturing setData's argument.
     */
    private CardGroup cardGroup;

    public Card343(Context context, ViewGroup container) {
        super(context, container, R.layout.card_343);
    }

    @Override
    public void findView(View itemView) {
        rv_card343 = itemView.findViewById(R.id.rv_card343);
        rv_card343.setLayoutManager(new LinearLayoutManager(itemView.getContext(), RecyclerView.HORIZONTAL, false));
    }

    @Override
    public void setData(CardGroup cardGroup) {
        List<Card> cardList = cardGroup.getCards();
        // Same as Card221: an empty card list keeps what the holder showed before.
        if (cardList == null || cardList.isEmpty()) return;
        // Stored before the adapter check, so a rebind with new data changes what the next click
        // sends.
        this.cardGroup = cardGroup;
        if (adapter == null) {
            adapter = new Card343Adapter(itemView.getContext(), cardList);
            adapter.setListener((title, position) -> {
                adapter.setClickPosition(position);
                ARouter.getInstance().build(SelvezoCardRouter.NAV_EDITOR)
                        .withSerializable("navigationEntity", this.cardGroup)
                        .navigation();
            });
            rv_card343.setAdapter(adapter);
        } else {
            // Reusing the adapter keeps the listener set when it was created.
            adapter.setData(cardList);
        }
    }
}
