package com.selvezo.shishi.fragment;

import com.selvezo.basemodule.SelvezoConstants;

/**
 * 服务页：显示本页的卡片组
 */
public class ServiceFragment extends CardListFragment {

    @Override
    protected String getPageId() {
        return SelvezoConstants.StationaryPageID.SERVICE;
    }
}
