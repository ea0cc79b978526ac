/*
 * Each instance pairs a key with a mode string. Entries live in one private preferences file,
 * stored under the key plus the data's class name, so one key can hold entries for several result
 * types. getCacheData decides per step whether the cache applies and returns an entry whose
 * isContinue is true only before the request. addCacheData stores data as JSON.
 */
package com.selvezo.c_httpcache;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.selvezo.c_httpcache.entity.SelvezoHttpCacheData;
import com.selvezo.c_utils.SelvezoUtils;

/**
 * 按 key 保存接口 JSON（应用重启后仍在）。FIRST_CACHE 请求前先返回缓存并继续请求网络；
 * 它和 FIRST_REMOTE 都在请求失败后返回缓存，并保存成功的网络数据。其他策略不读也不存。
 */
public class SelvezoHttpCacheManage {
    public static final String FIRST_CACHE = "FIRST_CACHE";
    public static final String FIRST_REMOTE = "FIRST_REMOTE";

    public enum Steps {
        BEGIN,// 请求网络之前
        ERROR// 网络请求失败之后
    }

    private final String key;
    private final String cacheMode;

    public SelvezoHttpCacheManage(String key, String cacheMode) {
        this.key = key;
        this.cacheMode = cacheMode;
    }

    // 不该使用缓存或没有缓存时返回 null
    public SelvezoHttpCacheData getCacheData(Class<?> clazz, Steps step) {
        boolean begin = step == Steps.BEGIN;
        // Example: FIRST_REMOTE returns null at BEGIN and reads the entry at ERROR; a null or
        // unknown mode returns null at both steps.
        if (begin ? !FIRST_CACHE.equals(cacheMode) : !isCaching()) return null;
        String json = sp().getString(key + "|" + clazz.getName(), null);
        return json == null ? null : new SelvezoHttpCacheData(json, begin);
    }

    public void addCacheData(Object data) {
        // Stored under the runtime class name, which must match the class passed to getCacheData
        // for the entry to be found.
        if (data != null && isCaching()) sp().edit().putString(key + "|" + data.getClass().getName(), JSON.toJSONString(data)).apply();
    }

    private boolean isCaching() {
        return FIRST_CACHE.equals(cacheMode) || FIRST_REMOTE.equals(cacheMode);
    }

    private static SharedPreferences sp() {
        return SelvezoUtils.getContext().getSharedPreferences("selvezo_http_cache", Context.MODE_PRIVATE);
    }
}
