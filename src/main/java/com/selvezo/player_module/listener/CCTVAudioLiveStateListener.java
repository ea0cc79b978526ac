/*
 * Callback that receives the audio live state as one of the listed strings.
 */
package com.selvezo.player_module.listener;

/**
 * 音频直播状态：preparing、playing、pause、completion、error
 */
public interface CCTVAudioLiveStateListener {
    void audioLiveState(String state);
}
