/*
 * Binds the views of MyShopDialog's layout into the dialog's fields and releases them again. The
 * constructor looks up seven views in the given root view and assigns each to its field on the
 * target. unbind clears every one of those fields and drops the target. A second unbind throws
 * because the target is already null.
 */
package com.velremex.smartshop.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velremex.smartshop.R;

public class MyShopDialog_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private MyShopDialog target;

  @UiThread
  public MyShopDialog_ViewBinding(MyShopDialog target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from source or the view has another type,
    // and the quoted field name appears in that error.
    target.imageBack = Utils.findRequiredViewAsType(source, R.id.image_back, "field 'imageBack'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.myShopLogo = Utils.findRequiredViewAsType(source, R.id.my_shop_logo, "field 'myShopLogo'", ImageView.class);
    target.buttonConfig = Utils.findRequiredViewAsType(source, R.id.button_config, "field 'buttonConfig'", Button.class);
    target.myShopAddress = Utils.findRequiredViewAsType(source, R.id.my_shop_address, "field 'myShopAddress'", LinearLayout.class);
    target.shopAddressArea = Utils.findRequiredViewAsType(source, R.id.shop_address_area, "field 'shopAddressArea'", TextView.class);
    // The field frameLayout is bound to the id frament.
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frament, "field 'frameLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyShopDialog target = this.target;
    // Guards against a second unbind, which would otherwise null the fields of a dialog that may
    // have been rebound since.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageBack = null;
    target.toolbar = null;
    target.myShopLogo = null;
    target.buttonConfig = null;
    target.myShopAddress = null;
    target.shopAddressArea = null;
    target.frameLayout = null;
  }
}
