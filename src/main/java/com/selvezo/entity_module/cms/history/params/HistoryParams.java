/*
 * History request parameters holding only userid, which has no setter and is assigned directly
 * before toJson is called.
 */
package com.selvezo.entity_module.cms.history.params;

import com.alibaba.fastjson.JSON;
import com.selvezo.entity_module.cms.CommonRequestParams;

public class HistoryParams extends CommonRequestParams {
    public String userid;

    public String toJson() {
        return JSON.toJSONString(this);
    }
}
