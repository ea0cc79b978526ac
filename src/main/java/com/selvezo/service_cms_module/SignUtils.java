/*
 * Signs a parameter map by hashing its sorted key=value form.
 */
package com.selvezo.service_cms_module;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.StringJoiner;
import java.util.TreeMap;

// 参数签名：按 key 排序后拼成 key=value&key=value，取 MD5（32 位小写十六进制）
public class SignUtils {

    public static String paramsSign(Map<String, String> params) {
        StringJoiner joiner = new StringJoiner("&");
        // TreeMap sorts the keys, so insertion order does not change the signature; for example,
        // {b=2, a=1} joins to a=1&b=2. A null key throws, and a null value becomes the text null.
        new TreeMap<>(params).forEach((key, value) -> joiner.add(key + "=" + value));
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(joiner.toString().getBytes(StandardCharsets.UTF_8));
            // Signum 1 keeps the number positive, and %032x keeps any leading zeros.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
