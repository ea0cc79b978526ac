/*
 * Requests history records by POSTing the params as a "json" field, with no caching, and passes
 * the outcome to an optional callback.
 */
package com.selvezo.service_cms_module.http.history.service;

import com.selvezo.c_network.SelvezoHttp;
import com.selvezo.c_network.cache.model.CacheMode;
import com.selvezo.c_network.callback.SimpleCallBack;
import com.selvezo.c_network.exception.ApiException;
import com.selvezo.c_network.request.PostRequest;
import com.selvezo.c_utils.content.SelvezoLogUtils;
import com.selvezo.entity_module.cms.history.HistoryEntity;
import com.selvezo.entity_module.cms.history.params.HistoryParams;
import com.selvezo.service_cms_module.SelvezoService;
import com.selvezo.service_cms_module.callback.SelvezoSimpleCallback;
import com.selvezo.service_cms_module.code.SelvezoHttpCode;
import com.selvezo.service_cms_module.http.history.SelvezoCmsHistory;

/**
 * 请求历史记录数据
 */
public class SelvezoHistoryService extends SelvezoService<HistoryParams, SelvezoSimpleCallback<HistoryEntity>> {

    @Override
    public void execute(HistoryParams params, SelvezoSimpleCallback<HistoryEntity> callback) {

        // Null params return before onStart, so the callback is never told.
        if (params == null) {
            SelvezoLogUtils.e("params 不能为空");
            return;
        }

        if (callback != null) callback.onStart();

        super.execute(params, callback);

        String url;
        // A null api falls back to the SelvezoCmsHistory default URL.
        if (params.getApi() == null) {// 使用默认地址
            url = SelvezoCmsHistory.getUrl();
        } else {
            url = params.getApi();
        }

        params.toJson();
        // 请求网络
        PostRequest request = SelvezoHttp.post(url)
                .cacheMode(CacheMode.NO_CACHE)
                .bindLifecycle(lifecycle)
                .params("json", params.toJson());

        // With no callback the request still runs, but its result is discarded.
        if (callback == null) {
            request.execute();
            return;
        }

        request.execute(new SimpleCallBack<HistoryEntity>() {

            @Override
            public void onSuccess(HistoryEntity data) {
                super.onSuccess(data);
                // Data is forwarded as received, with no check of null or a success flag.
                callback.onSuccess(data);
                callback.onComplete();
            }

            @Override
            public void onError(ApiException e) {
                // Any ApiException is reduced to code HTTP_1000; onComplete follows both the
                // success and the error path.
                callback.onError(SelvezoHttpCode.HTTP_1000.CODE, SelvezoHttpCode.HTTP_1000.MESSAGE);
                callback.onComplete();
            }
        });
    }
}
