/*
 * Hot-word request parameters with no fields of their own beyond those of CommonRequestParams.
 */
package com.selvezo.entity_module.cms.search.params;

import com.alibaba.fastjson.JSON;
import com.selvezo.entity_module.cms.CommonRequestParams;

public class HotWordParams extends CommonRequestParams {

    public String toJson() {
        return JSON.toJSONString(this);
    }
}
