/*
 * Keeps one shared list live player for the app, along with who is using it: the list position,
 * the sub page type and a view to restore. getPlayerInstance creates the player on first use, and
 * showOrHiddenLayoutView hides that view while the player plays. onDestroyAll releases the player,
 * resets the position and shows the view again.
 */
package com.selvezo.player_module;

import android.content.Context;
import android.view.View;

import java.lang.ref.WeakReference;

/**
 * 列表直播播放器管理：整个应用共用一个 ListLiveVideoView，subPageType 记录最后占用它的页面
 */
public class CCTVListLiveManager {

    /**
     * Created lazily in getInstance, under the class lock.
     */
    private static CCTVListLiveManager instance;
    private ListLiveVideoView player;
    private String subPageType;
    // 占用播放器的列表项的位置，不在列表中时为 -1
    private int playerPosition = -1;
    // 占用播放器的页面在播放器释放后要重新显示的布局（如播放按钮）
    private WeakReference<View> layoutView;

    public static synchronized CCTVListLiveManager getInstance() {
        if (instance == null) {
            instance = new CCTVListLiveManager();
        }
        return instance;
    }

    /**
     * Built from the application context, so the long-lived shared player holds no activity.
     */
    public ListLiveVideoView getPlayerInstance(Context context) {
        if (player == null) {
            player = new ListLiveVideoView(context.getApplicationContext());
        }
        return player;
    }

    /**
     * 正在播放的播放器所在列表项的位置（列表项占用播放器时记下），没有时返回 -1
     */
    public int getPlayerPosition() {
        // A stale position is never reported. For example, if position 4 was set but playback is
        // paused, the result is -1.
        return player == null || !player.getPlayerView().isPlaying() ? -1 : playerPosition;
    }

    public void setPlayerPosition(int playerPosition) {
        this.playerPosition = playerPosition;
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
        playerPosition = -1;
        View view = layoutView == null ? null : layoutView.get();
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
        // Cleared so that a later onDestroyAll does not touch a view from an old page.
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
