/*
 * Confirmation screen shown after QiYiBao is opened. The already button shows AutoSettingDialog
 * and then closes this dialog, and the back button only closes it. Both go through one
 * no-double-click listener attached in initView.
 */
package com.velremex.smartshop.dialog;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.velremex.smartshop.R;
import com.velremex.smartshop.interfaces.NoDoubleClickListener;
import com.velremex.smartshop.utils.Logger;
import com.gyf.barlibrary.ImmersionBar;

public class OpenQiYiBaoSucessDialog extends BaseDialogFragment{

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.image_back)
    ImageView imageBack;
    @BindView(R.id.qiyibao_already_button)
    ImageView qiyibaoAlreadyButton;

    @Override
    protected int setLayoutId() {
        return R.layout.dialog_open_qiyibao_sucess;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Light status bar icons here, unlike the opening screen, and ImmersionBar also adjusts
        // for the keyboard.
        ImmersionBar.with(this).titleBar(toolbar).statusBarDarkFont(false).keyboardEnable(true).init();
    }

    @Override
    protected void initView() {
        super.initView();
        initClickListener();
    }


    private void initClickListener() {
        imageBack.setOnClickListener(noDoubleClickLister);
        qiyibaoAlreadyButton.setOnClickListener(noDoubleClickLister);
    }

    private NoDoubleClickListener noDoubleClickLister = new NoDoubleClickListener() {
        @Override
        protected void onNoDoubleClick(View v) {
            switch (v.getId()){
                case R.id.qiyibao_already_button:
                    // The next dialog is shown before this one is dismissed, so both go through
                    // the activity's fragment manager in turn.
                    AutoSettingDialog dialog = new AutoSettingDialog();
                    dialog.show(mActivity.getSupportFragmentManager(),"autoSettingDialog");
                    dismiss();
                    break;
                case R.id.image_back:
                    Logger.d("on back");
                    dismiss();
                    break;
            }
        }
    };
}
