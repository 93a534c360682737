/*
 * Dialog showing the user's invite code as text and a QR image loaded from a URL, both passed in
 * as arguments, with a button that copies the code to the clipboard. initView reads the arguments,
 * starts the image load, fills the text and attaches the click listener. The copy action then
 * reads the inviteCode stored there.
 */
package com.velremex.smartshop.dialog;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.velremex.smartshop.R;
import com.velremex.smartshop.interfaces.NoDoubleClickListener;
import com.velremex.smartshop.utils.Logger;
import com.gyf.barlibrary.ImmersionBar;

/**
 * 邀请码
 */
public class MyInviteCodeDialog extends BaseDialogFragment {


    @BindView(R.id.image_back)
    ImageView imageBack;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.image_bg)
    ImageView imageBg;
    @BindView(R.id.my_shop_code)
    TextView myShopCode;
    @BindView(R.id.image_my_qrcode)
    ImageView imageMyQrcode;
    @BindView(R.id.button_copy)
    Button buttonCopy;
    Unbinder unbinder;

    /**
     * Set from the inviteCode argument in initView and read by the copy button. It is null if the
     * argument is missing.
     */
    private String inviteCode;
    private NoDoubleClickListener noDoubleClickListener = new NoDoubleClickListener() {
        @Override
        protected void onNoDoubleClick(View v) {
            int id = v.getId();
            if (id == R.id.image_back) {
                dismiss();

            } else if (id == R.id.button_copy) {
                // getSystemService may return null, so the clip is set only when a clipboard
                // manager exists. The toast is shown either way.
                ClipboardManager clipboard = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                // The label only describes the clip; the pasted text is inviteCode.
                ClipData clip = ClipData.newPlainText("Label", inviteCode);
                if (clipboard != null) {
                    clipboard.setPrimaryClip(clip);
                }
                Logger.toast("已复制到剪切板", mActivity);

            }
        }
    };

    @Override
    protected int setLayoutId() {
        return R.layout.dialog_my_invite_code;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .titleBar(toolbar)
                .init();
    }

    @Override
    protected void initView() {
        super.initView();
        Bundle arguments = getArguments();
        String shopsCodeUrl = arguments.getString("shopsCodeUrl");
        inviteCode = arguments.getString("inviteCode");
        // Glide tied to this fragment stops the image request with the fragment's lifecycle.
        Glide.with(this).load(shopsCodeUrl).into(imageMyQrcode);
        myShopCode.setText(inviteCode);

        imageBack.setOnClickListener(noDoubleClickListener);
        buttonCopy.setOnClickListener(noDoubleClickListener);
    }


}
