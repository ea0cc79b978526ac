/*
 * Posts data acquisition params and parses the reply as a DataAcquisitionEntity.
 */
package com.selvezo.service_cms_module.http.dataacquisition.service;

import com.selvezo.c_network.SelvezoHttp;
import com.selvezo.entity_module.cms.dataacquisition.DataAcquisitionEntity;
import com.selvezo.entity_module.cms.dataacquisition.params.DataAcquisitionParams;
import com.selvezo.service_cms_module.SelvezoService;
import com.selvezo.service_cms_module.callback.SelvezoSimpleCallback;
import com.selvezo.shishi.api.CmsApi;

// 数据收集：上传统计事件和崩溃信息
public class SelvezoDataAcquisitionService extends SelvezoService<DataAcquisitionParams, SelvezoSimpleCallback<DataAcquisitionEntity>> {

    @Override
    public void execute(DataAcquisitionParams params, SelvezoSimpleCallback<DataAcquisitionEntity> callback) {
        // Null params stop here without any callback.
        if (!begin(params, callback)) return;
        // Unlike the update service, there is no api override, so the URL is always
        // CmsApi.DATA_ACQUISITION.
        send(SelvezoHttp.post(CmsApi.DATA_ACQUISITION).params("json", params.toJson()), DataAcquisitionEntity.class, callback);
    }
}
