package com.selvezo.c_network.cache.model;

// 网络层的缓存策略；接口数据的本地缓存由 c_httpcache 负责
public enum CacheMode {
    NO_CACHE
}
