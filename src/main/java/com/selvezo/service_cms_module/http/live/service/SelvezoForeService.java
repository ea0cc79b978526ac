/*
 * Fetches the live preview list with a GET request and parses it as an ActivityForeLiveEntity.
 */
package com.selvezo.service_cms_module.http.live.service;

import com.selvezo.c_network.SelvezoHttp;
import com.selvezo.entity_module.cms.live.ActivityForeLiveEntity;
import com.selvezo.service_cms_module.SelvezoService;
import com.selvezo.service_cms_module.callback.SelvezoSimpleCallback;
import com.selvezo.shishi.api.CmsApi;

// 直播预告；同 SelvezoBestService，总是请求 CmsApi.LIVE_FORE_URL，params 只交给 super.execute
public class SelvezoForeService extends SelvezoService<String, SelvezoSimpleCallback<ActivityForeLiveEntity>> {

    @Override
    public void execute(String params, SelvezoSimpleCallback<ActivityForeLiveEntity> callback) {
        super.execute(params, callback);
        // begin is not used, so null params still send the request, and onStart is called here
        // directly.
        if (callback != null) callback.onStart();
        send(SelvezoHttp.get(CmsApi.LIVE_FORE_URL), ActivityForeLiveEntity.class, callback);
    }
}
