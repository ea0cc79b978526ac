/*
 * Binds each Card to an item whose image is resized at bind time from the width reported by
 * ScreenUtils, then loads the card's thumbnail into it with square default drawables. The card
 * list is held by reference and may be null. setData swaps the list and redraws all rows.
 */
package com.selvezo.cardlistmodule.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvezo.basemodule.cardgroups.SelvezoCardGroups;
import com.selvezo.basemodule.utils.ScreenUtils;
import com.selvezo.basemodule.view.SelvezoRelativeLayout;
import com.selvezo.c_imageloader.SelvezoImageLoader;
import com.selvezo.c_utils.content.SelvezoLogUtils;
import com.selvezo.cardlistmodule.R;
import com.selvezo.entity_module.cms.cardlist.Card;

import java.util.List;

/**
 * Adapter for style 350 cards: square images sized to half the screen width. A click navigates
 * through SelvezoCardGroups with the card's link and title.
 */
public class Card350Adapter extends RecyclerView.Adapter<Card350Adapter.MyCard350ViewHolder> {

    private Context mContext;
    private List<Card> cardList;

    public Card350Adapter(Context mContext, List<Card> cardList) {
        this.mContext = mContext;
        this.cardList = cardList;
    }

    public void setData(List<Card> cardList) {
        this.cardList = cardList;
        notifyDataSetChanged();
    }

    @Override
    public MyCard350ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyCard350ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_card_350, parent, false));
    }

    @Override
    public void onBindViewHolder(MyCard350ViewHolder holder, int position) {
        Card card = cardList.get(position);

        // The layout params are edited in place on every bind, so recycled views are resized too;
        // the width is half of ScreenUtils.getWidth, for example 1080 gives 540.
        ViewGroup.LayoutParams layoutParams = holder.icon.getLayoutParams();
        layoutParams.width = ScreenUtils.getWidth(mContext) / 2;
        // Height copies the already divided width, keeping the image square even for an odd screen
        // width: 1081 / 2 gives 540 for both.
        layoutParams.height = layoutParams.width;

        // The default square drawable covers loading, a failed load and a null thumbnail source.
        SelvezoImageLoader.builder(mContext)
                .placeholder(R.drawable.default_square_img)
                .error(R.drawable.default_square_img)
                .fallback(R.drawable.default_square_img)
                .load(card.getPhoto().getThumb())
                .into(holder.icon);

        // The whole root layout, not only the image, responds to taps, and the card style is
        // logged before navigating.
        holder.root.setOnClickListener(v -> {
            SelvezoLogUtils.i("card style --> " + card.getStyle());
            SelvezoCardGroups.navigation(card.getLink(),card.getTitle());
        });
    }

    @Override
    public int getItemCount() {
        return cardList == null ? 0 : cardList.size();
    }

    /**
     * Looks up the image, title and root views once per inflated item, so each bind reuses them.
     */
    class MyCard350ViewHolder extends RecyclerView.ViewHolder{

        private ImageView icon;
        private TextView title;
        private SelvezoRelativeLayout root;

        public MyCard350ViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_item_card350);
            title = itemView.findViewById(R.id.tv_item_card350_title);
            root = itemView.findViewById(R.id.cl_item_card350);

        }
    }

}
