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
import com.selvezo.entity_module.base.SelvezoBaseViewType;
import com.selvezo.entity_module.cms.cardlist.CardGroupEntity;
import com.selvezo.entity_module.cms.cardlist.params.CardListParams;
import com.selvezo.service_cms_module.callback.SelvezoSimpleCallback;
import com.selvezo.service_cms_module.http.cardlist.service.SelvezoCardListService;
import com.selvezo.shishi.R;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

/**
 * 底部导航页的卡片列表：按页面id分页请求卡片组，下拉刷新、上拉加载
 */
public abstract class CardListFragment extends Fragment {

    private static final String PAGE_SIZE = "20";

    protected SelvezoRefreshLayout refreshLayout;
    protected RecyclerView mRecycleView;
    private PageStateView pageStateView;
    private CardGroupsAdapter cardGroupsAdapter;
    private int pageNo = 1;

    // 页面id，见 SelvezoConstants.StationaryPageID
    protected abstract String getPageId();

    // 创建时是否加载数据；首页由 MainActivity 选中导航时加载
    protected boolean loadOnCreate() {
        return true;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_card_list, container, false);
        refreshLayout = rootView.findViewById(R.id.refresh_layout);
        mRecycleView = rootView.findViewById(R.id.recycleview);
        pageStateView = rootView.findViewById(R.id.page_state);
        mRecycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        cardGroupsAdapter = new CardGroupsAdapter(getContext());
        mRecycleView.setAdapter(cardGroupsAdapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                reqData(1);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {
                reqData(pageNo + 1);
            }
        });
        if (loadOnCreate()) reqData(1);
        return rootView;
    }

    protected void reqData(final int page) {
        if (cardGroupsAdapter == null) return;
        CardListParams params = new CardListParams();
        params.setCardgroups(getPageId());
        params.setPageNo(String.valueOf(page));
        params.setPageSize(PAGE_SIZE);
        new SelvezoCardListService().execute(params, new SelvezoSimpleCallback<CardGroupEntity>() {
            @Override
            public void onStart() {
                super.onStart();
                if (page == 1 && cardGroupsAdapter.getItemCount() == 0) {
                    pageStateView.setVisibility(View.VISIBLE);
                    pageStateView.LoadingView();
                }
            }

            @Override
            public void onSuccess(CardGroupEntity entity) {
                super.onSuccess(entity);
                boolean empty = entity == null || entity.getCardgroups() == null || entity.getCardgroups().isEmpty();
                if (page == 1) cardGroupsAdapter.clean();
                if (!empty) {
                    pageNo = page;
                    cardGroupsAdapter.addData(new ArrayList<SelvezoBaseViewType>(entity.getCardgroups()));
                }
                cardGroupsAdapter.notifyDataSetChanged();
                if (cardGroupsAdapter.getItemCount() == 0) {
                    pageStateView.setVisibility(View.VISIBLE);
                    pageStateView.noDataView();
                } else {
                    pageStateView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                if (cardGroupsAdapter.getItemCount() > 0) return;
                pageStateView.setVisibility(View.VISIBLE);
                if (!SelvezoNetUtils.isNetworkAvailable()) {
                    pageStateView.noNetWorkView(() -> reqData(1));
                } else {
                    pageStateView.noDataView();
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                refreshLayout.finishRefresh(0);
                refreshLayout.finishLoadMore(0);
            }
        });
    }
}
