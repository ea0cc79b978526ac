package com.selvezo.service_cms_module.http.live.service;

import com.selvezo.c_network.SelvezoHttp;
import com.selvezo.c_network.cache.model.CacheMode;
import com.selvezo.c_network.callback.SimpleCallBack;
import com.selvezo.c_network.exception.ApiException;
import com.selvezo.c_network.request.GetRequest;
import com.selvezo.entity_module.cms.live.ActivityForeLiveEntity;
import com.selvezo.service_cms_module.SelvezoService;
import com.selvezo.service_cms_module.callback.SelvezoSimpleCallback;
import com.selvezo.service_cms_module.code.SelvezoHttpCode;
import com.selvezo.shishi.api.CmsApi;

/**
 * 直播预告
 */
public class SelvezoForeService extends SelvezoService<String, SelvezoSimpleCallback<ActivityForeLiveEntity>> {

    /**
     * Like SelvezoBestService: always requests CmsApi.LIVE_FORE_URL; params only go to super.execute.
     */
    @Override
    public void execute(String params, SelvezoSimpleCallback<ActivityForeLiveEntity> callback) {
        super.execute(params, callback);

        GetRequest request = SelvezoHttp.get(CmsApi.LIVE_FORE_URL)
                .cacheMode(CacheMode.NO_CACHE)
                .bindLifecycle(lifecycle);

        if (callback == null) {
            request.execute();
            return;
        }
        callback.onStart();
        request.execute(new SimpleCallBack<ActivityForeLiveEntity>() {
            @Override
            public void onSuccess(ActivityForeLiveEntity data) {
                super.onSuccess(data);
                callback.onSuccess(data);
                callback.onComplete();
            }

            @Override
            public void onError(ApiException e) {
                super.onError(e);
                if (isSuccess()) return;
                callback.onError(SelvezoHttpCode.HTTP_1000.CODE, SelvezoHttpCode.HTTP_1000.MESSAGE);
                callback.onComplete();
            }
        });
    }
}
