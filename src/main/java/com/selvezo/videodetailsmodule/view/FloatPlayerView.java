package com.selvezo.videodetailsmodule.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.easefun.povplayer.core.video.PolyvVideoView;
import com.selvezo.commentmodule.dialog.FloatWimdowEvent;
import com.selvezo.shishi.R;

import org.greenrobot.eventbus.EventBus;

/**
 * 悬浮播放窗的内容：播放器加控制条
 */
public class FloatPlayerView extends FrameLayout {

    public final FloatVideoView videoView;

    public FloatPlayerView(Context context) {
        super(context);
        setBackgroundColor(context.getResources().getColor(R.color.player_float_bg));
        videoView = new FloatVideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(videoView.getMediaController(), new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP));
    }

    public static class FloatVideoView extends PolyvVideoView {

        private final MediaController mediaController;

        public FloatVideoView(Context context) {
            super(context);
            mediaController = new MediaController(context, this);
        }

        public MediaController getMediaController() {
            return mediaController;
        }
    }

    /**
     * 控制条：悬浮时显示关闭按钮
     */
    public static class MediaController extends TextView {

        private final PolyvVideoView videoView;

        public MediaController(Context context, PolyvVideoView videoView) {
            super(context);
            this.videoView = videoView;
            setText(R.string.player_float_close);
            setTextColor(0xFFFFFFFF);
            setVisibility(GONE);
            // 关闭：交给 MainActivity 停止并移除悬浮窗
            setOnClickListener(v -> EventBus.getDefault().post(new FloatWimdowEvent(false)));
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
