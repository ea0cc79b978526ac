package com.selvezo.c_httpcache;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.selvezo.c_httpcache.entity.SelvezoHttpCacheData;
import com.selvezo.c_utils.SelvezoUtils;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * 接口数据的本地缓存（按 key 保存 JSON，应用重启后仍在）。缓存策略：
 * FIRST_CACHE  有缓存先返回缓存，再继续请求网络（网络数据不同时再回调一次）
 * ONLY_CACHE   有缓存只返回缓存，不再请求网络；没有缓存时请求网络
 * FIRST_REMOTE 先请求网络，失败时返回缓存
 * NO_CACHE     不读也不存
 * 前三种在网络失败时（ERROR）都返回缓存，网络成功的数据都会保存
 */
public class SelvezoHttpCacheManage {
    public static final String FIRST_CACHE = "FIRST_CACHE";
    public static final String ONLY_CACHE = "ONLY_CACHE";
    public static final String FIRST_REMOTE = "FIRST_REMOTE";
    public static final String NO_CACHE = "NO_CACHE";

    private static final String SP_NAME = "selvezo_http_cache";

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

    /**
     * 按当前步骤和缓存策略取缓存，不该使用缓存或没有缓存时返回 null
     */
    public SelvezoHttpCacheData getCacheData(Class<?> clazz, Steps step) {
        boolean isContinue;
        if (step == Steps.BEGIN) {
            if (FIRST_CACHE.equals(cacheMode)) isContinue = true;
            else if (ONLY_CACHE.equals(cacheMode)) isContinue = false;
            else return null;
        } else {
            if (!isCaching()) return null;
            isContinue = false;
        }
        String json = sp().getString(spKey(clazz), null);
        return json == null ? null : new SelvezoHttpCacheData(json, isContinue);
    }

    public void addCacheData(Object data) {
        if (data == null || !isCaching()) return;
        sp().edit().putString(spKey(data.getClass()), JSON.toJSONString(data)).apply();
    }

    private boolean isCaching() {
        return FIRST_CACHE.equals(cacheMode) || ONLY_CACHE.equals(cacheMode) || FIRST_REMOTE.equals(cacheMode);
    }

    // key 和数据类型一起取摘要，作为保存的键
    private String spKey(Class<?> clazz) {
        return UUID.nameUUIDFromBytes((key + "|" + clazz.getName()).getBytes(StandardCharsets.UTF_8)).toString();
    }

    private static SharedPreferences sp() {
        return SelvezoUtils.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }
}
