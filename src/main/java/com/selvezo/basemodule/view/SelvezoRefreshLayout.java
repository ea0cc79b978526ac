package com.selvezo.basemodule.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;
import com.selvezo.shishi.R;

/**
 * 下拉刷新布局，带一个显示刷新状态文字的头部。
 */
public class SelvezoRefreshLayout extends SmartRefreshLayout {

    public SelvezoRefreshLayout(Context context) {
        this(context, null);
    }

    public SelvezoRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setRefreshHeader(new TextHeader(context));
    }

    private static class TextHeader extends SimpleComponent implements RefreshHeader {
        private final TextView textView;

        TextHeader(Context context) {
            super(context, null, 0);
            textView = new TextView(context);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(getResources().getColor(R.color.color_969696));
            textView.setText(R.string.cards_refresh_pull);
            addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }

        @Override
        public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
            textView.setText(newState == RefreshState.ReleaseToRefresh ? R.string.cards_refresh_release
                    : newState == RefreshState.Refreshing ? R.string.cards_refresh_loading : R.string.cards_refresh_pull);
        }
    }
}
