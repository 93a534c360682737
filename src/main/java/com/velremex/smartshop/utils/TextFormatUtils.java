/*
 * Formats prices, amounts, counts and area lists for display. For prices and amounts, formatText
 * normalises the text to two decimals. smallDecimals then builds a SpannableString that gives the
 * currency sign and the fractional part an absolute size in sp. The integer part keeps the
 * TextView's own size.
 */
package com.velremex.smartshop.utils;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.Locale;

/**
 * 金额、数量等文本的格式化。空值按 0 处理，不是数字的文本原样返回。
 */
public class TextFormatUtils {

    /**
     * 保留两位小数，例如 12.5 -> "12.50"
     */
    public static String formatDouble(double value) {
        // Locale.CHINA prints '.' as the separator that smallDecimals looks for; %.2f rounds, so
        // 3.14159 gives "3.14".
        return String.format(Locale.CHINA, "%.2f", value);
    }

    /**
     * 价格文本保留两位小数，例如 "12.5" -> "12.50"
     */
    public static String formatText(String price) {
        if (TextUtils.isEmpty(price)) {
            return formatDouble(0);
        }
        try {
            return formatDouble(Double.parseDouble(price));
        } catch (NumberFormatException e) {
            // Text that is not a number comes back unchanged.
            return price;
        }
    }

    /**
     * 数量取整，例如 "3.0" -> "3"
     */
    public static String format2Int(String number) {
        if (TextUtils.isEmpty(number)) {
            return "0";
        }
        try {
            // The cast truncates toward zero: "3.9" gives "3" and "-2.5" gives "-2".
            return String.valueOf((long) Double.parseDouble(number));
        } catch (NumberFormatException e) {
            return number;
        }
    }

    /**
     * 价格："¥" + 两位小数，"¥" 和小数部分用 size（sp）字号显示，例如 "12.5" -> "¥12.50"
     */
    public static CharSequence formatPrice(String price, int size, Context context) {
        return smallDecimals("¥", formatText(price), size, context);
    }

    /**
     * 金额：两位小数，小数部分用 size（sp）字号显示，例如 "994" -> "994.00"
     */
    public static CharSequence formatString(String money, int size, Context context) {
        return smallDecimals("", formatText(money), size, context);
    }

    /**
     * 地区：JSON 数组（如 ["广东省","深圳市","南山区"]）拼成一段文本，其他文本原样返回
     */
    public static String formArray(String area) {
        if (TextUtils.isEmpty(area)) {
            return "";
        }
        try {
            JSONArray array = new JSONArray(area);
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < array.length(); i++) {
                // Elements are joined with no separator: ["广东省","深圳市"] gives "广东省深圳市".
                sb.append(array.optString(i));
            }
            return sb.toString();
        } catch (JSONException e) {
            // Text that is not a JSON array comes back as it was.
            return area;
        }
    }

    private static CharSequence smallDecimals(String prefix, String number, int size, Context context) {
        SpannableString text = new SpannableString(prefix + number);
        // The size is converted from sp to pixels because AbsoluteSizeSpan(int) takes pixels.
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size,
                context.getResources().getDisplayMetrics());
        if (prefix.length() > 0) {
            text.setSpan(new AbsoluteSizeSpan(px), 0, prefix.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // For "¥12.50" the dot is at index 2 of "12.50", so the span starts at 1 + 2 = 3 and
        // covers ".50"; text without a dot gets no decimal span.
        int dot = number.indexOf('.');
        if (dot >= 0) {
            int start = prefix.length() + dot;
            text.setSpan(new AbsoluteSizeSpan(px), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return text;
    }
}
