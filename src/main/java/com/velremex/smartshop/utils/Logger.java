/*
 * Writes debug lines under one log tag and shows short toasts.
 */
package com.velremex.smartshop.utils;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

/**
 * 日志与 toast
 */
public class Logger {

    private static final String TAG = "SmartShop";

    public static void d(String msg) {
        // String.valueOf turns a null message into the text "null".
        Log.d(TAG, String.valueOf(msg));
    }

    public static void toast(String msg, Context context) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
