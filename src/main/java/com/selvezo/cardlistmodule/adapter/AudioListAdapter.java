/*
 * Binds live channels to rows of icon and title. The row at selectPosition gets the color_DA180A
 * title and the selected state, and every other row gets color_969696. A click goes through
 * setPositionPlay, which redraws the list and hands the chosen channel to the OnAudioLiveListener.
 */
package com.selvezo.cardlistmodule.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvezo.c_imageloader.SelvezoImageLoader;
import com.selvezo.cardlistmodule.R;
import com.selvezo.cardlistmodule.listener.OnAudioLiveListener;
import com.selvezo.entity_module.cms.live.TvLiveListEntity;

import java.util.List;

// 电视/广播直播频道列表：选中的频道高亮，点击切换频道
public class AudioListAdapter extends RecyclerView.Adapter<AudioListAdapter.MyAudioViewHolder> {

    private Context mContext;
    private List<TvLiveListEntity.TvLive> liveList;
    private OnAudioLiveListener listener;
    /**
     * Starts at 0, so the first channel is highlighted before any click.
     */
    private int selectPosition = 0;

    public AudioListAdapter(Context mContext, List<TvLiveListEntity.TvLive> liveList) {
        this.mContext = mContext;
        this.liveList = liveList;
    }

    public void setAudioLiveListener(OnAudioLiveListener listener) {
        this.listener = listener;
    }

    /**
     * Can also be called from outside to switch channel. The listener must be set first, and
     * position must be within liveList.
     */
    public void setPositionPlay(int position) {
        selectPosition = position;
        // Redraws every row because both the old and the new highlight change.
        notifyDataSetChanged();
        listener.changeAudioLive(liveList.get(position));
    }

    @Override
    public MyAudioViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyAudioViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_audio_live, parent, false));
    }

    @Override
    public void onBindViewHolder(MyAudioViewHolder holder, int position) {
        TvLiveListEntity.TvLive live = liveList.get(position);
        holder.title.setText(live.getTitle());
        SelvezoImageLoader.builder(mContext)
                .placeholder(R.drawable.default_square_img)
                .error(R.drawable.default_square_img)
                .fallback(R.drawable.default_square_img)
                .load(live.getImage())
                .centerCrop()
                .into(holder.icon);
        // Both the selected and unselected cases are set, since a recycled view keeps the previous
        // row's colour and selection.
        boolean selected = position == selectPosition;
        holder.title.setTextColor(mContext.getResources().getColor(selected ? R.color.color_DA180A : R.color.color_969696));
        holder.itemView.setSelected(selected);
        // The click uses the position captured at bind time.
        holder.itemView.setOnClickListener(v -> setPositionPlay(position));
    }

    @Override
    public int getItemCount() {
        return liveList.size();
    }

    class MyAudioViewHolder extends RecyclerView.ViewHolder {

        private ImageView icon;
        private TextView title;

        public MyAudioViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_item_audio_live);
            title = itemView.findViewById(R.id.tv_item_audio_live_title);
        }
    }
}
