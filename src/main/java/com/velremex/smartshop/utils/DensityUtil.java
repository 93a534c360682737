/*
 * Converts dp to px by passing to DisplayUtil.dip2px with the arguments swapped into its order.
 */
package com.velremex.smartshop.utils;

import android.content.Context;

/**
 * dp 与 px 换算
 */
public class DensityUtil {

    public static int dip2px(Context context, float dpValue) {
        return DisplayUtil.dip2px(dpValue, context);
    }
}
