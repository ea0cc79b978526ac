package com.selvezo.basemodule.service;

import android.content.Context;

import com.onekey.sdk.OneKeyAuth;
import com.selvezo.basemodule.service.impl.LoginDialogListener;
import com.selvezo.basemodule.service.impl.OneKeyLoginListener;
import com.selvezo.c_network.SelvezoHttp;
import com.selvezo.c_utils.content.SelvezoLogUtils;
import com.selvezo.shishi.api.HdApi;

/**
 * 一键登录：取到运营商 token 时换取用户信息，一键登录不可用时改用手机号登录弹窗
 */
public class LoginOneKeyService {

    public void oneKeyLogin(Context context, OneKeyLoginListener listener) {
        LoginDialogListener forward = new LoginDialogListener() {
            @Override
            public void success() {
                listener.success();
            }

            @Override
            public void failed() {
                listener.failed();
            }
        };
        OneKeyAuth.getToken(new OneKeyAuth.TokenListener() {
            @Override
            public void onTokenSuccess(String token) {
                SelvezoHttp.post(HdApi.ONE_LOGIN)
                        .params("token", token)
                        .execute(LoginService.loginCallBack(null, forward));
            }

            @Override
            public void onTokenFailed(int code, String msg) {
                SelvezoLogUtils.i("oneKeyLogin unavailable: " + code + " " + msg);
                new LoginService().showLoginDialog(context, forward);
            }
        });
    }
}
