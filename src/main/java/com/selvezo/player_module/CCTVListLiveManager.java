package com.selvezo.player_module;

import android.content.Context;
import android.view.View;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;

/**
 * 列表直播播放器管理：整个应用共用一个 ListLiveVideoView，subPageType 记录最后占用它的页面
 */
public class CCTVListLiveManager {

    private static CCTVListLiveManager instance;
    private ListLiveVideoView player;
    private String subPageType;
    // 占用播放器的页面在播放器释放后要重新显示的布局（如播放按钮）
    private WeakReference<View> layoutView;

    public static synchronized CCTVListLiveManager getInstance() {
        if (instance == null) {
            instance = new CCTVListLiveManager();
        }
        return instance;
    }

    public ListLiveVideoView getPlayerInstance(Context context) {
        if (player == null) {
            player = new ListLiveVideoView(context.getApplicationContext());
        }
        return player;
    }

    /**
     * 正在播放的播放器在所在 RecyclerView 中的位置，没有时返回 -1
     */
    public int getPlayerPosition() {
        if (player == null || !player.getPlayerView().isPlaying()) {
            return -1;
        }
        View child = player;
        for (ViewParent parent = player.getParent(); parent instanceof View; parent = parent.getParent()) {
            if (parent instanceof RecyclerView) {
                return ((RecyclerView) parent).getChildAdapterPosition(child);
            }
            child = (View) parent;
        }
        return -1;
    }

    public void pauseAll() {
        if (player != null) {
            player.pause();
        }
    }

    public void onDestroyAll() {
        if (player != null) {
            player.release();
        }
        View view = layoutView == null ? null : layoutView.get();
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
        layoutView = null;
    }

    public void setSubPageType(String subPageType) {
        this.subPageType = subPageType;
    }

    public String getSubPageType() {
        return subPageType;
    }

    public void showOrHiddenLayoutView(Context context, View view) {
        view.setVisibility(player != null && player.getPlayerView().isPlaying() ? View.GONE : View.VISIBLE);
        layoutView = new WeakReference<>(view);
    }
}
