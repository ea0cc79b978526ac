/*
 * Builds a GET request by appending each params entry to the URL as an encoded query parameter,
 * after any query the URL already has, and sends no body.
 */
package com.selvezo.c_network.request;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

// params 追加到地址的 query
public class GetRequest extends BaseRequest<GetRequest> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected Request.Builder build(HttpUrl httpUrl, Map<String, String> params) {
        HttpUrl.Builder builder = httpUrl.newBuilder();
        params.forEach(builder::addQueryParameter);
        return new Request.Builder().url(builder.build()).get();
    }
}
