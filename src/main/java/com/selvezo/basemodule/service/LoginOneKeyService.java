/*
 * Asks the one-key SDK for a token. In the callback it passes, it logs the code and message, opens
 * the phone-number login dialog, and forwards that dialog's success or failure to the caller's
 * listener.
 */
package com.selvezo.basemodule.service;

import android.content.Context;

import com.onekey.sdk.OneKeyAuth;
import com.selvezo.basemodule.service.impl.LoginDialogListener;
import com.selvezo.basemodule.service.impl.OneKeyLoginListener;
import com.selvezo.c_utils.content.SelvezoLogUtils;

/**
 * 一键登录：一键登录不可用时改用手机号登录弹窗
 */
public class LoginOneKeyService {

    public void oneKeyLogin(Context context, OneKeyLoginListener listener) {
        OneKeyAuth.getToken((code, msg) -> {
            SelvezoLogUtils.i("oneKeyLogin unavailable: " + code + " " + msg);
            // A new LoginService per call; it has no fields, so nothing is shared between
            // attempts.
            new LoginService().showLoginDialog(context, new LoginDialogListener() {
                @Override
                public void success() {
                    listener.success();
                }

                @Override
                public void failed() {
                    listener.failed();
                }
            });
        });
    }
}
