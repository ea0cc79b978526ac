package com.selvezo.c_network.cache.model;

/**
 * 网络层的缓存策略；接口数据的本地缓存由 c_httpcache 负责
 */
public enum CacheMode {
    // 不使用 HTTP 缓存，每次都请求网络
    NO_CACHE
}
