/*
 * Binds one order's goods into picture tiles. Names and specs appear only when the order has a
 * single item. convert also installs the click handling that opens SellOrderDetailDialog with the
 * item's orderCode.
 */
package com.velremex.smartshop.adapter;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velremex.smartshop.R;
import com.velremex.smartshop.activity.BaseActivity;
import com.velremex.smartshop.dialog.SellOrderDetailDialog;
import com.velremex.smartshop.entry.SellOrderBean;
import com.velremex.smartshop.utils.Logger;

import java.util.List;

public class OrderShowAdapter extends BaseQuickAdapter<SellOrderBean.OrderBean, BaseViewHolder> {


    public OrderShowAdapter(List<SellOrderBean.OrderBean> data, Context mContext) {
        super(R.layout.item_sell_order_pic, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, SellOrderBean.OrderBean item) {
        // setGone treats the flag as "visible", so the name and size show only when mData holds
        // exactly one item. When there are several goods, only pictures are shown.
        helper.setText(R.id.item_goods_name,item.goodsShowName)
                .setText(R.id.item_goods_size,item.goodsSkuValue)
                .setGone(R.id.item_goods_name,mData.size() == 1)
                .setGone(R.id.item_goods_size,mData.size() == 1);
        ImageView picIv = helper.getView(R.id.item_goods_pic);
        Glide.with(mContext).load(item.goodsBigPic).into(picIv);
        // This sets the adapter's single item click listener during binding, so each bind replaces
        // the one installed before it.
        setOnItemClickListener((adapter, view, position) -> {
            Logger.d("onclick-----==");
            SellOrderDetailDialog dialog = new SellOrderDetailDialog();
            Bundle bundle = new Bundle();
            bundle.putString("orderCode",item.orderCode);
            dialog.setArguments(bundle);
            // The cast requires mContext to be a BaseActivity, because the dialog is shown through
            // its support fragment manager.
            dialog.show(((BaseActivity)mContext).getSupportFragmentManager(),"SellOrderDetailDialog");
        });
    }
}
