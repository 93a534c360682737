/*
 * Shows one sell order's details as a dialog fragment. initView reads the order code from the
 * arguments, starts the detail request and sets up the goods list with its expand/collapse footer.
 * When the response arrives, reFreshView fills every field, picks the status icon and decides,
 * from the bill state, whether the single action button is shown and what it says. Pressing that
 * button runs takeOperation, which branches on the same stored bill state to confirm a refund,
 * open the ship dialog or request a payment order. The back and copy buttons share one click
 * listener with the action button.
 */
package com.velremex.smartshop.dialog;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.velremex.smartshop.R;
import com.velremex.smartshop.common.Constants;
import com.velremex.smartshop.adapter.OrderDetailAdapter;
import com.velremex.smartshop.entry.SellOrderBean;
import com.velremex.smartshop.entry.WxPayResultBean;
import com.velremex.smartshop.http.ApiWrapper;
import com.velremex.smartshop.http.BaseObserver;
import com.velremex.smartshop.interfaces.NoDoubleClickListener;
import com.velremex.smartshop.login.MyWeChat;
import com.velremex.smartshop.utils.DividerItemDecoration;
import com.velremex.smartshop.utils.Logger;
import com.velremex.smartshop.utils.TextFormatUtils;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

public class SellOrderDetailDialog extends BaseDialogFragment {

    @BindView(R.id.image_back)
    ImageView imageBack;
    @BindView(R.id.copy_order_code)
    ImageView copyOrderCode;
    @BindView(R.id.container_top)
    ConstraintLayout containerTop;
    @BindView(R.id.my_recycle_view)
    RecyclerView myRecycleView;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.container_contact)
    CardView containerContact;
    @BindView(R.id.line2)
    View line2;
    private String orderCode;
    /**
     * mList holds every goods line from the response; mListOne holds only the first, shown while
     * the list is collapsed.
     */
    private List<SellOrderBean.OrderBean> mList;
    private List<SellOrderBean.OrderBean> mListOne = new ArrayList<>();
    private OrderDetailAdapter adapter;
    private LoadingDialog loadingDialog;
    /**
     * Set from the response in reFreshView and read by takeOperation to choose which action the
     * button runs.
     */
    private int mBillState;
    private SellOrderBean.OrderBean orderData;

    /**
     * True while the full goods list is shown; it starts false, meaning collapsed.
     */
    private boolean isUp;
    private View footView;
    private ImageView imageView;
    private TextView textView;
    private TextView buttonSelect;

    /**
     * Registers toolbar as the title bar with ImmersionBar after the base setup.
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .titleBar(toolbar)
                .init();
    }


    /**
     * Requires an "orderCode" argument. The footer is inflated against the list's parent without
     * attaching it; reFreshView adds it only when the order has more than one goods line.
     */
    @Override
    protected void initView() {
        super.initView();
        loadingDialog = new LoadingDialog(mActivity);
        orderCode = getArguments().getString("orderCode");
        getDetailData(orderCode);
        myRecycleView.setLayoutManager(new LinearLayoutManager(mActivity));
        myRecycleView.addItemDecoration(new DividerItemDecoration(mActivity, LinearLayoutManager.VERTICAL));
        adapter = new OrderDetailAdapter(mActivity);
        myRecycleView.setAdapter(adapter);
        footView = getLayoutInflater().inflate(R.layout.foot_view_down, (ViewGroup) myRecycleView.getParent(), false);

        textView = footView.findViewById(R.id.text);
        imageView = footView.findViewById(R.id.imageview);
        // Each tap flips isUp and swaps the adapter data between the one-item list and the full
        // list.
        footView.setOnClickListener(v -> {
            isUp = !isUp;
            showFootView();
        });
    }


    /**
     * Collapsed shows the expand label, down arrow and mListOne; expanded shows the collapse
     * label, up arrow and mList. An order with 3 goods lines shows 1 row collapsed and 3 expanded.
     */
    private void showFootView() {
        if (!isUp) {
            textView.setText("点击展开");
            imageView.setImageResource(R.mipmap.order_detail_down);
            adapter.setNewData(mListOne);
        } else {
            textView.setText("点击收起");
            imageView.setImageResource(R.mipmap.order_detail_up);
            adapter.setNewData(mList);
        }
    }


    /**
     * All three buttons go to noDoubleClickListener, which tells them apart by id.
     */
    @Override
    protected void setListener() {
        super.setListener();
        imageBack.setOnClickListener(noDoubleClickListener);
        copyOrderCode.setOnClickListener(noDoubleClickListener);
        orderOperation.setOnClickListener(noDoubleClickListener);
    }


    /**
     * Uses loadingDialog for progress; on success the whole view is filled from the response.
     */
    private void getDetailData(String orderCode) {
        new ApiWrapper().getSellOrderDetail(orderCode).subscribe(new BaseObserver<SellOrderBean.OrderBean>(mActivity, loadingDialog, false) {
            @Override
            public void onHandleSuccess(SellOrderBean.OrderBean data) {
                Logger.d("data = " + data.toString());
                reFreshView(data);
            }
        });
    }

    /**
     * With exactly one goods line it is shown without a footer; otherwise the footer is added and
     * only the first line is shown until the user expands.
     */
    private void reFreshView(SellOrderBean.OrderBean data) {
        orderData = data;
        mList = data.shopsOrderGoodsDataList;
        // The action button is hidden by default and made visible only for states -2, 1 and 2
        // below, each with its own label.
        orderOperation.setVisibility(View.GONE);
        if (mList.size() == 1) {
            adapter.setNewData(mList);
        } else {
            adapter.setFooterView(footView);
            mListOne.add(mList.get(0));
            adapter.setNewData(mListOne);
        }

        // dataBillstate must parse as an int, or parseInt throws NumberFormatException. State 5
        // and any state not listed keep the default status_end_order icon.
        mBillState = Integer.parseInt(data.dataBillstate);
        int iconId = R.mipmap.status_end_order;
        switch (mBillState) {
            case -3:
                iconId = R.mipmap.status_cancel_order;
                orderOperation.setVisibility(View.GONE);
                break;
            case -2:
                iconId = R.mipmap.status_wait_refund;
                orderOperation.setVisibility(View.VISIBLE);
                orderOperation.setText("退款");
                break;
            case 0:
                iconId = R.mipmap.wait_customer_pay;
                orderOperation.setVisibility(View.GONE);
                break;
            case 1:
                iconId = R.mipmap.wait_seller_send;
                orderOperation.setVisibility(View.VISIBLE);
                orderOperation.setText("发货");
                break;
            case 2:
                iconId = R.mipmap.wait_seller_pay;
                orderOperation.setVisibility(View.VISIBLE);
                orderOperation.setText("付款");
                break;
            case 3:
                iconId = R.mipmap.wait_pan_send;
                orderOperation.setVisibility(View.GONE);
                break;
            case 4:
                iconId = R.mipmap.status_wait_received;
                orderOperation.setVisibility(View.GONE);
                break;
            case 5:
                orderOperation.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        orderStateIcon.setImageResource(iconId);

        // The price-type label shows only for states 2 to 5. In those states orderType 6, 5 or 4
        // picks one of three labels, and any other type keeps the default first label. For all
        // other states the label is hidden.
        String orderBillStateStr = "代理价";
        if (mBillState == 2 || mBillState == 3 || mBillState == 4 || mBillState == 5) {
            int orderType = Integer.parseInt(data.orderType);
            if (orderType == 6) {
                orderBillStateStr = "代理价";
            } else if (orderType == 5) {
                orderBillStateStr = "采购价";
            } else if (orderType == 4) {
                orderBillStateStr = "扣减库存";
            }
            orderBillState.setText(orderBillStateStr);
        } else {
            orderBillState.setVisibility(View.GONE);
        }
        orderStateDes.setText(data.dataBillstateStr);

        // Contact and phone are joined with no separator; the address is the formatted area array
        // followed by the street address.
        orderContact.setText(data.deliveryContact + data.deliveryPhone);
        orderContactAddress.setText(TextFormatUtils.formArray(data.deliveryArea) + data.deliveryAddress);


        orderShopsName.setText(data.shopsName);

        // Each amount is turned into a string with String.valueOf and formatted by formatPrice
        // with size 14.
        orderTotalPrice.setText(TextFormatUtils.formatPrice(String.valueOf(data.goodsTotalMoney), 14, mActivity));
        orderFreightPrice.setText(TextFormatUtils.formatPrice(String.valueOf(data.orderTotalFreight), 14, mActivity));
        orderFavorablePrice.setText(TextFormatUtils.formatPrice(String.valueOf(data.orderDiscountPrice), 14, mActivity));

        orderGusterVipCode.setText(data.memberBname);
        orderLeaveMessageWord.setText(data.orderBuyRemark);

        orderNumberCode.setText(data.orderCode);

        orderPayStyle.setText(data.orderPayTypeStr);
        orderPayTime.setText(data.createDateStr);

        // Shows a placeholder only when both contact and phone are null or empty; otherwise it
        // joins them with a space, turning a null part into an empty string, so contact null and
        // phone "123" gives " 123".
        if (TextUtils.isEmpty(data.represenDeliveryContact) && TextUtils.isEmpty(data.represenDeliveryPhone)) {
            orderDaifa.setText("暂无");
        } else {
            orderDaifa.setText((data.represenDeliveryContact == null ? "" : data.represenDeliveryContact) + " "
                    + (data.represenDeliveryPhone == null ? "" : data.represenDeliveryPhone));
        }
    }


    /**
     * Branches on mBillState, so at most one of the three blocks runs. State -2 confirms a refund
     * chosen by reverseType: 3 and 2 call different endpoints, and any other value sends nothing.
     * State 1 opens the ship dialog. State 2 requests a payment order for cmemberOrderCode and
     * passes the result to requestWxPay.
     */
    private void takeOperation() {
        ApiWrapper wrapper = new ApiWrapper();
        if (mBillState == -2) {
            // On success it broadcasts the order-changed action through handleSucess and dismisses
            // this dialog.
            BaseObserver observer = new BaseObserver<Object>(mActivity, loadingDialog, true) {
                @Override
                public void onHandleSuccess(Object o) {
                    handleSucess();
                    dismiss();
                }
            };
            // reverseType must parse as an int.
            int reVerseType = Integer.parseInt(orderData.reverseType);
            if (reVerseType == 3) {
                wrapper.confirmRefundBySellerUnpaid(orderCode).subscribe(observer);
            } else if (reVerseType == 2) {
                wrapper.confirmRefundBySellerUnship(orderCode).subscribe(observer);
            }
        }

        if (mBillState == 1) {
            showSetingDialog();
        }

        // 原生支付接口
        if (mBillState == 2) {
            wrapper.unifiedOrderBySaleByApp(orderData.cmemberOrderCode).subscribe(new BaseObserver<WxPayResultBean>(mActivity, loadingDialog, false) {
                @Override
                public void onHandleSuccess(WxPayResultBean data) {
                    Logger.d("wxPayResult = " + data.toString());
                    requestWxPay(data);
                }
            });
        }
    }

    /**
     * Passes the order code to SendOrderDialog and closes this dialog when that dialog's click
     * callback fires.
     */
    private void showSetingDialog() {
        SendOrderDialog sendOrderDialog = new SendOrderDialog();
        Bundle args = new Bundle();
        args.putString("orderCode", orderCode);
        sendOrderDialog.setArguments(args);
        sendOrderDialog.setClikListener(() -> {
            SellOrderDetailDialog.this.dismiss();
        });

        sendOrderDialog.show(mActivity.getSupportFragmentManager(), "SendOrderDialog");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            String result = data.getStringExtra("result");
            buttonSelect.setText(result);
        }
    }


    /**
     * Hands the server's payment parameters to MyWeChat.orderPay and closes this dialog at once,
     * without waiting for a payment result.
     */
    private void requestWxPay(WxPayResultBean data) {
        new MyWeChat(mActivity).orderPay(data);
        dismiss();
    }


    /**
     * Sends a broadcast with the action Constants.BROADCAST_ACTION_ORDER and no extras, so
     * receivers registered for that action are notified, then closes.
     */
    private void handleSucess() {
        Intent intent = new Intent();
        intent.setAction(Constants.BROADCAST_ACTION_ORDER);
        mActivity.sendBroadcast(intent);
        dismiss();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.dialog_order_detail;
    }

    private NoDoubleClickListener noDoubleClickListener = new NoDoubleClickListener() {

        @Override
        protected void onNoDoubleClick(View v) {
            switch (v.getId()) {
                case R.id.image_back:
                    dismiss();
                    break;
                // Copies the order code taken from the arguments as plain text, then shows the
                // copied toast.
                case R.id.copy_order_code:
                    ClipboardManager clipboard = (ClipboardManager)
                            mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                    // Creates a new text clip to put on the clipboard
                    ClipData clip = ClipData.newPlainText("Label", orderCode);
                    // Set the clipboard's primary clip.
                    if (null != clipboard) {
                        clipboard.setPrimaryClip(clip);
                    }
                    Logger.toast("已复制到剪切板", mActivity);
                    break;
                // Runs the state-dependent action chosen by mBillState.
                case R.id.order_operation:
                    takeOperation();
                    break;
                default:
                    break;
            }
        }
    };


    @BindView(R.id.order_bill_state)
    TextView orderBillState;
    @BindView(R.id.order_state_icon)
    ImageView orderStateIcon;
    @BindView(R.id.order_state_des)
    TextView orderStateDes;
    @BindView(R.id.order_address_icon)
    ImageView orderAddressIcon;
    @BindView(R.id.order_contact)
    TextView orderContact;
    @BindView(R.id.order_contact_address)
    TextView orderContactAddress;
    @BindView(R.id.order_shop_icon)
    ImageView orderShopIcon;
    @BindView(R.id.order_shops_name)
    TextView orderShopsName;
    @BindView(R.id.order_total_price)
    TextView orderTotalPrice;
    @BindView(R.id.order_freight)
    TextView orderFreight;
    @BindView(R.id.order_freight_price)
    TextView orderFreightPrice;
    @BindView(R.id.order_favorable)
    TextView orderFavorable;
    @BindView(R.id.order_favorable_price)
    TextView orderFavorablePrice;
    @BindView(R.id.order_total_price_des)
    TextView orderTotalPriceDes;
    @BindView(R.id.order_guster_vip_code)
    TextView orderGusterVipCode;
    @BindView(R.id.order_guster_vip_des)
    TextView orderGusterVipDes;
    @BindView(R.id.order_leave_message_word)
    TextView orderLeaveMessageWord;
    @BindView(R.id.order_leave_message)
    TextView orderLeaveMessage;
    @BindView(R.id.order_number_code)
    TextView orderNumberCode;
    @BindView(R.id.order_number_code_des)
    TextView orderNumberCodeDes;
    @BindView(R.id.order_pay_style)
    TextView orderPayStyle;
    @BindView(R.id.order_pay_style_des)
    TextView orderPayStyleDes;
    @BindView(R.id.order_pay_time)
    TextView orderPayTime;
    @BindView(R.id.order_pay_time_des)
    TextView orderPayTimeDes;
    @BindView(R.id.order_daifa)
    TextView orderDaifa;
    @BindView(R.id.order_dafa_des)
    TextView orderDafaDes;
    /**
     * Single action button; reFreshView sets its visibility and label for each bill state.
     */
    @BindView(R.id.order_operation)
    TextView orderOperation;
    @BindView(R.id.line3)
    View line3;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    Unbinder unbinder;
}
