package com.selvezo.service_cms_module.http.search.service;

import com.selvezo.c_network.SelvezoHttp;
import com.selvezo.c_network.cache.model.CacheMode;
import com.selvezo.c_network.callback.SimpleCallBack;
import com.selvezo.c_network.exception.ApiException;
import com.selvezo.c_network.request.PostRequest;
import com.selvezo.c_utils.content.SelvezoLogUtils;
import com.selvezo.entity_module.cms.search.params.HotWordParams;
import com.selvezo.entity_module.cms.search.HotWordEntity;
import com.selvezo.service_cms_module.SelvezoService;
import com.selvezo.service_cms_module.callback.SelvezoSimpleCallback;
import com.selvezo.service_cms_module.code.SelvezoHttpCode;
import com.selvezo.shishi.api.CmsApi;

/**
 * 搜索热词
 */
public class SelvezoHotWordService extends SelvezoService<HotWordParams, SelvezoSimpleCallback<HotWordEntity>> {

    @Override
    public void execute(HotWordParams params, SelvezoSimpleCallback<HotWordEntity> callback) {
        if (params == null) {
            SelvezoLogUtils.e("params 不能为空");
            return;
        }

        if (callback != null) callback.onStart();

        super.execute(params, callback);

        String url = params.getApi() == null ? CmsApi.HOT_WORD : params.getApi();
        PostRequest request = SelvezoHttp.post(url)
                .cacheMode(CacheMode.NO_CACHE)
                .bindLifecycle(lifecycle)
                .params("json", params.toJson());

        if (callback == null) {
            request.execute();
            return;
        }

        request.execute(new SimpleCallBack<HotWordEntity>() {
            @Override
            public void onSuccess(HotWordEntity data) {
                super.onSuccess(data);
                callback.onSuccess(data);
                callback.onComplete();
            }

            @Override
            public void onError(ApiException e) {
                super.onError(e);
                callback.onError(SelvezoHttpCode.HTTP_1000.CODE, SelvezoHttpCode.HTTP_1000.MESSAGE);
                callback.onComplete();
            }
        });
    }
}
