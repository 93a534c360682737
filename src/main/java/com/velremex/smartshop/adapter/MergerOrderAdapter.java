/*
 * Binds one order per row in a merge-order list: the order code, the real amount received, the
 * total goods count and a selection checkbox. Each row also gets a horizontal nested list of its
 * goods. Ticking the checkbox writes straight into the order's isSelected flag, so the list's data
 * holds the current selection.
 */
package com.velremex.smartshop.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velremex.smartshop.R;
import com.velremex.smartshop.entry.SellOrderBean;
import com.velremex.smartshop.utils.Logger;
import com.velremex.smartshop.utils.TextFormatUtils;

public class MergerOrderAdapter extends BaseQuickAdapter<SellOrderBean.OrderBean, com.chad.library.adapter.base.BaseViewHolder> {
    public MergerOrderAdapter() {
        super(R.layout.item_adapter_merge_order);
    }

    @Override
    protected void convert(com.chad.library.adapter.base.BaseViewHolder helper, SellOrderBean.OrderBean item) {
        helper.setText(R.id.item_order_code, item.orderCode)
                .setText(R.id.item_real_get, String.format(mContext.getResources().getString(R.string.text_order_real_get), TextFormatUtils.formatDouble(item.orderTotalMoney)));
        TextView itemGoodsSum = helper.getView(R.id.item_goods_sum);
        CheckBox cb = helper.getView(R.id.checkbox);
        // The listener is replaced before setChecked, so on a recycled row the check change writes
        // this order's own value instead of touching the previous order.
        cb.setOnCheckedChangeListener((buttonView, isChecked) -> item.isSelected = isChecked);
        cb.setChecked(item.isSelected);
        itemGoodsSum.setText(String.format(mContext.getResources().getString(R.string.text_total_sum), TextFormatUtils.format2Int(item.orderTotalNum)));
        RecyclerView recycleView = helper.getView(R.id.recycleView);
        // A new layout manager and nested adapter are created on every bind.
        recycleView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        OrderShowAdapter orderShowAdapter = new OrderShowAdapter(item.shopsOrderGoodsDataList, mContext);
        recycleView.setAdapter(orderShowAdapter);
        // Item clicks in the nested list are only logged.
        orderShowAdapter.setOnItemClickListener((adapter, view, position) -> {
            Logger.d("OnItemClickListener");
        });
    }
}
