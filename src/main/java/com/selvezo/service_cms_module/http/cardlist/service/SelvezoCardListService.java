/*
 * Fetches card-group data by POSTing the params as a "json" field, with a local cache checked both
 * before and after the network call. Null params are rejected, then the URL and cache mode come
 * from the params or fall back to the SelvezoCmsCardList defaults. A BEGIN-step cache hit is
 * delivered at once and may end the call; otherwise, or when the hit asks to continue, the network
 * runs. Network success is reported unless it matches the data already delivered from cache. On
 * failure, an ERROR-step cache lookup supplies fallback data or code HTTP_1000.
 */
package com.selvezo.service_cms_module.http.cardlist.service;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.selvezo.c_httpcache.SelvezoHttpCacheManage;
import com.selvezo.c_httpcache.entity.SelvezoHttpCacheData;
import com.selvezo.c_network.SelvezoHttp;
import com.selvezo.c_network.cache.model.CacheMode;
import com.selvezo.c_network.callback.SimpleCallBack;
import com.selvezo.c_network.exception.ApiException;
import com.selvezo.c_network.request.PostRequest;
import com.selvezo.c_utils.content.SelvezoLogUtils;
import com.selvezo.entity_module.cms.cardlist.CardGroupEntity;
import com.selvezo.entity_module.cms.cardlist.params.CardListParams;
import com.selvezo.service_cms_module.SelvezoService;
import com.selvezo.service_cms_module.callback.SelvezoSimpleCallback;
import com.selvezo.service_cms_module.code.SelvezoHttpCode;
import com.selvezo.service_cms_module.http.cardlist.SelvezoCmsCardList;

/**
 * 请求卡片列表数据
 */
public class SelvezoCardListService extends SelvezoService<CardListParams, SelvezoSimpleCallback<CardGroupEntity>> {
   
    @Override
    public void execute(CardListParams params, SelvezoSimpleCallback<CardGroupEntity> callback) {
        // Null params return before onStart, so the callback receives no calls at all.
        if (params == null) {
            SelvezoLogUtils.e("params 不能为空");
            return;
        }

        if (callback != null) callback.onStart();

        super.execute(params, callback);

        String url;
        // A non-null api or cacheMode in params overrides the module default, per call.
        if (params.getApi() == null) {// 使用默认地址
            url = SelvezoCmsCardList.getUrl();
        } else {
            url = params.getApi();
        }

        String cacheMode;
        if (params.getCacheMode() == null) {
            cacheMode = SelvezoCmsCardList.getCacheMode();
        } else {
            cacheMode = params.getCacheMode();
        }


        // The cache key joins the URL and the serialized params, so the same params sent to
        // another URL form a separate entry.
        SelvezoHttpCacheManage cacheManage = new SelvezoHttpCacheManage(url + params.toJson(), cacheMode);
        SelvezoHttpCacheData beginCacheData = cacheManage.getCacheData(CardGroupEntity.class, SelvezoHttpCacheManage.Steps.BEGIN);
        if (beginCacheData != null) {// 找到了缓存数据
            if (callback != null) {
                SelvezoLogUtils.i("找到缓存数据直接返回");
                CardGroupEntity cacheEntity = beginCacheData.getData(CardGroupEntity.class);
                callback.onSuccess(cacheEntity);
                callback.onComplete();
            }

            // When isContinue() is true, the network still runs after cached data was delivered,
            // so the caller can receive onSuccess and onComplete twice.
            if (!beginCacheData.isContinue()) return;// 不需要继续请求网络
            else SelvezoLogUtils.i("找到了缓存数据，但还要继续执行");
        }
        params.toJson();
        // 请求网络
        PostRequest request = SelvezoHttp.post(url)
                .cacheMode(CacheMode.NO_CACHE)
                .bindLifecycle(lifecycle)
                .params("json", params.toJson());

        // Without a callback the request runs fire-and-forget, and nothing is written to the
        // cache, since addCacheData is reached only inside the callback.
        if (callback == null) {
            request.execute();
            return;
        }

        request.execute(new SimpleCallBack<CardGroupEntity>() {

            @Override
            public void onSuccess(CardGroupEntity data) {
                super.onSuccess(data);

                // A network result equal to the cached one returns here, before the cache write
                // below; differing data is delivered a second time.
                if (beginCacheData != null && beginCacheData.isContinue()) {// 本地缓存数据已返回成功，此次网络回调不再处理
                    if (beginCacheData.isMatching(data)){// 判断缓存数据和网络数据是否一致
                        SelvezoLogUtils.i("网络数据和缓存数据一致，不再次回调");
                        return;
                    }
                }
                SelvezoLogUtils.i("回调网络数据");

                Log.i("lzt", "onSuccess: data= "+ (data == null ? null : JSONObject.toJSON(data.getCardgroups())));

                callback.onSuccess(data);
                callback.onComplete();

                // Only responses with succeed == 1 are stored; null data or any other value leaves
                // the cache unchanged.
                if (data != null && data.getSucceed() == 1) {
                    // 保存网络数据到本地缓存
                    cacheManage.addCacheData(data);
                }
            }

            @Override
            public void onError(ApiException e) {
                // Cached data was already delivered and completed, so a later network failure is
                // swallowed.
                if (beginCacheData != null && beginCacheData.isContinue()) {
                    SelvezoLogUtils.e("接口请求失败，但不回调");
                    return;
                }

                // 在此处请求本地缓存数据
                SelvezoHttpCacheData cacheData = cacheManage.getCacheData(CardGroupEntity.class, SelvezoHttpCacheManage.Steps.ERROR);
                // The ERROR-step lookup gives cached data as a success; without it, every
                // ApiException becomes the same HTTP_1000 code and message, and its own details
                // are dropped.
                if (cacheData != null) {
                    SelvezoLogUtils.i("接口请求失败，返回缓存数据");
                    CardGroupEntity data = cacheData.getData(CardGroupEntity.class);
                    callback.onSuccess(data);
                } else {
                    callback.onError(SelvezoHttpCode.HTTP_1000.CODE, SelvezoHttpCode.HTTP_1000.MESSAGE);
                }

                callback.onComplete();
            }
        });
    }
}
