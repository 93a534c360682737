/*
 * Turns a timestamp string into a relative Chinese label, and falls back to the plain date after
 * 30 days.
 */
package com.velremex.smartshop.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间显示
 */
public class TimeUtils {

    private static final String[] PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};

    /**
     * 发布时间（如 "2019-03-01 10:20:30"）距现在多久：刚刚、N分钟前、N小时前、N天前，
     * 超过 30 天显示日期；无法解析的文本原样返回
     */
    public static String timecha(String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        Date date = null;
        // Patterns are tried from most to least precise: "2019-03-01 10:20" fails the first
        // pattern for lack of seconds and matches the second.
        for (String pattern : PATTERNS) {
            try {
                date = new SimpleDateFormat(pattern, Locale.CHINA).parse(time);
                break;
            } catch (ParseException ignored) {
            }
        }
        if (date == null) {
            return time;
        }
        // Integer division floors the result: 150 minutes ago gives 150 / 60 = 2, shown as 2小时前,
        // and a future time gives a negative count, shown as 刚刚.
        long minutes = (System.currentTimeMillis() - date.getTime()) / 60000;
        if (minutes < 1) {
            return "刚刚";
        } else if (minutes < 60) {
            return minutes + "分钟前";
        } else if (minutes < 60 * 24) {
            return minutes / 60 + "小时前";
        } else if (minutes < 60 * 24 * 30) {
            return minutes / (60 * 24) + "天前";
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }
}
