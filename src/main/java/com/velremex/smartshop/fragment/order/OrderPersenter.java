/*
 * Presenter for an order screen: it fetches order summary and tab-count data through ApiWrapper
 * and hands each result to the OrderView it was built with. It also shows a year-picker popup
 * anchored under a TextView, and opens SellOrderActivity. The popup and its adapter are built on
 * the first picker call and reused after that, so mYearList is filled only once. The view reacts
 * only through OrderView methods, which are called from BaseObserver callbacks.
 */
package com.velremex.smartshop.fragment.order;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velremex.smartshop.R;
import com.velremex.smartshop.activity.sellorder.SellOrderActivity;
import com.velremex.smartshop.adapter.SelectYearsAdapter;
import com.velremex.smartshop.entry.BaseOrderBean;
import com.velremex.smartshop.entry.OrderTabNubBean;
import com.velremex.smartshop.http.ApiWrapper;
import com.velremex.smartshop.http.BaseObserver;
import com.velremex.smartshop.utils.Logger;
import com.velremex.smartshop.view.popup.EasyPopup;

import java.util.ArrayList;
import java.util.List;

public class OrderPersenter {

    private EasyPopup myPop;
    private Context mContext;
    private OrderView view;
    /**
     * Year labels for the picker, filled once with the six strings 2017 through 2022 when the
     * popup is first built.
     */
    private List<String> mYearList = new ArrayList<>();
    private SelectYearsAdapter adapter;

    public OrderPersenter(Context context,OrderView orderView) {
        mContext = context;
        view = orderView;

    }

    /**
     * 查询订单详情数据
     */
    public void requestOrderData(int year, int month) {
        // Both int arguments go out as decimal strings, e.g. month 3 is sent as "3".
        ApiWrapper wrapper = new ApiWrapper();
        wrapper.getOrderData(String.valueOf(year), String.valueOf(month)).subscribe(new BaseObserver<BaseOrderBean>(mContext, null, false) {
            @Override
            public void onHandleSuccess(BaseOrderBean databena) {
                // On success the whole bean goes to refreshTopView; on failure the base observer
                // handles the error first, then refreshError lets the view react.
                Logger.d("databena = " + databena.toString());
                view.refreshTopView(databena);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.refreshError();
            }
        });
    }
    public void requestOrderBodyData() {
        ApiWrapper wrapper = new ApiWrapper();
        // Unlike requestOrderData, a failure here reaches only the base observer, and the view
        // gets no call.
        wrapper.getOrderBodyData().subscribe(new BaseObserver<OrderTabNubBean>(mContext, null, false) {
            @Override
            public void onHandleSuccess(OrderTabNubBean orderTabNubBean) {
                Logger.d("orderTabNubBean  =" + orderTabNubBean.toString());
                view.refreshOrderView(orderTabNubBean);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    public void showPopSelectYearsPopWindow(TextView textView){
        // Lazy setup: the second and later calls skip this block and keep the same popup, adapter
        // and year list.
        if (null == myPop) {
            myPop = EasyPopup.create()
                    .setContentView(mContext, R.layout.pop_select_years)
                    .setAnimationStyle(R.style.TopPopAnim)
                    .setFocusAndOutsideEnable(true)
                    .setBackgroundDimEnable(false)
                    .apply();
            RecyclerView recyclerView = myPop.findViewById(R.id.my_recycle_view);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            for(int i = 2017;i < 2023; i++){
                mYearList.add(String.valueOf(i));
            }
            adapter = new SelectYearsAdapter();
            recyclerView.setAdapter(adapter);
        }
        adapter.setNewData(mYearList);
        myPop.showAtAnchorView(textView, EasyPopup.BELOW, EasyPopup.CENTER);
        // Both listeners are set again on every call, replacing the previous ones. A click passes
        // the chosen year, then dismiss() fires the dismiss listener below, so the view next
        // receives an empty string.
        adapter.setOnItemClickListener((BaseQuickAdapter adapter1, View itemView, int position) ->{
            view.refreshSelectYearsTextView(mYearList.get(position));
            myPop.dismiss();
        });
        myPop.setOnDismissListener(() ->{
            view.refreshSelectYearsTextView("");
        });
    }

    public void showSellDialog(int position){

        // No dialog is shown here: it starts SellOrderActivity with the position passed as the int
        // extra typeIndex.
        Intent intent = new Intent(mContext, SellOrderActivity.class);
        intent.putExtra("typeIndex",position);
        mContext.startActivity(intent);
    }
}
