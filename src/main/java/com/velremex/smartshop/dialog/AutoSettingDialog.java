/*
 * Full-screen dialog fragment that loads the shop's automation settings from the server, mirrors
 * them into checkboxes, radio buttons and percent fields, and posts the edited values back.
 * initData requests ShopInfo, caches it as JSON and passes it to refreshView, while the listeners
 * from initView show or hide the sections that depend on each toggle. Submit copies widget state
 * into the string fields through initSubmitData, sends them with ApiWrapper.autoSetting, and on
 * success closes the dialog after one second; onDestroy disposes that timer. When the shop has no
 * accountCode, touching the delivery or merge switches opens a prompt instead of toggling them.
 */
package com.velremex.smartshop.dialog;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.velremex.smartshop.R;
import com.velremex.smartshop.activity.generation.MyGenerationAddressActivity;
import com.velremex.smartshop.common.Constants;
import com.velremex.smartshop.entry.ShopInfo;
import com.velremex.smartshop.http.ApiWrapper;
import com.velremex.smartshop.http.BaseObserver;
import com.velremex.smartshop.interfaces.NoDoubleClickListener;
import com.velremex.smartshop.utils.Logger;
import com.velremex.smartshop.utils.SpUtils;
import com.velremex.smartshop.view.materedittext.MaterialEditText;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class AutoSettingDialog extends BaseDialogFragment {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.image_back)
    ImageView imageBack;
    @BindView(R.id.auto_setting_right)
    ImageView autoSettingRight;
    @BindView(R.id.order_setting_title)
    TextView orderSettingTitle;
    @BindView(R.id.order_auto_setting)
    CheckBox orderAutoSetting;
    @BindView(R.id.qiyibao_already_top)
    ImageView qiyibaoAlreadyTop;
    @BindView(R.id.auto_setting_tip)
    TextView autoSettingTip;
    @BindView(R.id.order_setting_shopping_title)
    TextView orderSettingShoppingTitle;
    @BindView(R.id.new_shop_auto_up)
    CheckBox newShopAutoUp;
    @BindView(R.id.shop_auto_price)
    CheckBox shopAutoPrice;
    @BindView(R.id.shop_auto_detail)
    ConstraintLayout shopAutoDetail;
    @BindView(R.id.auto_setting_daifa)
    LinearLayout autoSettingDaifa;
    @BindView(R.id.ll_auto_setting_goods)
    LinearLayout llAutoSettingGoods;
    @BindView(R.id.auto_setting_order)
    ConstraintLayout autoSettingOrder;
    @BindView(R.id.auto_setting_radiogroup)
    RadioGroup mRadioGroup;
    @BindView(R.id.radio_caigou)
    RadioButton radioCaigou;
    @BindView(R.id.radio_daili)
    RadioButton radioDaili;
    @BindView(R.id.text_precent)
    TextView textPrecent;
    @BindView(R.id.edittext_last_price_up)
    MaterialEditText edittextLastPriceUp;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.textView3)
    TextView textView3;
    @BindView(R.id.text_precent1)
    TextView textPrecent1;
    @BindView(R.id.edittext_sale_price_up)
    MaterialEditText edittextSalePriceUp;
    @BindView(R.id.textView4)
    TextView textView4;
    @BindView(R.id.order_price_up)
    TextView orderPriceUp;
    @BindView(R.id.sale_price_up)
    TextView salePriceUp;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.text_order_price_shop)
    TextView textOrderPriceShop;
    @BindView(R.id.auto_setting_shoping)
    ConstraintLayout autoSettingShoping;
    @BindView(R.id.order_auto_merge)
    CheckBox orderAutoMerge;
    @BindView(R.id.container_merge_time)
    ConstraintLayout containerMergeTime;
    @BindView(R.id.chose_time)
    TextView choseTime;
    @BindView(R.id.checkbox_1)
    CheckBox checkbox1;
    @BindView(R.id.checkbox_2)
    CheckBox checkbox2;
    @BindView(R.id.checkbox_3)
    CheckBox checkbox3;
    @BindView(R.id.checkbox_4)
    CheckBox checkbox4;
    @BindView(R.id.container_checkbox)
    LinearLayout containerCheckbox;
    @BindView(R.id.line3)
    View line3;
    @BindView(R.id.line4)
    View line4;
    @BindView(R.id.line5)
    View line5;
    @BindView(R.id.order_auto_merge_des)
    TextView orderAutoMergeDes;
    @BindView(R.id.radio_new_shops)
    RadioButton radioNewShops;
    @BindView(R.id.radio_all_shops)
    RadioButton radioAllShops;
    @BindView(R.id.auto_setting_shoping_radiogroup)
    RadioGroup autoSettingShopingRadiogroup;
    @BindView(R.id.auto_shops_radiogroup)
    RadioGroup autoShopsRadiogroup;
    @BindView(R.id.auto_setting_shopping_tip)
    TextView autoSettingShoppingTip;
    @BindView(R.id.text_order_price_base)
    TextView textOrderPriceBase;
    @BindView(R.id.line6)
    View line6;
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.line10)
    View line10;
    @BindView(R.id.line11)
    View line11;
    @BindView(R.id.textView5)
    TextView textView5;
    @BindView(R.id.auto_merge_tip)
    TextView autoMergeTip;
    /**
     * Created in initView, but only the submit request passes it to BaseObserver; the initial load
     * passes null.
     */
    private LoadingDialog loadingDialog;
    //是否开启了启亿宝
    private boolean hasOpenQiyb;

    @BindView(R.id.radio_up_all)
    RadioButton radioUpAll;
    @BindView(R.id.radio_up_new)
    RadioButton radioUpNew;
    @BindView(R.id.textView_up_goods)
    TextView textViewUpGoods;
    @BindView(R.id.container_chose_up_goods)
    ConstraintLayout containerChoseUpGoods;
    /**
     * One listener shared by the back button, the proxy-address row and submit, which dispatches
     * on view id; any other id does nothing.
     */
    private NoDoubleClickListener noDoubleClickLister = new NoDoubleClickListener() {
        @Override
        protected void onNoDoubleClick(View view) {
            switch (view.getId()) {
                case R.id.image_back:
                    //关闭
                    dismiss();
                    break;
                case R.id.auto_setting_daifa: //跳转到添加代理地址页面
                    // Opens the address screen on top without closing this dialog.
                    mActivity.startActivity(new Intent(mActivity, MyGenerationAddressActivity.class));
                    break;
                case R.id.submit:
                    submit();
                    break;
            }
        }
    };

    //提交自动设置
    private String shopsAutoDelivery;
    /**
     * These fields are written only by initSubmitData just before the request. They hold "1"/"0"
     * flags, a grade code, ratio strings and the comma list of merge hours.
     */
    private String shopsAutoOption;
    private String shopsAutoChange;
    //陈列图选择的是 采购或者代理
    private String modifyGradeCode;
    /**
     * Ratios are sent as fractions, so a field showing 25 is sent as "0.25".
     */
    private String shopsMarketRatio;
    private String shopsSaleRatio;
    private String shopsAutoMerge;
    private String autoMergeNode;
    //适用范围   是否应用到全部上架商品
    private String autoApply;
    //适用店铺 是否应用到所有的店铺
    private String nowTake;

    /**
     * Kept so that showOpenQiyiB can skip building a second prompt while one is already on screen.
     */
    private AlertDialog dialog;

    /**
     * Holds the one-second auto-close timer so that onDestroy can dispose it if the fragment goes
     * away first.
     */
    Disposable subscribe;

    Unbinder unbinder;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Pads the toolbar for the status bar and leaves the navigation bar unhandled.
        ImmersionBar.with(this).
                titleBar(toolbar)
                .navigationBarEnable(false).init();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.dialog_auto_setting;
    }

    @Override
    protected void initView() {
        super.initView();

        loadingDialog = new LoadingDialog(mActivity);

        // These sections start hidden; refreshView and the checkbox listeners reveal them once
        // loaded data or the user's input calls for it.
        shopAutoDetail.setVisibility(View.GONE);
        containerMergeTime.setVisibility(View.GONE);
        containerChoseUpGoods.setVisibility(View.GONE);

        initClickListener();
    }

    @Override
    protected void initData() {
        super.initData();
        reQuestShopsData();
    }

    private void reQuestShopsData() {
        new ApiWrapper()
                .queryDataByShops()
                .subscribe(new BaseObserver<ShopInfo>(mActivity, null, false) {
                    @Override
                    public void onHandleSuccess(ShopInfo shopInfo) {
                        // A null body leaves the widgets in their initial state and leaves the
                        // cached JSON unchanged.
                        if (shopInfo != null) {
                            //刷新View
                            Gson gson = new Gson();
                            String json = gson.toJson(shopInfo);
                            SpUtils.putValues(mActivity, Constants.SHOP_INFO, json);
                            refreshView(shopInfo);
                        }
                    }
                });
    }

    //刷新页面
    private void refreshView(final ShopInfo shopInfo) {
        Logger.d("shopInfo = " + shopInfo);

        // TextUtils.isEmpty also treats null as empty, so the flag is true only for a non-empty
        // accountCode. The touch guard below is attached only after a successful load, so until
        // then the two switches toggle freely.
        hasOpenQiyb = !TextUtils.isEmpty(shopInfo.accountCode);//是否开启启亿保

        // The listener is never removed. If a later refresh finds an accountCode, onTouch still
        // rechecks hasOpenQiyb and lets the touch through.
        if (!hasOpenQiyb) {
            orderAutoSetting.setOnTouchListener(toucheListener);
            orderAutoMerge.setOnTouchListener(toucheListener);
        }

        // setChecked fires the change listeners from initClickListener when the state changes,
        // which can show sections that the lines below then set explicitly.
        orderAutoSetting.setChecked(TextUtils.equals(shopInfo.shopsAutoDelivery, "1"));

        orderAutoMerge.setChecked(TextUtils.equals(shopInfo.shopsAutoMerge, "1"));
        containerMergeTime.setVisibility(TextUtils.equals(shopInfo.shopsAutoMerge, "1") ? View.VISIBLE : View.GONE);

        newShopAutoUp.setChecked(TextUtils.equals(shopInfo.shopsAutoOption, "1"));
        shopAutoPrice.setChecked(TextUtils.equals(shopInfo.shopsAutoChange, "1"));
        shopAutoDetail.setVisibility(TextUtils.equals(shopInfo.shopsAutoChange, "1") ? View.VISIBLE : View.GONE);

        // These must stay after the setChecked calls: checking shopAutoPrice or newShopAutoUp just
        // made these views visible through their listeners. Moving these lines earlier would leave
        // the extras showing on load.
        containerChoseUpGoods.setVisibility(View.GONE);
        textOrderPriceShop.setVisibility(View.GONE);
        autoShopsRadiogroup.setVisibility(View.GONE);

        String[] aucgustList;
        // The list is split on commas and empty pieces are dropped, so "8,-1,13,15," gives [8, -1,
        // 13, 15].
        aucgustList = shopInfo.autoMergeNode.split(",");
        List<String> autoList = new ArrayList<>();
        for (int i = 0; i < aucgustList.length; i++) {
            if (!TextUtils.isEmpty(aucgustList[i])) {
                autoList.add(aucgustList[i]);
            }
        }

        // Positions map to checkboxes in order, and any value other than "-1" checks the box. With
        // fewer than four entries, get throws and the catch only logs it, so boxes reached before
        // the throw are updated and the rest keep their earlier state.
        try {
            checkbox1.setChecked(!autoList.get(0).equals("-1"));
            checkbox2.setChecked(!autoList.get(1).equals("-1"));
            checkbox3.setChecked(!autoList.get(2).equals("-1"));
            checkbox4.setChecked(!autoList.get(3).equals("-1"));
        } catch (Exception e) {
            Logger.d("数据长度有问题");
            e.printStackTrace();
        }

        // Exactly one radio ends up checked: the purchase code selects caigou, and anything else,
        // including null, selects daili.
        radioCaigou.setChecked(TextUtils.equals(shopInfo.modifyGradeCode, Constants.AUTO_CAIGOU));
        radioDaili.setChecked(!TextUtils.equals(shopInfo.modifyGradeCode, Constants.AUTO_CAIGOU));
        //将0.25  或者0.3  之类进行  乘以100

        edittextLastPriceUp.setText(String.valueOf(new BigDecimal(shopInfo.shopsMarketRatio).movePointRight(2).intValue()));
        // The color is set to color_base so the loaded values take that color.
        edittextLastPriceUp.setTextColor(ContextCompat.getColor(mActivity, R.color.color_base));
        // Stored ratios are fractions. movePointRight(2).intValue() turns "0.25" into 25 and
        // truncates extra digits, so "0.255" shows as 25.
        edittextSalePriceUp.setText(String.valueOf(new BigDecimal(shopInfo.shopsSaleRatio).movePointRight(2).intValue()));
        edittextSalePriceUp.setTextColor(ContextCompat.getColor(mActivity, R.color.color_base));


    }

    //设置可切换   自动设置状态
//未开始启亿保  按钮始终未 勾选 状态
    private View.OnTouchListener toucheListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // While the feature is off, UP and MOVE are consumed so the checkbox never toggles,
            // and the prompt is requested. DOWN returns false. MOVE can arrive many times, which
            // is why showOpenQiyiB checks for an existing prompt.
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_MOVE:
                    if (!hasOpenQiyb) {
                        //弹出启亿保开启提示框
                        showOpenQiyiB();
                        return true;
                    }
                    break;
            }
            return false;
        }
    };

    private void initClickListener() {
        imageBack.setOnClickListener(noDoubleClickLister);
        autoSettingDaifa.setOnClickListener(noDoubleClickLister);
        submit.setOnClickListener(noDoubleClickLister);

        // Unchecking hides only shopAutoDetail. textOrderPriceShop and autoShopsRadiogroup are
        // touched only in the checked branch, so they keep whatever visibility they had.
        shopAutoPrice.setOnCheckedChangeListener((compoundButton, b) -> {
            shopAutoDetail.setVisibility(b ? View.VISIBLE : View.GONE);
            if (b) {
                //允许平台自动改价时候  选择 默认只允许调整 新上架商品
                textOrderPriceShop.setVisibility(View.VISIBLE);
                autoShopsRadiogroup.setVisibility(View.VISIBLE);
            }

        });

        // The merge-time picker follows the merge switch in both directions.
        orderAutoMerge.setOnCheckedChangeListener((compoundButton, b) -> containerMergeTime.setVisibility(b ? View.VISIBLE : View.GONE));

        // The goods-scope choice is shown only while new-goods auto listing is checked.
        newShopAutoUp.setOnCheckedChangeListener((compoundButton, b) -> containerChoseUpGoods.setVisibility(b ? View.VISIBLE : View.GONE));
    }


    //显示设置开启启亿宝的提示
    private void showOpenQiyiB() {
        // A new prompt is built only when none exists or the last one is no longer showing, which
        // stops repeated MOVE events from stacking dialogs.
        if (null == dialog || dialog.isShowing() == false) {
            dialog = new AlertDialog.Builder(mActivity).create();

            View view = View.inflate(mActivity, R.layout.dialog_open_qiyibao_tip, null);

            dialog.setView(view);
            // A transparent window background leaves the inflated layout's own background as the
            // visible frame.
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();

            TextView cancel = view.findViewById(R.id.cancel);
            TextView config = view.findViewById(R.id.config);

            cancel.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View view) {
                    dialog.dismiss();
                }
            });

            config.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View view) {
                    // The setup dialog is opened first, then the prompt is closed; the settings
                    // screen underneath stays open.
                    OpenQiYiBaoDialog qiyb = new OpenQiYiBaoDialog();
                    qiyb.show(mActivity.getSupportFragmentManager(), "openqiyibao");

                    dialog.dismiss();
                }
            });
        }
    }

    private void submit() {
        // This must run first so that every field reflects the current widgets before they are
        // logged and sent.
        initSubmitData();
        Logger.d("shopsAutoDelivery = " + shopsAutoDelivery +
                "shopsAutoOption = " + shopsAutoOption +
                "shopsAutoChange = " + shopsAutoChange +
                "modifyGradeCode = " + modifyGradeCode +
                "shopsSaleRatio = " + shopsSaleRatio +
                "shopsMarketRatio = " + shopsMarketRatio +
                "shopsAutoMerge = " + shopsAutoMerge +
                "autoMergeNode = " + autoMergeNode +
                "autoApply = " + autoApply +
                "nowTake = " + nowTake
        );

        new ApiWrapper().autoSetting(
                shopsAutoDelivery,
                shopsAutoOption,
                shopsAutoChange,
                modifyGradeCode,
                shopsSaleRatio,
                shopsMarketRatio,
                shopsAutoMerge,
                autoMergeNode,
                autoApply,
                nowTake)
                .subscribe(new BaseObserver<Object>(mActivity, loadingDialog, false) {
                    // Only success is handled here; in any other case the dialog stays open for
                    // another try. On success it closes 1000 ms later on the main thread.
                    @Override
                    public void onHandleSuccess(Object o) {
                        //自动关闭
                        subscribe = Observable.timer(1000, TimeUnit.MILLISECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(aLong -> {
                                    // If the fragment is destroyed before the timer fires,
                                    // onDestroy disposes it, so this runs only while the dialog is
                                    // alive.
                                    dismiss();
                                });
                    }
                });
    }

    private void initSubmitData() {
        //如果为选中  传1
        shopsAutoDelivery = orderAutoSetting.isChecked() ? "1" : "0";
        shopsAutoOption = newShopAutoUp.isChecked() ? "1" : "0";
        shopsAutoChange = shopAutoPrice.isChecked() ? "1" : "0";
        //选中采购则传采购，否则传代理
        modifyGradeCode = mRadioGroup.getCheckedRadioButtonId() == radioCaigou.getId() ? Constants.AUTO_CAIGOU : Constants.AUTO_DAILI;
        //现价上涨   存到服务器的字段需要/100
        Editable shopsSaleRatioStr = edittextSalePriceUp.getText();
        // Field text is a percent, so "25" becomes String.valueOf(25 / 100f) = "0.25", and empty
        // text sends "0.0".
        shopsSaleRatio = TextUtils.isEmpty(shopsSaleRatioStr) ? "0.0" : String.valueOf(Float.parseFloat(shopsSaleRatioStr.toString()) / 100f);
        Editable shopsMarketRatioStr = edittextLastPriceUp.getText();
        // The last-price field goes through the same conversion, so "30" is sent as "0.3".
        shopsMarketRatio = TextUtils.isEmpty(shopsMarketRatioStr) ? "0.0" : String.valueOf(Float.parseFloat(shopsMarketRatioStr.toString()) / 100f);
        shopsAutoMerge = orderAutoMerge.isChecked() ? "1" : "0";
        //合并时间节点  勾选传8/10/13/15，不勾选传-1
        String a1 = checkbox1.isChecked() ? "8," : "-1,";
        String a2 = checkbox2.isChecked() ? "10," : "-1,";
        String a3 = checkbox3.isChecked() ? "13," : "-1,";
        String a4 = checkbox4.isChecked() ? "15," : "-1,";
        // The result always has four comma-terminated slots in a fixed order; for example, boxes 1
        // and 3 checked gives "8,-1,13,-1,". refreshView reads the same positions back.
        autoMergeNode = a1 + a2 + a3 + a4;

        //适用范围   是否应用到全部上架商品
        autoApply = radioUpAll.isChecked() ? "1" : "0";
        //适用店铺 是否应用到所有的店铺
        nowTake = radioAllShops.isChecked() ? "1" : "0";

    }

    @Override
    public void onDestroy() {
        // Disposing the pending timer keeps dismiss from being called on a fragment that is
        // already being destroyed.
        if (subscribe != null && !subscribe.isDisposed()) {
            subscribe.dispose();
        }
        super.onDestroy();
    }
}
