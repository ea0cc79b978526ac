package com.selvezo.service_cms_module.http.dataacquisition.service;

import com.selvezo.c_network.SelvezoHttp;
import com.selvezo.c_network.cache.model.CacheMode;
import com.selvezo.c_network.callback.SimpleCallBack;
import com.selvezo.c_network.exception.ApiException;
import com.selvezo.c_network.request.PostRequest;
import com.selvezo.c_utils.content.SelvezoLogUtils;
import com.selvezo.entity_module.cms.dataacquisition.params.DataAcquisitionParams;
import com.selvezo.entity_module.cms.dataacquisition.DataAcquisitionEntity;
import com.selvezo.service_cms_module.SelvezoService;
import com.selvezo.service_cms_module.callback.SelvezoSimpleCallback;
import com.selvezo.service_cms_module.code.SelvezoHttpCode;
import com.selvezo.shishi.api.CmsApi;

/**
 * 数据收集：上传统计事件和崩溃信息
 */
public class SelvezoDataAcquisitionService extends SelvezoService<DataAcquisitionParams, SelvezoSimpleCallback<DataAcquisitionEntity>> {

    @Override
    public void execute(DataAcquisitionParams params, SelvezoSimpleCallback<DataAcquisitionEntity> callback) {
        if (params == null) {
            SelvezoLogUtils.e("params 不能为空");
            return;
        }

        if (callback != null) callback.onStart();

        super.execute(params, callback);

        String url = CmsApi.DATA_ACQUISITION;
        PostRequest request = SelvezoHttp.post(url)
                .cacheMode(CacheMode.NO_CACHE)
                .bindLifecycle(lifecycle)
                .params("json", params.toJson());

        if (callback == null) {
            request.execute();
            return;
        }

        request.execute(new SimpleCallBack<DataAcquisitionEntity>() {
            @Override
            public void onSuccess(DataAcquisitionEntity data) {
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
