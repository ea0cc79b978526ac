/*
 * Parameters of SelvezoTvLiveListService. The JSON from toJson is both the request body field and
 * part of that service's cache key, so equal params share one cache entry.
 */
package com.selvezo.entity_module.cms.live.params;

import com.alibaba.fastjson.JSON;
import com.selvezo.entity_module.cms.CommonRequestParams;

// type 列表类型
public class TvLiveListParams extends CommonRequestParams {
    public String type;

    public void setType(String type) {
        this.type = type;
    }

    public String toJson() {
        return JSON.toJSONString(this);
    }
}
