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
 * Post/Get 请求的公共部分：参数、缓存策略、生命周期绑定和执行
 */
public abstract class BaseRequest<R extends BaseRequest<R>> {
    private static final String TAG = "SelvezoHttp";

    private final String url;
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

    /**
     * 绑定后，生命周期已销毁时不再回调
     */
    public R bindLifecycle(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
        return self();
    }

    public R params(String key, String value) {
        if (key != null && value != null) paramMap.put(key, value);
        return self();
    }

    @SuppressWarnings("unchecked")
    private R self() {
        return (R) this;
    }

    protected abstract Request.Builder build(HttpUrl httpUrl, Map<String, String> params);

    private Call newCall() {
        HttpUrl httpUrl = SelvezoHttp.resolve(url);
        if (httpUrl == null) return null;
        Request.Builder builder = build(httpUrl, paramMap);
        if (cacheMode == CacheMode.NO_CACHE) builder.cacheControl(CacheControl.FORCE_NETWORK);
        return SelvezoHttp.CLIENT.newCall(builder.build());
    }

    /**
     * 只发送请求，不关心结果
     */
    public void execute() {
        Call call = newCall();
        if (call == null) {
            Log.e(TAG, "bad url: " + url);
            return;
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, "request failed: " + url + " " + e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                response.close();
            }
        });
    }

    /**
     * 发送请求，结果按 callBack 的泛型解析后在主线程回调
     */
    public <T> void execute(SimpleCallBack<T> callBack) {
        Call call = newCall();
        if (call == null) {
            deliverError(callBack, new ApiException(ApiException.NETWORK_ERROR, "bad url: " + url));
            return;
        }
        Type type = dataType(callBack);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverError(callBack, new ApiException(ApiException.NETWORK_ERROR, String.valueOf(e)));
            }

            @Override
            @SuppressWarnings("unchecked")
            public void onResponse(Call call, Response response) {
                T data;
                try {
                    if (!response.isSuccessful()) {
                        deliverError(callBack, new ApiException(response.code(), response.message()));
                        return;
                    }
                    String body = response.body().string();
                    data = type == String.class ? (T) body : JSON.parseObject(body, type);
                } catch (IOException | RuntimeException e) {
                    deliverError(callBack, new ApiException(ApiException.PARSE_ERROR, String.valueOf(e)));
                    return;
                } finally {
                    response.close();
                }
                onMain(() -> {
                    try {
                        callBack.onSuccess(data);
                    } catch (RuntimeException e) {
                        Log.e(TAG, "onSuccess threw", e);
                        callBack.onError(new ApiException(ApiException.CALLBACK_ERROR, String.valueOf(e)));
                    }
                });
            }
        });
    }

    private void deliverError(SimpleCallBack<?> callBack, ApiException e) {
        onMain(() -> callBack.onError(e));
    }

    private void onMain(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (lifecycle != null && lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) return;
            runnable.run();
        });
    }

    /**
     * 从匿名子类的泛型父类（SimpleCallBack<T>）取出 T
     */
    private static Type dataType(SimpleCallBack<?> callBack) {
        Class<?> clazz = callBack.getClass();
        while (clazz.getSuperclass() != SimpleCallBack.class) clazz = clazz.getSuperclass();
        Type superType = clazz.getGenericSuperclass();
        if (superType instanceof ParameterizedType) {
            Type arg = ((ParameterizedType) superType).getActualTypeArguments()[0];
            if (arg instanceof Class || arg instanceof ParameterizedType) return arg;
        }
        return String.class;
    }
}
