/*
 * Holds one shared OkHttpClient with a 10 s connect timeout and a 15 s read timeout, starts GET
 * and POST requests, and rewrites request URLs to an optional server set at run time.
 */
package com.selvezo.c_network;

import com.selvezo.c_network.request.GetRequest;
import com.selvezo.c_network.request.PostRequest;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

public class SelvezoHttp {

    public static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build();

    // 设置后所有请求改发到该地址（scheme://host:port），保留原地址的 path 和 query
    private static volatile HttpUrl server;

    public static void setServer(String address) {
        // HttpUrl.get throws IllegalArgumentException on a malformed address, so a bad value fails
        // here and not at request time.
        server = address == null || address.isEmpty() ? null : HttpUrl.get(address);
    }

    // 实际请求的地址；无法解析时为 null
    public static HttpUrl resolve(String url) {
        HttpUrl httpUrl = url == null ? null : HttpUrl.parse(url);
        // Read once into a local, so a concurrent setServer cannot change it between the null
        // check and its use.
        HttpUrl target = server;
        if (httpUrl == null || target == null) return httpUrl;
        // Only scheme, host and port come from the server; the request URL's path, query and
        // fragment stay as they are.
        return httpUrl.newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build();
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }
}
