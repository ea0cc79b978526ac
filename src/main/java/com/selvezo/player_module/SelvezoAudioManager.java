/*
 * Singleton that owns the one SelvezoAudioView, created lazily with the application context.
 * playLiveUrl plays through that view. The static isPlaying returns false, and releaseAudioView
 * does nothing, until both the manager and the view exist.
 */
package com.selvezo.player_module;

import android.content.Context;

import com.selvezo.c_utils.SelvezoUtils;

/**
 * 音频直播管理：全应用共用一个 SelvezoAudioView
 */
public class SelvezoAudioManager {

    private static SelvezoAudioManager instance;
    private SelvezoAudioView audioView;

    public static synchronized SelvezoAudioManager getInstance() {
        if (instance == null) {
            instance = new SelvezoAudioManager();
        }
        return instance;
    }

    public SelvezoAudioView getPlayerInstance(Context context) {
        if (audioView == null) {
            audioView = new SelvezoAudioView(context.getApplicationContext());
        }
        return audioView;
    }

    public void playLiveUrl(String url) {
        // Creates the view on demand, so playback works even before any window has been shown.
        getPlayerInstance(SelvezoUtils.getContext()).playLiveUrl(url);
    }

    public static boolean isPlaying() {
        return instance != null && instance.audioView != null && instance.audioView.isPlaying();
    }

    // 把音频视图从小窗中取下，不停止播放
    public static void releaseAudioView() {
        if (instance != null && instance.audioView != null) {
            instance.audioView.releaseView();
        }
    }
}
