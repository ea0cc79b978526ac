/*
 * Standalone entry point that fills a fixed map of uid, phone, sms code, source and timestamp,
 * then prints the signature SignUtils.paramsSign derives from it.
 */
package com.selvezo.service_cms_module.http.promocode.service;

import com.selvezo.service_cms_module.SignUtils;

import java.util.HashMap;
import java.util.Map;

public class maintest {

    public static void main(String[] args) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", "U00000000000000000");
        params.put("phone", "13800000000");
        params.put("smsauthcode", "000000");
        params.put("source", "10");
        params.put("timestamp", "1695193527");

        String signStr = SignUtils.paramsSign(params);
        // print adds no trailing newline.
        System.out.print("  paramsSign："+signStr);
    }

}
