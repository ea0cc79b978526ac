package com.selvezo.player_module;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvezo.basemodule.window.AudioWindowView;
import com.selvezo.c_imageloader.SelvezoImageLoader;
import com.selvezo.c_utils.content.SelvezoLogUtils;
import com.selvezo.player_module.listener.CCTVAudioLiveStateListener;
import com.selvezo.shishi.R;

/**
 * 音频直播播放器：用 MediaPlayer 播放直播流，自身就是音频小窗的内容（封面 + 标题）
 */
public class SelvezoAudioView extends LinearLayout {

    public static final String STATE_PREPARING = "preparing";
    public static final String STATE_PLAYING = "playing";
    public static final String STATE_PAUSE = "pause";
    public static final String STATE_COMPLETION = "completion";
    public static final String STATE_ERROR = "error";

    private final ImageView coverImg;
    private final TextView titleTv;
    private MediaPlayer player;
    private boolean prepared;
    private boolean playWhenPrepared;
    private CCTVAudioLiveStateListener stateListener;

    public SelvezoAudioView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setBackgroundColor(context.getResources().getColor(R.color.audio_window_bg));
        LayoutInflater.from(context).inflate(R.layout.audio_window_view, this, true);
        coverImg = findViewById(R.id.audio_window_cover);
        titleTv = findViewById(R.id.audio_window_title);
    }

    /**
     * 设置小窗的封面和标题并交给 AudioWindowView 显示
     */
    public void showAudioWindow(Context context, String image, String title, CCTVAudioLiveStateListener listener) {
        stateListener = listener;
        titleTv.setText(title);
        SelvezoImageLoader.builder(getContext()).load(image).into(coverImg);
        AudioWindowView.getInstance().showWindowView(context, this);
    }

    public void playLiveUrl(String url) {
        releasePlayer();
        final MediaPlayer mp = new MediaPlayer();
        player = mp;
        playWhenPrepared = true;
        mp.setOnPreparedListener(p -> {
            if (p != player) return;
            prepared = true;
            if (playWhenPrepared) {
                p.start();
                notifyState(STATE_PLAYING);
            }
        });
        mp.setOnCompletionListener(p -> {
            if (p == player) notifyState(STATE_COMPLETION);
        });
        mp.setOnErrorListener((p, what, extra) -> {
            if (p == player) fail("what=" + what + " extra=" + extra);
            return true;
        });
        notifyState(STATE_PREPARING);
        try {
            mp.setDataSource(url);
            mp.prepareAsync();
        } catch (Exception e) {
            fail(String.valueOf(e.getMessage()));
        }
    }

    public boolean isPlaying() {
        return player != null && prepared && player.isPlaying();
    }

    public void onPause() {
        boolean wasPlaying = isPlaying() || (player != null && !prepared && playWhenPrepared);
        playWhenPrepared = false;
        if (!wasPlaying) return;
        if (prepared) player.pause();
        notifyState(STATE_PAUSE);
    }

    /**
     * 从小窗中取下本视图，播放不受影响
     */
    void releaseView() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    private void fail(String reason) {
        SelvezoLogUtils.e("audio live error: " + reason);
        releasePlayer();
        notifyState(STATE_ERROR);
    }

    private void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
        prepared = false;
        playWhenPrepared = false;
    }

    private void notifyState(String state) {
        if (stateListener != null) stateListener.audioLiveState(state);
    }
}
