/*
 * Base callback with default bodies: onSuccess records success and onError logs the exception.
 */
package com.selvezo.c_network.callback;

import android.util.Log;

import com.selvezo.c_network.exception.ApiException;

// 在主线程回调，返回的 JSON 按子类声明的泛型 T 解析
public abstract class SimpleCallBack<T> {

    private boolean success;

    /**
     * Subclasses that override onSuccess must call super for isSuccess to become true.
     */
    public void onSuccess(T t) {
        success = true;
    }

    public void onError(ApiException e) {
        Log.e("SelvezoHttp", "onError: " + e);
    }

    // 已回调过成功时，之后的 onError（成功回调中抛出异常）可据此忽略
    public boolean isSuccess() {
        return success;
    }
}
