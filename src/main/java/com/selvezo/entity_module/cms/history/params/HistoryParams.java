package com.selvezo.entity_module.cms.history.params;

import com.alibaba.fastjson.JSON;
import com.selvezo.entity_module.cms.CommonRequestParams;

/**
 * 历史记录请求参数
 */
public class HistoryParams extends CommonRequestParams {
    private String userid;

    public String getUserid() { return userid; }
    public void setUserid(String userid) { this.userid = userid; }

    public String toJson() {
        return JSON.toJSONString(this);
    }
}
