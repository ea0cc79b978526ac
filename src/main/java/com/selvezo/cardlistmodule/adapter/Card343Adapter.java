/*
 * Shows card titles as selectable tabs, one of which is drawn as selected. The selected index
 * lives in clickPosition. It resets to 0 whenever setData supplies a new list and otherwise
 * changes only through setClickPosition; both calls redraw every row. A tap does not move the
 * highlight itself. It only reports the card's title and position to the listener, so the owner
 * must call setClickPosition for the selection to follow the tap.
 */
package com.selvezo.cardlistmodule.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.selvezo.cardlistmodule.R;
import com.selvezo.entity_module.cms.cardlist.Card;

import java.util.List;

public class Card343Adapter extends RecyclerView.Adapter<Card343Adapter.MyCard343ViewHolder> {

    private Context mContext;
    private List<Card> cardList;
    /**
     * Index of the highlighted row; a value outside the list, such as any index on an empty list,
     * highlights nothing.
     */
    private int clickPosition = 0;
    private Card343ItemClickListener listener;

    public Card343Adapter(Context mContext, List<Card> cardList) {
        this.mContext = mContext;
        this.cardList = cardList;
    }

    public void setData(List<Card> cardList) {
        this.cardList = cardList;
        clickPosition = 0;
        notifyDataSetChanged();
    }

    public void setListener(Card343ItemClickListener listener) {
        this.listener = listener;
    }

    public void setClickPosition(int clickPosition) {
        this.clickPosition = clickPosition;
        notifyDataSetChanged();
    }

    @Override
    public MyCard343ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyCard343ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_card_343, parent, false));
    }

    @Override
    public void onBindViewHolder(MyCard343ViewHolder holder, int position) {
        Card card = cardList.get(position);
        holder.title.setText(card.getTitle());

        // Both branches set the text color and the background, so a recycled view never keeps the
        // selected look from another row.
        if(position == clickPosition){
            holder.title.setTextColor(mContext.getResources().getColor(R.color.color_DA180A));
            holder.title.setBackground(ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.shape_item_card343_selected_bg, null));
        }else{
            holder.title.setTextColor(mContext.getResources().getColor(R.color.color_969696));
            holder.title.setBackground(ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.shape_item_card343_bg, null));
        }
        holder.title.setOnClickListener(v -> {
            // With no listener set, taps are ignored.
            if(listener != null){
                listener.onItemClick(card.getTitle(), position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return cardList == null ? 0 : cardList.size();
    }

    class MyCard343ViewHolder extends RecyclerView.ViewHolder{

        private TextView title;

        public MyCard343ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_item_card_343);
        }
    }

    /**
     * Callback for title taps; position is the row index captured when the row was bound.
     */
    public interface Card343ItemClickListener{
        void onItemClick(String title, int position);
    }

}
