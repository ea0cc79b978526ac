/*
 * Posts the update check through the common begin and send steps and delivers the result as an
 * AppUpdateEntity.
 */
package com.selvezo.service_cms_module.http.appupdate.service;

import com.selvezo.c_network.SelvezoHttp;
import com.selvezo.entity_module.cms.appupdate.AppUpdateEntity;
import com.selvezo.entity_module.cms.appupdate.params.AppUpdateParams;
import com.selvezo.service_cms_module.SelvezoService;
import com.selvezo.service_cms_module.callback.SelvezoSimpleCallback;
import com.selvezo.shishi.api.CmsApi;

// 检查 app 更新（最新版本记录）
public class SelvezoAppUpdateService extends SelvezoService<AppUpdateParams, SelvezoSimpleCallback<AppUpdateEntity>> {

    @Override
    public void execute(AppUpdateParams params, SelvezoSimpleCallback<AppUpdateEntity> callback) {
        if (!begin(params, callback)) return;
        // A non-null api on the params overrides the default update URL.
        String url = params.getApi() == null ? CmsApi.APP_UPDATE : params.getApi();
        // The whole params object is sent as one form field named json, which holds its JSON text.
        send(SelvezoHttp.post(url).params("json", params.toJson()), AppUpdateEntity.class, callback);
    }
}
