/*
 * Fetches the best-replay live data with an uncached GET and passes the result to an optional
 * callback.
 */
package com.selvezo.service_cms_module.http.live.service;

import com.selvezo.c_network.SelvezoHttp;
import com.selvezo.c_network.cache.model.CacheMode;
import com.selvezo.c_network.callback.SimpleCallBack;
import com.selvezo.c_network.exception.ApiException;
import com.selvezo.c_network.request.GetRequest;
import com.selvezo.entity_module.cms.live.ActivityBestLiveEntity;
import com.selvezo.entity_module.cms.live.params.BestParams;
import com.selvezo.service_cms_module.SelvezoService;
import com.selvezo.service_cms_module.callback.SelvezoSimpleCallback;
import com.selvezo.service_cms_module.code.SelvezoHttpCode;
import com.selvezo.service_cms_module.http.live.SelvezoBestLive;

/**
 * 最佳回看
 */
public class SelvezoBestService extends SelvezoService<BestParams, SelvezoSimpleCallback<ActivityBestLiveEntity>> {


    /**
     * Always requests the default SelvezoBestLive URL. Params are only handed to super.execute and
     * are never null-checked or used for the request.
     */
    @Override
    public void execute(BestParams params, SelvezoSimpleCallback<ActivityBestLiveEntity> callback) {
        // Unlike the other services, super.execute runs before any callback call, and onStart
        // comes only after it, inside the callback branch.
        super.execute(params, callback);

        // No lifecycle binding is attached here, so the request is not tied to the inherited
        // lifecycle as the POST services are.
        GetRequest request = SelvezoHttp.get(SelvezoBestLive.getUrl())
            .cacheMode(CacheMode.NO_CACHE);

        if (callback == null){
            request.execute();
        }else {
            callback.onStart();
            request.execute(new SimpleCallBack<ActivityBestLiveEntity>() {
                @Override
                public void onSuccess(ActivityBestLiveEntity data) {
                    super.onSuccess(data);
                    callback.onSuccess(data);
                    callback.onComplete();
                }

                @Override
                public void onError(ApiException e) {
                    super.onError(e);

                    // When the base SimpleCallBack's isSuccess() reports true, the error is not
                    // passed on; otherwise it maps to HTTP_1000 followed by onComplete.
                    if (isSuccess()) return;
                    if (callback != null){
                        callback.onError(SelvezoHttpCode.HTTP_1000.CODE, SelvezoHttpCode.HTTP_1000.MESSAGE);
                        callback.onComplete();
                    }
                }
            });
        }

    }


}
