/*
 * Creates the sans-serif normal typeface on first request and returns that same instance
 * afterwards.
 */
package com.velremex.smartshop.utils;

import android.graphics.Typeface;

/**
 * 应用统一字体，全局共用一个 Typeface
 */
public class TypeFaceUtils {

    private static Typeface fontFace;

    public static Typeface getFontFace() {
        if (fontFace == null) {
            fontFace = Typeface.create("sans-serif", Typeface.NORMAL);
        }
        return fontFace;
    }
}
