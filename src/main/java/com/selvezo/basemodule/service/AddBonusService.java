/*
 * Reports a bonus event to the server for the logged-in user, sending the uid, the type as a
 * string and a fixed source value, and only logs the response.
 */
package com.selvezo.basemodule.service;

import com.alibaba.fastjson.JSONObject;
import com.selvezo.basemodule.usercenter.SelvezoUserInfo;
import com.selvezo.c_network.SelvezoHttp;
import com.selvezo.c_network.callback.SimpleCallBack;
import com.selvezo.c_utils.content.SelvezoLogUtils;
import com.selvezo.entity_module.hd.HDConstants;
import com.selvezo.shishi.api.HdApi;

/**
 * 增加积分，只对已登录用户
 */
public class AddBonusService {

    public void addBonus(int type) {
        // Users who are not logged in return before any request, so getUserInfo below returns a
        // non-null user here.
        if (!SelvezoUserInfo.isLogin()) return;
        SelvezoHttp.post(HdApi.ADD_BONUS)
                .params("uid", SelvezoUserInfo.getUserInfo().getUid())
                .params("type", String.valueOf(type))
                .params("source", HDConstants.SOURCE)
                .execute(new SimpleCallBack<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject result) {
                        // super.onSuccess marks the callback as successful, which isSuccess later
                        // reports.
                        super.onSuccess(result);
                        SelvezoLogUtils.i("addBonus type = " + type + " result = " + result);
                    }
                });
    }
}
