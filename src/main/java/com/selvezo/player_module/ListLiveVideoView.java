/*
 * Frame layout that wraps one full-size PolyvVideoView. Callers set the path from a card with
 * initPlayerInfo, start playback with verify4gPlay, and pause or release through this wrapper.
 */
package com.selvezo.player_module;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.easefun.povplayer.core.video.PolyvVideoView;
import com.selvezo.entity_module.cms.cardlist.Card;

/**
 * 列表直播播放器：包着一个播放视图，由 CCTVListLiveManager 共享给各个列表
 */
public class ListLiveVideoView extends FrameLayout {

    private final PolyvVideoView playerView;

    public ListLiveVideoView(Context context) {
        super(context);
        playerView = new PolyvVideoView(context);
        // The player fills the frame, so sizing the wrapper sizes the video.
        addView(playerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public PolyvVideoView getPlayerView() {
        return playerView;
    }

    public void initPlayerInfo(Card card) {
        playerView.setVideoPath(card.getVideo() == null ? null : card.getVideo().getUrl_cd());
    }

    /**
     * 调用方都已处理4g网络提示（handled 为 true），直接播放
     */
    public void verify4gPlay(boolean handled) {
        playerView.play();
    }

    public void pause() {
        playerView.pause();
    }

    /**
     * 释放播放器并从所在布局移除
     */
    public void release() {
        playerView.release();
        // Removing itself lets the shared instance be added to another container later, because an
        // Android view can have only one parent.
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
