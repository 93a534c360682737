/*
 * Starts camera or gallery requests from an activity or fragment and turns their results into a
 * local file for the listener. takePhoto creates a cache file, keeps it in mOutputFile and passes
 * a FileProvider URI for it to the camera. selectPhoto asks the media store for any image. The
 * caller must route onActivityResult to attachToActivityForResult. That method reports the camera
 * file directly, or first copies the picked content into a new cache file. A second takePhoto
 * before the result replaces mOutputFile, so only the latest file is reported.
 */
package com.velremex.smartshop.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 拍照或从相册选图。照片写入应用缓存目录，通过 FileProvider 交给相机；
 * 结果由 attachToActivityForResult 交回，完成后回调 PhotoSelectListener.onFinish(文件, Uri)。
 */
public class LQRPhotoSelectUtils {

    /**
     * Must match the authority of the app's declared FileProvider, or getUriForFile throws.
     */
    public static final String AUTHORITY = "com.velremex.smartshop.fileprovider";
    /**
     * Request codes are matched in attachToActivityForResult to tell camera results from gallery
     * results.
     */
    public static final int REQ_TAKE_PHOTO = 10001;
    public static final int REQ_SELECT_PHOTO = 10002;

    private Activity mActivity;
    private PhotoSelectListener mListener;
    //拍照时照片写入的文件
    private File mOutputFile;

    public interface PhotoSelectListener {
        void onFinish(File outputFile, Uri outputUri);
    }

    /**
     * @param shouldCrop 是否裁剪：调用方都传 false，不提供裁剪
     */
    public LQRPhotoSelectUtils(Activity activity, PhotoSelectListener listener, boolean shouldCrop) {
        mActivity = activity;
        mListener = listener;
    }

    public void takePhoto() {
        mActivity.startActivityForResult(takePhotoIntent(), REQ_TAKE_PHOTO);
    }

    public void takePhoto(Fragment fragment) {
        fragment.startActivityForResult(takePhotoIntent(), REQ_TAKE_PHOTO);
    }

    public void selectPhoto() {
        mActivity.startActivityForResult(selectPhotoIntent(), REQ_SELECT_PHOTO);
    }

    public void selectPhoto(Fragment fragment) {
        fragment.startActivityForResult(selectPhotoIntent(), REQ_SELECT_PHOTO);
    }

    private Intent takePhotoIntent() {
        // Each call makes a new timestamped file and remembers it, so the camera result can be
        // matched to it later.
        mOutputFile = new File(mActivity.getCacheDir(), "photo_" + System.currentTimeMillis() + ".jpg");
        Uri uri = FileProvider.getUriForFile(mActivity, AUTHORITY, mOutputFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // The grant flags let the camera app write the photo through the content URI.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    private Intent selectPhotoIntent() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        return intent;
    }

    /**
     * 在 onActivityResult 中调用；不是本工具发起的请求或用户取消时不做任何事
     */
    public void attachToActivityForResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results end here, before the request code is looked at, and the
        // listener is not called.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // For the camera, the result intent is not read: the photo comes from the file prepared in
        // takePhotoIntent and is reported with a file URI.
        if (requestCode == REQ_TAKE_PHOTO && mOutputFile != null) {
            mListener.onFinish(mOutputFile, Uri.fromFile(mOutputFile));
        } else if (requestCode == REQ_SELECT_PHOTO && data != null && data.getData() != null) {
            //相册返回的是 content Uri，复制到缓存目录得到可上传的文件
            Uri uri = data.getData();
            // The listener gets the new cache file together with the original content URI.
            File file = new File(mActivity.getCacheDir(), "album_" + System.currentTimeMillis() + ".jpg");
            try (InputStream in = mActivity.getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            } catch (IOException e) {
                e.printStackTrace();
                // If the copy fails, the listener is not called and any partly written file stays
                // in the cache.
                return;
            }
            mListener.onFinish(file, uri);
        }
    }
}
