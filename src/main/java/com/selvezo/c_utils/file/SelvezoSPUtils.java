/*
 * Every call reopens the same private preferences file through the application context. Reads and
 * writes are matched by type, so a key must be read with a default of the type it was stored as.
 */
package com.selvezo.c_utils.file;

import android.content.Context;
import android.content.SharedPreferences;

import com.selvezo.c_utils.SelvezoUtils;

/**
 * SharedPreferences 存取，类型由值（取时由默认值）的类型决定
 */
public class SelvezoSPUtils {
    private static final String FILE_NAME = "selvezo_sp";

    private static SharedPreferences sp() {
        return SelvezoUtils.getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = sp().edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            editor.putString(key, value.toString());
        }
        // commit: 崩溃时保存也要立即写入
        editor.commit();
    }

    public static Object get(String key, Object defaultValue) {
        SharedPreferences sp = sp();
        if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        }
        // A null default also lands here and reads the key as a String, returning null when the
        // key is absent.
        return sp.getString(key, (String) defaultValue);
    }

    public static void remove(String key) {
        // Removal also commits synchronously, matching put.
        sp().edit().remove(key).commit();
    }
}
