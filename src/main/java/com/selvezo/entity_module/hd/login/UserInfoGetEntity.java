package com.selvezo.entity_module.hd.login;

import java.io.Serializable;

/**
 * 登录/用户信息：code 为 1 成功
 */
public class UserInfoGetEntity {
    private int code;
    private String msg;
    private DataDTO data;

    public int getCode() { return code; }
    public void setCode(int code) { this.code = code; }
    public String getMsg() { return msg; }
    public void setMsg(String msg) { this.msg = msg; }
    public DataDTO getData() { return data; }
    public void setData(DataDTO data) { this.data = data; }

    public static class DataDTO implements Serializable {
        private String uid;
        private String nickname;
        private String mobile;

        public String getUid() { return uid; }
        public void setUid(String uid) { this.uid = uid; }
        public String getNickname() { return nickname; }
        public void setNickname(String nickname) { this.nickname = nickname; }
        public String getMobile() { return mobile; }
        public void setMobile(String mobile) { this.mobile = mobile; }
    }
}
