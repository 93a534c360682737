/*
 * Binds an order's goods into detail rows that show the name, the SKU spec, a formatted price, the
 * quantity and the product picture.
 */
package com.velremex.smartshop.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velremex.smartshop.R;
import com.velremex.smartshop.entry.SellOrderBean;
import com.velremex.smartshop.utils.TextFormatUtils;

public class OrderDetailAdapter extends BaseQuickAdapter<SellOrderBean.OrderBean, BaseViewHolder> {

    public OrderDetailAdapter(Context mContext) {
        super(R.layout.item_order_detail);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, SellOrderBean.OrderBean item) {
        // The price goes to TextFormatUtils.formatPrice as a string, with 14 and the context. The
        // quantity is formatted as an integer into the shops_number resource, and "/\n" pairs are
        // removed from the spec.
        helper.setText(R.id.item_goods_name,item.goodsShowName)
                .setText(R.id.item_goods_size,item.goodsSkuValue.replace("/\n",""))
                .setText(R.id.item_goods_price, TextFormatUtils.formatPrice(String.valueOf(item.goodsBuyPrice),14,mContext))
                .setText(R.id.item_order_counter, String.format(mContext.getResources().getString(R.string.shops_number), TextFormatUtils.format2Int(String.valueOf(item.goodsBuyNum))));
        ImageView picIv = helper.getView(R.id.item_goods_pic);
        Glide.with(mContext).load(item.goodsBigPic).into(picIv);
    }
}
