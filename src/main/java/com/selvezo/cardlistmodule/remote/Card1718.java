package com.selvezo.cardlistmodule.remote;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.selvezo.basemodule.base.SelvezoBaseViewHolder;
import com.selvezo.cardlistmodule.R;
import com.selvezo.entity_module.cms.cardlist.CardGroup;

/**
 * cardStyle=1718 暂无数据图片，没有卡片数据可绑定。
 */
public class Card1718 extends SelvezoBaseViewHolder<CardGroup> {

    public Card1718(Context context, ViewGroup container) {
        super(context, container, R.layout.card_1718);
    }

    @Override
    public void findView(View itemView) {
    }

    @Override
    public void setData(CardGroup cardGroup) {
    }
}
