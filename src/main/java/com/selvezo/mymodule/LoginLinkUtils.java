/*
 * Starts one-key login with the given context and listener. The login result reaches the caller
 * only through that listener.
 */
package com.selvezo.mymodule;

import android.content.Context;

import com.selvezo.basemodule.service.LoginOneKeyService;
import com.selvezo.basemodule.service.impl.OneKeyLoginListener;

import java.util.Map;

/**
 * 需要登录的跳转：先登录，成功后由调用方按 map 中的路由继续
 */
public class LoginLinkUtils {

    public static void toOneLogin(Context context, Map<String, Object> map, OneKeyLoginListener listener) {
        new LoginOneKeyService().oneKeyLogin(context, listener);
    }
}
