/*
 * Drives the identity-verification screen. upLoadFile compresses a photo of the front or back of
 * an ID card, uploads it and sets a flag for that side when the response arrives. configSublimt
 * checks the typed name and ID number, validates the number and submits it only once both flags
 * are set; success is reported back through AuthView.onSublimtSucess. queryShop separately fetches
 * the shop record and keeps its invitation code for getCode. The Context is used for resources,
 * toasts, preferences and network calls, and one LoadingDialog is handed to the submit request.
 */
package com.velremex.smartshop.activity.verified;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;

import com.velremex.smartshop.R;
import com.velremex.smartshop.dialog.LoadingDialog;
import com.velremex.smartshop.entry.ShopInfo;
import com.velremex.smartshop.http.ApiWrapper;
import com.velremex.smartshop.http.BaseObserver;
import com.velremex.smartshop.utils.BitmapUtil;
import com.velremex.smartshop.utils.IdCardUtil;
import com.velremex.smartshop.utils.Logger;
import com.velremex.smartshop.utils.SpUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;

import okhttp3.ResponseBody;

public class AuthPresenter{
    private Context mContext;
    private final LoadingDialog loadingDialog;
    /**
     * Set by upLoadFile when the front (index 1) or back (any other index) photo response arrives,
     * and both must be true before submission; nothing here sets them back to false.
     */
    private boolean upload1 , upload2;
    private AuthView view;
    /**
     * Invitation code from queryShop; stays null until that request delivers a non-null ShopInfo.
     */
    private String code;

    public AuthPresenter(Context context, AuthView view){
        this.mContext = context;
        this.view = view;
        loadingDialog = new LoadingDialog(context);
    }

    /**
     * Checks run in order: empty name or number, then the number's format via IdCardUtil, then
     * both uploads. The first failing check shows its toast and stops, so a valid number with only
     * the front photo uploaded gets the upload-failed message.
     */
    public void configSublimt(Editable editName, Editable editIDCard) {
        if (TextUtils.isEmpty(editName) || TextUtils.isEmpty(editIDCard)){
            Logger.toast(mContext.getResources().getString(R.string.name_cannot_empity),mContext);
        }else{
            IdCardUtil validator = new IdCardUtil(editIDCard.toString().trim());
            if (!validator.isCorrect()) {
                Logger.toast(mContext.getResources().getString(R.string.IDCardRegex_error),mContext);
                Logger.d("error" +validator.getErrMsg());
            }else if (upload1 && upload2){
                sublimeIDCard(editName.toString().trim(),editIDCard.toString().trim());
            }else{
                Logger.toast(mContext.getResources().getString(R.string.name_upload_fail),mContext);
            }
        }
    }
    /**
     * The loading dialog is passed to BaseObserver, and the view callback is invoked only from
     * onHandleSuccess.
     */
    private void sublimeIDCard(String name ,String idcard) {
        new ApiWrapper().sublimtIdCard(name,idcard,mContext).subscribe(
                new BaseObserver<Object>(mContext,loadingDialog,false) {
                    @Override
                    public void onHandleSuccess(Object  t) {
                        Logger.d("000"+t.toString());
                        view.onSublimtSucess();
                    }
                });
    }
    /**
     * Offers a shortcut to this app's system details page, built from the context's package name,
     * where camera and storage permissions can be granted; the cancel button just closes the
     * dialog.
     */
    void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setIcon(android.R.drawable.ic_dialog_alert);
        builder.setTitle("权限申请");
        builder.setMessage("在设置-应用-权限 中开启相机、存储权限，才能正常使用拍照或图片选择功能");

        builder.setPositiveButton("去设置", (dialog, which) -> {
            Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + mContext.getPackageName()));
            // NEW_TASK lets startActivity work even when mContext is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        });

        builder.setNegativeButton("取消", (dialog, which) -> { });
        builder.create().show();
    }
    public void upLoadFile(final  int index , File file){

        // Index 1 uploads as card_front.jpg; any other index, for example 2, uploads as
        // card_back.jpg.
        String filename = index == 1?"card_front.jpg":"card_back.jpg";
        String compressedPath = BitmapUtil.compressImage(file.getAbsolutePath());
        new ApiWrapper().upLoadFile(filename,compressedPath,mContext).subscribe( new Observer<ResponseBody>(){
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    if (index == 1)
                        upload1 = true;
                    else {
                        upload2 = true;
                    }
                    // The body's text is stored in preferences under "user_id_card" plus the
                    // index, so the front lands under "user_id_card1" and the back under
                    // "user_id_card2".
                    String string = responseBody.string();
                    SpUtils.putValues(mContext,"user_id_card"+index,string);
                    Logger.d("response = "+string);
                } catch (IOException e) {
                    e.printStackTrace();

                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors are only logged, and the flag for this side is left as it was.
                Logger.d("----"+e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });
    }

    public void queryShop() {
        new ApiWrapper().queryDataByShops().subscribe(new BaseObserver<ShopInfo>(mContext,null,false) {

            @Override
            public void onHandleSuccess(ShopInfo shopInfo) {
                if (shopInfo != null){
                    code = shopInfo.shopsInvitationCode;
                    Logger.d("code = " +code);
                }
            }
        });
    }

    /**
     * Returns null while queryShop has not yet produced a code.
     */
    public String getCode() {
        return code;
    }
}
