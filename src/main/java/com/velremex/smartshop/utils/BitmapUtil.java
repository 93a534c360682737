/*
 * Shrinks a picture for upload. It first reads only the image bounds and picks a power-of-two
 * sample size that brings the long side within MAX_SIDE. It then decodes at that size, writes a
 * JPEG at QUALITY into the app cache, and falls back to the original path on failure.
 */
package com.velremex.smartshop.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.velremex.smartshop.app.SmartShopApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 上传前压缩图片
 */
public class BitmapUtil {

    //压缩后长边不超过的像素
    private static final int MAX_SIDE = 1280;
    //JPEG 质量
    private static final int QUALITY = 80;

    /**
     * 把图片缩小并压缩成 JPEG，写入应用缓存目录，返回压缩后文件的路径；
     * 图片无法解码或写入失败时返回原路径
     */
    public static String compressImage(String filePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode fills outWidth and outHeight without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        int sampleSize = 1;
        // Example for a 4000x3000 picture: 4000/1 and 4000/2 = 2000 are over 1280, and 4000/4 =
        // 1000 is not, so sampleSize ends at 4.
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
        if (bitmap == null) {
            return filePath;
        }
        // The timestamp gives each output its own name, and the cache files are not deleted here.
        File outFile = new File(SmartShopApplication.getInstance().getCacheDir(),
                "compress_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(outFile)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
        } catch (IOException e) {
            e.printStackTrace();
            return filePath;
        } finally {
            // The bitmap is recycled on both the success and the failure path once the write is
            // over.
            bitmap.recycle();
        }
        return outFile.getAbsolutePath();
    }
}
