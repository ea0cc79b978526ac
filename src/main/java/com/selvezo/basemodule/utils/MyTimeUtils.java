/*
 * Parses a date string with the given pattern in the default locale and returns epoch
 * milliseconds.
 */
package com.selvezo.basemodule.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class MyTimeUtils {

    // 解析失败返回 0
    public static long getTime(String date, String pattern) {
        try {
            // Only ParseException is caught; a null date throws NullPointerException out of this
            // method.
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(date).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
