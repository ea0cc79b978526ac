/*
 * Base for bottom-navigation pages. Each page shows one page ID's card groups in a RecyclerView
 * with pull-to-refresh. Subclasses supply getPageId. onCreateView builds the list and loads at
 * once unless loadOnCreate returns false. reqData fetches page 1 with 20 items, replaces the
 * adapter contents on success, and switches the page-state view between content, no-data, and
 * no-network with a retry.
 */
package com.selvezo.shishi.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selvezo.basemodule.view.SelvezoRefreshLayout;
import com.selvezo.basemodule.widget.PageStateView;
import com.selvezo.c_utils.device.SelvezoNetUtils;
import com.selvezo.cardlistmodule.adapter.CardGroupsAdapter;
import com.selvezo.entity_module.cms.cardlist.CardGroupEntity;
import com.selvezo.entity_module.cms.cardlist.params.CardListParams;
import com.selvezo.service_cms_module.callback.SelvezoSimpleCallback;
import com.selvezo.service_cms_module.http.cardlist.service.SelvezoCardListService;
import com.selvezo.shishi.R;

import java.util.ArrayList;

// 底部导航页：显示 getPageId() 页面的卡片组，下拉刷新
public abstract class CardListFragment extends Fragment {

    /**
     * Protected so that subclasses can attach listeners after super.onCreateView returns.
     */
    protected RecyclerView mRecycleView;
    private SelvezoRefreshLayout refreshLayout;
    private PageStateView pageStateView;
    private CardGroupsAdapter cardGroupsAdapter;

    protected abstract String getPageId();

    // 首页由 MainActivity 选中导航时加载
    protected boolean loadOnCreate() {
        return true;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_activity_live, container, false);
        refreshLayout = rootView.findViewById(R.id.refresh_layout);
        mRecycleView = rootView.findViewById(R.id.recycleview);
        pageStateView = rootView.findViewById(R.id.page_state);
        mRecycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        cardGroupsAdapter = new CardGroupsAdapter(getContext());
        mRecycleView.setAdapter(cardGroupsAdapter);
        // Pull-to-refresh repeats the same first-page request.
        refreshLayout.setOnRefreshListener(layout -> reqData());
        if (loadOnCreate()) reqData();
        return rootView;
    }

    protected void reqData() {
        CardListParams params = new CardListParams();
        params.setCardgroups(getPageId());
        params.setPageNo("1");
        params.setPageSize("20");
        // A new service and callback are made on each call; no handle to earlier requests is kept.
        new SelvezoCardListService().execute(params, new SelvezoSimpleCallback<CardGroupEntity>() {
            @Override
            public void onSuccess(CardGroupEntity entity) {
                super.onSuccess(entity);
                // Clearing first makes a refresh replace the list rather than append to it; a null
                // entity or card-group list leaves the list empty, which shows no-data.
                cardGroupsAdapter.clean();
                if (entity != null && entity.getCardgroups() != null) {
                    cardGroupsAdapter.addData(new ArrayList<>(entity.getCardgroups()));
                }
                if (cardGroupsAdapter.getItemCount() == 0) {
                    pageStateView.noDataView();
                } else {
                    pageStateView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                // A failed refresh keeps showing the existing cards; the state view appears only
                // over an empty list.
                if (cardGroupsAdapter.getItemCount() > 0) return;
                if (SelvezoNetUtils.isNetworkAvailable()) {
                    pageStateView.noDataView();
                } else {
                    // The retry from the no-network view runs the whole request again.
                    pageStateView.noNetWorkView(() -> reqData());
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // Stops the pull-to-refresh indicator with no delay.
                refreshLayout.finishRefresh(0);
            }
        });
    }
}
