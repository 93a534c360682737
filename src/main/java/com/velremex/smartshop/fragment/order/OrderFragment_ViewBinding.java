/*
 * Connects OrderFragment's view fields to the inflated layout and later releases them. The
 * constructor first lets BaseFragment_ViewBinding bind the base fields, then looks up each id in
 * source and assigns the view to the matching field with the expected type. unbind clears the same
 * fields and then calls the base unbind. A field added to or removed from OrderFragment's
 * @BindView list has to be mirrored in both methods, or it stays null or keeps holding an old
 * view.
 */
package com.velremex.smartshop.fragment.order;

import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.velremex.smartshop.R;
import com.velremex.smartshop.fragment.BaseFragment_ViewBinding;
import com.github.mikephil.charting.charts.BarChart;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrderFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Non-null only between construction and unbind; unbind uses it to detect a second call.
   */
  private OrderFragment target;

  /**
   * Must run on the UI thread. A missing id, or a view of another type, makes
   * findRequiredViewAsType throw with the quoted field name in its message, so a layout without
   * one of these views fails at bind time rather than later with a null field.
   */
  @UiThread
  public OrderFragment_ViewBinding(OrderFragment target, View source) {
    super(target, source);

    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    // The toolbar field is bound to toolbar_fragment; initImmersionBar in OrderFragment passes
    // R.id.toolbar directly rather than using this field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_fragment, "field 'toolbar'", Toolbar.class);
    target.textSelectYears = Utils.findRequiredViewAsType(source, R.id.text_select_years, "field 'textSelectYears'", TextView.class);
    target.myTabLayout = Utils.findRequiredViewAsType(source, R.id.my_tab_layout, "field 'myTabLayout'", TabLayout.class);
    target.llTabs = Utils.findRequiredViewAsType(source, R.id.ll_tabs, "field 'llTabs'", LinearLayout.class);
    target.textTitleOrder = Utils.findRequiredViewAsType(source, R.id.text_title_order, "field 'textTitleOrder'", TextView.class);
    target.textOrderNub = Utils.findRequiredViewAsType(source, R.id.text_order_nub, "field 'textOrderNub'", TextView.class);
    target.textUnit = Utils.findRequiredViewAsType(source, R.id.text_unit, "field 'textUnit'", TextView.class);
    target.textOrderGetNub = Utils.findRequiredViewAsType(source, R.id.text_order_get_nub, "field 'textOrderGetNub'", TextView.class);
    target.textTitleUser = Utils.findRequiredViewAsType(source, R.id.text_title_user, "field 'textTitleUser'", TextView.class);
    target.barChart = Utils.findRequiredViewAsType(source, R.id.chart_view, "field 'barChart'", BarChart.class);
    target.shopOrderTop = Utils.findRequiredViewAsType(source, R.id.shop_order_top, "field 'shopOrderTop'", ConstraintLayout.class);
    target.textOrderTitle = Utils.findRequiredViewAsType(source, R.id.text_order_title, "field 'textOrderTitle'", TextView.class);
    target.orderUnsend = Utils.findRequiredViewAsType(source, R.id.order_unsend, "field 'orderUnsend'", Button.class);
    target.orderUnpay = Utils.findRequiredViewAsType(source, R.id.order_unpay, "field 'orderUnpay'", Button.class);
    target.orderRefund = Utils.findRequiredViewAsType(source, R.id.order_refund, "field 'orderRefund'", Button.class);
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", ImageView.class);
    target.orderSellAll = Utils.findRequiredViewAsType(source, R.id.order_sell_all, "field 'orderSellAll'", Button.class);
    target.textOrderSendTitle = Utils.findRequiredViewAsType(source, R.id.text_order_send_title, "field 'textOrderSendTitle'", TextView.class);
    target.orderSendUnsend = Utils.findRequiredViewAsType(source, R.id.order_send_unsend, "field 'orderSendUnsend'", Button.class);
    target.orderSendUnpay = Utils.findRequiredViewAsType(source, R.id.order_send_unpay, "field 'orderSendUnpay'", Button.class);
    target.orderSendRefund = Utils.findRequiredViewAsType(source, R.id.order_send_refund, "field 'orderSendRefund'", Button.class);
    target.line2 = Utils.findRequiredViewAsType(source, R.id.line2, "field 'line2'", ImageView.class);
    target.orderSendAll = Utils.findRequiredViewAsType(source, R.id.order_send_all, "field 'orderSendAll'", Button.class);
    target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smartLayout, "field 'smartLayout'", SmartRefreshLayout.class);
    target.constarainSellOrder = Utils.findRequiredViewAsType(source, R.id.constarain_sell_order, "field 'constarainSellOrder'", ConstraintLayout.class);
    target.textOrderInTitle = Utils.findRequiredViewAsType(source, R.id.text_order_in_title, "field 'textOrderInTitle'", TextView.class);
    target.purchaseOrderUnpay = Utils.findRequiredViewAsType(source, R.id.purchase_order_unpay, "field 'purchaseOrderUnpay'", Button.class);
    target.purchaseOrderUnsend = Utils.findRequiredViewAsType(source, R.id.purchase_order_unsend, "field 'purchaseOrderUnsend'", Button.class);
    target.purchaseOrderRefund = Utils.findRequiredViewAsType(source, R.id.purchase_order_refund, "field 'purchaseOrderRefund'", Button.class);
    target.purchaseOrderSellAll = Utils.findRequiredViewAsType(source, R.id.purchase_order_sell_all, "field 'purchaseOrderSellAll'", Button.class);
    target.linePurchase = Utils.findRequiredViewAsType(source, R.id.line_purchase, "field 'linePurchase'", ImageView.class);
    target.constarainPurchaseOrder = Utils.findRequiredViewAsType(source, R.id.constarain_purchase_order, "field 'constarainPurchaseOrder'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    // Reads target into a local before clearing the field, so the nulling below can still reach
    // the fragment.
    OrderFragment target = this.target;
    // A second unbind finds target null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field drops the fragment's references to the old view tree; any use of
    // these fields afterwards throws NullPointerException until a new binding runs.
    target.toolbarTitle = null;
    target.toolbar = null;
    target.textSelectYears = null;
    target.myTabLayout = null;
    target.llTabs = null;
    target.textTitleOrder = null;
    target.textOrderNub = null;
    target.textUnit = null;
    target.textOrderGetNub = null;
    target.textTitleUser = null;
    target.barChart = null;
    target.shopOrderTop = null;
    target.textOrderTitle = null;
    target.orderUnsend = null;
    target.orderUnpay = null;
    target.orderRefund = null;
    target.line = null;
    target.orderSellAll = null;
    target.textOrderSendTitle = null;
    target.orderSendUnsend = null;
    target.orderSendUnpay = null;
    target.orderSendRefund = null;
    target.line2 = null;
    target.orderSendAll = null;
    target.smartLayout = null;
    target.constarainSellOrder = null;
    target.textOrderInTitle = null;
    target.purchaseOrderUnpay = null;
    target.purchaseOrderUnsend = null;
    target.purchaseOrderRefund = null;
    target.purchaseOrderSellAll = null;
    target.linePurchase = null;
    target.constarainPurchaseOrder = null;

    // Base fields are cleared last, the reverse of the constructor, which binds them first.
    super.unbind();
  }
}
