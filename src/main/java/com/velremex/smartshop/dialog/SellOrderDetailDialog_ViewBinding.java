/*
 * Binds the views of an order-detail layout into the fields of a SellOrderDetailDialog, and later
 * releases them. The constructor finds each view by its resource id under a given root view. It
 * writes each one straight into the target's fields, so those fields must be non-private and in
 * this package. unbind reverses this by nulling every field the constructor set and dropping the
 * target. The two calls must come in order: construct once, then unbind at most once.
 */
package com.velremex.smartshop.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velremex.smartshop.R;

/**
 * A Butter Knife binding object; the owner keeps it so it can call unbind when the dialog's views
 * go away.
 */
public class SellOrderDetailDialog_ViewBinding implements Unbinder {
  /**
   * Set only from construction until unbind; unbind sets it to null and treats that null as its
   * already-unbound marker.
   */
  private SellOrderDetailDialog target;

  /**
   * Must run on the UI thread, after the layout under source has been inflated. Every lookup below
   * is required: a missing id or a view of another type stops binding with an exception whose
   * message includes the quoted field description.
   */
  @UiThread
  public SellOrderDetailDialog_ViewBinding(SellOrderDetailDialog target, View source) {
    this.target = target;

    // Each lookup searches below source by id and casts to the given class; the quoted text
    // appears only in the error message and does not affect which view is found.
    target.imageBack = Utils.findRequiredViewAsType(source, R.id.image_back, "field 'imageBack'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.orderStateIcon = Utils.findRequiredViewAsType(source, R.id.order_state_icon, "field 'orderStateIcon'", ImageView.class);
    target.orderAddressIcon = Utils.findRequiredViewAsType(source, R.id.order_address_icon, "field 'orderAddressIcon'", ImageView.class);
    target.orderContact = Utils.findRequiredViewAsType(source, R.id.order_contact, "field 'orderContact'", TextView.class);
    target.containerContact = Utils.findRequiredViewAsType(source, R.id.container_contact, "field 'containerContact'", CardView.class);
    target.orderShopIcon = Utils.findRequiredViewAsType(source, R.id.order_shop_icon, "field 'orderShopIcon'", ImageView.class);
    target.orderShopsName = Utils.findRequiredViewAsType(source, R.id.order_shops_name, "field 'orderShopsName'", TextView.class);
    target.myRecycleView = Utils.findRequiredViewAsType(source, R.id.my_recycle_view, "field 'myRecycleView'", RecyclerView.class);
    // The divider views here and at line2 and line3 are bound with findRequiredView and no type,
    // so they stay plain View and any widget class in the layout is accepted.
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.orderTotalPriceDes = Utils.findRequiredViewAsType(source, R.id.order_total_price_des, "field 'orderTotalPriceDes'", TextView.class);
    target.orderTotalPrice = Utils.findRequiredViewAsType(source, R.id.order_total_price, "field 'orderTotalPrice'", TextView.class);
    target.orderFreight = Utils.findRequiredViewAsType(source, R.id.order_freight, "field 'orderFreight'", TextView.class);
    target.orderFavorable = Utils.findRequiredViewAsType(source, R.id.order_favorable, "field 'orderFavorable'", TextView.class);
    target.orderFreightPrice = Utils.findRequiredViewAsType(source, R.id.order_freight_price, "field 'orderFreightPrice'", TextView.class);
    target.orderFavorablePrice = Utils.findRequiredViewAsType(source, R.id.order_favorable_price, "field 'orderFavorablePrice'", TextView.class);
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    target.orderGusterVipDes = Utils.findRequiredViewAsType(source, R.id.order_guster_vip_des, "field 'orderGusterVipDes'", TextView.class);
    target.orderGusterVipCode = Utils.findRequiredViewAsType(source, R.id.order_guster_vip_code, "field 'orderGusterVipCode'", TextView.class);
    target.orderLeaveMessage = Utils.findRequiredViewAsType(source, R.id.order_leave_message, "field 'orderLeaveMessage'", TextView.class);
    target.orderLeaveMessageWord = Utils.findRequiredViewAsType(source, R.id.order_leave_message_word, "field 'orderLeaveMessageWord'", TextView.class);
    target.line3 = Utils.findRequiredView(source, R.id.line3, "field 'line3'");
    target.orderNumberCodeDes = Utils.findRequiredViewAsType(source, R.id.order_number_code_des, "field 'orderNumberCodeDes'", TextView.class);
    target.orderNumberCode = Utils.findRequiredViewAsType(source, R.id.order_number_code, "field 'orderNumberCode'", TextView.class);
    target.copyOrderCode = Utils.findRequiredViewAsType(source, R.id.copy_order_code, "field 'copyOrderCode'", ImageView.class);
    target.orderBillState = Utils.findRequiredViewAsType(source, R.id.order_bill_state, "field 'orderBillState'", TextView.class);
    target.orderPayStyleDes = Utils.findRequiredViewAsType(source, R.id.order_pay_style_des, "field 'orderPayStyleDes'", TextView.class);
    target.orderPayStyle = Utils.findRequiredViewAsType(source, R.id.order_pay_style, "field 'orderPayStyle'", TextView.class);
    target.orderPayTimeDes = Utils.findRequiredViewAsType(source, R.id.order_pay_time_des, "field 'orderPayTimeDes'", TextView.class);
    target.orderPayTime = Utils.findRequiredViewAsType(source, R.id.order_pay_time, "field 'orderPayTime'", TextView.class);
    target.orderDafaDes = Utils.findRequiredViewAsType(source, R.id.order_dafa_des, "field 'orderDafaDes'", TextView.class);
    target.orderDaifa = Utils.findRequiredViewAsType(source, R.id.order_daifa, "field 'orderDaifa'", TextView.class);
    // This field is typed ConstraintLayout, so the layout element with this id must be that class
    // or a subclass, or binding fails.
    target.containerTop = Utils.findRequiredViewAsType(source, R.id.container_top, "field 'containerTop'", ConstraintLayout.class);
    target.orderOperation = Utils.findRequiredViewAsType(source, R.id.order_operation, "field 'orderOperation'", TextView.class);
    target.orderStateDes = Utils.findRequiredViewAsType(source, R.id.order_state_des, "field 'orderStateDes'", TextView.class);
    target.orderContactAddress = Utils.findRequiredViewAsType(source, R.id.order_contact_address, "field 'orderContactAddress'", TextView.class);
  }

  /**
   * Marked CallSuper, so a subclass that overrides unbind still has to run this clearing.
   */
  @Override
  @CallSuper
  public void unbind() {
    SellOrderDetailDialog target = this.target;
    // A second call finds target already null and throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference lets the dialog be collected even if this binding object is still
    // held somewhere.
    this.target = null;

    // Nulls exactly the fields the constructor filled, so the dialog keeps no view references once
    // its layout is gone; any code that reads these fields after unbind gets null.
    target.imageBack = null;
    target.toolbar = null;
    target.orderStateIcon = null;
    target.orderAddressIcon = null;
    target.orderContact = null;
    target.containerContact = null;
    target.orderShopIcon = null;
    target.orderShopsName = null;
    target.myRecycleView = null;
    target.line1 = null;
    target.orderTotalPriceDes = null;
    target.orderTotalPrice = null;
    target.orderFreight = null;
    target.orderFavorable = null;
    target.orderFreightPrice = null;
    target.orderFavorablePrice = null;
    target.line2 = null;
    target.orderGusterVipDes = null;
    target.orderGusterVipCode = null;
    target.orderLeaveMessage = null;
    target.orderLeaveMessageWord = null;
    target.line3 = null;
    target.orderNumberCodeDes = null;
    target.orderNumberCode = null;
    target.copyOrderCode = null;
    target.orderBillState = null;
    target.orderPayStyleDes = null;
    target.orderPayStyle = null;
    target.orderPayTimeDes = null;
    target.orderPayTime = null;
    target.orderDafaDes = null;
    target.orderDaifa = null;
    target.containerTop = null;
    target.orderOperation = null;
    target.orderStateDes = null;
    target.orderContactAddress = null;
  }
}
