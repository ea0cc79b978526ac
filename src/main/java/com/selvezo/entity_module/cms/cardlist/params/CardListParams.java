package com.selvezo.entity_module.cms.cardlist.params;

import com.alibaba.fastjson.JSON;
import com.selvezo.entity_module.cms.CommonRequestParams;

/**
 * 卡片组请求参数：页面id（cardgroups）、分页、用户id
 */
public class CardListParams extends CommonRequestParams {
    private String cardgroups;
    private String pageSize;
    private String pageNo;
    private String userid;

    public String getCardgroups() { return cardgroups; }
    public void setCardgroups(String cardgroups) { this.cardgroups = cardgroups; }
    public String getPageSize() { return pageSize; }
    public void setPageSize(String pageSize) { this.pageSize = pageSize; }
    public String getPageNo() { return pageNo; }
    public void setPageNo(String pageNo) { this.pageNo = pageNo; }
    public String getUserid() { return userid; }
    public void setUserid(String userid) { this.userid = userid; }

    public String toJson() {
        return JSON.toJSONString(this);
    }
}
