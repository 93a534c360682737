/*
 * Binds ShopsDetailFragmentDialog's view fields to the views of an inflated layout, and later
 * clears them. The constructor looks up each id under the given source view and writes the result
 * straight into the dialog's non-private fields, so the dialog must not read those fields before
 * the constructor runs or after unbind. unbind is the only way back. It drops the held dialog and
 * sets every bound field to null, so the dialog stops holding on to the layout's views. No
 * listeners are attached here, so unbind has nothing else to undo.
 */
package com.velremex.smartshop.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velremex.smartshop.R;
import com.velremex.smartshop.view.ImageSlideshow;

public class ShopsDetailFragmentDialog_ViewBinding implements Unbinder {
  /**
   * The dialog whose fields were filled. It becomes null on unbind, and that is how a second
   * unbind call is caught.
   */
  private ShopsDetailFragmentDialog target;

  /**
   * This must run on the UI thread because it walks the view tree. Each lookup throws if the id is
   * missing under source or the view found is not of the given class. A layout edit that removes
   * or retypes one of these ids therefore fails at bind time, not later as a null field.
   */
  @UiThread
  public ShopsDetailFragmentDialog_ViewBinding(ShopsDetailFragmentDialog target, View source) {
    this.target = target;

    target.imageBack = Utils.findRequiredViewAsType(source, R.id.image_back, "field 'imageBack'", ImageView.class);
    target.imageShare = Utils.findRequiredViewAsType(source, R.id.image_share, "field 'imageShare'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The slideshow field takes the app's own ImageSlideshow type, so the view with this id in the
    // layout must be that class or a subclass of it.
    target.shopSlidPage = Utils.findRequiredViewAsType(source, R.id.shops_slid_page, "field 'shopSlidPage'", ImageSlideshow.class);
    target.shopsName = Utils.findRequiredViewAsType(source, R.id.shops_name, "field 'shopsName'", TextView.class);
    target.textPriceState = Utils.findRequiredViewAsType(source, R.id.text_price_state, "field 'textPriceState'", TextView.class);
    target.textShopsPrice = Utils.findRequiredViewAsType(source, R.id.text_shops_price, "field 'textShopsPrice'", TextView.class);
    target.textPricePur = Utils.findRequiredViewAsType(source, R.id.text_price_pur, "field 'textPricePur'", TextView.class);
    target.textPricePurNub = Utils.findRequiredViewAsType(source, R.id.text_price_pur_nub, "field 'textPricePurNub'", TextView.class);
    target.textShopsBrand = Utils.findRequiredViewAsType(source, R.id.text_shops_brand, "field 'textShopsBrand'", TextView.class);
    target.textPriceReduction = Utils.findRequiredViewAsType(source, R.id.text_price_reduction, "field 'textPriceReduction'", TextView.class);
    target.llPriceReduction = Utils.findRequiredViewAsType(source, R.id.ll_price_reduction, "field 'llPriceReduction'", LinearLayout.class);
    target.textPlatformStock = Utils.findRequiredViewAsType(source, R.id.text_platform_stock, "field 'textPlatformStock'", TextView.class);
    target.textShopsStock = Utils.findRequiredViewAsType(source, R.id.text_shops_stock, "field 'textShopsStock'", TextView.class);
    target.constrainShopsTitle = Utils.findRequiredViewAsType(source, R.id.constrain_shops_title, "field 'constrainShopsTitle'", ConstraintLayout.class);
    target.imageSection = Utils.findRequiredViewAsType(source, R.id.image_section, "field 'imageSection'", ImageView.class);
    target.textShopsAttr = Utils.findRequiredViewAsType(source, R.id.text_shops_attr, "field 'textShopsAttr'", TextView.class);
    target.textShopCode = Utils.findRequiredViewAsType(source, R.id.text_shop_code, "field 'textShopCode'", TextView.class);
    target.textShopCodeNub = Utils.findRequiredViewAsType(source, R.id.text_shop_code_nub, "field 'textShopCodeNub'", TextView.class);
    target.textShopsBrandAttar = Utils.findRequiredViewAsType(source, R.id.text_shops_brand_attar, "field 'textShopsBrandAttar'", TextView.class);
    target.textShopsBrandValue = Utils.findRequiredViewAsType(source, R.id.text_shops_brand_value, "field 'textShopsBrandValue'", TextView.class);
    target.textShopsSize = Utils.findRequiredViewAsType(source, R.id.text_shops_size, "field 'textShopsSize'", TextView.class);
    target.textShopsSizeValue = Utils.findRequiredViewAsType(source, R.id.text_shops_size_value, "field 'textShopsSizeValue'", TextView.class);
    target.constrainShopsAtt = Utils.findRequiredViewAsType(source, R.id.constrain_shops_att, "field 'constrainShopsAtt'", ConstraintLayout.class);
    target.imageSectionDetail = Utils.findRequiredViewAsType(source, R.id.image_section_detail, "field 'imageSectionDetail'", ImageView.class);
    target.textShopsDetail = Utils.findRequiredViewAsType(source, R.id.text_shops_detail, "field 'textShopsDetail'", TextView.class);
    target.constrainWeb = Utils.findRequiredViewAsType(source, R.id.constrain_web, "field 'constrainWeb'", ConstraintLayout.class);
    target.imageSectionPrice = Utils.findRequiredViewAsType(source, R.id.image_section_price, "field 'imageSectionPrice'", ImageView.class);
    target.textShopsPriceIntroduce = Utils.findRequiredViewAsType(source, R.id.text_shops_price_introduce, "field 'textShopsPriceIntroduce'", TextView.class);
    target.textTitlePriceIn = Utils.findRequiredViewAsType(source, R.id.text_title_price_in, "field 'textTitlePriceIn'", TextView.class);
    target.textPriceIntroduce = Utils.findRequiredViewAsType(source, R.id.text_price_introduce, "field 'textPriceIntroduce'", TextView.class);
    target.textTitlePriceIn2 = Utils.findRequiredViewAsType(source, R.id.text_title_price_in2, "field 'textTitlePriceIn2'", TextView.class);
    target.constrainPrice = Utils.findRequiredViewAsType(source, R.id.constrain_price, "field 'constrainPrice'", ConstraintLayout.class);
    target.changShopsPrice = Utils.findRequiredViewAsType(source, R.id.chang_shops_price, "field 'changShopsPrice'", TextView.class);
    target.changShopsState = Utils.findRequiredViewAsType(source, R.id.chang_shops_state, "field 'changShopsState'", TextView.class);
    // The WebView is held like any other field. Clearing it in unbind only drops the reference and
    // does not destroy the WebView.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    // Here the field name and the id differ: brandDes is filled from text_brand_des. The quoted
    // label is used only in the error message, so renaming the field does not change which view is
    // bound.
    target.brandDes = Utils.findRequiredViewAsType(source, R.id.text_brand_des, "field 'brandDes'", TextView.class);
  }

  /**
   * Call this once per binding. A second call throws IllegalStateException because target was
   * already cleared by the first.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The dialog is copied to a local so the instance field can be cleared first while the fields
    // below stay reachable.
    ShopsDetailFragmentDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on the dialog sees null in all 37 fields, so none of its code that uses them may
    // run after unbind.
    target.imageBack = null;
    target.imageShare = null;
    target.toolbar = null;
    target.shopSlidPage = null;
    target.shopsName = null;
    target.textPriceState = null;
    target.textShopsPrice = null;
    target.textPricePur = null;
    target.textPricePurNub = null;
    target.textShopsBrand = null;
    target.textPriceReduction = null;
    target.llPriceReduction = null;
    target.textPlatformStock = null;
    target.textShopsStock = null;
    target.constrainShopsTitle = null;
    target.imageSection = null;
    target.textShopsAttr = null;
    target.textShopCode = null;
    target.textShopCodeNub = null;
    target.textShopsBrandAttar = null;
    target.textShopsBrandValue = null;
    target.textShopsSize = null;
    target.textShopsSizeValue = null;
    target.constrainShopsAtt = null;
    target.imageSectionDetail = null;
    target.textShopsDetail = null;
    target.constrainWeb = null;
    target.imageSectionPrice = null;
    target.textShopsPriceIntroduce = null;
    target.textTitlePriceIn = null;
    target.textPriceIntroduce = null;
    target.textTitlePriceIn2 = null;
    target.constrainPrice = null;
    target.changShopsPrice = null;
    target.changShopsState = null;
    target.webView = null;
    target.brandDes = null;
  }
}
