package com.selvezo.service_cms_module;

import androidx.lifecycle.Lifecycle;

import com.selvezo.c_utils.content.SelvezoLogUtils;

/**
 * 接口服务基类：P 为请求参数，C 为回调
 */
public abstract class SelvezoService<P, C> {

    // 绑定到请求上，销毁后不再回调
    protected Lifecycle lifecycle;

    public void execute(P params, C callback) {
        SelvezoLogUtils.i(getClass().getSimpleName() + " execute params = " + params);
    }
}
