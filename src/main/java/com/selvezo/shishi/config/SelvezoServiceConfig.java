/*
 * Reads the selvezo.server system property and hands it to SelvezoHttp, logging the value.
 */
package com.selvezo.shishi.config;

import com.selvezo.c_network.SelvezoHttp;
import com.selvezo.c_utils.content.SelvezoLogUtils;

public class SelvezoServiceConfig {

    // 系统属性 selvezo.server（如 http://127.0.0.1:PORT）设置时，所有请求改发到该地址，保留 path 和 query
    public static void init() {
        String server = System.getProperty("selvezo.server");
        // The value is null when the property is unset.
        SelvezoHttp.setServer(server);
        SelvezoLogUtils.i("SelvezoServiceConfig server = " + server);
    }
}
