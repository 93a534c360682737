/*
 * Shows a shareable card for one product and saves a picture of that card to storage. initView
 * reads the "shopsData" product and the "shareUrl" image address from the fragment arguments,
 * loads both images with Glide, and fills in the name and the two prices. The confirm button saves
 * only while WRITE_EXTERNAL_STORAGE is held. If the permission is already held, it saves at once;
 * otherwise it requests the permission, and onRequestPermissionsResult saves once every requested
 * permission is granted. Saving turns myCardView into a bitmap through SimpleUtils and passes it
 * on with the product name.
 */
package com.velremex.smartshop.dialog;

import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.velremex.smartshop.R;
import com.velremex.smartshop.entry.ShopInfo;
import com.velremex.smartshop.entry.Shops;
import com.velremex.smartshop.interfaces.NoDoubleClickListener;
import com.velremex.smartshop.utils.SimpleUtils;
import com.velremex.smartshop.utils.TextFormatUtils;
import com.gyf.barlibrary.ImmersionBar;

import io.reactivex.annotations.NonNull;

public class ShareCodePicDialog extends BaseDialogFragment {
    @BindView(R.id.image_back)
    ImageView imageBack;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.image_shops)
    ImageView imageShops;
    @BindView(R.id.image_cricle)
    ImageView imageCricle;
    @BindView(R.id.share_shops_name)
    TextView shareShopsName;
    @BindView(R.id.image_share_code)
    ImageView imageShareCode;
    @BindView(R.id.text_shops_name)
    TextView textShopsName;
    @BindView(R.id.share_shops_price)
    TextView shareShopsPrice;
    @BindView(R.id.share_shops_price_old)
    TextView shareShopsPriceOld;
    @BindView(R.id.button_config)
    Button buttonConfig;
    @BindView(R.id.my_card_view)
    CardView myCardView;
    /**
     * Product shown on the card, set in initView. save() passes its goodsName to
     * saveBitmapToSdCard, so initView must have run before any save.
     */
    private Shops.ShopsGoodsData shopsGoodsData;
    private ShopInfo shopsInfo;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Registers the toolbar with ImmersionBar as the title bar, so the immersive status bar
        // setup takes it into account.
        ImmersionBar.with(this).titleBar(toolbar).init();
    }

    @Override
    protected void initView() {
        super.initView();
        Bundle arguments = getArguments();
        // Arguments are required and must hold a Shops.ShopsGoodsData under "shopsData".
        // ShopsDetailFragmentDialog.savePicToMyPhone sets both keys read here. A missing Bundle or
        // a wrong type fails here.
        shopsGoodsData = (Shops.ShopsGoodsData) arguments.getSerializable("shopsData");
        // The opener stores this with putSerializable, but the value is a String, so getString
        // still returns it.
        String shareUrl = arguments.getString("shareUrl");
        Glide.with(mActivity).load(shopsGoodsData.goodsBigPic).into(imageShops);
        Glide.with(mActivity).load(shareUrl).into(imageShareCode);
        textShopsName.setText(shopsGoodsData.goodsName);
        shareShopsPrice.setText(TextFormatUtils.formatPrice(shopsGoodsData.goodsSalePrice, 15, mActivity));
        shareShopsPriceOld.setText(TextFormatUtils.formatPrice(shopsGoodsData.goodsMarketPrice, 15, mActivity));
        // OR-ing the flag into the current paint flags adds the strike-through to the old market
        // price and keeps every flag already set.
        shareShopsPriceOld.getPaint().setFlags(shareShopsPriceOld.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    @Override
    protected void setListener() {
        super.setListener();
        imageBack.setOnClickListener(noDoubleClickListener);
        buttonConfig.setOnClickListener(noDoubleClickListener);
    }

    private NoDoubleClickListener noDoubleClickListener = new NoDoubleClickListener() {
        @Override
        protected void onNoDoubleClick(View v) {
            switch (v.getId()) {
                case R.id.image_back:
                    dismiss();
                    break;
                case R.id.button_config:
                    // A false result means a permission request is now pending. The save then
                    // happens in onRequestPermissionsResult, not here.
                    if (checkPermissions()) {
                        save();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    private void save() {
        Bitmap cacheBitmapFromView = SimpleUtils.getCacheBitmapFromView(myCardView);
        SimpleUtils.saveBitmapToSdCard(mActivity, cacheBitmapFromView, shopsGoodsData.goodsName, null);
    }

    /**
     * Tags this fragment's permission request, so onRequestPermissionsResult can tell its own
     * result apart from others.
     */
    private static final int REQUEST_PERMISSION_CODE = 1001;

    private boolean checkPermissions() {
        // Before Android 6.0 (API 23), permissions are granted at install time, so no runtime
        // check is needed.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        int result = ContextCompat.checkSelfPermission(mActivity, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (result != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE
            }, REQUEST_PERMISSION_CODE);
            return false;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Each denied entry shows its own toast naming that permission and clears flag. A single
        // denial is enough to skip the save.
        if (requestCode == REQUEST_PERMISSION_CODE) {
            boolean flag = true;
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(mActivity, getString(R.string.zg_toast_permission_denied, permissions[i]), Toast.LENGTH_LONG).show();
                    flag = false;
                }
            }
            if (flag) {
                save();
            }
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.share_shops_code;
    }
}
