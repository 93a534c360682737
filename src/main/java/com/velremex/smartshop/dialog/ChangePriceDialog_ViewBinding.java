/*
 * Looks up each view that ChangePriceDialog needs inside a given root view and stores it in the
 * matching dialog field, then clears those fields again in unbind. The constructor does every
 * lookup at once, and unbind may run only once after it. Each lookup fails with an error that
 * names the quoted field if the id is missing, and all but one also fail if the view has the wrong
 * class.
 */
package com.velremex.smartshop.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velremex.smartshop.R;

public class ChangePriceDialog_ViewBinding implements Unbinder {
  /**
   * The dialog whose fields were filled, kept so unbind can clear the same object; it is null once
   * unbind has run, and that null is how a second unbind is detected.
   */
  private ChangePriceDialog target;

  @UiThread
  public ChangePriceDialog_ViewBinding(ChangePriceDialog target, View source) {
    this.target = target;

    target.imageBack = Utils.findRequiredViewAsType(source, R.id.image_back, "field 'imageBack'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.shopsBigPic = Utils.findRequiredViewAsType(source, R.id.shops_big_pic, "field 'shopsBigPic'", ImageView.class);
    target.shopsName = Utils.findRequiredViewAsType(source, R.id.shops_name, "field 'shopsName'", TextView.class);
    target.constrainTopBg = Utils.findRequiredViewAsType(source, R.id.constrain_top_bg, "field 'constrainTopBg'", ConstraintLayout.class);
    target.imageShopsState = Utils.findRequiredViewAsType(source, R.id.image_shops_state, "field 'imageShopsState'", ImageView.class);
    target.cricleHalfRight = Utils.findRequiredViewAsType(source, R.id.cricle_half_right, "field 'cricleHalfRight'", ImageView.class);
    // Bound as a plain View with no class argument, so this lookup checks only that the id exists,
    // not the view's type.
    target.unlineShops = Utils.findRequiredView(source, R.id.unline_shops, "field 'unlineShops'");
    target.textPriceOrigin = Utils.findRequiredViewAsType(source, R.id.text_price_origin, "field 'textPriceOrigin'", TextView.class);
    target.llPriceOriginal = Utils.findRequiredViewAsType(source, R.id.ll_price_original, "field 'llPriceOriginal'", LinearLayout.class);
    target.textPriceSale = Utils.findRequiredViewAsType(source, R.id.text_price_sale, "field 'textPriceSale'", TextView.class);
    target.llPriceSale = Utils.findRequiredViewAsType(source, R.id.ll_price_sale, "field 'llPriceSale'", LinearLayout.class);
    target.constrainFixPriceAll = Utils.findRequiredViewAsType(source, R.id.constrain_fix_price_all, "field 'constrainFixPriceAll'", ConstraintLayout.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.fixPriceComplete = Utils.findRequiredViewAsType(source, R.id.fix_price_complete, "field 'fixPriceComplete'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is read into a local and nulled before any clearing, so a repeated call meets the
    // null check and throws instead of clearing twice.
    ChangePriceDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the dialog's references to views from the inflated layout,
    // so it holds none of them after unbinding.
    target.imageBack = null;
    target.toolbar = null;
    target.shopsBigPic = null;
    target.shopsName = null;
    target.constrainTopBg = null;
    target.imageShopsState = null;
    target.cricleHalfRight = null;
    target.unlineShops = null;
    target.textPriceOrigin = null;
    target.llPriceOriginal = null;
    target.textPriceSale = null;
    target.llPriceSale = null;
    target.constrainFixPriceAll = null;
    target.recycleView = null;
    target.fixPriceComplete = null;
  }
}
