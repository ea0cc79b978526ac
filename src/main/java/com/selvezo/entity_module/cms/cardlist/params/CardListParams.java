/*
 * Card list request parameters, all kept as strings. Each one is set through a setter and then
 * turned into JSON by toJson.
 */
package com.selvezo.entity_module.cms.cardlist.params;

import com.alibaba.fastjson.JSON;
import com.selvezo.entity_module.cms.CommonRequestParams;

// 页面id（cardgroups）、分页、用户id
public class CardListParams extends CommonRequestParams {
    public String cardgroups;
    public String pageSize;
    public String pageNo;
    public String userid;

    public void setCardgroups(String cardgroups) { this.cardgroups = cardgroups; }
    public void setPageSize(String pageSize) { this.pageSize = pageSize; }
    public void setPageNo(String pageNo) { this.pageNo = pageNo; }
    public void setUserid(String userid) { this.userid = userid; }

    /**
     * Unset fields stay null and fastjson omits them. For example, with only pageNo "1" and
     * pageSize "20" set, those are the only two of this class's fields written.
     */
    public String toJson() {
        return JSON.toJSONString(this);
    }
}
