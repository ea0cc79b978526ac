/*
 * Covers the page with a white frame that shows one of three inflated child states. Every public
 * method goes through show, which makes this view visible, sets only the chosen child visible and
 * sets the other two gone. The no-network state also binds the retry button to the caller's
 * listener. Hiding the whole frame is left to callers.
 */
package com.selvezo.basemodule.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.selvezo.shishi.R;

// 页面状态：加载中 / 暂无数据 / 无网络（带重新加载按钮），白色底盖住下面的页面内容
public class PageStateView extends FrameLayout {

    private final View loadingView;
    private final View noDataView;
    private final View noNetView;

    public PageStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.WHITE);
        // The layout is attached to this frame, and the three ids below are looked up in it.
        LayoutInflater.from(context).inflate(R.layout.view_page_state, this, true);
        loadingView = findViewById(R.id.page_state_loading);
        noDataView = findViewById(R.id.page_state_no_data);
        noNetView = findViewById(R.id.page_state_no_net);
    }

    public void LoadingView() {
        show(loadingView);
    }

    public void noDataView() {
        show(noDataView);
    }

    public void noNetWorkView(OnReqDataListener listener) {
        show(noNetView);
        // Each call replaces the click listener, so only the latest listener runs on retry.
        findViewById(R.id.page_state_retry).setOnClickListener(v -> listener.onReqData());
    }

    private void show(View state) {
        setVisibility(VISIBLE);
        loadingView.setVisibility(state == loadingView ? VISIBLE : GONE);
        noDataView.setVisibility(state == noDataView ? VISIBLE : GONE);
        noNetView.setVisibility(state == noNetView ? VISIBLE : GONE);
    }

    public interface OnReqDataListener {
        void onReqData();
    }
}
