package com.selvezo.c_network.exception;

/**
 * 请求失败：code 为 HTTP 状态码，或下面的本地错误码
 */
public class ApiException extends Exception {
    public static final int NETWORK_ERROR = -1;// 网络不通、地址错误
    public static final int PARSE_ERROR = -2;// 数据解析失败
    public static final int CALLBACK_ERROR = -3;// 成功回调中抛出异常

    private final int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        return "ApiException{code=" + code + ", message=" + getMessage() + '}';
    }
}
