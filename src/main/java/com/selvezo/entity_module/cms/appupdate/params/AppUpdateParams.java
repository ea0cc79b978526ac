/*
 * Request body for the update check. The json field is set first, then toJson serializes the whole
 * object, and that text is sent as the request's json form field.
 */
package com.selvezo.entity_module.cms.appupdate.params;

import com.alibaba.fastjson.JSON;
import com.selvezo.entity_module.cms.CommonRequestParams;

// json 为 Android_版本名_shishi
public class AppUpdateParams extends CommonRequestParams {
    public String json;

    public void setJson(String json) {
        this.json = json;
    }

    /**
     * fastjson writes public fields and getter properties, and by default it leaves out a null
     * json.
     */
    public String toJson() {
        return JSON.toJSONString(this);
    }
}
