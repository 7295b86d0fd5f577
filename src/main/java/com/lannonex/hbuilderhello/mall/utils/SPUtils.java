/*
 * Stores, reads and removes string values in one private preferences file, always opened through
 * the application context so any Context works. Values and defaults are cast to String, so callers
 * must pass strings or null. Writes use apply, which updates memory at once and writes to disk in
 * the background.
 */
package com.lannonex.hbuilderhello.mall.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 存取（同一个文件）
 */
public class SPUtils {

    private static final String FILE_NAME = "share_data";

    private static SharedPreferences sp(Context context) {
        return context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object value) {
        sp(context).edit().putString(key, (String) value).apply();
    }

    public static Object get(Context context, String key, Object defaultValue) {
        return sp(context).getString(key, (String) defaultValue);
    }

    public static void remove(Context context, String key) {
        sp(context).edit().remove(key).apply();
    }
}
