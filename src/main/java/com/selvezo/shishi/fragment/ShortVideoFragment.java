package com.selvezo.shishi.fragment;

import com.selvezo.basemodule.SelvezoConstants;

/**
 * 视频页：显示本页的卡片组
 */
public class ShortVideoFragment extends CardListFragment {

    @Override
    protected String getPageId() {
        return SelvezoConstants.StationaryPageID.VIDEO;
    }
}
