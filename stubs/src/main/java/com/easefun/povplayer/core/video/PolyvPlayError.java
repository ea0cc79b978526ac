// Stand-in for the Polyv player's PolyvPlayError: what failed to play and why.
package com.easefun.povplayer.core.video;

public class PolyvPlayError {
    public final String playPath;
    public final int errorCode;
    public final String errorReason;

    public PolyvPlayError(String playPath, int errorCode, String errorReason) {
        this.playPath = playPath;
        this.errorCode = errorCode;
        this.errorReason = errorReason;
    }

    @Override
    public String toString() {
        return "PolyvPlayError{" + playPath + ", " + errorCode + ", " + errorReason + "}";
    }
}
