package com.hfd.common.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads the app's stored values (nickname, avatar, userId) from its SharedPreferences.
 */
public class SPUtils {
    public static final String FILE_NAME = "share_data";
    private static Context context;

    public static void init(Context context) {
        SPUtils.context = context;
    }

    /**
     * The value stored under key, read as the type of defaultObject (a Long or a String), or
     * defaultObject when none is stored.
     */
    public static Object getParam(String key, Object defaultObject) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        return sp.getString(key, (String) defaultObject);
    }
}
