/*
 * Binds one row per goods SKU in a price-change list. Each row shows the sale and marked prices,
 * the spec text, a purchase price picked by the shop's grade, and the profit as sale minus
 * purchase. The two price rows register child click listeners so the hosting screen can handle
 * edits.
 */
package com.velremex.smartshop.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velremex.smartshop.R;
import com.velremex.smartshop.common.Constants;
import com.velremex.smartshop.entry.ShopInfo;
import com.velremex.smartshop.entry.Shops;
import com.velremex.smartshop.utils.SpUtils;
import com.velremex.smartshop.utils.TextFormatUtils;
import com.google.gson.Gson;

//调价多属性适配器
public class ChangePriceShopsAdapter extends BaseQuickAdapter<Shops.ShopsGoodsData, com.chad.library.adapter.base.BaseViewHolder> {

    private boolean showCheck;
    private Context context;

    public ChangePriceShopsAdapter(@Nullable Context context) {
        super(R.layout.item_change_price_shops);
        this.context = context;
    }


    @Override
    protected void convert(com.chad.library.adapter.base.BaseViewHolder helper, Shops.ShopsGoodsData item) {
        //商品售价
        helper.setText(R.id.text_price_sale
                , TextFormatUtils.formatPrice(item.goodsSalePrice, 12, context))
                //商品标尺价
                .setText(R.id.text_price_mark
                        , TextFormatUtils.formatPrice(item.goodsMarketPrice, 12, context))
                .addOnClickListener(R.id.ll_item_price_mark)
                .addOnClickListener(R.id.ll_item_price_sale);


        //商品规格
        TextView textNorm = helper.getView(R.id.text_norm);
        if (getItemCount() == 1) {
            textNorm.setText(item.goodsSkuValue);
        } else {
            textNorm.setText(item.goodsSkuValue);
        }

        TextView purPrice = helper.getView(R.id.text_price_pur);
        TextView priceGet = helper.getView(R.id.item_price_get);
        // Shop info is read from shared preferences as JSON on every bind; when it is absent, the
        // grade-3 price is used.
        String myShop = SpUtils.getString(context, Constants.SHOP_INFO);
        String goodsPrice = item.gradePrice3;
        if (!TextUtils.isEmpty(myShop)) {
            ShopInfo shopInfo = new Gson().fromJson(myShop, ShopInfo.class);
            // Grade "1" shops use gradePrice2; every other grade uses gradePrice3.
            if (shopInfo.shopsGrade.equals("1")) {
                goodsPrice = item.gradePrice2;
            } else {
                goodsPrice = item.gradePrice3;
            }
        }
        //商品进货价
        purPrice.setText(TextFormatUtils.formatPrice(goodsPrice, 12, context).toString());
        //毛利润
        String get = String.valueOf(Float.parseFloat(item.goodsSalePrice) - Float.parseFloat(goodsPrice));
        // parseFloat needs both prices to be numeric strings; for example, sale "12.5" and
        // purchase "10" give profit "2.5".
        priceGet.setText("利润：" + TextFormatUtils.formatPrice(get, 12, context));
    }
}
