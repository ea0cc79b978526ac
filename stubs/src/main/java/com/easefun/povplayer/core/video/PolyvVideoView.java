// Stand-in for the Polyv player's video view (the Polyv/ijk player SDK can't be had): it plays the
// path through android.media.MediaPlayer and calls the Polyv listeners. It draws no picture.
package com.easefun.povplayer.core.video;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.easefun.povplayer.core.video.listener.IPolyvOnPlayErrorListener;
import com.easefun.povplayer.core.video.listener.IPolyvOnPlayPauseListener;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class PolyvVideoView extends FrameLayout {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String path;
    private MediaPlayer player;
    private IMediaPlayer mediaPlayer;
    private boolean prepared;
    private boolean playWhenPrepared;
    private IPolyvOnPlayPauseListener playPauseListener;
    private IPolyvOnPlayErrorListener playErrorListener;

    public PolyvVideoView(Context context) {
        super(context);
    }

    public void setVideoPath(String path) {
        release();
        this.path = path;
    }

    public void setOnPlayPauseListener(IPolyvOnPlayPauseListener listener) {
        playPauseListener = listener;
    }

    public void setOnPlayErrorListener(IPolyvOnPlayErrorListener listener) {
        playErrorListener = listener;
    }

    // 未打开时为 null
    public IMediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    public boolean isPlaying() {
        return player != null && prepared && player.isPlaying();
    }

    public void play() {
        if (player == null) {
            open();
        } else if (!prepared) {
            playWhenPrepared = true;
        } else if (!player.isPlaying()) {
            player.start();
            if (playPauseListener != null) playPauseListener.onPlay(false);
        }
    }

    public void pause() {
        boolean wasPlaying = isPlaying() || (player != null && !prepared && playWhenPrepared);
        playWhenPrepared = false;
        if (!wasPlaying) return;
        if (prepared) player.pause();
        if (playPauseListener != null) playPauseListener.onPause();
    }

    public void release() {
        if (player == null) return;
        player.release();
        player = null;
        mediaPlayer = null;
        prepared = false;
        playWhenPrepared = false;
    }

    private void open() {
        final MediaPlayer mp = new MediaPlayer();
        player = mp;
        prepared = false;
        playWhenPrepared = true;
        mediaPlayer = new IMediaPlayer() {
            @Override
            public void release() {
                if (player == mp) PolyvVideoView.this.release();
                else mp.release();
            }
        };
        if (playPauseListener != null) playPauseListener.onPreparing();
        mp.setOnPreparedListener(p -> {
            if (p != player) return;
            prepared = true;
            if (playWhenPrepared) {
                p.start();
                if (playPauseListener != null) playPauseListener.onPlay(true);
            }
        });
        mp.setOnCompletionListener(p -> {
            if (p == player && playPauseListener != null) playPauseListener.onCompletion(mediaPlayer);
        });
        mp.setOnErrorListener((p, what, extra) -> {
            if (p == player) fail(what, "what=" + what + " extra=" + extra);
            return true;
        });
        // 像真正的播放器一样异步打开播放源，错误在调用方设置好监听之后才回调
        mainHandler.post(() -> {
            if (mp != player) return;
            try {
                mp.setDataSource(path);
                mp.prepareAsync();
            } catch (Exception e) {
                fail(MediaPlayer.MEDIA_ERROR_UNKNOWN, String.valueOf(e.getMessage()));
            }
        });
    }

    private void fail(int code, String reason) {
        String failedPath = path;
        release();
        if (playErrorListener != null) playErrorListener.onError(new PolyvPlayError(failedPath, code, reason));
    }
}
