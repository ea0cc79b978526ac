/*
 * Stores the logged-in user as one JSON string under a single preference key. Each getUserInfo
 * parses it again into a new object, so changes to that object are not kept until setUserInfo is
 * called.
 */
package com.selvezo.basemodule.usercenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.selvezo.c_utils.file.SelvezoSPUtils;
import com.selvezo.entity_module.hd.login.UserInfoGetEntity;

// 登录用户信息，以 JSON 保存在 SharedPreferences 中
public class SelvezoUserInfo {

    private static final String SP_USER_INFO = "USER_INFO";

    public static boolean isLogin() {
        UserInfoGetEntity.DataDTO user = getUserInfo();
        // A saved user with a null or empty uid counts as logged out.
        return user != null && !TextUtils.isEmpty(user.getUid());
    }

    public static UserInfoGetEntity.DataDTO getUserInfo() {
        String json = (String) SelvezoSPUtils.get(SP_USER_INFO, "");
        return TextUtils.isEmpty(json) ? null : JSON.parseObject(json, UserInfoGetEntity.DataDTO.class);
    }

    public static void setUserInfo(UserInfoGetEntity.DataDTO user) {
        SelvezoSPUtils.put(SP_USER_INFO, JSON.toJSONString(user));
    }
}
