/*
 * Builds the account screen. initData fills the name and phone from the user JSON cached in shared
 * preferences. initView labels six included rows, routes them and the settings icon through one
 * click listener, and starts a pull-to-refresh that asks MyselfPresenter for shop data. The
 * presenter replies through the MySelfView callbacks, which end the refresh and show the shop logo
 * and invitation code. Because BaseFragment calls initData before initView, the presenter exists
 * only from initView on.
 */
package com.velremex.smartshop.fragment.my;

import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.velremex.smartshop.R;
import com.velremex.smartshop.common.Constants;
import com.velremex.smartshop.entry.ShopInfo;
import com.velremex.smartshop.entry.UserBean;
import com.velremex.smartshop.fragment.BaseFragment;
import com.velremex.smartshop.interfaces.NoDoubleClickListener;
import com.velremex.smartshop.utils.Logger;
import com.velremex.smartshop.utils.SpUtils;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyselfFragment extends BaseFragment implements MySelfView{

    private MyselfPresenter presenter;
    /**
     * Kept as a field because refreshViewByNet writes the invitation code into it after setup.
     */
    private TextView textMyShopsCodeNub;

    @BindView(R.id.image_setting)   ImageView imageSetting;
    @BindView(R.id.my_shop_icon)   ImageView myShopIcon;
    @BindView(R.id.my_shop_name)    TextView myShopName;
    @BindView(R.id.my_shop_phone)   TextView myShopPhone;
    @BindView(R.id.constraint_top)    ConstraintLayout constraintTop;
    @BindView(R.id.image_v)    ImageView imageV;
    @BindView(R.id.constarain_setting)    ConstraintLayout constarainSetting;
    @BindView(R.id.smartLayout)   SmartRefreshLayout  smartLayout;

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Sets this fragment's bar options: the view with id toolbar is treated as the title bar
        // and the navigation bar is black.
        ImmersionBar.with(this).titleBar(R.id.toolbar).navigationBarColor(R.color.black).init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_myself;//加载布局
    }

    @Override
    protected void initView() {
        super.initView();
        // mActivity is passed as the presenter's context, which is what lets the presenter cast it
        // to BaseActivity to show dialogs.
        presenter=new MyselfPresenter(mActivity,this);

        // Each row is the same included layout, so its children are found inside each row by the
        // shared ids include_item_name, include_item_icon and include_item_code instead of being
        // bound by ButterKnife.
        View itemMyNews = mRootView.findViewById(R.id.my_news);
        View itemBankCard = mRootView.findViewById(R.id.my_bank_card);
        View itemCustomer = mRootView.findViewById(R.id.my_customer_service);
        View itemShopsCode = mRootView.findViewById(R.id.my_shop_code);
        View itemPreviewShops = mRootView.findViewById(R.id.my_shop);
        View itemShopSetting = mRootView.findViewById(R.id.my_shop_setting);

        TextView myNewsTitue = itemMyNews.findViewById(R.id.include_item_name);
        TextView bankCardTitue = itemBankCard.findViewById(R.id.include_item_name);
        TextView customerTitue = itemCustomer.findViewById(R.id.include_item_name);
        TextView shopsCodeTitue = itemShopsCode.findViewById(R.id.include_item_name);
        TextView shopsTitue = itemPreviewShops.findViewById(R.id.include_item_name);
        TextView shopSettingTitue = itemShopSetting.findViewById(R.id.include_item_name);

        ImageView myNewsIcon = itemMyNews.findViewById(R.id.include_item_icon);
        ImageView bankCardIcon = itemBankCard.findViewById(R.id.include_item_icon);
        ImageView customerIcon = itemCustomer.findViewById(R.id.include_item_icon);
        ImageView shopCodeIcon = itemShopsCode.findViewById(R.id.include_item_icon);
        ImageView shopsIcon = itemPreviewShops.findViewById(R.id.include_item_icon);
        ImageView settingIcon = itemShopSetting.findViewById(R.id.include_item_icon);

        // Only three rows get value text: customer service shows the phone string, the shop code
        // row is filled later with the invitation code, and the shop row shows a preview label.
        TextView customerNub = itemCustomer.findViewById(R.id.include_item_code);
        textMyShopsCodeNub = itemShopsCode.findViewById(R.id.include_item_code);
        TextView shopsNub = itemPreviewShops.findViewById(R.id.include_item_code);

        myNewsTitue.setText(R.string.text_news_self);
        bankCardTitue.setText(R.string.text_bnak_card_self);
        customerTitue.setText(R.string.text_customer_self);
        shopsCodeTitue.setText(R.string.text_shops_code_self);
        shopsTitue.setText(R.string.text_shops_self);
        shopSettingTitue.setText(R.string.config_setting);

        myNewsIcon.setImageResource(R.mipmap.self_news_icon);
        bankCardIcon.setImageResource(R.mipmap.self_card_icon);
        customerIcon.setImageResource(R.mipmap.self_call_icon);
        shopCodeIcon.setImageResource(R.mipmap.self_invite_icon);
        shopsIcon.setImageResource(R.mipmap.self_shop_icon);
        settingIcon.setImageResource(R.mipmap.self_setting_icon);

        customerNub.setText( R.string.text_shops_customer_phone);
        shopsNub.setText(R.string.text_preview_shop);

        // An automatic refresh on open and each manual pull both end in presenter.rquestShopsData,
        // whose callbacks below close the refresh.
        smartLayout.autoRefresh();
        smartLayout.setOnRefreshListener( refreshLayout -> {
            presenter.rquestShopsData();
        });

        // Every row shares one listener that switches on view id, so a new row needs both a
        // setOnClickListener call here and a case in the switch.
        itemMyNews.setOnClickListener(noDoubleClickListener);
        itemBankCard.setOnClickListener(noDoubleClickListener);
        itemCustomer.setOnClickListener(noDoubleClickListener);
        itemShopsCode.setOnClickListener(noDoubleClickListener);
        itemPreviewShops.setOnClickListener(noDoubleClickListener);
        itemShopSetting.setOnClickListener(noDoubleClickListener);

        imageSetting.setOnClickListener(noDoubleClickListener);
    }

    @Override
    protected void initData() {
        super.initData();
        // The stored value is UserBean JSON. When it is missing or empty, the name and phone keep
        // their layout text; null fields are shown as empty strings.
        String info = SpUtils.getString( mActivity, Constants.USERINFO);
        Gson gson=new Gson();
        if(!TextUtils.isEmpty(info)){
            UserBean userBean = gson.fromJson(info, UserBean.class);
            myShopName.setText(userBean.memberName ==null?"": userBean.memberName);
            myShopPhone.setText(userBean.operatorPhone ==null?"": userBean.operatorPhone);
        }
    }

    /**
     * Maps each clicked id to one presenter action. The settings icon and the settings row share a
     * case, and ids not listed do nothing.
     */
    private NoDoubleClickListener noDoubleClickListener = new NoDoubleClickListener(){
        @Override
        protected void onNoDoubleClick(View v) {
            switch (v.getId()) {
                case R.id.my_news:
                    presenter.jumpMyNews();
                    break;
                case R.id.my_bank_card:
                    presenter.jumpMyBank();
                    break;
                case R.id.my_customer_service:
                   presenter.callMyCustomer();
                    break;
                case R.id.my_shop_code:
                    presenter.showShopCode();
                    break;
                case R.id.my_shop:
                    presenter.previewShop();
                    break;
                case R.id.image_setting:
                case R.id.my_shop_setting:
                    presenter.jumpSetting();
                    break;
            }

        }
    };

    @Override
    public void refreshViewByNet(ShopInfo shopInfo) {
        // unbind sets smartLayout to null, so a reply that arrives after the view is destroyed
        // returns here without touching views.
        if(smartLayout==null){
            return;
        }
        // The refresh is closed before the null check, so a null payload still stops the spinner.
        smartLayout.finishRefresh();
        if(shopInfo==null)return;
        Logger.d("info = "+shopInfo.toString());

        // The logo is cropped to a circle, shows default_user_icon while loading, and uses
        // DiskCacheStrategy.ALL for disk caching.
        RequestOptions options = RequestOptions.circleCropTransform().placeholder(R.mipmap.default_user_icon)
                .diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(false);
        Glide.with(this).load(shopInfo.shopsLog).apply(options).into(myShopIcon);
        textMyShopsCodeNub .setText(shopInfo.shopsInvitationCode);
    }

    @Override
    public void refreshViewByNetFaile() {
        if(smartLayout==null){
            return;
        }
        // Passing false ends the refresh as failed; the views keep their previous data.
        smartLayout.finishRefresh(false);
    }
}
