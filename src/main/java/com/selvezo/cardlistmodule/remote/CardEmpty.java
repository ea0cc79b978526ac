package com.selvezo.cardlistmodule.remote;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.selvezo.basemodule.base.SelvezoBaseViewHolder;
import com.selvezo.cardlistmodule.R;
import com.selvezo.entity_module.cms.cardlist.CardGroup;

/**
 * 未知样式：一个不占空间的空视图，什么都不显示。
 */
public class CardEmpty extends SelvezoBaseViewHolder<CardGroup> {

    public CardEmpty(Context context, ViewGroup container) {
        super(context, container, R.layout.card_empty);
    }

    @Override
    public void findView(View itemView) {
    }

    @Override
    public void setData(CardGroup cardGroup) {
    }
}
