/*
 * A dialog fragment that asks the server for one address and shows the image found there. initView
 * makes the back image dismiss the dialog and starts the request. On success, the returned
 * paramValue is logged and handed to Glide to load into image. ImmersionBar positions the toolbar,
 * and onStart applies the RightDialog window animation each time the fragment starts.
 */
package com.velremex.smartshop.dialog;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.velremex.smartshop.R;
import com.velremex.smartshop.entry.WebAddress;
import com.velremex.smartshop.http.ApiWrapper;
import com.velremex.smartshop.http.BaseObserver;
import com.velremex.smartshop.interfaces.NoDoubleClickListener;
import com.velremex.smartshop.utils.Logger;
import com.gyf.barlibrary.ImmersionBar;

public class ShowShopsbusinessDialog extends BaseDialogFragment {



    @BindView(R.id.image_back)
    ImageView imageBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.textView8)
    TextView textView8;
    @BindView(R.id.image)
    ImageView image;

    @Override
    protected int setLayoutId() {
        return R.layout.dialog_show_business_web;
    }








    @Override
    public void onStart() {
        super.onStart();
        mWindow.setWindowAnimations(R.style.RightDialog);
    }




    @Override
    protected void initView() {
        super.initView();
        imageBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                dismiss();
            }
        });
        requestData();
    }

    private void requestData() {
        // A new ApiWrapper is made per request. The BaseObserver and its LoadingDialog are both
        // built against mActivity, so that must already be set when initView runs.
        new ApiWrapper().getBussinessUrl().subscribe(new BaseObserver<WebAddress>(mActivity,new LoadingDialog(mActivity),false) {


            @Override
            public void onHandleSuccess(WebAddress webAddress) {
                Logger.d("url = "+webAddress.paramValue);
                // Glide.with on the activity ties the load to that activity's lifecycle, so it
                // stops if the activity is destroyed first.
                Glide.with(ShowShopsbusinessDialog.this.mActivity).load(webAddress.paramValue).into(image);
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // titleBar shifts the toolbar so it sits below the status bar rather than under it.
        ImmersionBar.with(this)
                .titleBar(toolbar)
                .init();
    }
}
