/*
 * Shows the shop owner's home screen: the shop name, logo and introduction, a performance panel
 * and a grid of menu entries, each of which hands off to ShopPresenter. onResume starts an
 * automatic pull-to-refresh, and the refresh listener asks the presenter for user info. The
 * presenter reports back through refreshMyShopInfo, refreshMyPerformance or refreshError. The
 * shared flag hasOpenQiyb is written only by refreshMyShopInfo and is read by refreshMyPerformance
 * and two click cases. Those readers see whatever the last shop-info result set, and false before
 * any has arrived.
 */
package com.velremex.smartshop.fragment.shop;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.velremex.smartshop.R;
import com.velremex.smartshop.entry.MyPerformance;
import com.velremex.smartshop.entry.ShopInfo;
import com.velremex.smartshop.fragment.BaseFragment;
import com.velremex.smartshop.interfaces.NoDoubleClickListener;
import com.velremex.smartshop.utils.DensityUtil;
import com.velremex.smartshop.utils.Logger;
import com.velremex.smartshop.utils.TextFormatUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * shopFragment
 * 我的店铺主界面
 */
public class ShopFragment extends BaseFragment implements ShopView {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_fragment)
    Toolbar toolbar;

    @BindView(R.id.shop_back_top_bg)
    ImageView shopBackTopBg;
    @BindView(R.id.shop_my_logo)
    ImageView shopMyLogo;
    @BindView(R.id.my_shop_introduce)
    TextView myShopIntroduce;
    @BindView(R.id.my_shop_name)
    TextView myShopName;
    @BindView(R.id.shop_myinfo_bg)
    ImageView shopMyinfoBg;
    @BindView(R.id.shop_know_qiyibao)
    LinearLayout shopKnowQiyibao;

    @BindView(R.id.view)
    View view;
    @BindView(R.id.shop_will_pay)
    TextView shopWillPay;
    @BindView(R.id.shop_will_pay_b)
    TextView shopWillPayB;
    @BindView(R.id.shop_last)
    TextView shopLast;
    @BindView(R.id.shop_last_b)
    TextView shopLastB;
    @BindView(R.id.shop_save)
    TextView shopSave;
    @BindView(R.id.shop_save_b)
    TextView shopSaveB;
    @BindView(R.id.shop_my_info)
    ConstraintLayout shopMyInfo;
    @BindView(R.id.shop_invite_image)
    ImageView shopInviteImage;


    @BindView(R.id.shop_management_line)
    ImageView shopManagementLine;
    @BindView(R.id.item_product_info)
    ConstraintLayout itemProductInfo;
    @BindView(R.id.shop_shop_line)
    ImageView shopShopLine;
    @BindView(R.id.item_shop_info)
    LinearLayout itemShopInfo;
    @BindView(R.id.item_shop_prew)
    LinearLayout itemShopPrew;
    @BindView(R.id.item_shop_share)
    LinearLayout itemShopShare;
    @BindView(R.id.shop_shop_line1)
    ImageView shopShopLine1;
    @BindView(R.id.item_address_info)
    LinearLayout itemAddressInfo;
    @BindView(R.id.item_address)
    LinearLayout itemAddress;
    @BindView(R.id.shop_shop_line2)
    ImageView shopShopLine2;
    @BindView(R.id.item_qiyibao)
    LinearLayout itemQiyibao;
    @BindView(R.id.item_auto_setting)
    LinearLayout itemAutoSetting;
    @BindView(R.id.shop_shop_line3)
    ImageView shopShopLine3;
    @BindView(R.id.item_order_sale)
    LinearLayout itemOrderSale;
    @BindView(R.id.item_fa_info)
    LinearLayout itemFaInfo;

    @BindView(R.id.smartLayout)
    SmartRefreshLayout smartLayout;

    @BindView(R.id.image_share)
    ImageView imageShare;

    /**
     * Created in initView. It must exist before the first refresh or click, because both the
     * refresh listener and the click listener call it.
     */
    private ShopPresenter presenter;
    /**
     * True when the last ShopInfo had a non-empty accountCode. It decides whether the performance
     * panel is shown and whether tapping that panel starts the opening flow.
     */
    private boolean hasOpenQiyb;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop;
    }

    private void initClickListener() {
        imageShare.setOnClickListener(noDoubleClickListener);
        shopMyinfoBg.setOnClickListener(noDoubleClickListener);
        shopKnowQiyibao.setOnClickListener(noDoubleClickListener);
        shopInviteImage.setOnClickListener(noDoubleClickListener);

        shopMyLogo.setOnClickListener(noDoubleClickListener);
        myShopName.setOnClickListener(noDoubleClickListener);
        itemProductInfo.setOnClickListener(noDoubleClickListener);
        itemShopInfo.setOnClickListener(noDoubleClickListener);
        itemShopPrew.setOnClickListener(noDoubleClickListener);
        itemShopShare.setOnClickListener(noDoubleClickListener);
        itemAddressInfo.setOnClickListener(noDoubleClickListener);
        itemAddress.setOnClickListener(noDoubleClickListener);
        itemQiyibao.setOnClickListener(noDoubleClickListener);
        itemAutoSetting.setOnClickListener(noDoubleClickListener);
        itemOrderSale.setOnClickListener(noDoubleClickListener);
        itemFaInfo.setOnClickListener(noDoubleClickListener);


        // Pulling down, or autoRefresh() from onResume or refreshAuto, reloads the data through
        // the presenter. The spinner is stopped again only by refreshMyShopInfo or refreshError.
        smartLayout.setOnRefreshListener((refreshLayout) ->{
            presenter.getUserInfo();
        });
    }



    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .titleBar(R.id.toolbar)
                .navigationBarColor(R.color.black)
                .init();
    }

    @Override
    public void refreshMyShopInfo(ShopInfo info) {
        // Calling finishRefresh(true) first ends the spinner before the views are filled.
        Logger.d("......" + info.toString());
        smartLayout.finishRefresh(true);
        // The flag is updated before the views are filled, so a later refreshMyPerformance call
        // uses the account state from this result.
        hasOpenQiyb = !TextUtils.isEmpty(info.accountCode);

        myShopName.setText(info.shopsName);
        if (!TextUtils.isEmpty(info.shopsLog)) {
            // Returning false from both callbacks lets Glide still place the drawable, or its
            // error handling, into shopMyLogo. The listener only resizes the view around the
            // image.
            Glide.with(this).load(info.shopsLog).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    // The bound views are set to null when the binding is cleared. A load that
                    // completes after that must not touch the view.
                    if (shopMyLogo == null) {
                        return false;
                    }
                    // FIT_XY stretches the image to fill exactly the width-by-height box computed
                    // below.
                    if (shopMyLogo.getScaleType() != ImageView.ScaleType.FIT_XY) {
                        shopMyLogo.setScaleType(ImageView.ScaleType.FIT_XY);
                    }

                    ConstraintLayout.LayoutParams para;
                    para = (ConstraintLayout.LayoutParams) shopMyLogo.getLayoutParams();

                    int resourceWidth = resource.getIntrinsicWidth();
                    int resourceHeight = resource.getIntrinsicHeight();

                    // The height is fixed at 44 dp, and the width follows the image's aspect
                    // ratio. For example, a 300×100 logo gives a scale of 3, which is clamped to
                    // 2, so the box is 88×44 dp. A 50×100 logo gives 0.5, which is raised to 1, so
                    // the box is 44×44 dp.
                    float height = 44f;
                    float scale = (float) resourceWidth / (float) resourceHeight;
                    Logger.d("w = " + resourceWidth + "h = " + resourceHeight);
                    // clamp the aspect ratio to [1, 2]; an undefined ratio falls back to 2
                    if (scale <= 1.0f) {
                        scale = 1.0f;
                    } else if (!(scale < 2.0f)) {
                        scale = 2.0f;
                    }
                    // Both sizes are converted from dp to pixels against the hosting activity
                    // before they are assigned.
                    para.height = DensityUtil.dip2px(mActivity, height);
                    para.width = DensityUtil.dip2px(mActivity, height * scale);

                    shopMyLogo.setLayoutParams(para);

                    return false;
                }
            }).into(shopMyLogo);
        } else {
            // Without a logo URL, the bundled default image is shown and no resizing happens.
            shopMyLogo.setImageResource(R.mipmap.shop_logo_default);
        }

        myShopIntroduce.setText(info.shopsAbout);


    }

    @Override
    public void refreshError() {
        // This only stops the spinner with a failure state. The texts and images already shown are
        // left as they were.
        smartLayout.finishRefresh(false);
    }

    @Override
    public void refreshAuto() {
        // Lets the presenter start a refresh as if the user had pulled, which again ends in
        // getUserInfo.
        smartLayout.autoRefresh();
    }

    @Override
    public void refreshMyPerformance(MyPerformance info) {
        Logger.d("hasOpenQiyb = " + hasOpenQiyb);
        // Depends on hasOpenQiyb having been set by a preceding shop-info result. If that has not
        // happened, the not-opened branch is taken.
        if (hasOpenQiyb) {
            Logger.d("info = " + info.toString());
            shopMyinfoBg.setBackgroundResource(R.drawable.item_shape_bg);
            shopMyInfo.setVisibility(View.VISIBLE);
            // Each amount field of MyPerformance is formatted with the same arguments and placed
            // in its matching value label.
            shopLastB.setText(TextFormatUtils.formatString(info.accountSmoney,12,mActivity));
            shopWillPayB.setText(TextFormatUtils.formatString(info.accountCmoney,12,mActivity));
            shopSaveB.setText(TextFormatUtils.formatString(info.dedtGmoney,12,mActivity));

        } else {
            // For an account that has not been opened, the panel background becomes a prompt image
            // and the amount panel is removed from the layout. A tap on that image then calls
            // openQiYiBao.
            shopMyinfoBg.setBackgroundResource(R.mipmap.qiyi_nonactivated);
            shopMyInfo.setVisibility(View.GONE);
        }
    }

    //    提供初始化View的方法
        @Override
        protected void initView() {
            Logger.d("initView");
                super.initView();
                // The presenter is built before the listeners are attached, because those
                // listeners call into it.
                presenter = new ShopPresenter(mActivity,this);
                initClickListener();
                // Only pull-to-refresh is used on this screen, so loading more when scrolling to
                // the end is switched off.
                smartLayout.setEnableAutoLoadMore(false);
                smartLayout.setPrimaryColorsId(R.color.colorPrimary,R.color.color_upload_card);

            }

    @Override
    public void onResume() {
        super.onResume();

        // The data is reloaded every time the fragment returns to the foreground, not only when it
        // is first created.
        smartLayout.autoRefresh();
        smartLayout.setEnableAutoLoadMore(false);
    }

    /**
     * Field initializers run when the fragment is constructed, so this listener already exists
     * when initView passes it to the views. One instance serves every clickable view and chooses
     * the action by view id.
     */
    private View.OnClickListener noDoubleClickListener = new NoDoubleClickListener() {
        @Override
        protected void onNoDoubleClick(View view) {

            switch (view.getId()) {
                case R.id.image_share:
                    presenter.shareMyShop();
                    break;
                case R.id.shop_myinfo_bg:
                    // Tapping the panel does something only when the account is not open. Once it
                    // is open, the tap is ignored.
                    if (!hasOpenQiyb) {
                        presenter.openQiYiBao();
                    }
                    break;
                //了解企业宝
                case R.id.shop_know_qiyibao:
                    presenter.knowQiYiBao();
                    break;
                //邀请码
                case R.id.shop_invite_image:
                    presenter.shareMyShop();
                    break;
                //商品管理
                case R.id.item_product_info:
                    presenter.showProductInfo();
                    break;
                //我的微店
                case R.id.shop_my_logo:
                // The logo, the shop name and the shop-info row all fall through to the same
                // action.
                case R.id.my_shop_name:
                case R.id.item_shop_info:
                    presenter.showMyShop();
                    break;
                //店铺预览
                case R.id.item_shop_prew:
                    presenter.prewShop();
                    break;
                //分享店铺
                case R.id.item_shop_share:
                    presenter.shareMyShop();
                    break;
                //我的地址
                case R.id.item_address_info:
                    presenter.entryMyAddress();
                    break;
                //发货地址
                case R.id.item_address:
                    presenter.sendAddress();
                    break;
                //企业宝
                case R.id.item_qiyibao:
                    // Passes the current flag, so the presenter can choose between the opened and
                    // not-opened paths.
                    presenter.qiYibao(hasOpenQiyb);
                    break;
                //自动发货
                case R.id.item_auto_setting:
                    presenter.autoSetting();
                    break;
                //销售订单
                case R.id.item_order_sale:
                    presenter.orderSale();
                    break;
                //发货信息
                case R.id.item_fa_info:
                    presenter.orderFa();
                    break;
            }
        }
    };


}
