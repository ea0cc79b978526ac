/*
 * Binds the first card of the group as a cover, title, channel and state label. A live card with a
 * non-empty url_cd plays inline: playLive calls onDestroyAll on the shared CCTVListLiveManager,
 * tags the manager with this holder and its adapter position, puts the player into mVideoFrame,
 * and swaps in listeners tied to this card's play button. Every other click goes to the card link.
 */
package com.selvezo.cardlistmodule.remote;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.easefun.povplayer.core.video.listener.IPolyvOnPlayPauseListener;
import com.selvezo.basemodule.base.SelvezoBaseViewHolder;
import com.selvezo.basemodule.cardgroups.SelvezoCardGroups;
import com.selvezo.c_imageloader.SelvezoImageLoader;
import com.selvezo.cardlistmodule.R;
import com.selvezo.entity_module.cms.cardlist.Card;
import com.selvezo.entity_module.cms.cardlist.CardGroup;
import com.selvezo.player_module.CCTVListLiveManager;
import com.selvezo.player_module.ListLiveVideoView;

import java.util.List;

import tv.danmaku.ijk.media.player.IMediaPlayer;

// cardStyle=328 推荐直播，状态 0 即将直播 / 1 直播中。直播中的卡片点击后在卡片内用列表播放器播放，其它按 link 跳转
public class Card328 extends SelvezoBaseViewHolder<CardGroup> {
    private ImageView mCoverView;
    private FrameLayout mVideoFrame;
    private ImageView mPlayView;
    private TextView mStateView;
    private TextView mTitleView;
    private TextView mChannelView;

    public Card328(Context context, ViewGroup container) {
        super(context, container, R.layout.card_328);
    }

    @Override
    public void findView(View itemView) {
        mCoverView = itemView.findViewById(R.id.iv_card328_cover);
        mVideoFrame = itemView.findViewById(R.id.fl_card328_video);
        mPlayView = itemView.findViewById(R.id.iv_card328_play);
        mStateView = itemView.findViewById(R.id.tv_card328_state);
        mTitleView = itemView.findViewById(R.id.tv_card328_title);
        mChannelView = itemView.findViewById(R.id.tv_card328_channel);
    }

    // 与 AudioListFragment 一样占用共用的列表播放器，并记下本卡片的位置供 CCTVListLiveManager.getPlayerPosition 返回
    private void playLive(Card card) {
        Context context = itemView.getContext();
        CCTVListLiveManager manager = CCTVListLiveManager.getInstance();
        // onDestroyAll comes before the new tag and position are set, so any reset it does cannot
        // undo them.
        manager.onDestroyAll();
        // The holder's toString identifies this card as the page that owns the player.
        manager.setSubPageType(toString());
        // This is the adapter position at click time, for example 3 for the fourth group in the
        // list.
        manager.setPlayerPosition(getAbsoluteAdapterPosition());
        ListLiveVideoView player = manager.getPlayerInstance(context);
        player.initPlayerInfo(card);
        manager.showOrHiddenLayoutView(context, mPlayView);
        // Clearing the frame leaves the player as its only child.
        mVideoFrame.removeAllViews();
        mVideoFrame.addView(player);
        // 用户点击播放，视为已处理4g网络提示
        player.verify4gPlay(true);
        mPlayView.setVisibility(View.GONE);
        // 播放器共用，监听换成本卡片的：暂停或出错时重新显示播放按钮
        player.getPlayerView().setOnPlayPauseListener(new IPolyvOnPlayPauseListener() {
            @Override
            public void onPlay(boolean firstStart) {
                // Hidden again on every start or resume.
                mPlayView.setVisibility(View.GONE);
            }

            @Override
            public void onPause() {
                mPlayView.setVisibility(View.VISIBLE);
            }

            // Completion and preparing leave the button as it is.
            @Override
            public void onCompletion(IMediaPlayer iMediaPlayer) {
            }

            @Override
            public void onPreparing() {
            }
        });
        // Errors restore the play button, the same as a pause.
        player.getPlayerView().setOnPlayErrorListener(error -> mPlayView.setVisibility(View.VISIBLE));
    }

    @Override
    public void setData(CardGroup cardGroup) {
        List<Card> cardList = cardGroup.getCards();
        if (cardList == null || cardList.isEmpty()) return;
        Card card = cardList.get(0);
        SelvezoImageLoader.builder(itemView.getContext())
                .placeholder(R.drawable.default_recrangle16_9)
                .error(R.drawable.default_recrangle16_9)
                .fallback(R.drawable.default_recrangle16_9)
                .load(card.getPhoto().getThumb())
                .centerCrop()
                .into(mCoverView);
        mTitleView.setText(card.getTitle());
        mChannelView.setText(card.getChannelname());
        // Only the text 1 counts as live. 0, null or any other value shows the coming-soon label
        // and hides the play button.
        boolean living = "1".equals(card.getState());
        mStateView.setText(living ? R.string.cards_live_state_living : R.string.cards_live_state_soon);
        mPlayView.setVisibility(living ? View.VISIBLE : View.GONE);
        itemView.setOnClickListener(v -> {
            // Inline play needs both the live state and a non-empty url_cd. A live card without
            // one still navigates.
            if (living && card.getVideo() != null && !TextUtils.isEmpty(card.getVideo().getUrl_cd())) {
                playLive(card);
            } else {
                SelvezoCardGroups.navigation(card.getLink(), card.getTitle());
            }
        });
    }
}
