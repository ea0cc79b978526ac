/*
 * Fetches the TV and radio live list with a cache layered over the network. A cached copy from the
 * BEGIN step is delivered first, and the network result follows only if it differs, so a caller
 * may see onSuccess and onComplete twice. Successful responses are stored. On a network failure,
 * an ERROR-step cached copy stands in before falling back to the HTTP_1000 error.
 */
package com.selvezo.service_cms_module.http.live.service;

import com.selvezo.c_httpcache.SelvezoHttpCacheManage;
import com.selvezo.c_httpcache.entity.SelvezoHttpCacheData;
import com.selvezo.c_network.SelvezoHttp;
import com.selvezo.c_network.cache.model.CacheMode;
import com.selvezo.c_network.callback.SimpleCallBack;
import com.selvezo.c_network.exception.ApiException;
import com.selvezo.c_network.request.PostRequest;
import com.selvezo.entity_module.cms.live.TvLiveListEntity;
import com.selvezo.entity_module.cms.live.params.TvLiveListParams;
import com.selvezo.service_cms_module.SelvezoService;
import com.selvezo.service_cms_module.callback.SelvezoSimpleCallback;
import com.selvezo.shishi.api.CmsApi;

// 电视/广播直播列表，按 params 的缓存策略使用缓存（同 SelvezoCardListService），未设置时不缓存
public class SelvezoTvLiveListService extends SelvezoService<TvLiveListParams, SelvezoSimpleCallback<TvLiveListEntity>> {

    @Override
    public void execute(TvLiveListParams params, SelvezoSimpleCallback<TvLiveListEntity> callback) {
        if (!begin(params, callback)) return;
        String url = params.getApi() == null ? CmsApi.TV_LIVE_LIST : params.getApi();
        PostRequest request = SelvezoHttp.post(url).params("json", params.toJson());
        if (callback == null) {
            // With no callback the cache would go unused, so the request is simply sent.
            send(request, TvLiveListEntity.class, null);
            return;
        }
        // The key is the URL plus the params JSON, so the same type value on the same URL hits the
        // same entry.
        SelvezoHttpCacheManage cacheManage = new SelvezoHttpCacheManage(url + params.toJson(), params.getCacheMode());
        SelvezoHttpCacheData beginCacheData = cacheManage.getCacheData(TvLiveListEntity.class, SelvezoHttpCacheManage.Steps.BEGIN);
        if (beginCacheData != null) {
            callback.onSuccess(beginCacheData.getData(TvLiveListEntity.class));
            callback.onComplete();
        }
        // Library caching is off here, and all caching goes through cacheManage.
        request.cacheMode(CacheMode.NO_CACHE).bindLifecycle(lifecycle).execute(new SimpleCallBack<TvLiveListEntity>() {
            @Override
            public void onSuccess(TvLiveListEntity data) {
                super.onSuccess(data);
                // 已回调的缓存和网络数据一致时不再回调
                if (beginCacheData != null && beginCacheData.isMatching(data)) return;
                callback.onSuccess(data);
                callback.onComplete();
                // Stored only when succeed is 1, and only after the callback has been served. A
                // response that matches the begin copy returns earlier and is not written again.
                if (data != null && data.getSucceed() == 1) cacheManage.addCacheData(data);
            }

            @Override
            public void onError(ApiException e) {
                super.onError(e);
                if (beginCacheData != null) return;// 缓存数据已回调
                SelvezoHttpCacheData cacheData = cacheManage.getCacheData(TvLiveListEntity.class, SelvezoHttpCacheManage.Steps.ERROR);
                // No fallback copy exists, so HTTP_1000 is reported through the shared error path.
                if (cacheData == null) {
                    error(callback);
                    return;
                }
                callback.onSuccess(cacheData.getData(TvLiveListEntity.class));
                callback.onComplete();
            }
        });
    }
}
