package com.selvezo.basemodule.view;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SelvezoRefreshLayout extends SmartRefreshLayout {

    public SelvezoRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
