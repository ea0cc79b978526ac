/*
 * Formats epoch milliseconds with the given pattern in the default locale and time zone, creating
 * a new formatter on each call.
 */
package com.selvezo.basemodule.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    public static String getDateToString(long milliseconds, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(milliseconds));
    }
}
