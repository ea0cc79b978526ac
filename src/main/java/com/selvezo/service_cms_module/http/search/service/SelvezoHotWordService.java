/*
 * Requests the search hot-word list: begin checks the params and callback, then the params go out
 * as a single JSON form field in a POST, and send parses the reply into a HotWordEntity for the
 * callback.
 */
package com.selvezo.service_cms_module.http.search.service;

import com.selvezo.c_network.SelvezoHttp;
import com.selvezo.entity_module.cms.search.HotWordEntity;
import com.selvezo.entity_module.cms.search.params.HotWordParams;
import com.selvezo.service_cms_module.SelvezoService;
import com.selvezo.service_cms_module.callback.SelvezoSimpleCallback;
import com.selvezo.shishi.api.CmsApi;

// 搜索热词
public class SelvezoHotWordService extends SelvezoService<HotWordParams, SelvezoSimpleCallback<HotWordEntity>> {

    @Override
    public void execute(HotWordParams params, SelvezoSimpleCallback<HotWordEntity> callback) {
        // Nothing is sent when begin returns false.
        if (!begin(params, callback)) return;
        // A caller-set API URL overrides the default endpoint; null falls back to CmsApi.HOT_WORD.
        String url = params.getApi() == null ? CmsApi.HOT_WORD : params.getApi();
        send(SelvezoHttp.post(url).params("json", params.toJson()), HotWordEntity.class, callback);
    }
}
