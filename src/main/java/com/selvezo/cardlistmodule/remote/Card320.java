/*
 * Shows the first card of the group as a title and a date line. A click opens the card's link
 * through SelvezoCardGroups.navigation.
 */
package com.selvezo.cardlistmodule.remote;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvezo.basemodule.base.SelvezoBaseViewHolder;
import com.selvezo.basemodule.cardgroups.SelvezoCardGroups;
import com.selvezo.basemodule.utils.DateUtils;
import com.selvezo.cardlistmodule.R;
import com.selvezo.entity_module.cms.cardlist.Card;
import com.selvezo.entity_module.cms.cardlist.CardGroup;

import java.util.List;

// cardStyle=320 直播预告或最新回看。预告的日期是毫秒时间戳文本，显示为开播时间；其它日期文字原样显示
public class Card320 extends SelvezoBaseViewHolder<CardGroup> {
    private TextView mTitleView;
    private TextView mDateView;

    public Card320(Context context, ViewGroup container) {
        super(context, container, R.layout.card_320);
    }

    @Override
    public void findView(View itemView) {
        mTitleView = itemView.findViewById(R.id.tv_card320_title);
        mDateView = itemView.findViewById(R.id.tv_card320_date);
    }

    @Override
    public void setData(CardGroup cardGroup) {
        List<Card> cardList = cardGroup.getCards();
        // An empty or missing list returns early, so a recycled holder keeps its previous title,
        // date and click target.
        if (cardList == null || cardList.isEmpty()) return;
        Card card = cardList.get(0);
        mTitleView.setText(card.getTitle());
        String date = card.getDate();
        // Only all-digit text is parsed as milliseconds. Anything with a space, colon or minus
        // sign is shown unchanged, and empty text is set as it is.
        if (!TextUtils.isEmpty(date) && TextUtils.isDigitsOnly(date)) {
            date = DateUtils.getDateToString(Long.parseLong(date), "yyyy-MM-dd HH:mm");
        }
        mDateView.setText(date);
        itemView.setOnClickListener(v -> SelvezoCardGroups.navigation(card.getLink(), card.getTitle()));
    }
}
