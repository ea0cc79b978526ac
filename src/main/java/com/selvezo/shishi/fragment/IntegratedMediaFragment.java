package com.selvezo.shishi.fragment;

import com.selvezo.basemodule.SelvezoConstants;

/**
 * 融媒页：显示本页的卡片组
 */
public class IntegratedMediaFragment extends CardListFragment {

    @Override
    protected String getPageId() {
        return SelvezoConstants.StationaryPageID.MEDIA;
    }
}
