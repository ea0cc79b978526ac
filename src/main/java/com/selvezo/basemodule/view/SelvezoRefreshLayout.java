package com.selvezo.basemodule.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.wrapper.RefreshHeaderWrapper;

public class SelvezoRefreshLayout extends SmartRefreshLayout {

    public SelvezoRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // finishRefresh only ends a refresh when a header is set: a plain view serves as one
        setRefreshHeader(new RefreshHeaderWrapper(new View(context)));
    }
}
