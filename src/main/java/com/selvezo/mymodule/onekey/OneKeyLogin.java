/*
 * Pre-fetches the number for one-key login through OneKeyAuth.prepare. The callback logs the
 * returned code and message.
 */
package com.selvezo.mymodule.onekey;

import android.app.Activity;

import com.onekey.sdk.OneKeyAuth;
import com.selvezo.c_utils.content.SelvezoLogUtils;

/**
 * 一键登录预取号，让之后的一键登录更快
 */
public class OneKeyLogin {

    public void prepare(Activity activity) {
        OneKeyAuth.prepare((code, msg) -> SelvezoLogUtils.i("OneKeyLogin prepare failed: " + code + " " + msg));
    }
}
