// Stand-in for ijkplayer's IMediaPlayer (the Polyv/ijk player SDK can't be had): only the members this app calls.
package tv.danmaku.ijk.media.player;

public interface IMediaPlayer {
    void release();
}
