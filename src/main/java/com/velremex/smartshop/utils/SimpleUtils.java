/*
 * Renders a view into a new bitmap, and writes a bitmap as a JPEG file. After writing, it asks the
 * media scanner to index the file and reports the outcome by toast.
 */
package com.velremex.smartshop.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 截取 View 与保存图片到相册
 */
public class SimpleUtils {

    /**
     * 把 View 当前显示的内容画成一张 Bitmap
     */
    public static Bitmap getCacheBitmapFromView(View view) {
        // The bitmap takes the view's current size, so the view must already be laid out; a zero
        // width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * 把图片以 name.jpg 保存到 dirPath 目录（为 null 时保存到系统相册目录 Pictures），
     * 通知媒体库，并提示保存结果
     */
    public static void saveBitmapToSdCard(Context context, Bitmap bitmap, String name, String dirPath) {
        File dir = dirPath == null
                ? Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                : new File(dirPath);
        if (!dir.exists()) {
            // The result of mkdirs is not checked; a directory that cannot be made shows up below
            // as the failure toast.
            dir.mkdirs();
        }
        // An existing file with the same name is overwritten.
        File file = new File(dir, name + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            Logger.toast("图片保存失败", context);
            return;
        }
        // The scan broadcast is sent only after a successful write.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        Logger.toast("图片已保存到相册", context);
    }
}
