/*
 * Fixed error codes with their messages. The private constructor means only the constants declared
 * here exist, such as HTTP_1000, which SelvezoService.error uses.
 */
package com.selvezo.service_cms_module.code;

// 服务回调的错误码
public class SelvezoHttpCode {
    // 网络请求失败
    public static final SelvezoHttpCode HTTP_1000 = new SelvezoHttpCode(1000, "网络请求失败，请稍后重试");

    public final int CODE;
    public final String MESSAGE;

    private SelvezoHttpCode(int code, String message) {
        this.CODE = code;
        this.MESSAGE = message;
    }
}
