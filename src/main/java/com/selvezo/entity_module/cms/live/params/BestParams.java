/*
 * Request parameters holding only a userid, which toJson serializes to JSON.
 */
package com.selvezo.entity_module.cms.live.params;

import com.alibaba.fastjson.JSON;
import com.selvezo.entity_module.cms.CommonRequestParams;

public class BestParams extends CommonRequestParams {
    public String userid;

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String toJson() {
        return JSON.toJSONString(this);
    }
}
