/*
 * Builds a POST request whose body is a form-encoded FormBody made from params. The URL is used
 * unchanged, and empty params still give an empty form body.
 */
package com.selvezo.c_network.request;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Request;

// params 作为表单字段提交
public class PostRequest extends BaseRequest<PostRequest> {

    public PostRequest(String url) {
        super(url);
    }

    @Override
    protected Request.Builder build(HttpUrl httpUrl, Map<String, String> params) {
        FormBody.Builder body = new FormBody.Builder();
        params.forEach(body::add);
        return new Request.Builder().url(httpUrl).post(body.build());
    }
}
