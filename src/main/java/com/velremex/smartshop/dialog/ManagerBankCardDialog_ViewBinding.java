/*
 * Looks up each view that ManagerBankCardDialog needs inside a given root view and stores it in
 * the matching dialog field, then clears those fields in unbind. All lookups happen in the
 * constructor, and each one fails, naming its quoted field, if the id is missing or the view has
 * the wrong class. The dialog's code reads these fields, so it can use them only between
 * construction and unbind.
 */
package com.velremex.smartshop.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velremex.smartshop.R;

public class ManagerBankCardDialog_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null is what makes a second unbind throw.
   */
  private ManagerBankCardDialog target;

  @UiThread
  public ManagerBankCardDialog_ViewBinding(ManagerBankCardDialog target, View source) {
    this.target = target;

    target.imageBack = Utils.findRequiredViewAsType(source, R.id.image_back, "field 'imageBack'", ImageView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.itemBankBg = Utils.findRequiredViewAsType(source, R.id.item_bank_bg, "field 'itemBankBg'", ImageView.class);
    target.iconBg = Utils.findRequiredViewAsType(source, R.id.icon_bg, "field 'iconBg'", ImageView.class);
    target.itemBankIcon = Utils.findRequiredViewAsType(source, R.id.item_bank_icon, "field 'itemBankIcon'", ImageView.class);
    target.itemBankName = Utils.findRequiredViewAsType(source, R.id.item_bank_name, "field 'itemBankName'", TextView.class);
    target.itemBankNub = Utils.findRequiredViewAsType(source, R.id.item_bank_nub, "field 'itemBankNub'", TextView.class);
    target.textCardRelease = Utils.findRequiredViewAsType(source, R.id.text_card_release, "field 'textCardRelease'", TextView.class);
    target.textCardSetDefaultGet = Utils.findRequiredViewAsType(source, R.id.text_card_set_default_get, "field 'textCardSetDefaultGet'", TextView.class);
    target.textCardSetDefaultPay = Utils.findRequiredViewAsType(source, R.id.text_card_set_default_pay, "field 'textCardSetDefaultPay'", TextView.class);
    target.llSetDefault = Utils.findRequiredViewAsType(source, R.id.ll_set_default, "field 'llSetDefault'", LinearLayout.class);
    target.currentCardState = Utils.findRequiredViewAsType(source, R.id.current_card_state, "field 'currentCardState'", TextView.class);
    target.bankTip = Utils.findRequiredViewAsType(source, R.id.bank_tip, "field 'bankTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManagerBankCardDialog target = this.target;
    // A repeated unbind fails here rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field drops the dialog's references to the inflated views.
    target.imageBack = null;
    target.toolbarTitle = null;
    target.toolbar = null;
    target.itemBankBg = null;
    target.iconBg = null;
    target.itemBankIcon = null;
    target.itemBankName = null;
    target.itemBankNub = null;
    target.textCardRelease = null;
    target.textCardSetDefaultGet = null;
    target.textCardSetDefaultPay = null;
    target.llSetDefault = null;
    target.currentCardState = null;
    target.bankTip = null;
  }
}
