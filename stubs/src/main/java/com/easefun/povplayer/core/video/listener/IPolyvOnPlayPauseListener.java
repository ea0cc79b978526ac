// Stand-in for the Polyv player's play/pause listener.
package com.easefun.povplayer.core.video.listener;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public interface IPolyvOnPlayPauseListener {
    void onPlay(boolean firstStart);

    void onPause();

    void onCompletion(IMediaPlayer mp);

    void onPreparing();
}
