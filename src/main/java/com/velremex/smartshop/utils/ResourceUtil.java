/*
 * Looks up a resource id by name and type in the app's own package through
 * Resources.getIdentifier.
 */
package com.velremex.smartshop.utils;

import android.content.Context;

/**
 * 按名称查资源 id，例如 getResId(context, "gongshang", "mipmap")；找不到时返回 0
 */
public class ResourceUtil {

    public static int getResId(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
