/*
 * Binds each Card to an item that shows only its thumbnail as a square image, and sends every tap
 * to ServiceItemLinkUtils with the card's link and title. The list is held by reference and can be
 * swapped through setData, which redraws every row.
 */
package com.selvezo.cardlistmodule.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvezo.basemodule.view.SelvezoRelativeLayout;
import com.selvezo.c_imageloader.SelvezoImageLoader;
import com.selvezo.c_utils.content.SelvezoLogUtils;
import com.selvezo.cardlistmodule.R;
import com.selvezo.cardlistmodule.util.ServiceItemLinkUtils;
import com.selvezo.entity_module.cms.cardlist.Card;

import java.util.List;

public class Card229Adapter extends RecyclerView.Adapter<Card229Adapter.MyCard229ViewHolder> {

    private Context mContext;
    /**
     * Null is allowed; getItemCount then returns zero.
     */
    private List<Card> cardList;

    public Card229Adapter(Context mContext, List<Card> cardList) {
        this.mContext = mContext;
        this.cardList = cardList;
    }

    public void setData(List<Card> cardList) {
        this.cardList = cardList;
        notifyDataSetChanged();
    }

    @Override
    public MyCard229ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyCard229ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_card_229, parent, false));
    }

    @Override
    public void onBindViewHolder(MyCard229ViewHolder holder, int position) {
        Card card = cardList.get(position);

        // The default square drawable stands in while loading, after a failed load and when the
        // source is null, and fitCenter is applied to the loaded image.
        SelvezoImageLoader.builder(mContext)
                .placeholder(R.drawable.default_square_img)
                .error(R.drawable.default_square_img)
                .fallback(R.drawable.default_square_img)
                .load(card.getPhoto().getThumb())
                .fitCenter()
                .into(holder.icon);

        // The whole root layout is the tap target, not just the image, and the card style is
        // logged before navigating.
        holder.root.setOnClickListener(v -> {
            SelvezoLogUtils.i("card style --> " + card.getStyle());
            ServiceItemLinkUtils.toServiceActivity(card.getLink(),card.getTitle());

        });
    }

    @Override
    public int getItemCount() {
        return cardList == null ? 0 : cardList.size();
    }

    /**
     * Holds the image and root views found once when the item view is created, so each bind reuses
     * them without searching the layout again.
     */
    class MyCard229ViewHolder extends RecyclerView.ViewHolder{

        private ImageView icon;
        private SelvezoRelativeLayout root;

        public MyCard229ViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_item_card229);
            root = itemView.findViewById(R.id.rl_item_card229);
        }
    }
}
