/*
 * Connects MyInviteCodeDialog's six view fields to views found by id in the given root view, and
 * unbind sets them back to null.
 */
package com.velremex.smartshop.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velremex.smartshop.R;

public class MyInviteCodeDialog_ViewBinding implements Unbinder {
  /**
   * The dialog being bound. unbind nulls it to mark the binding as cleared.
   */
  private MyInviteCodeDialog target;

  /**
   * Each lookup is required: a missing id, or a view of another type such as a non-Button at
   * button_copy, makes findRequiredViewAsType throw with the field name.
   */
  @UiThread
  public MyInviteCodeDialog_ViewBinding(MyInviteCodeDialog target, View source) {
    this.target = target;

    target.imageBack = Utils.findRequiredViewAsType(source, R.id.image_back, "field 'imageBack'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.imageBg = Utils.findRequiredViewAsType(source, R.id.image_bg, "field 'imageBg'", ImageView.class);
    target.myShopCode = Utils.findRequiredViewAsType(source, R.id.my_shop_code, "field 'myShopCode'", TextView.class);
    target.imageMyQrcode = Utils.findRequiredViewAsType(source, R.id.image_my_qrcode, "field 'imageMyQrcode'", ImageView.class);
    target.buttonCopy = Utils.findRequiredViewAsType(source, R.id.button_copy, "field 'buttonCopy'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyInviteCodeDialog target = this.target;
    // A repeated unbind call fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the dialog's image, text and button fields hold null instead of its old views.
    target.imageBack = null;
    target.toolbar = null;
    target.imageBg = null;
    target.myShopCode = null;
    target.imageMyQrcode = null;
    target.buttonCopy = null;
  }
}
