package com.selvezo.entity_module.cms.live.params;

import com.alibaba.fastjson.JSON;
import com.selvezo.entity_module.cms.CommonRequestParams;

/**
 * 电视/广播直播列表请求参数：type 列表类型
 */
public class TvLiveListParams extends CommonRequestParams {
    private String type;

    public String getType() { return type; }
    public void setType(String type) { this.type = type; }

    public String toJson() {
        return JSON.toJSONString(this);
    }
}
