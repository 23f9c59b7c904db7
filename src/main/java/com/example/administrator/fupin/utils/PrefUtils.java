/*
 * Gives one-call access to boolean and string values; each put opens its own editor and commits
 * it.
 */
package com.example.administrator.fupin.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences工具, 都存在config里
 */
public class PrefUtils {

    private static SharedPreferences getSp(Context ctx) {
        return ctx.getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context ctx, String key, boolean defValue) {
        return getSp(ctx).getBoolean(key, defValue);
    }

    public static void putBoolean(Context ctx, String key, boolean value) {
        // commit writes synchronously before returning, so a get right after sees the value; its
        // boolean success result is dropped.
        getSp(ctx).edit().putBoolean(key, value).commit();
    }

    public static String getString(Context ctx, String key, String defValue) {
        return getSp(ctx).getString(key, defValue);
    }

    public static void putString(Context ctx, String key, String value) {
        getSp(ctx).edit().putString(key, value).commit();
    }
}
