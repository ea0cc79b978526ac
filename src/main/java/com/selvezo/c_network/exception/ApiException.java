/*
 * Keeps only a message of the form code=<code>, <message>; the code is not stored in a separate
 * field.
 */
package com.selvezo.c_network.exception;

// 请求失败：code 为 HTTP 状态码，或下面的本地错误码
public class ApiException extends Exception {
    public static final int NETWORK_ERROR = -1;
    public static final int PARSE_ERROR = -2;
    public static final int CALLBACK_ERROR = -3;// 成功回调中抛出异常

    public ApiException(int code, String message) {
        super("code=" + code + ", " + message);
    }
}
