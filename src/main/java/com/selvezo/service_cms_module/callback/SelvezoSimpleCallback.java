/*
 * Default callback whose four stages only log, so subclasses override just the stages they need.
 * SelvezoService calls onComplete after both success and error.
 */
package com.selvezo.service_cms_module.callback;

import com.selvezo.c_utils.content.SelvezoLogUtils;

// 服务回调：onStart -> onSuccess / onError -> onComplete，按需覆写
public class SelvezoSimpleCallback<T> {

    public void onStart() {
        SelvezoLogUtils.i("SelvezoSimpleCallback onStart");
    }

    public void onSuccess(T t) {
        SelvezoLogUtils.i("SelvezoSimpleCallback onSuccess");
    }

    public void onError(int code, String msg) {
        SelvezoLogUtils.e("SelvezoSimpleCallback onError code = " + code + "; msg = " + msg);
    }

    public void onComplete() {
        SelvezoLogUtils.i("SelvezoSimpleCallback onComplete");
    }
}
