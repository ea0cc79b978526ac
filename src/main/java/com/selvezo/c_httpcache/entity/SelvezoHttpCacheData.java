/*
 * Wraps one cached JSON string; each getData parses it again into the requested class.
 */
package com.selvezo.c_httpcache.entity;

import com.alibaba.fastjson.JSON;

// 一条缓存：保存的 JSON，以及返回缓存后是否还要请求网络
public class SelvezoHttpCacheData {
    private final String json;
    private final boolean isContinue;

    public SelvezoHttpCacheData(String json, boolean isContinue) {
        this.json = json;
        this.isContinue = isContinue;
    }

    public <T> T getData(Class<T> clazz) {
        return JSON.parseObject(json, clazz);
    }

    public boolean isContinue() {
        return isContinue;
    }

    // 网络数据和缓存数据是否一致
    public boolean isMatching(Object data) {
        // Compares the new data, serialized, with the stored text, so any difference in the
        // serialized form counts as a mismatch.
        return json.equals(JSON.toJSONString(data));
    }
}
