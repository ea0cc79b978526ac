package com.selvezo.entity_module.cms.live.params;

import com.alibaba.fastjson.JSON;
import com.selvezo.entity_module.cms.CommonRequestParams;

/**
 * 推荐直播请求参数
 */
public class BestParams extends CommonRequestParams {
    private String userid;

    public String getUserid() { return userid; }
    public void setUserid(String userid) { this.userid = userid; }

    public String toJson() {
        return JSON.toJSONString(this);
    }
}
