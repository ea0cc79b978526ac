/*
 * Base for the CMS services. A subclass's execute calls begin to check the params and fire
 * onStart, then calls send to run the request and turn its result into SelvezoSimpleCallback
 * events. The shared lifecycle is bound to every request sent through send.
 */
package com.selvezo.service_cms_module;

import androidx.lifecycle.Lifecycle;

import com.selvezo.c_network.cache.model.CacheMode;
import com.selvezo.c_network.callback.SimpleCallBack;
import com.selvezo.c_network.exception.ApiException;
import com.selvezo.c_network.request.BaseRequest;
import com.selvezo.c_utils.content.SelvezoLogUtils;
import com.selvezo.service_cms_module.callback.SelvezoSimpleCallback;
import com.selvezo.service_cms_module.code.SelvezoHttpCode;

/**
 * 接口服务基类：P 为请求参数，C 为回调
 */
public abstract class SelvezoService<P, C> {

    // 绑定到请求上，销毁后不再回调
    protected Lifecycle lifecycle;

    /**
     * Only logs. Subclasses override it and either call it first or use begin instead.
     */
    public void execute(P params, C callback) {
        SelvezoLogUtils.i(getClass().getSimpleName() + " execute params = " + params);
    }

    // params 为空时不请求也不回调（返回 false）；否则先回调 onStart
    protected boolean begin(P params, SelvezoSimpleCallback<?> callback) {
        if (params == null) {
            SelvezoLogUtils.e("params 不能为空");
            return false;
        }
        if (callback != null) callback.onStart();
        SelvezoLogUtils.i(getClass().getSimpleName() + " execute params = " + params);
        return true;
    }

    // 没有回调时只发送；成功回调 onSuccess，失败回调 HTTP_1000，最后都回调 onComplete
    protected <T> void send(BaseRequest<?> request, Class<T> type, SelvezoSimpleCallback<T> callback) {
        // Library caching is switched off here, and SelvezoTvLiveListService does its own caching
        // instead.
        request.cacheMode(CacheMode.NO_CACHE).bindLifecycle(lifecycle);
        if (callback == null) {
            // Fire-and-forget: the response is never read.
            request.execute();
            return;
        }
        request.execute(type, new SimpleCallBack<T>() {
            @Override
            public void onSuccess(T data) {
                super.onSuccess(data);
                callback.onSuccess(data);
                callback.onComplete();
            }

            @Override
            public void onError(ApiException e) {
                super.onError(e);
                if (!isSuccess()) error(callback);
            }
        });
    }

    /**
     * Static so that anonymous request callbacks in subclasses can report failure. The callback
     * must not be null.
     */
    protected static void error(SelvezoSimpleCallback<?> callback) {
        callback.onError(SelvezoHttpCode.HTTP_1000.CODE, SelvezoHttpCode.HTTP_1000.MESSAGE);
        callback.onComplete();
    }
}
