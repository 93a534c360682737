/*
 * Encodes a bitmap as PNG bytes and can free the bitmap afterwards.
 */
package com.velremex.smartshop.utils;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * 微信分享用的图片转换
 */
public class Util {

    /**
     * Bitmap 转为 PNG 字节，needRecycle 为 true 时转换后回收 bitmap
     */
    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument of 100 does not change the output.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            // Recycling comes after compress has written the pixels out, so the returned bytes
            // stay valid.
            bmp.recycle();
        }
        return output.toByteArray();
    }
}
