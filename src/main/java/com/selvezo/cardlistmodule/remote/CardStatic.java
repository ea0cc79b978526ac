/*
 * Holder that only shows a fixed layout chosen by the caller's layoutId. findView and setData are
 * empty, so group data never reaches the view.
 */
package com.selvezo.cardlistmodule.remote;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.selvezo.basemodule.base.SelvezoBaseViewHolder;
import com.selvezo.entity_module.cms.cardlist.CardGroup;

// 不绑定卡片数据的样式：1718 暂无数据图片，未知样式的空视图
public class CardStatic extends SelvezoBaseViewHolder<CardGroup> {

    public CardStatic(Context context, ViewGroup container, int layoutId) {
        super(context, container, layoutId);
    }

    @Override
    public void findView(View itemView) {
    }

    @Override
    public void setData(CardGroup cardGroup) {
    }
}
