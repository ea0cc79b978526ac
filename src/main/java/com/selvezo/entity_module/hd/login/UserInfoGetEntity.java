/*
 * Login and user-info response holding a code, a message and a DataDTO with uid, nickname and
 * mobile. MyActivity reads nickname and mobile from the DataDTO that SelvezoUserInfo returns.
 */
package com.selvezo.entity_module.hd.login;

import java.io.Serializable;

// 登录/用户信息：code 为 1 成功
public class UserInfoGetEntity {
    public int code;
    public String msg;
    public DataDTO data;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public DataDTO getData() { return data; }

    /**
     * Only DataDTO is Serializable, so the user data can be serialized apart from the response
     * wrapper.
     */
    public static class DataDTO implements Serializable {
        private String uid;
        public String nickname;
        public String mobile;

        public String getUid() { return uid; }
        public void setUid(String uid) { this.uid = uid; }
        public String getNickname() { return nickname; }
        public String getMobile() { return mobile; }
    }
}
