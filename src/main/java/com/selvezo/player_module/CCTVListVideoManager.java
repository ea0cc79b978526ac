package com.selvezo.player_module;

import com.easefun.povplayer.core.video.PolyvVideoView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 列表点播播放器管理：记录自动播放所在的页面 tab，暂停交给它的播放器
 */
public class CCTVListVideoManager {

    private static CCTVListVideoManager instance;
    private String autoFragmentTab;
    private final List<WeakReference<PolyvVideoView>> players = new ArrayList<>();

    public static synchronized CCTVListVideoManager getInstance() {
        if (instance == null) {
            instance = new CCTVListVideoManager();
        }
        return instance;
    }

    public void setAutoFragmentTab(String tag) {
        autoFragmentTab = tag;
    }

    public void addPlayer(PolyvVideoView player) {
        players.add(new WeakReference<>(player));
    }

    public void pauseAll() {
        for (int i = players.size() - 1; i >= 0; i--) {
            PolyvVideoView player = players.get(i).get();
            if (player == null) {
                players.remove(i);
            } else {
                player.pause();
            }
        }
    }
}
