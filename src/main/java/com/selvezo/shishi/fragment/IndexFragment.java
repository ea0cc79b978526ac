/*
 * Home page version of the card list. It skips the automatic first load and posts the list's
 * vertical scroll offset on the EventBus as an RvChangeEntity. It posts on every scroll event and
 * whenever the page becomes visible again. reqTopNavData starts the load from outside.
 */
package com.selvezo.shishi.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selvezo.basemodule.SelvezoConstants;
import com.selvezo.c_utils.content.SelvezoLogUtils;
import com.selvezo.cardlistmodule.entity.RvChangeEntity;

import org.greenrobot.eventbus.EventBus;

// 首页：列表滑动时发送滑动距离，顶部搜索栏随之渐变
public class IndexFragment extends CardListFragment {

    private String mBottomNavName;

    @Override
    protected String getPageId() {
        return SelvezoConstants.StationaryPageID.INDEX;
    }

    @Override
    protected boolean loadOnCreate() {
        // Loading waits for an explicit reqTopNavData call.
        return false;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        mRecycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                postScrollY();
            }
        });
        return view;
    }

    // 切回首页时交还列表的滑动距离（其它页面发送的是 0），取列表实际的偏移，重新加载后回到顶部即为 0
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) postScrollY();
    }

    private void postScrollY() {
        RvChangeEntity entity = new RvChangeEntity();
        // The offset is read from the list rather than summed from dy. Example: scrolling down 300
        // px and then up 100 px sends 200.
        entity.setTempY(mRecycleView.computeVerticalScrollOffset());
        EventBus.getDefault().post(entity);
    }

    public void setBottomNavName(String name) {
        mBottomNavName = name;
    }

    /**
     * from and isRefresh appear only in the log; every call reloads page 1 in full.
     */
    public void reqTopNavData(String from, boolean isRefresh) {
        SelvezoLogUtils.i(mBottomNavName + " reqTopNavData from " + from + ", isRefresh " + isRefresh);
        reqData();
    }
}
