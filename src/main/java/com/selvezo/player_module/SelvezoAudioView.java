/*
 * Audio live player whose view is the content of the audio window. A cover image and a title are
 * inflated into this horizontal layout, and a PolyvVideoView is kept outside the layout.
 * showAudioWindow sets the listener, cover and title and hands the view to AudioWindowView, and
 * playLiveUrl starts the stream. The player's play, pause, completion, preparing and error events
 * are turned into state strings for the listener.
 */
package com.selvezo.player_module;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.easefun.povplayer.core.video.PolyvVideoView;
import com.easefun.povplayer.core.video.listener.IPolyvOnPlayPauseListener;
import com.selvezo.basemodule.window.AudioWindowView;
import com.selvezo.c_imageloader.SelvezoImageLoader;
import com.selvezo.c_utils.content.SelvezoLogUtils;
import com.selvezo.player_module.listener.CCTVAudioLiveStateListener;
import com.selvezo.shishi.R;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * 音频直播播放器：播放器不显示画面，本视图就是音频小窗的内容（封面 + 标题）
 */
public class SelvezoAudioView extends LinearLayout {

    private final ImageView coverImg;
    private final TextView titleTv;
    private final PolyvVideoView player;
    /**
     * Replaced on each showAudioWindow call and null before the first one, so events raised before
     * then are dropped.
     */
    private CCTVAudioLiveStateListener stateListener;

    public SelvezoAudioView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setBackgroundColor(context.getResources().getColor(R.color.audio_window_bg));
        // The layout is attached to this view directly, so the ids below are found among its
        // children.
        LayoutInflater.from(context).inflate(R.layout.audio_window_view, this, true);
        coverImg = findViewById(R.id.audio_window_cover);
        titleTv = findViewById(R.id.audio_window_title);
        // Not added as a child, so it takes no space in the window.
        player = new PolyvVideoView(context);
        player.setOnPlayPauseListener(new IPolyvOnPlayPauseListener() {
            @Override
            public void onPlay(boolean firstStart) {
                notifyState("playing");
            }

            @Override
            public void onPause() {
                notifyState("pause");
            }

            @Override
            public void onCompletion(IMediaPlayer mp) {
                notifyState("completion");
            }

            @Override
            public void onPreparing() {
                notifyState("preparing");
            }
        });
        // An error is logged first and then reported to the listener as the error state.
        player.setOnPlayErrorListener(error -> {
            SelvezoLogUtils.e("audio live error: " + error);
            notifyState("error");
        });
    }

    /**
     * 设置小窗的封面和标题并交给 AudioWindowView 显示
     */
    public void showAudioWindow(Context context, String image, String title, CCTVAudioLiveStateListener listener) {
        stateListener = listener;
        titleTv.setText(title);
        // Loaded with this view's own context, which is the application context when
        // SelvezoAudioManager created the view.
        SelvezoImageLoader.builder(getContext()).load(image).into(coverImg);
        AudioWindowView.getInstance().showWindowView(context, this);
    }

    public void playLiveUrl(String url) {
        player.setVideoPath(url);
        player.play();
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    public void onPause() {
        player.pause();
    }

    /**
     * 从小窗中取下本视图，播放不受影响
     */
    void releaseView() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    /**
     * This check lets the player run with no listener attached.
     */
    private void notifyState(String state) {
        if (stateListener != null) stateListener.audioLiveState(state);
    }
}
