/*
 * Callback that AudioListAdapter calls with the channel just selected by setPositionPlay.
 */
package com.selvezo.cardlistmodule.listener;

import com.selvezo.entity_module.cms.live.TvLiveListEntity;

public interface OnAudioLiveListener {
    void changeAudioLive(TvLiveListEntity.TvLive entity);
}
