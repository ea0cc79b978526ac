package com.selvezo.entity_module.cms.search.params;

import com.alibaba.fastjson.JSON;
import com.selvezo.entity_module.cms.CommonRequestParams;

/**
 * 热词请求参数（只有公共参数）
 */
public class HotWordParams extends CommonRequestParams {

    public String toJson() {
        return JSON.toJSONString(this);
    }
}
