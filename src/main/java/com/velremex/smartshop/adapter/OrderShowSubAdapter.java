/*
 * Binds seller orders into rows that show the paid total, the order code, the item count, a
 * freight label and a horizontal strip of the order's goods. For each order, convert builds a new
 * OrderShowAdapter over shopsOrderGoodsDataList and attaches it to the row's nested RecyclerView,
 * so the goods tiles come from that adapter.
 */
package com.velremex.smartshop.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velremex.smartshop.R;
import com.velremex.smartshop.entry.SellOrderBean;
import com.velremex.smartshop.utils.Logger;
import com.velremex.smartshop.utils.TextFormatUtils;

import java.util.List;

public class OrderShowSubAdapter extends BaseQuickAdapter<SellOrderBean.OrderBean, BaseViewHolder> {


    public OrderShowSubAdapter(List<SellOrderBean.OrderBean> data, Context mContext) {
        super(R.layout.item_sell_order_sub, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, SellOrderBean.OrderBean item) {
        TextView freightTv = helper.getView(R.id.item_order_freight);
        // The total is formatted by formatPrice with 9 and the context, and the count fills
        // text_total_sum as an integer.
        helper.setText(R.id.text_pay_money, TextFormatUtils.formatPrice(String.valueOf(item.orderTotalMoney),9,mContext))
                .setText(R.id.item_order_code,"订单: "+item.orderCode)
                .setText(R.id.item_goods_sum,String.format(mContext.getResources().getString(R.string.text_total_sum),TextFormatUtils.format2Int(item.orderTotalNum)));
        RecyclerView showRecycleview = helper.getView(R.id.recycleView);
        Logger.d("saleTotalFreight = "+ item.saleTotalFreight+"cccccc"+item.orderTotalFreight);
        // A positive freight shows the amount in the tip colour with no background. A freight of 0
        // or less shows a fixed label in white on a light-red badge. Each branch resets the colour
        // and background, so recycled rows are correct.
        if (item.orderTotalFreight > 0) {
            freightTv.setText(String.format(mContext.getResources().getString(R.string.text_freight),TextFormatUtils.formatDouble(item.orderTotalFreight)));
            freightTv.setTextColor(ContextCompat.getColor(mContext,R.color.color_text_tip));
            freightTv.setBackground(null);
        }else {
            freightTv.setText("包邮");
            freightTv.setTextColor(ContextCompat.getColor(mContext,R.color.whrite));
            freightTv.setBackgroundResource(R.drawable.text_bg_light_red);
        }

        // Every bind creates a new layout manager and a new goods adapter, so a recycled row never
        // shows another order's goods.
        showRecycleview.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false));
        OrderShowAdapter orderShowAdapter = new OrderShowAdapter(item.shopsOrderGoodsDataList,mContext);
        showRecycleview.setAdapter(orderShowAdapter);
        // This listener only logs.
        orderShowAdapter.setOnItemClickListener((adapter, view, position) -> Logger.d("OnItemClickListener"));
    }
}
