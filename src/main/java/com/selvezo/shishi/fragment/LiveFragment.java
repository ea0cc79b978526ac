/*
 * Live page with two tabs. Each tab's child fragment is created on first selection, then shown or
 * hidden in one container. The tab listener is attached before the tabs are added, so adding the
 * first tab selects it and builds its child. The visible child may reach RESUMED, while the other
 * is capped at STARTED. An EventBus subscription lets other screens choose a tab, and the page's
 * hidden state is passed on to the audio child.
 */
package com.selvezo.shishi.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import com.google.android.material.tabs.TabLayout;
import com.selvezo.cardlistmodule.entity.MainFragmentTabEvent;
import com.selvezo.cardlistmodule.fragment.ActivityListFragment;
import com.selvezo.cardlistmodule.fragment.AudioListFragment;
import com.selvezo.shishi.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

// 直播页：子导航选中时才创建对应的子页面
public class LiveFragment extends Fragment {

    private TabLayout mTabLayout;
    /**
     * Null until the first tab is first selected, then reused.
     */
    private ActivityListFragment mActivityListFragment;
    /**
     * Null until the second tab is first selected, then reused.
     */
    private AudioListFragment mAudioListFragment;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_live, container, false);
        mTabLayout = rootView.findViewById(R.id.live_tab);
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showChild(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.live_tab_activity));
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.live_tab_audio));
        // Registered on each view creation and matched by the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        return rootView;
    }

    private void showChild(int position) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (position == 0) {
            if (mActivityListFragment == null) {
                mActivityListFragment = new ActivityListFragment();
                // Added only once; later selections only change visibility and the lifecycle cap.
                transaction.add(R.id.live_container, mActivityListFragment);
            }
            show(transaction, mActivityListFragment, mAudioListFragment);
        } else {
            if (mAudioListFragment == null) {
                mAudioListFragment = new AudioListFragment();
                // 须在子页面 onResume 之前告知
                mAudioListFragment.setParentHiddenChanged(isHidden());
                transaction.add(R.id.live_container, mAudioListFragment);
            }
            show(transaction, mAudioListFragment, mActivityListFragment);
        }
        // commitAllowingStateLoss lets a tab switch go through even after the state has been
        // saved, though such a change may not be restored.
        transaction.commitAllowingStateLoss();
    }

    // 隐藏的子页面停在 STARTED，离开与回来时才走它的 onPause / onResume
    private static void show(FragmentTransaction transaction, Fragment shown, Fragment hidden) {
        transaction.show(shown).setMaxLifecycle(shown, Lifecycle.State.RESUMED);
        // hidden is null when the other child has not been created yet.
        if (hidden != null) transaction.hide(hidden).setMaxLifecycle(hidden, Lifecycle.State.STARTED);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectTab(MainFragmentTabEvent event) {
        // 直播是第 2 个底部导航
        TabLayout.Tab tab = event.getTab1() == 1 ? mTabLayout.getTabAt(event.getTab2()) : null;
        // Events for other bottom tabs, or a tab2 out of range, do nothing, because getTabAt
        // returns null for a bad index.
        if (tab != null) tab.select();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Before the audio child exists, showChild passes it isHidden() when it creates it.
        if (mAudioListFragment != null) mAudioListFragment.setParentHiddenChanged(hidden);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
