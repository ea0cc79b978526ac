/*
 * Builds a refreshable vertical list for a live-activity page from three requests chained in a
 * fixed order: a preview request, then a best-live request, then a card-group list. Each callback
 * stores its result in a field, or null when the request fails or returns nothing, and then starts
 * the next request; the last one calls setData. setData merges the three fields into savedCardList
 * in a set order: one style-320 group, a style-329 title with style-328 cards for current or
 * upcoming streams, and then the remaining card groups or a style-1718 placeholder. A scroll
 * listener records the list player's position and pauses all players once that position scrolls
 * out of view.
 */
package com.selvezo.cardlistmodule.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selvezo.basemodule.SelvezoConstants;
import com.selvezo.basemodule.usercenter.SelvezoUserInfo;
import com.selvezo.basemodule.utils.MyTimeUtils;
import com.selvezo.basemodule.view.SelvezoRefreshLayout;
import com.selvezo.basemodule.widget.PageStateView;
import com.selvezo.c_utils.device.SelvezoNetUtils;
import com.selvezo.cardlistmodule.R;
import com.selvezo.cardlistmodule.adapter.CardGroupsAdapter;
import com.selvezo.entity_module.base.SelvezoBaseViewType;
import com.selvezo.entity_module.cms.cardlist.Card;
import com.selvezo.entity_module.cms.cardlist.CardGroup;
import com.selvezo.entity_module.cms.cardlist.CardGroupEntity;
import com.selvezo.entity_module.cms.cardlist.Photo;
import com.selvezo.entity_module.cms.cardlist.Video;
import com.selvezo.entity_module.cms.cardlist.params.CardListParams;
import com.selvezo.entity_module.cms.live.ActivityBestLiveEntity;
import com.selvezo.entity_module.cms.live.ActivityForeLiveEntity;
import com.selvezo.entity_module.cms.live.params.BestParams;
import com.selvezo.entity_module.hd.login.UserInfoGetEntity;
import com.selvezo.player_module.CCTVListLiveManager;
import com.selvezo.service_cms_module.callback.SelvezoSimpleCallback;
import com.selvezo.service_cms_module.http.cardlist.service.SelvezoCardListService;
import com.selvezo.service_cms_module.http.live.service.SelvezoBestService;
import com.selvezo.service_cms_module.http.live.service.SelvezoForeService;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ActivityListFragment extends Fragment {

    private View mRootView;
    private Context mContext;
    private SelvezoRefreshLayout refreshLayout;
    private RecyclerView mRecycleView;
    private PageStateView pageStateView;
    private LinearLayoutManager linearLayoutManager;
    private CardGroupsAdapter cardGroupsAdapter;
    /**
     * Emptied and rebuilt at the start of every setData call, then handed to the adapter.
     */
    private List<SelvezoBaseViewType> savedCardList = new ArrayList<>();
    /**
     * -1 means no position is waiting to be checked. It is set when the scroll state changes and
     * kept, through every onScrolled call, until the player is paused.
     */
    private int playLiveIndex = -1;
    /**
     * First entry of the preview result, or null. It decides whether setData builds its own
     * style-320 card or reuses the first style-320 group from groupList.
     */
    private ActivityForeLiveEntity.ResultEntity foreLiveData;
    /**
     * Null when the best-live request fails or returns a null response. Otherwise it holds
     * whatever getData returned.
     */
    private List<ActivityBestLiveEntity.BestLiveEntity> bestListData;
    /**
     * Reassigned on each load, and setData removes style-320 entries from it in place before
     * appending the rest.
     */
    private List<CardGroup> groupList;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initView must run before setListener and initForeData, because both use refreshLayout,
        // pageStateView and the adapter that it creates.
        mContext = getContext();
        mRootView = inflater.inflate(R.layout.fragment_activity_live, container, false);
        initView();
        setListener();
        initForeData();
        return mRootView;
    }

    private void initView() {
        refreshLayout = mRootView.findViewById(R.id.refresh_layout);
        mRecycleView = mRootView.findViewById(R.id.recycleview);
        pageStateView = mRootView.findViewById(R.id.page_state);
        // endPlay casts the layout manager to LinearLayoutManager, so the list must keep a
        // LinearLayoutManager.
        linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecycleView.setLayoutManager(linearLayoutManager);
        cardGroupsAdapter = new CardGroupsAdapter(getContext());
        mRecycleView.setAdapter(cardGroupsAdapter);
    }

    private void setListener() {
        refreshLayout.setEnableRefresh(true);
        // Only pull-to-refresh is active, and the load-more callback does nothing.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh reruns the whole chain, starting from the preview request.
                initForeData();
            }
        });
        mRecycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Each scroll state change (dragging, settling, idle) captures the current player
                // position, which endPlay then checks on every scroll step.
                playLiveIndex = CCTVListLiveManager.getInstance().getPlayerPosition();
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Called for every scroll offset change, so the visibility check runs continuously
                // while the list moves.
                endPlay((LinearLayoutManager) recyclerView.getLayoutManager());
            }
        });
    }

    /**
     * Pauses all list players once the recorded player position leaves the visible range. For
     * example, a player at 3 with items 5 to 9 visible is paused. The index is reset only once the
     * players are paused, so every scroll step is checked until the player leaves the screen.
     */
    private void endPlay(LinearLayoutManager layoutManager) {
        // On an empty list both positions are RecyclerView.NO_POSITION (-1), so any recorded
        // position of 0 or more counts as out of range and pauses the players.
        int firstPosition = layoutManager.findFirstVisibleItemPosition();
        int lastPosition = layoutManager.findLastVisibleItemPosition();
        if (playLiveIndex > -1) {
            boolean isLivePlaying = playLiveIndex >= firstPosition && playLiveIndex <= lastPosition;
            if (!isLivePlaying) {
                CCTVListLiveManager.getInstance().pauseAll();
                playLiveIndex = -1;
            }
        }
    }

    private void initForeData() {
        SelvezoForeService mForeService = new SelvezoForeService();
        mForeService.execute("", new SelvezoSimpleCallback<ActivityForeLiveEntity>() {
            @Override
            public void onStart() {
                super.onStart();
                // The loading view stays up for the whole chain. setData hides it only when the
                // list has items; otherwise it is replaced by the no-data or no-network view.
                pageStateView.setVisibility(View.VISIBLE);
                pageStateView.LoadingView();
            }

            @Override
            public void onSuccess(ActivityForeLiveEntity obj) {
                super.onSuccess(obj);
                // Only the first preview entry is used. The success, empty and error paths all
                // continue to initBestData, so one failing service does not block the page.
                if (obj != null && obj.getResult() != null && obj.getResult().size() != 0) {
                    foreLiveData = obj.getResult().get(0);
                    initBestData();
                } else {//预告接口数据获取为空，获取下一个接口数据，下同
                    foreLiveData = null;
                    initBestData();
                }
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                foreLiveData = null;
                initBestData();
            }

        });

    }

    private void initBestData() {
        BestParams bestParams = new BestParams();
        // The user id is added only when someone is logged in; otherwise the request is sent
        // without it.
        UserInfoGetEntity.DataDTO userDTO = SelvezoUserInfo.getUserInfo();
        if (userDTO != null) {
            bestParams.setUserid(userDTO.getUid());
        }
        SelvezoBestService mBestListService = new SelvezoBestService();
        mBestListService.execute(bestParams, new SelvezoSimpleCallback<ActivityBestLiveEntity>() {
            @Override
            public void onSuccess(ActivityBestLiveEntity result) {
                super.onSuccess(result);
                if (result == null) {
                    bestListData = null;
                    initCardGroup();
                } else {
                    bestListData = result.getData();
                    initCardGroup();
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                super.onError(errorCode, msg);
                bestListData = null;
                initCardGroup();
            }
        });
    }

    /**
     * Requests page 1 with up to 100 groups in a single call, since load-more is disabled.
     */
    private void initCardGroup() {
        CardListParams params = new CardListParams();
        params.setCardgroups(SelvezoConstants.StationaryPageID.ACTIVITY_LIVE);
        params.setPageSize("100");
        params.setPageNo("1");
        if (SelvezoUserInfo.getUserInfo() != null) {
            params.setUserid(SelvezoUserInfo.getUserInfo().getUid());
        }
        SelvezoCardListService mCardService = new SelvezoCardListService();
        mCardService.execute(params, new SelvezoSimpleCallback<CardGroupEntity>() {
            @Override
            public void onSuccess(CardGroupEntity obj) {
                super.onSuccess(obj);
                if (obj == null) {
                    groupList = null;
                    setData();
                } else {
                    groupList = obj.getCardgroups();
                    setData();
                }
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                groupList = null;
                // Without network the chain stops here. The refresh animation ends, and the
                // no-network view's retry restarts from initForeData; preview and best data
                // fetched earlier are not shown. With network, setData still runs with groupList
                // null, so preview and live cards can appear on their own.
                if (!SelvezoNetUtils.isNetworkAvailable()) {
                    refreshLayout.finishRefresh(0);
                    pageStateView.noNetWorkView(new PageStateView.OnReqDataListener() {
                        @Override
                        public void onReqData() {
                            initForeData();
                        }
                    });
                } else {
                    setData();
                }
            }
        });
    }

    /**
     * Parses a local time with a literal T separator and no zone, read in the device's default
     * time zone. It returns epoch milliseconds, or 0 when parsing fails.
     */
    public static long convertDateToTimestamp(String date) {
        // 使用SimpleDateFormat类来定义输入的日期格式
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());

        try {
            // 使用SimpleDateFormat类来解析输入的日期，并将其转化为Date对象
            java.util.Date d = inputFormat.parse(date);
            // 获取Date对象对应的毫秒数，即1970年1月1日0时0分0秒至今的毫秒数
            return d.getTime();
        } catch (ParseException e) {
            // 如果解析过程中出现异常，则打印异常信息
            e.printStackTrace();
        }

        // 如果解析失败，则返回0
        return 0L;
    }

    private void setData() {
        savedCardList.clear();
        // Clearing the adapter before addData keeps a refresh from stacking a second copy of the
        // list.
        cardGroupsAdapter.clean();
        //结束刷新动画
        refreshLayout.finishRefresh(0);
        //预告转直播判断
        //#region
        //取出预告接口的数据
        if (null != foreLiveData) {
            CardGroup foreCardGroup = new CardGroup();
            Card foreCard = new Card();
            foreCard.setLink(foreLiveData.getUuid());
            foreCard.setTitle(foreLiveData.getTitle());
            long timestamp = convertDateToTimestamp(foreLiveData.getStarttime());
            // The card date holds the start time as a millisecond string, which is "0" when the
            // start time could not be parsed.
            foreCard.setDate("" + timestamp);
            List<Card> foreCards = new ArrayList<>();
            foreCards.add(foreCard);
            foreCardGroup.setStyle(320);
            foreCardGroup.setCards(foreCards);
            savedCardList.add(foreCardGroup);

            //删除接口数据中相同类型数据
            if (groupList != null && groupList.size() > 0) {
                List<CardGroup> removeCardGroup = new ArrayList<>();
                for (CardGroup group : groupList) {
                    if (group.getStyle() == 320) {
                        removeCardGroup.add(group);
                    }
                }
                if (removeCardGroup != null && removeCardGroup.size() > 0) {
                    groupList.removeAll(removeCardGroup);
                }
            }

            //如果没有获取到预告数据
        } else if (groupList != null) {

            //取出接口数据中的lastlive数据
            for (int i = 0; i < groupList.size(); i++) {
                // Without a preview, the first style-320 group from the server list moves to the
                // top and its first card's date is replaced with a label. The break is needed
                // because removing by index inside the loop would shift later entries; any further
                // style-320 groups stay in groupList and are appended later.
                if (groupList.get(i).getStyle() == 320) {
                    groupList.get(i).getCards().get(0).setDate("最新回看");
                    savedCardList.add(groupList.get(i));
                    //remove相同类型数据
                    groupList.remove(i);
                    break;
                }
            }
        }
        //#endregion

        //添加best推荐数据
        //#region
        if (bestListData != null && bestListData.size() > 0) {
            // The title group is added whenever bestListData is non-empty, even if every entry is
            // skipped below, in which case the title appears with no cards under it.
            CardGroup bestLiveCardTitle = new CardGroup();
            Card card = new Card();
            card.setTitle("正在直播");
            List<Card> titlecards = new ArrayList<>();
            titlecards.add(card);
            bestLiveCardTitle.setCards(titlecards);
            bestLiveCardTitle.setStyle(329);
            savedCardList.add(bestLiveCardTitle);

            //取出best直播信息
            for (int i = 0; i < bestListData.size(); i++) {
                ActivityBestLiveEntity.BestLiveEntity data = bestListData.get(i);
                //去掉结束的直播
                if ("2".equals(data.getLive_state())) {
                    continue;
                }
                Card bestCard = new Card();

                bestCard.setTitle(data.getLive_name());

                Photo photo = new Photo();
                photo.setThumb(data.getImg_cover());
                bestCard.setPhoto(photo);
                Video video = new Video();
                video.setUrl_cd(data.getStreamCdUrl());

                bestCard.setVideo(video);

                bestCard.setChannelname(data.getTenancy_name());
                bestCard.setChannelId(data.getTenancyId());
                bestCard.setDate(data.getBegin_time());
                bestCard.setLink("videolive://" + data.getLive_id());

                bestCard.setIsShowBtn("1");
                //直播状态判断
                //#region
                long begin_time = 0, systemTime = 0, end_time = 0;
                try {
                    // Times are parsed only when the begin and end strings are non-empty. An
                    // exception leaves the remaining values at 0, and a card with any zero value
                    // is never added.
                    if (!TextUtils.isEmpty(data.getBegin_time()) && !TextUtils.isEmpty(data.getSystemTime() + "") && !TextUtils.isEmpty(data.getEnd_time())) {
                        begin_time = MyTimeUtils.getTime(data.getBegin_time(), "yyyy-MM-dd HH:mm:ss");
                        end_time = MyTimeUtils.getTime(data.getEnd_time(), "yyyy-MM-dd HH:mm:ss");
                        systemTime = data.getSystemTime();
                    }
                } catch (Exception e) {
                }
                //当前时间大于等于开始时间且小于结束时间为直播中
                if (begin_time != 0 && systemTime != 0 && end_time != 0) {
                    if (begin_time <= systemTime && end_time > systemTime) {
                        //直播中
                        bestCard.setState("1");
                        //当前时间小于开始时间显示即将直播
                    } else if (begin_time > systemTime) {
                        //即将直播
                        bestCard.setState("0");
                    } else {
                        //截止时间已过，直播结束
                        continue;
                    }
                    //#endregion
                    CardGroup bestcardGroup = new CardGroup();
                    List<Card> bestCards = new ArrayList<>();
                    bestCards.add(bestCard);
                    bestcardGroup.setCards(bestCards);
                    bestcardGroup.setStyle(328);
                    savedCardList.add(bestcardGroup);
                }
            }
        }
        //#endregion

        //删除重复的样式后，直接在后面追加，并加上暂无数据视图搭配使用
        //#region
        if (groupList != null) {
            // A non-null but empty group list adds a style-1718 placeholder so the adapter can
            // show its no-data image. A null list adds nothing.
            if (groupList.size() > 0) {
                savedCardList.addAll(groupList);
            } else {//保证在没数据时，有个假数据来显示无数据的那个图片
                CardGroup noData = new CardGroup();
                noData.setStyle(1718);
                savedCardList.add(noData);
            }
        }
        //#endregion

        if (savedCardList.size() == 0) {
            pageStateView.noDataView();
        } else {
            pageStateView.setVisibility(View.GONE);
            cardGroupsAdapter.addData(savedCardList);
            // The whole list is redrawn, since every item was replaced.
            cardGroupsAdapter.notifyDataSetChanged();
        }
    }

}
