/*
 * Feeds a list of card groups. getItemViewType returns each item's getViewType number,
 * onCreateViewHolder turns that number into a card holder, and onBindViewHolder passes the group
 * to the holder's setData. addData appends items and clean drops them, and each is followed by a
 * full refresh.
 */
package com.selvezo.cardlistmodule.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.selvezo.basemodule.base.SelvezoBaseViewHolder;
import com.selvezo.cardlistmodule.R;
import com.selvezo.cardlistmodule.remote.Card221;
import com.selvezo.cardlistmodule.remote.Card229;
import com.selvezo.cardlistmodule.remote.Card300;
import com.selvezo.cardlistmodule.remote.Card301;
import com.selvezo.cardlistmodule.remote.Card320;
import com.selvezo.cardlistmodule.remote.Card328;
import com.selvezo.cardlistmodule.remote.Card329;
import com.selvezo.cardlistmodule.remote.Card343;
import com.selvezo.cardlistmodule.remote.Card350;
import com.selvezo.cardlistmodule.remote.CardStatic;
import com.selvezo.entity_module.base.SelvezoBaseViewType;
import com.selvezo.entity_module.cms.cardlist.CardGroup;

import java.util.ArrayList;
import java.util.List;

// 每个 CardGroup 按 style 选择卡片 ViewHolder，未知样式不显示
public class CardGroupsAdapter extends RecyclerView.Adapter<SelvezoBaseViewHolder<CardGroup>> {

    private Context mContext;
    /**
     * Starts empty and belongs to the adapter. addData copies elements in, so later changes to the
     * caller's list do not show here.
     */
    private List<SelvezoBaseViewType> dataList = new ArrayList<>();

    public CardGroupsAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Appends without clearing; call clean first to replace the list.
     */
    public void addData(List<SelvezoBaseViewType> list) {
        dataList.addAll(list);
        notifyDataSetChanged();
    }

    public void clean() {
        dataList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return dataList.get(position).getViewType();
    }

    @Override
    public SelvezoBaseViewHolder<CardGroup> onCreateViewHolder(ViewGroup parent, int viewType) {
        // For example, a group reporting 343 gets a Card343 holder, and one reporting 1718 gets a
        // CardStatic with card_1718.
        switch (viewType) {
            case 221:
                return new Card221(mContext, parent);
            case 229:
                // Card229 takes a third argument, which is passed as null here.
                return new Card229(mContext, parent, null);
            case 300:
                return new Card300(mContext, parent);
            case 301:
                return new Card301(mContext, parent);
            case 320:
                return new Card320(mContext, parent);
            case 328:
                return new Card328(mContext, parent);
            case 329:
                return new Card329(mContext, parent);
            case 343:
                return new Card343(mContext, parent);
            case 350:
                return new Card350(mContext, parent);
            case 1718:
                return new CardStatic(mContext, parent, R.layout.card_1718);
            // Any other number, such as 999, falls back to CardStatic with card_empty, which binds
            // nothing.
            default:
                return new CardStatic(mContext, parent, R.layout.card_empty);
        }
    }

    @Override
    public void onBindViewHolder(SelvezoBaseViewHolder<CardGroup> holder, int position) {
        // Every item must be a CardGroup for this cast to succeed.
        holder.setData((CardGroup) dataList.get(position));
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }
}
