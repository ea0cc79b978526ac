/*
 * Shared request builder. Params, cache mode and lifecycle are set by chained calls; execute then
 * resolves the URL, lets the subclass build the OkHttp request and enqueues it on the shared
 * client. Responses are checked, read and parsed off the main thread. Each request then posts one
 * onSuccess or onError to the main thread, where it is dropped if the bound lifecycle is
 * destroyed, and an extra onError follows only when onSuccess throws.
 */
package com.selvezo.c_network.request;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.lifecycle.Lifecycle;

import com.alibaba.fastjson.JSON;
import com.selvezo.c_network.SelvezoHttp;
import com.selvezo.c_network.cache.model.CacheMode;
import com.selvezo.c_network.callback.SimpleCallBack;
import com.selvezo.c_network.exception.ApiException;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

/**
 * R is the concrete subclass, so the chained setters return that type.
 */
public abstract class BaseRequest<R extends BaseRequest<R>> {
    private final String url;
    /**
     * Keeps parameters in insertion order; a repeated key keeps its first position but takes the
     * newer value.
     */
    private final Map<String, String> paramMap = new LinkedHashMap<>();
    private CacheMode cacheMode;
    private Lifecycle lifecycle;

    BaseRequest(String url) {
        this.url = url;
    }

    public R cacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return self();
    }

    // 生命周期已销毁时不再回调
    public R bindLifecycle(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
        return self();
    }

    public R params(String key, String value) {
        // Null keys or values are silently dropped; e.g. a null uid sends no uid field at all.
        if (key != null && value != null) paramMap.put(key, value);
        return self();
    }

    @SuppressWarnings("unchecked")
    private R self() {
        return (R) this;
    }

    /**
     * Subclasses build the request for the resolved URL using these params.
     */
    protected abstract Request.Builder build(HttpUrl httpUrl, Map<String, String> params);

    // 只发送请求，不关心结果
    public void execute() {
        // SimpleCallBack is abstract, so an empty anonymous subclass is created. Its type is given
        // directly as String, so the body is not parsed.
        execute(String.class, new SimpleCallBack<String>() {
        });
    }

    // 结果按匿名子类 SimpleCallBack<T> 的 T 解析
    public <T> void execute(SimpleCallBack<T> callBack) {
        // The callback's class must extend SimpleCallBack with a concrete type argument, e.g. new
        // SimpleCallBack<UserInfoGetEntity>(){}. With a raw subclass the cast to ParameterizedType
        // throws ClassCastException.
        execute(((ParameterizedType) callBack.getClass().getGenericSuperclass()).getActualTypeArguments()[0], callBack);
    }

    // 结果按 type 解析（String 时不解析），在主线程回调
    @SuppressWarnings("unchecked")
    public <T> void execute(Type type, SimpleCallBack<T> callBack) {
        HttpUrl httpUrl = SelvezoHttp.resolve(url);
        // An unparseable URL never reaches the network and is reported as a network error.
        if (httpUrl == null) {
            deliverError(callBack, new ApiException(ApiException.NETWORK_ERROR, "bad url: " + url));
            return;
        }
        Request.Builder builder = build(httpUrl, paramMap);
        // FORCE_NETWORK makes OkHttp bypass any HTTP cache for this call; without NO_CACHE, no
        // cache control is added.
        if (cacheMode == CacheMode.NO_CACHE) builder.cacheControl(CacheControl.FORCE_NETWORK);
        SelvezoHttp.CLIENT.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverError(callBack, new ApiException(ApiException.NETWORK_ERROR, String.valueOf(e)));
            }

            @Override
            public void onResponse(Call call, Response response) {
                T data;
                // try-with-resources closes the response on every path, including the early error
                // return.
                try (response) {
                    // Non-2xx statuses become an ApiException carrying the status code and reason
                    // phrase.
                    if (!response.isSuccessful()) {
                        deliverError(callBack, new ApiException(response.code(), response.message()));
                        return;
                    }
                    // string() reads the whole body, and an IOException while reading is reported
                    // as a parse error too.
                    String body = response.body().string();
                    // String results skip JSON parsing; other types go through fastjson, and its
                    // runtime failures land in the catch below.
                    data = type == String.class ? (T) body : JSON.parseObject(body, type);
                } catch (IOException | RuntimeException e) {
                    deliverError(callBack, new ApiException(ApiException.PARSE_ERROR, String.valueOf(e)));
                    return;
                }
                onMain(() -> {
                    try {
                        callBack.onSuccess(data);
                    } catch (RuntimeException e) {
                        Log.e("SelvezoHttp", "onSuccess threw", e);
                        callBack.onError(new ApiException(ApiException.CALLBACK_ERROR, String.valueOf(e)));
                    }
                });
            }
        });
    }

    private void deliverError(SimpleCallBack<?> callBack, ApiException e) {
        // Errors take the same main-thread path, so they are also dropped once the lifecycle is
        // destroyed.
        onMain(() -> callBack.onError(e));
    }

    private void onMain(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(() -> {
            // The lifecycle is checked when the task runs, not when it is posted, so an activity
            // destroyed in between gets no callback.
            if (lifecycle == null || lifecycle.getCurrentState() != Lifecycle.State.DESTROYED) runnable.run();
        });
    }
}
