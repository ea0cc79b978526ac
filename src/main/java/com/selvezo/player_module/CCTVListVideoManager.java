/*
 * Singleton that holds the auto-play fragment tab set by setAutoFragmentTab, and pauseAll reports
 * that tab in the log.
 */
package com.selvezo.player_module;

import com.selvezo.c_utils.content.SelvezoLogUtils;

/**
 * 列表点播播放器管理：记录自动播放所在的页面 tab。本程序的列表卡片没有点播播放器，暂停时无可暂停
 */
public class CCTVListVideoManager {

    private static CCTVListVideoManager instance;
    private String autoFragmentTab;

    /**
     * Synchronized so that concurrent first calls still create a single instance.
     */
    public static synchronized CCTVListVideoManager getInstance() {
        if (instance == null) {
            instance = new CCTVListVideoManager();
        }
        return instance;
    }

    public void setAutoFragmentTab(String tag) {
        autoFragmentTab = tag;
    }

    public void pauseAll() {
        SelvezoLogUtils.i("pauseAll list videos, auto tab = " + autoFragmentTab);
    }
}
