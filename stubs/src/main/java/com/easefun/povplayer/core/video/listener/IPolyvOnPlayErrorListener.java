// Stand-in for the Polyv player's error listener.
package com.easefun.povplayer.core.video.listener;

import com.easefun.povplayer.core.video.PolyvPlayError;

public interface IPolyvOnPlayErrorListener {
    void onError(PolyvPlayError error);
}
