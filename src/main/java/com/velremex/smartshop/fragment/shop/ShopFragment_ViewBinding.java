/*
 * Connects each view field of ShopFragment to the matching view in the inflated layout, and later
 * clears those fields. The constructor looks up every id in the source view and assigns it to the
 * fragment field. If a view is missing, or is not of the declared type, the lookup fails with an
 * error that names that field. unbind reverses this and then hands over to the base class binding.
 */
package com.velremex.smartshop.fragment.shop;

import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.velremex.smartshop.R;
import com.velremex.smartshop.fragment.BaseFragment_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShopFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Holds the fragment only while it is bound. It is cleared at the start of unbind, which is how
   * a second unbind call is detected.
   */
  private ShopFragment target;

  @UiThread
  public ShopFragment_ViewBinding(ShopFragment target, View source) {
    // The base class binds its own fields first, and then this constructor fills the fields
    // declared in ShopFragment.
    super(target, source);

    this.target = target;

    // The quoted text is used only to name the field in the failure message when the id is missing
    // or has the wrong type.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_fragment, "field 'toolbar'", Toolbar.class);
    target.shopBackTopBg = Utils.findRequiredViewAsType(source, R.id.shop_back_top_bg, "field 'shopBackTopBg'", ImageView.class);
    target.shopMyLogo = Utils.findRequiredViewAsType(source, R.id.shop_my_logo, "field 'shopMyLogo'", ImageView.class);
    target.myShopIntroduce = Utils.findRequiredViewAsType(source, R.id.my_shop_introduce, "field 'myShopIntroduce'", TextView.class);
    target.myShopName = Utils.findRequiredViewAsType(source, R.id.my_shop_name, "field 'myShopName'", TextView.class);
    target.shopMyinfoBg = Utils.findRequiredViewAsType(source, R.id.shop_myinfo_bg, "field 'shopMyinfoBg'", ImageView.class);
    target.shopKnowQiyibao = Utils.findRequiredViewAsType(source, R.id.shop_know_qiyibao, "field 'shopKnowQiyibao'", LinearLayout.class);
    // The field is declared as plain View, so the looked-up view is assigned without a type check.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.shopWillPay = Utils.findRequiredViewAsType(source, R.id.shop_will_pay, "field 'shopWillPay'", TextView.class);
    target.shopWillPayB = Utils.findRequiredViewAsType(source, R.id.shop_will_pay_b, "field 'shopWillPayB'", TextView.class);
    target.shopLast = Utils.findRequiredViewAsType(source, R.id.shop_last, "field 'shopLast'", TextView.class);
    target.shopLastB = Utils.findRequiredViewAsType(source, R.id.shop_last_b, "field 'shopLastB'", TextView.class);
    target.shopSave = Utils.findRequiredViewAsType(source, R.id.shop_save, "field 'shopSave'", TextView.class);
    target.shopSaveB = Utils.findRequiredViewAsType(source, R.id.shop_save_b, "field 'shopSaveB'", TextView.class);
    target.shopMyInfo = Utils.findRequiredViewAsType(source, R.id.shop_my_info, "field 'shopMyInfo'", ConstraintLayout.class);
    target.shopInviteImage = Utils.findRequiredViewAsType(source, R.id.shop_invite_image, "field 'shopInviteImage'", ImageView.class);
    target.shopManagementLine = Utils.findRequiredViewAsType(source, R.id.shop_management_line, "field 'shopManagementLine'", ImageView.class);
    target.itemProductInfo = Utils.findRequiredViewAsType(source, R.id.item_product_info, "field 'itemProductInfo'", ConstraintLayout.class);
    target.shopShopLine = Utils.findRequiredViewAsType(source, R.id.shop_shop_line, "field 'shopShopLine'", ImageView.class);
    target.itemShopInfo = Utils.findRequiredViewAsType(source, R.id.item_shop_info, "field 'itemShopInfo'", LinearLayout.class);
    target.itemShopPrew = Utils.findRequiredViewAsType(source, R.id.item_shop_prew, "field 'itemShopPrew'", LinearLayout.class);
    target.itemShopShare = Utils.findRequiredViewAsType(source, R.id.item_shop_share, "field 'itemShopShare'", LinearLayout.class);
    target.shopShopLine1 = Utils.findRequiredViewAsType(source, R.id.shop_shop_line1, "field 'shopShopLine1'", ImageView.class);
    target.itemAddressInfo = Utils.findRequiredViewAsType(source, R.id.item_address_info, "field 'itemAddressInfo'", LinearLayout.class);
    target.itemAddress = Utils.findRequiredViewAsType(source, R.id.item_address, "field 'itemAddress'", LinearLayout.class);
    target.shopShopLine2 = Utils.findRequiredViewAsType(source, R.id.shop_shop_line2, "field 'shopShopLine2'", ImageView.class);
    target.itemQiyibao = Utils.findRequiredViewAsType(source, R.id.item_qiyibao, "field 'itemQiyibao'", LinearLayout.class);
    target.itemAutoSetting = Utils.findRequiredViewAsType(source, R.id.item_auto_setting, "field 'itemAutoSetting'", LinearLayout.class);
    target.shopShopLine3 = Utils.findRequiredViewAsType(source, R.id.shop_shop_line3, "field 'shopShopLine3'", ImageView.class);
    target.itemOrderSale = Utils.findRequiredViewAsType(source, R.id.item_order_sale, "field 'itemOrderSale'", LinearLayout.class);
    target.itemFaInfo = Utils.findRequiredViewAsType(source, R.id.item_fa_info, "field 'itemFaInfo'", LinearLayout.class);
    target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smartLayout, "field 'smartLayout'", SmartRefreshLayout.class);
    target.imageShare = Utils.findRequiredViewAsType(source, R.id.image_share, "field 'imageShare'", ImageView.class);
  }

  @Override
  public void unbind() {
    ShopFragment target = this.target;
    // A second unbind finds the reference already null and fails loudly instead of silently
    // clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field is set to null so the fragment no longer keeps the old view tree alive. Code that
    // runs afterwards, such as the logo-load callback, therefore has to check for null.
    target.toolbarTitle = null;
    target.toolbar = null;
    target.shopBackTopBg = null;
    target.shopMyLogo = null;
    target.myShopIntroduce = null;
    target.myShopName = null;
    target.shopMyinfoBg = null;
    target.shopKnowQiyibao = null;
    target.view = null;
    target.shopWillPay = null;
    target.shopWillPayB = null;
    target.shopLast = null;
    target.shopLastB = null;
    target.shopSave = null;
    target.shopSaveB = null;
    target.shopMyInfo = null;
    target.shopInviteImage = null;
    target.shopManagementLine = null;
    target.itemProductInfo = null;
    target.shopShopLine = null;
    target.itemShopInfo = null;
    target.itemShopPrew = null;
    target.itemShopShare = null;
    target.shopShopLine1 = null;
    target.itemAddressInfo = null;
    target.itemAddress = null;
    target.shopShopLine2 = null;
    target.itemQiyibao = null;
    target.itemAutoSetting = null;
    target.shopShopLine3 = null;
    target.itemOrderSale = null;
    target.itemFaInfo = null;
    target.smartLayout = null;
    target.imageShare = null;

    // The base binding is cleared last, after this class has released the fields it owns.
    super.unbind();
  }
}
