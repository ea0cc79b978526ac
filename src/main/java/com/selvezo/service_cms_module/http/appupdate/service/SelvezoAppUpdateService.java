package com.selvezo.service_cms_module.http.appupdate.service;

import com.selvezo.c_network.SelvezoHttp;
import com.selvezo.c_network.cache.model.CacheMode;
import com.selvezo.c_network.callback.SimpleCallBack;
import com.selvezo.c_network.exception.ApiException;
import com.selvezo.c_network.request.PostRequest;
import com.selvezo.c_utils.content.SelvezoLogUtils;
import com.selvezo.entity_module.cms.appupdate.params.AppUpdateParams;
import com.selvezo.entity_module.cms.appupdate.AppUpdateEntity;
import com.selvezo.service_cms_module.SelvezoService;
import com.selvezo.service_cms_module.callback.SelvezoSimpleCallback;
import com.selvezo.service_cms_module.code.SelvezoHttpCode;
import com.selvezo.shishi.api.CmsApi;

/**
 * 检查 app 更新（最新版本记录）
 */
public class SelvezoAppUpdateService extends SelvezoService<AppUpdateParams, SelvezoSimpleCallback<AppUpdateEntity>> {

    @Override
    public void execute(AppUpdateParams params, SelvezoSimpleCallback<AppUpdateEntity> callback) {
        if (params == null) {
            SelvezoLogUtils.e("params 不能为空");
            return;
        }

        if (callback != null) callback.onStart();

        super.execute(params, callback);

        String url = params.getApi() == null ? CmsApi.APP_UPDATE : params.getApi();
        PostRequest request = SelvezoHttp.post(url)
                .cacheMode(CacheMode.NO_CACHE)
                .bindLifecycle(lifecycle)
                .params("json", params.toJson());

        if (callback == null) {
            request.execute();
            return;
        }

        request.execute(new SimpleCallBack<AppUpdateEntity>() {
            @Override
            public void onSuccess(AppUpdateEntity data) {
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
