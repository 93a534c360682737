/*
 * Lets the user view and edit a shop's profile (name, intro, street address, phone, logo and
 * province/city/district area) inside a dialog fragment. `initView` fetches the current shop from
 * the server and fills the form. Meanwhile `initData` parses a bundled address JSON on an IO
 * thread into three linked picker lists, and `showAddressArea` turns the stored area code array
 * into readable names once both are ready. Tapping the logo checks camera and storage permissions,
 * then offers camera or album, uploads the compressed image and keeps the returned URL. Submitting
 * validates the form, converts the picked district to a code array, saves the shop, caches it in
 * preferences and notifies the listener.
 */
package com.velremex.smartshop.dialog;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.velremex.smartshop.R;
import com.velremex.smartshop.common.Constants;
import com.velremex.smartshop.entry.CityBean;
import com.velremex.smartshop.entry.ShopInfo;
import com.velremex.smartshop.http.ApiWrapper;
import com.velremex.smartshop.http.BaseObserver;
import com.velremex.smartshop.interfaces.NoDoubleClickListener;
import com.velremex.smartshop.utils.BitmapUtil;
import com.velremex.smartshop.utils.DensityUtil;
import com.velremex.smartshop.utils.GetJsonDataUtil;
import com.velremex.smartshop.utils.LQRPhotoSelectUtils;
import com.velremex.smartshop.utils.Logger;
import com.velremex.smartshop.utils.SpUtils;
import com.velremex.smartshop.view.materedittext.MaterialEditText;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Shared state ties the flows together: `shopInfo` comes from the arguments and then the server,
 * `opt3tx` comes from the picker, `shopLogoUrl` comes from the upload, and all three are read
 * together by `initSubmitData`.
 */
public class MyShopDialog extends BaseDialogFragment {

    @BindView(R.id.image_back)
    ImageView imageBack;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Found by hand in `initView` because every row reuses one item layout whose edit text has the
     * same id, so each must be looked up inside its own row.
     */
    private MaterialEditText editTextShopName;
    private MaterialEditText editTextShopIntro;
    private MaterialEditText editTextShopAddress;
    private MaterialEditText editTextShopPhone;
    @BindView(R.id.my_shop_logo)
    ImageView myShopLogo;
    @BindView(R.id.my_shop_address)
    LinearLayout myShopAddress;
    @BindView(R.id.shop_address_area)
    TextView shopAddressArea;
    @BindView(R.id.button_config)
    Button buttonConfig;
    /**
     * Rebuilt each time the photo sheet opens; its callback uploads and previews the chosen image,
     * and `onActivityResult` forwards results to it.
     */
    private LQRPhotoSelectUtils mLqrPhotoSelectUtils;
    private BottomSheetDialog dialog;
    /**
     * Province, city and district names joined without separators, as shown in `shopAddressArea`.
     */
    private String tx;
    private Bundle arguments;
    private ShopInfo shopInfo;
    /**
     * Raw response text of the logo upload; stays null until an upload succeeds and is sent as-is
     * on submit.
     */
    private String shopLogoUrl;
    private LoadingDialog loadingDialog;
    @BindView(R.id.frament)
    FrameLayout frameLayout;
    /**
     * Parallel lists: `options2Items.get(i)` holds the city names of province i, and
     * `options3Items.get(i).get(j)` holds the district names of city j in that province, so picker
     * indexes map straight into them.
     */
    private ArrayList<CityBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();


    /**
     * Matched in `onRequestPermissionsResult` to recognise the camera/storage request made by
     * `checkPermissions`.
     */
    private static final int REQUEST_PERMISSION_CODE = 1001;
    /**
     * Called after a successful save; `setListener` needs to run before the user submits.
     */
    private OnRefreshListener listener;

    public void setListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.dialog_my_shop;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        //为toolbar适配状态栏高度
        ImmersionBar.with(this)
                .titleBar(toolbar)
                .init();
    }

    @Override
    protected void initView() {
        super.initView();
        loadingDialog = new LoadingDialog(mActivity);
        arguments = getArguments();
        // The arguments must carry a "shopInfo" entry; it is shown only until `requestShopInfo`
        // replaces it with the server copy.
        shopInfo = (ShopInfo) arguments.get("shopInfo");

        // All four rows share one layout, so the label and edit text are looked up inside each
        // row's root, not in the whole view.
        View nameView = mRootView.findViewById(R.id.my_shop_name);
        View introView = mRootView.findViewById(R.id.my_shop_introduce);
        View addressView = mRootView.findViewById(R.id.my_shop_address_detail);
        View phoneView = mRootView.findViewById(R.id.my_shop_phone);

        TextView shopName = nameView.findViewById(R.id.item_name);
        TextView shopIntro = introView.findViewById(R.id.item_name);
        TextView shopAddress = addressView.findViewById(R.id.item_name);
        TextView shopPhone = phoneView.findViewById(R.id.item_name);

        editTextShopName = nameView.findViewById(R.id.item_editText);
        editTextShopIntro = introView.findViewById(R.id.item_editText);
        editTextShopAddress = addressView.findViewById(R.id.item_editText);
        editTextShopPhone = phoneView.findViewById(R.id.item_editText);
        // Numeric keypad for the contact phone.
        editTextShopPhone.setInputType(InputType.TYPE_CLASS_NUMBER);

        shopName.setText(R.string.my_shop_name);
        shopIntro.setText(R.string.my_shop_introduce);
        shopAddress.setText(R.string.my_shop_address_detail);
        shopPhone.setText(R.string.my_shop_phone);

        editTextShopName.setHint(R.string.my_shop_name_hind);
        editTextShopIntro.setHint(R.string.my_shop_intro_hind);
        editTextShopAddress.setHint(R.string.my_shop_address_hind);
        editTextShopPhone.setHint(R.string.my_shop_phone_hind);

        // Listeners are attached right after the request starts, so the form can be used while the
        // server copy is loading.
        requestShopInfo();
        initClickListener();
    }

    /**
     * Loads the shop from the server through `BaseObserver` with the loading dialog; on success
     * the result replaces `shopInfo` and the form is redrawn.
     */
    private void requestShopInfo() {
        ApiWrapper apiWrapper = new ApiWrapper();
        apiWrapper.queryDataByShops()
                .subscribe(new BaseObserver<ShopInfo>(mActivity, loadingDialog, false) {
                    @Override
                    public void onHandleSuccess(ShopInfo shopInfo1) {
                        Logger.d("shop = " + shopInfo1.toString());
                        shopInfo = shopInfo1;
                        reFreshView();
                    }
                });


    }

    /**
     * Fills the form from `shopInfo`, loads the logo, then tries to show the area name; returns
     * early if the fragment has no activity.
     */
    private void reFreshView() {
        if (mActivity == null) {
            return;
        }
        Logger.d("reFreshView = " + shopInfo.toString());
        if (shopInfo != null) {
            editTextShopName.setText(shopInfo.shopsName);
            editTextShopIntro.setText(shopInfo.shopsAbout);
            editTextShopAddress.setText(shopInfo.shopsAddress);
            editTextShopPhone.setText(shopInfo.shopsContact);
            // Corners rounded by 12 px; a failed load shows the default shop logo.
            RequestOptions centerCrop = RequestOptions.bitmapTransform(new RoundedCorners(12)).error(R.mipmap.shop_logo_default);
            if (getActivity() == null) return;
            // Both callbacks return false, so Glide still puts the drawable into `myShopLogo`
            // after the view is resized here.
            Glide.with(this).load(shopInfo.shopsLog).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {

                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    if (myShopLogo == null) {
                        return false;
                    }
                    // FIT_XY lets the drawable fill the box whose width is computed below.
                    if (myShopLogo.getScaleType() != ImageView.ScaleType.FIT_XY) {
                        myShopLogo.setScaleType(ImageView.ScaleType.FIT_XY);
                    }
                    ConstraintLayout.LayoutParams imgParams = (ConstraintLayout.LayoutParams) myShopLogo.getLayoutParams();
                    int intrinsicWidth = resource.getIntrinsicWidth();
                    int intrinsicHeight = resource.getIntrinsicHeight();
                    // Width-to-height ratio clamped to [1, 2] with a fixed 98dp height. A 300x150
                    // image gives 2, so the box is 196dp wide; 240x160 gives 1.5, so 147dp;
                    // 100x200 gives 0.5, clamped to 1, so 98dp square.
                    float wdOverHH = (float) intrinsicWidth / (float) intrinsicHeight;
                    float compareSize = wdOverHH;
                    Logger.d("w = " + intrinsicWidth + "h = " + intrinsicHeight);
                    if (wdOverHH <= 1f) {
                        compareSize = 1f;
                    } else if (wdOverHH >= 2f) {
                        compareSize = 2f;
                    }
                    imgParams.height = DensityUtil.dip2px(mActivity, 98);
                    imgParams.width = DensityUtil.dip2px(mActivity, 98 * compareSize);
                    myShopLogo.setLayoutParams(imgParams);
                    return false;
                }
            }).apply(centerCrop).into(myShopLogo);
        }
        // Also called at the end of `initJsonData`; whichever of the server reply or the JSON
        // parse finishes last finds both inputs ready.
        showAddressArea();
    }

    @Override
    protected void initData() {
        // The address file is parsed on an IO thread; the Disposable is kept so `onDestroy` can
        // cancel it.
        super.initData();

        //获取json数据
        subscribe = Observable.just(1).subscribeOn(Schedulers.io()).subscribe(integer -> initJsonData());

    }

    /**
     * Every click, including the photo sheet's buttons, goes through the single double-click
     * filter below, which dispatches by view id.
     */
    private void initClickListener() {
        imageBack.setOnClickListener(noDoubleClickLister);
        buttonConfig.setOnClickListener(noDoubleClickLister);
        myShopAddress.setOnClickListener(noDoubleClickLister);
        myShopLogo.setOnClickListener(noDoubleClickLister);
    }

    /**
     * Closes the photo sheet if it is open; safe to call before any sheet exists.
     */
    private void hidePopDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The image chooser and camera were launched with this fragment, so their results arrive
        // here and are handed to the photo utility, which then fires the callback set in
        // `initPhotoSelect`.
        super.onActivityResult(requestCode, resultCode, data);
        Logger.d("onActivityResult");
        // 将返回值交给选择图片工具类处理
        mLqrPhotoSelectUtils.attachToActivityForResult(requestCode, resultCode, data);
    }

    /**
     * Returns true on pre-M devices or when camera and storage are both granted. Otherwise it
     * requests both and returns false, and the sheet is opened later from
     * `onRequestPermissionsResult`.
     */
    private boolean checkPermissions() {
//判断系统版本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            //检测相机和存储权限

            if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

//                没有获取过权限

                requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_PERMISSION_CODE);

                return false;

            } else {
                return true;
            }
        } else {
            return true;
        }
    }


    /**
     * Shows a toast naming each denied permission and opens the photo sheet only when no result
     * was denied. An empty results array leaves `ok` true.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_PERMISSION_CODE) {
            boolean ok = true;
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    ok = false;
                    Toast.makeText(mActivity,
                            getString(R.string.zg_toast_permission_denied, permissions[i]),
                            Toast.LENGTH_LONG).show();
                }
            }
            if (ok) {
                showPopWindow();
            } else {
                Logger.toast("需获取相应权限，在设置里面设置", mActivity);
            }
        }
    }


    /**
     * A new bottom sheet and a new photo utility are created on every open, so the latest sheet is
     * the one `hidePopDialog` dismisses.
     */
    private void showPopWindow() {
        Logger.d("showPopWindow");
        dialog = new BottomSheetDialog(mActivity);
        View popDialogView = getLayoutInflater().inflate(R.layout.botom_popwindow, null);
        dialog.setContentView(popDialogView);
        dialog.show();
        TextView camera = popDialogView.findViewById(R.id.open_from_camera);
        TextView album = popDialogView.findViewById(R.id.open_album);
        TextView cancel = popDialogView.findViewById(R.id.cancel);
        camera.setOnClickListener(noDoubleClickLister);
        album.setOnClickListener(noDoubleClickLister);
        cancel.setOnClickListener(noDoubleClickLister);
        initPhotoSelect();
    }

    private void initPhotoSelect() {
        Logger.d("initPhotoSelect");
        // When a photo is chosen, the upload starts and the local uri is shown at once with
        // centerCrop, so the preview appears before the upload finishes.
        mLqrPhotoSelectUtils = new LQRPhotoSelectUtils(mActivity, (outputFile, outputUri) -> {
            Logger.d("outputFile = " + outputFile + "outputUri = " + outputUri);
            // 上传并显示所选图片
            upLoadFile(outputFile);
            Glide.with(mActivity).load(outputUri)
                    .apply(new RequestOptions().centerCrop())
                    .into(myShopLogo);

        }, false);

    }

    /**
     * Compresses the image to a Base64 string and uploads it under the fixed name "shoplogo.jpg".
     * On failure a toast is shown and `shopLogoUrl` keeps its previous value.
     */
    public void upLoadFile(File file) {
        String filePath = file.getAbsolutePath();
        String base64 = BitmapUtil.compressImage(filePath);
        ApiWrapper api = new ApiWrapper();
        String fileName = "shoplogo.jpg";       //上传的文件名
        api.upLoadFile(fileName, base64, mActivity).subscribe(new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {

                try {
                    Logger.d("===" + responseBody);
                    // The body is read once here and its text becomes the logo URL sent with the
                    // next submit.
                    shopLogoUrl = responseBody.string();
                    Logger.d("response = " + shopLogoUrl);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                Logger.toast(mActivity.getString(R.string.upload_logo_fail), mActivity);
            }

            @Override
            public void onComplete() {

            }


        });

    }

    private void selectAddress() {
        // Returns without showing anything until `initJsonData` has filled the three lists.
        if (!loadSucess) {           // 地址数据加载完成后才显示选择器
            return;
        }
        //条件选择器
        pvOptions = new OptionsPickerBuilder(mActivity, (options1, option2, options3, v) -> {
            //省
            String opt1tx = options1Items.size() > 0 ?
                    options1Items.get(options1).treeName : "";
            //市
            String opt2tx = (options2Items.size() > 0)
                    && (options2Items.get(options1).size() > 0) ?
                    options2Items.get(options1).get(option2) : "";
            //区
            opt3tx = options2Items.size() > 0
                    && options3Items.get(options1).size() > 0
                    && options3Items.get(options1).get(option2).size() > 0 ?
                    options3Items.get(options1).get(option2).get(options3) : "";
            tx = opt1tx + opt2tx + opt3tx;
            shopAddressArea.setText(tx);

        })
                .setTitleText("选择地址")
                .setCancelText("取消")
                .setSubmitText("确定")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(16)
                .setOutSideColor(Color.TRANSPARENT)
                .isDialog(false)         //是否显示为对话框样式

                .setLineSpacingMultiplier(2) //行间距
                .setDecorView(frameLayout)       //设置盛弹窗的容器
                .setTypeface(Typeface.SANS_SERIF)
                .build();

        // Three linked levels: choosing a province swaps the city column, and choosing a city
        // swaps the district column.
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();
    }


    /**
     * Set at the end of `initJsonData` on the IO thread and read on the main thread by
     * `selectAddress` and `showAddressArea`.
     */
    private boolean loadSucess;
    private OptionsPickerView pvOptions;
    /**
     * Empty until the picker is confirmed; while empty, submit keeps the shop's stored area code.
     */
    private String opt3tx;
    private Disposable subscribe;
    private Disposable subscribeShowArea;

    /**
     * Runs on an IO thread. It walks the province, city and district tree and appends one city
     * list and one district list per province, in the same order as `options1Items`.
     */
    private void initJsonData() {//解析数据
        GetJsonDataUtil getJsonDataUtil = new GetJsonDataUtil();
        String JsonData = getJsonDataUtil.getJson(mActivity, "addressJSON.json");//获取assets目录下的json文件数据
        ArrayList<CityBean> jsonBean = parseData(JsonData);//用Gson 转成实体

        /**
         * 添加省份数据
         */
        options1Items = jsonBean;

        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> cityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）

            for (int c = 0; c < jsonBean.get(i).children.size(); c++) {//遍历该省份的所有城市
                String cityName = jsonBean.get(i).children.get(c).treeName;
                cityList.add(cityName);//添加城市
                ArrayList<String> city_AreaList = new ArrayList<>();//该城市的所有地区列表

                for (int d = 0; d < jsonBean.get(i).children.get(c).children.size(); d++) {//该城市对应地区所有数据
                    String AreaName = jsonBean.get(i).children.get(c).children.get(d).treeName;

                    city_AreaList.add(AreaName);//添加该城市所有地区数据
                }

                province_AreaList.add(city_AreaList);//添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            options2Items.add(cityList);

            /**
             * 添加地区数据
             */
            options3Items.add(province_AreaList);
        }
        // Marks the lists ready, then retries showing the stored area in case the server reply
        // came first.
        loadSucess = true;
        showAddressArea();
    }

    /**
     * Shown only when a shop with a non-empty area code exists and the address data is loaded. The
     * lookup runs on IO, the text is set on the main thread, and nothing happens if the fragment
     * has lost its activity.
     */
    private void showAddressArea() {
        if (shopInfo != null && !TextUtils.isEmpty(shopInfo.shopsArea) && loadSucess) {
            subscribeShowArea = Observable.just(shopInfo.shopsArea).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(area -> {
                        if (getActivity() == null) {
                            return;
                        }
                        shopAddressArea.setText(getCityArea(area));
                    });
        }
    }

    /**
     * Converts each JSON object to a `CityBean` with Gson. If parsing fails partway, the entries
     * parsed so far are returned, so invalid JSON yields an empty list and an empty picker.
     */
    public ArrayList<CityBean> parseData(String result) {//Gson 解析
        ArrayList<CityBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                CityBean entity = gson.fromJson(data.optJSONObject(i).toString(), CityBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Logger.d("detail = " + detail.toString());
        return detail;
    }

    @Override
    public void onDestroy() {
        // Both background subscriptions are cancelled so their callbacks do not touch the form
        // after destruction; Glide's memory cache is then cleared.
        if (subscribe != null && !subscribe.isDisposed()) {
            subscribe.dispose();
        }
        if (subscribeShowArea != null && !subscribeShowArea.isDisposed()) {
            subscribeShowArea.dispose();
        }
        Glide.get(mActivity).clearMemory();
        super.onDestroy();
    }

    private void submit() {
        initSubmitData();


    }

    /**
     * All four text fields must be non-empty and the name must be at most 12 characters, or a
     * toast is shown and nothing is sent.
     */
    private void initSubmitData() {
        if (TextUtils.isEmpty(editTextShopName.getText()) || TextUtils.isEmpty(editTextShopIntro.getText()) || TextUtils.isEmpty(editTextShopAddress.getText()) || TextUtils.isEmpty(editTextShopPhone.getText())) {

            Logger.toast("请完善信息", mActivity);

        } else {

            String shopName = editTextShopName.getText().toString();
            // Names of more than 12 characters are rejected.
            if (shopName.length() > 12) {
                Logger.toast("店铺名称不能超过12字", mActivity);
                return;
            }

            buttonConfig.setEnabled(true);
            String shopIntro = editTextShopIntro.getText().toString();
            String shopArea;
            // If no district was picked, the shop's existing code string is reused; otherwise the
            // picked name becomes a code array. If the name isn't found, the area sent is "".
            if (TextUtils.isEmpty(opt3tx) && shopInfo != null && shopInfo.shopsArea != null) {
                shopArea = shopInfo.shopsArea;
            } else {
                shopArea = getCityCode(opt3tx);
            }
            String shopAddress = editTextShopAddress.getText().toString();
            String shopPhone = editTextShopPhone.getText().toString();
            ApiWrapper apiWrapper = new ApiWrapper();
            // `shopInfo.shopsCode` is passed as both the first and the eighth argument.
            apiWrapper.mPerfectShop(shopInfo.shopsCode, shopName, shopLogoUrl, shopInfo.shopsAutoOption, shopIntro, shopArea, shopAddress
                    , shopInfo.shopsCode, shopPhone)
                    .subscribe(new BaseObserver<ShopInfo>(mActivity, loadingDialog, true) {
                        @Override
                        public void onHandleSuccess(ShopInfo shopItem) {
                            Gson gson = new Gson();
                            SpUtils.putValues(mActivity, Constants.SHOP_INFO, gson.toJson(shopItem));
                            listener.onPerfectShopRefresh(shopItem);
                            dismiss();
                        }
                    });


        }

    }

    /**
     * Parses the stored JSON array and takes its last element as the district code, then searches
     * the tree for a district with that `treeCode`. It returns "province city district" separated
     * by spaces, or "" when there is no match. For a stored area like ["100000","P","C","D"], the
     * search uses "D".
     */
    private String getCityArea(String cityArea) {
        Logger.d("area = " + cityArea);
        if (TextUtils.isEmpty(cityArea)) {
            return "";
        }
        String shopArea1 = "";
        try {
            shopArea1 = new JSONArray(cityArea).getString(new JSONArray(cityArea).length() - 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        for (int i = 0; i < options1Items.size(); i++) {
            for (int i1 = 0; i1 < options1Items.get(i).children.size(); i1++) {
                for (int i2 = 0; i2 < options1Items.get(i).children.get(i1).children.size(); i2++) {
                    if (shopArea1.equals(options1Items.get(i).children.get(i1).children.get(i2).treeCode)) {
                        String dizhiweiArea = options1Items.get(i).treeName + " " + options1Items.get(i).children.get(i1).treeName + " " + options1Items.get(i).children.get(i1).children.get(i2).treeName;
                        Logger.d("dizhiwei = " + dizhiweiArea);
                        return dizhiweiArea;
                    }

                }
            }
        }

        return "";
    }

    /**
     * Reverse of `getCityArea`: finds the first district whose name matches, in file order, so a
     * name shared by several cities resolves to the earliest. It returns a JSON array of a fixed
     * leading code followed by the province, city and district codes, or "" if nothing matches.
     */
    private String getCityCode(String cityName) {
        if (TextUtils.isEmpty(cityName)) {
            return "";
        }

        for (int i = 0; i < options1Items.size(); i++) {//遍历省份

            for (int j = 0; j < options1Items.get(i).children.size(); j++) {//遍历该省份的所有城市

                for (int k = 0; k < options1Items.get(i).children.get(j).children.size(); k++) {
                    if (cityName.equals(options1Items.get(i).children.get(j).children.get(k).treeName)) {
                        String provinceCode = options1Items.get(i).treeCode;
                        String cityCode = options1Items.get(i).children.get(j).treeCode;
                        String AreaCode = options1Items.get(i).children.get(j).children.get(k).treeCode;
                        JSONArray cityCodeArray = new JSONArray();

                        cityCodeArray.put("100000");
                        cityCodeArray.put(provinceCode);
                        cityCodeArray.put(cityCode);
                        cityCodeArray.put(AreaCode);
                        String dizhiwei = cityCodeArray.toString();
                        Logger.d("dizhiwei = " + dizhiwei);
                        return dizhiwei;

                    }
                }
            }
        }
        return "";
    }

    /**
     * Gets the shop as saved by the server after a successful submit.
     */
    public interface OnRefreshListener {
        void onPerfectShopRefresh(ShopInfo shopInfo);
    }

    /**
     * Single click dispatcher for the form and the photo sheet, filtered against rapid repeat
     * taps.
     */
    private NoDoubleClickListener noDoubleClickLister = new NoDoubleClickListener() {
        @Override
        protected void onNoDoubleClick(View v) {
            switch (v.getId()) {

                case R.id.cancel:
                    hidePopDialog();
                    break;
                case R.id.open_album:                 //从相册选择
                    Logger.d("album");
                    // Launched with this fragment so the result returns to this fragment's
                    // `onActivityResult`; the sheet is closed right after.
                    mLqrPhotoSelectUtils.selectPhoto(MyShopDialog.this);
                    hidePopDialog();
                    break;
                case R.id.open_from_camera:
                    Logger.d("open camera");
                    mLqrPhotoSelectUtils.takePhoto(MyShopDialog.this);
                    hidePopDialog();
                    break;
                case R.id.image_back:
                    // Back is ignored while the loading dialog shows, so the dialog is not closed
                    // mid-request.
                    if (loadingDialog.isShowing()) {
                        return;
                    }
                    dismiss();
                    break;
                case R.id.button_config:                         //配置店铺
                    MyShopDialog.this.submit();
                    break;
                case R.id.my_shop_logo:
                    // With permission already held the sheet opens now; otherwise it opens from
                    // the permission result.
                    if (checkPermissions()) {
                        MyShopDialog.this.showPopWindow();
                    }
                    break;
                case R.id.my_shop_address:

                    Logger.d("pvp = " + pvOptions);

                    // The first tap, or a tap while the picker is hidden, builds a fresh picker
                    // with the current lists; `selectAddress` does nothing if the address data is
                    // not loaded yet.
                    if (pvOptions == null || !pvOptions.isShowing()) {
                        selectAddress();
                    } else {
                        pvOptions.show();
                    }
                    break;
                default:
                    break;
            }
        }
    };
}
