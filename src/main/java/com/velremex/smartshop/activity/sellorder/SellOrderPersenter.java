/*
 * Runs the network calls behind the sell-order screen and reports back through SellOrderView.
 * getOrderData fetches one page for an offset and state index, then answers with refreshView or
 * refreshFail. The order actions (split, refund, payment, shipping and merge) either call the API
 * or open a dialog, and on success ask the view to reload by passing a null list. Dialogs are
 * shown through the context's fragment manager, so the context must be a SellOrderActivity.
 */
package com.velremex.smartshop.activity.sellorder;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.velremex.smartshop.dialog.LoadingDialog;
import com.velremex.smartshop.dialog.MergeOrderDialog;
import com.velremex.smartshop.dialog.SendOrderDialog;
import com.velremex.smartshop.entry.SellOrderBean;
import com.velremex.smartshop.entry.WxPayResultBean;
import com.velremex.smartshop.http.ApiWrapper;
import com.velremex.smartshop.http.BaseObserver;
import com.velremex.smartshop.login.MyWeChat;
import com.velremex.smartshop.utils.Logger;

public class SellOrderPersenter {
    private Context mContext;
    private SellOrderView view;
    /**
     * Shared by the split and order-action requests; the list request passes none.
     */
    private LoadingDialog loadingDialog;


    public SellOrderPersenter(Context mContext, SellOrderView view) {
        this.mContext = mContext;
        this.view = view;
        loadingDialog = new LoadingDialog(mContext);
    }


    /**
     * Observer of the latest list request.
     */
    private BaseObserver<SellOrderBean> observer;

    public void getOrderData(int offset, int index) {
        Logger.d("index = " + index);
        // Before a new request starts, onComplete is called on the previous observer and it is
        // dropped, so only the newest observer is held.
        if (observer != null) {
            observer.onComplete();
            observer = null;
        }
        observer = new BaseObserver<SellOrderBean>(mContext, null, false) {

            @Override
            public void onHandleSuccess(SellOrderBean t) {
                // The list may be empty, and the view treats an empty list as a short page.
                Logger.d("data = " + t.list.toString());
                view.refreshView(t.list);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.refreshFail();
            }
        };
        // Offset and index are sent as strings, with empty strings in the four other parameters.
        new ApiWrapper().getSellOrderList(String.valueOf(offset),"","","","", String.valueOf(index)).subscribe(observer);
    }

    //订单拆分
    public void splitOrder(String orderCode) {
        new ApiWrapper().splitOrder(orderCode).subscribe(new BaseObserver<Object>(mContext, loadingDialog, true) {
            @Override
            public void onHandleSuccess(Object t) {
                view.refreshView(null);
            }
        });
    }

    //待支付 退款 发货等功能
    public void takeOperation(SellOrderBean.OrderBean item) {
        // parseInt throws NumberFormatException if dataBillstate is not an integer string.
        int dataBillstate = Integer.parseInt(item.dataBillstate);
        String orderCode = item.orderCode;
        ApiWrapper wrapper = new ApiWrapper();
        //退款
        if (dataBillstate == -2) {
            BaseObserver observer = new BaseObserver<Object>(mContext, loadingDialog, true) {
                @Override
                public void onHandleSuccess(Object t) {
                    view.refreshView(null);
                }
            };
            // Only reverse types 3 and 2 send a request; any other type does nothing.
            int type = Integer.parseInt(item.reverseType);
            if (type == 3)
                wrapper.confirmRefundBySellerUnpaid(orderCode).subscribe(observer);
            else if (type == 2)
                wrapper.confirmRefundBySellerUnship(orderCode).subscribe(observer);
        }
        //待支付
        if (dataBillstate == 2) {
            Logger.d("orderCode = " + item.toString());
            Logger.d("orderCode = " + item.cmemberOrderCode);
            BaseObserver<WxPayResultBean> observer = new BaseObserver<WxPayResultBean>(mContext, loadingDialog, false) {
                @Override
                public void onHandleSuccess(WxPayResultBean t) {
                    Logger.d("wxPayResult = " + t.toString());
                    requestWxPay(t);
                }
            };
            // Payment uses the member order code, not orderCode, and the returned parameters go to
            // requestWxPay.
            wrapper.unifiedOrderBySaleByApp(item.cmemberOrderCode).subscribe(observer);
        }
        //待发货
        if (dataBillstate == 1) {
            showSetingDialog(orderCode);
        }
    }


    private void requestWxPay(WxPayResultBean t) {
        MyWeChat myWeChat = new MyWeChat(mContext);
        myWeChat.orderPay(t);
    }

    //调出编辑物流信息窗口
    private void showSetingDialog(String orderCode) {
        SendOrderDialog expressDialog = new SendOrderDialog();
        Bundle bundle = new Bundle();
        bundle.putString("orderCode", orderCode);
        expressDialog.setArguments(bundle);
        // The cast requires mContext to be a SellOrderActivity.
        expressDialog.show(((SellOrderActivity) mContext).getSupportFragmentManager(), "SendOrderDialog");
    }

    public void mergeOrderDialog(SellOrderBean.OrderBean item) {
        MergeOrderDialog mergeOrderDialog = new MergeOrderDialog();
        Bundle bundle = new Bundle();
        bundle.putString("orderCode", item.orderCode);
        // mergerCode is true only when isMain equals 2.
        bundle.putBoolean("mergerCode", item.isMain == 2);
        bundle.putString("orderAddrss", item.deliverySummary);
        mergeOrderDialog.setArguments(bundle);
        // When the dialog calls this listener, the list reloads through the null-list signal.
        mergeOrderDialog.setOnListener(() -> view.refreshView(null));
        mergeOrderDialog.show(((SellOrderActivity) mContext).getSupportFragmentManager(), "mergeOrderDialog");

    }

    private AlertDialog dialog;
    private TextView buttonSelect;

    public void setText(String string) {
        // The text is set only while the dialog exists and is showing.
        if (dialog != null && dialog.isShowing()) {
            buttonSelect.setText(string);
        }
    }

}
