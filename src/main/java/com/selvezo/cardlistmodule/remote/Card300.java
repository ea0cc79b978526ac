/*
 * Binds the first card of a card group into a single row: a thumbnail, an optional channel name, a
 * ten-character date, a play icon for certain link prefixes and an optional badge before the
 * title. setData stores that card in a field that both click handlers read. A tap on the row opens
 * the card's link through SelvezoCardGroups.navigation. A tap on the channel name opens the
 * channel details route unless the card turns that off. findView must run before setData, because
 * setData writes to the views it looks up.
 */
package com.selvezo.cardlistmodule.remote;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.selvezo.basemodule.base.SelvezoBaseViewHolder;
import com.selvezo.basemodule.cardgroups.SelvezoCardGroups;
import com.selvezo.basemodule.view.SelvezoImageView;
import com.selvezo.basemodule.view.SelvezoTextView;
import com.selvezo.basemodule.widget.SelvezoRoundImageView;
import com.selvezo.c_imageloader.SelvezoImageLoader;
import com.selvezo.c_utils.content.SelvezoLogUtils;
import com.selvezo.cardlistmodule.R;
import com.selvezo.entity_module.cms.cardlist.Card;
import com.selvezo.entity_module.cms.cardlist.CardGroup;

import java.util.List;

public class Card300 extends SelvezoBaseViewHolder<CardGroup> implements View.OnClickListener {
    private Context mContext;
    private SelvezoImageView imgTypeView;
    private SelvezoRoundImageView mRoundImageView;
    private SelvezoTextView mTitleView;
    private SelvezoTextView mSourceView;
    private SelvezoTextView mTimeView;
    private ImageView mImgPlayIcon;
    /**
     * Holds the card from the last setData call with a non-empty list, and the click handlers rely
     * on it being set.
     */
    private Card card;
    private SelvezoImageView mImageTypeView;

    /**
     * Badge mode copied from the group: 0 means no badge, 1 the first badge image, and any other
     * value the second.
     */
    private int iconSet = 0;

    public Card300(Context context, ViewGroup container) {
        super(context, container, R.layout.card_300);
        this.mContext = context;
    }

    @Override
    public void findView(View itemView) {
        imgTypeView = itemView.findViewById(R.id.constraint_item_type);
        mImgPlayIcon = itemView.findViewById(R.id.item_img_play);
        mRoundImageView = itemView.findViewById(R.id.img_view);
        mTitleView = itemView.findViewById(R.id.title);
        mSourceView = itemView.findViewById(R.id.source);
        mTimeView = itemView.findViewById(R.id.time);
        // The channel name uses this holder as its listener, handled in onClick below, while the
        // whole row gets its own anonymous listener.
        mSourceView.setOnClickListener(this);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelvezoLogUtils.i("card style --> " + card.getStyle());
                SelvezoCardGroups.navigation(card.getLink(),card.getTitle());
            }
        });
    }

    @Override
    public void setData(CardGroup cardGroup) {
        if (cardGroup == null) return;
        List<Card> cardList = cardGroup.getCards();
        // A null or empty list returns with no changes, so a reused holder keeps its earlier
        // content and its earlier card.
        if (cardList != null && cardList.size() > 0) {
            card = cardList.get(0);
            SelvezoImageLoader.builder(mContext)
                    .placeholder(R.drawable.default_recrangle16_9)   //占位图
                    .error(R.drawable.default_recrangle16_9)         //加载失败的图
                    .fallback(R.drawable.default_recrangle16_9)      //加载为空的图
                    .load(card.getPhoto().getThumb())
                    .centerCrop()
                    .into(mRoundImageView);

            if (TextUtils.isEmpty(card.getChannelname())) {
                mSourceView.setVisibility(View.GONE);
            }else{
                mSourceView.setVisibility(View.VISIBLE);
                mSourceView.setText(card.getChannelname());
            }
            // Keeps the first ten characters of the date string, so the date must be at least ten
            // characters long or substring throws StringIndexOutOfBoundsException.
            mTimeView.setText(card.getDate().substring(0, 10));
            String link = card.getLink();
            mImgPlayIcon.setVisibility((null != link && (link.startsWith("app://VIDE") || link.startsWith("videolive://"))) ? View.VISIBLE : View.GONE);
            iconSet = cardGroup.getIconSet();
            if (iconSet == 0) {
                imgTypeView.setVisibility(View.GONE);
                mTitleView.setText(card.getTitle());
            } else {
                imgTypeView.setVisibility(View.VISIBLE);
                if (iconSet == 1) {
                    imgTypeView.setImageResource(R.drawable.hot_img_type);
                } else {
                    imgTypeView.setImageResource(R.drawable.hot_img_type2);
                }
                // Full-width spaces before the title move the text right whenever the badge is
                // visible; the iconSet 0 branch sets the plain title.
                mTitleView.setText("　　 " + card.getTitle());
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.source) {
            //频道 跳转到频道详情
            if (card.isCloseOpenChannelDetail()) return; //true 不跳转频道
            ARouter.getInstance().build("/channel_module/details").withSerializable("channelBean", card).navigation();
        }
    }
}
