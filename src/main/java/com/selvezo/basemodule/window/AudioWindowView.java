/*
 * Process-wide singleton that keeps one audio view and a weak reference to its host activity. It
 * adds that view along the bottom of the activity's content frame when allowed. attach runs only
 * if showing is on, a view is set, the view has no parent, and the host is alive and not
 * finishing. detach takes the view off its parent but keeps it for later. Showing a different view
 * drops the old one first.
 */
package com.selvezo.basemodule.window;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.selvezo.shishi.R;

import java.lang.ref.WeakReference;

// 音频小窗：把音频视图挂在页面内容的底部，setAudioShow(false) 时收起（如直播 tab）
public class AudioWindowView {

    private static AudioWindowView instance;
    private boolean audioShow = true;
    private View windowView;
    /**
     * The weak reference keeps the singleton from holding a finished activity in memory.
     */
    private WeakReference<Activity> host;

    public static synchronized AudioWindowView getInstance() {
        if (instance == null) {
            instance = new AudioWindowView();
        }
        return instance;
    }

    public void showWindowView(Context context, View view) {
        // Passing the same view again skips removal, so calling show twice keeps it attached.
        if (windowView != view) {
            removeWindowView();
        }
        windowView = view;
        // A context that is not an activity keeps the previous host, so the view goes to the older
        // activity if that one still lives.
        if (context instanceof Activity) {
            host = new WeakReference<>((Activity) context);
        }
        attach();
    }

    public void setAudioShow(boolean show) {
        audioShow = show;
        if (show) {
            attach();
        } else {
            detach();
        }
    }

    public void removeWindowView() {
        detach();
        // With the view cleared, a later setAudioShow(true) adds nothing until showWindowView is
        // called again.
        windowView = null;
    }

    private void attach() {
        Activity activity = host == null ? null : host.get();
        // The parent check turns repeat attaches into a no-op instead of a second addView, which
        // would throw.
        if (!audioShow || windowView == null || windowView.getParent() != null
                || activity == null || activity.isFinishing()) {
            return;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                activity.getResources().getDimensionPixelSize(R.dimen.audio_window_height), Gravity.BOTTOM);
        // The bottom margin from resources lifts the bar above the bottom edge of the content
        // frame.
        params.bottomMargin = activity.getResources().getDimensionPixelSize(R.dimen.audio_window_margin_bottom);
        content.addView(windowView, params);
    }

    private void detach() {
        if (windowView != null && windowView.getParent() instanceof ViewGroup) {
            ((ViewGroup) windowView.getParent()).removeView(windowView);
        }
    }
}
