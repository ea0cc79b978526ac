package com.selvezo.player_module.listener;

/**
 * 音频直播状态回调，state 取 SelvezoAudioView.STATE_*
 */
public interface CCTVAudioLiveStateListener {
    void audioLiveState(String state);
}
