/*
 * Content of the floating player: a frame with a tinted background that holds one full-size
 * FloatVideoView. Each FloatVideoView owns a MediaController that starts hidden and shows only
 * after setFloating(true). The controller pauses the video on onStop and releases it on onDestroy;
 * callers make these calls.
 */
package com.selvezo.videodetailsmodule.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.easefun.povplayer.core.video.PolyvVideoView;
import com.selvezo.shishi.R;

/**
 * 悬浮播放窗的内容：播放器加控制条
 */
public class FloatPlayerView extends FrameLayout {

    /**
     * Public and final so callers reach the player and its controller directly.
     */
    public final FloatVideoView videoView;

    public FloatPlayerView(Context context) {
        super(context);
        setBackgroundColor(context.getResources().getColor(R.color.player_float_bg));
        videoView = new FloatVideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public static class FloatVideoView extends PolyvVideoView {

        private final MediaController mediaController;

        public FloatVideoView(Context context) {
            super(context);
            // The controller keeps this view so it can pause and release it.
            mediaController = new MediaController(context, this);
        }

        public MediaController getMediaController() {
            return mediaController;
        }
    }

    // 控制条：悬浮时显示
    public static class MediaController extends View {

        private final PolyvVideoView videoView;

        public MediaController(Context context, PolyvVideoView videoView) {
            super(context);
            this.videoView = videoView;
            setVisibility(GONE);
        }

        public void setFloating(boolean floating) {
            setVisibility(floating ? VISIBLE : GONE);
        }

        public void onStop() {
            videoView.pause();
        }

        public void onDestroy() {
            videoView.release();
        }
    }
}
