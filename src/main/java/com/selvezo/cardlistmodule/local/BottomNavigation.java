/*
 * Inflates a TabLayout into this frame and can fill it with five fixed tabs. setTabSelect switches
 * a tab's title colour and the selected state of its icon view.
 */
package com.selvezo.cardlistmodule.local;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.selvezo.c_utils.app.SelvezoResUtils;
import com.selvezo.cardlistmodule.R;

public class BottomNavigation extends FrameLayout {

    /**
     * Array order sets the tab index: 0 is the first string, up to 4 for the last.
     */
    private static final int[] TAB_NAMES = {R.string.button_nav_index, R.string.button_nav_live,
            R.string.button_nav_video, R.string.button_nav_integrated_media, R.string.button_nav_service};

    private TabLayout mBottomTab;

    public BottomNavigation(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.main_bottom_navigation, this, true);
        mBottomTab = findViewById(R.id.bottom_tab);
    }

    public TabLayout getBottomTab() {
        return mBottomTab;
    }

    /**
     * Every tab is first drawn unselected. The tab at index selected is added as the chosen one,
     * but its colours change only when setTabSelect(tab, true) is called.
     */
    public void addDefaultTabs(int selected) {
        for (int i = 0; i < TAB_NAMES.length; i++) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.main_bottom_tab, mBottomTab, false);
            ((TextView) view.findViewById(R.id.title)).setText(TAB_NAMES[i]);
            TabLayout.Tab tab = mBottomTab.newTab().setCustomView(view);
            setTabSelect(tab, false);
            mBottomTab.addTab(tab, i == selected);
        }
    }

    /**
     * tab must carry a custom view inflated from main_bottom_tab with title and icon ids, as
     * addDefaultTabs creates.
     */
    public void setTabSelect(TabLayout.Tab tab, boolean select) {
        View view = tab.getCustomView();
        ((TextView) view.findViewById(R.id.title)).setTextColor(SelvezoResUtils.getColor(select ? R.color.color_DA180A : R.color.color_969696));
        view.findViewById(R.id.icon).setSelected(select);
    }
}
