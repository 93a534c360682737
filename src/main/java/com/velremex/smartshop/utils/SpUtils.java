/*
 * Reads and writes string and boolean settings in one private preferences file. Both writers use
 * commit, so each value is stored on the calling thread before the method returns.
 */
package com.velremex.smartshop.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.velremex.smartshop.common.Constants;

/**
 * SharedPreferences 读写，文件名 Constants.fileName
 */
public class SpUtils {

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(Constants.fileName, Context.MODE_PRIVATE);
    }

    public static void putValues(Context context, String key, String value) {
        // The boolean result of commit is not read.
        getSp(context).edit().putString(key, value).commit();
    }

    public static void putValues(Context context, String key, boolean value) {
        getSp(context).edit().putBoolean(key, value).commit();
    }

    /**
     * 没有保存过时返回 ""
     */
    public static String getString(Context context, String key) {
        return getSp(context).getString(key, "");
    }

    /**
     * 没有保存过时返回 false（如引导页标记 Constants.GUIDER）
     */
    public static boolean getBoolean(Context context, String key) {
        return getSp(context).getBoolean(key, false);
    }
}
