/*
 * Binds a shop's goods into rows that show names, four formatted prices, shop and platform stock,
 * the SKU spec, a product image and a status icon. On every bind, convert reads the stored shop
 * info from SpUtils. The shop grade then picks which price marker is visible and which price is
 * highlighted.
 */
package com.velremex.smartshop.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velremex.smartshop.R;
import com.velremex.smartshop.common.Constants;
import com.velremex.smartshop.entry.ShopInfo;
import com.velremex.smartshop.entry.Shops;
import com.velremex.smartshop.utils.SpUtils;
import com.velremex.smartshop.utils.TextFormatUtils;
import com.google.gson.Gson;

public class MyShopsListAdapter extends BaseQuickAdapter<Shops.ShopsGoodsData, BaseViewHolder> {

    private Context context;
    private boolean showCheck;
    public MyShopsListAdapter(Context context) {
        super(R.layout.item_shops_list);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Shops.ShopsGoodsData item) {
        // Each price and count fills a string-resource format with a value formatted by
        // TextFormatUtils. The spec text has every "/\n" pair removed, and clicks on image_change
        // go to the item-child click listener.
        helper.setText(R.id.item_shops_name,item.goodsShowName)
                .setText(R.id.item_price_caigou,String.format(context.getResources().getString(R.string.text_price_caigou), TextFormatUtils.formatText(item.gradePrice2)))
                .setText(R.id.item_price_daili,String.format(context.getResources().getString(R.string.text_price_daili), TextFormatUtils.formatText(item.gradePrice3)))
                .setText(R.id.item_price_cost,String.format(context.getResources().getString(R.string.text_price_yuan), TextFormatUtils.formatText(item.goodsMarketPrice)))
                .setText(R.id.item_price_sale,String.format(context.getResources().getString(R.string.text_price_sale), TextFormatUtils.formatText(item.goodsSalePrice)))
                .setText(R.id.item_nub_shops,String.format(context.getResources().getString(R.string.text_shops_last), TextFormatUtils.format2Int(item.shopsGoodsAvailNum)))
                .setText(R.id.item_nub_pingtai,String.format(context.getResources().getString(R.string.text_pingtai_last), TextFormatUtils.format2Int(item.saleGoodsAvailNum)))
                .setText(R.id.item_shop_spec,item.goodsSkuValue.replace("/\n",""))
                .addOnClickListener(R.id.image_change);
        // price marker and highlighted price depend on the stored shop grade
        ImageView priceSale = helper.getView(R.id.current_price);
        ImageView direct = helper.getView(R.id.current_price_buy);
        TextView priceCaigou = helper.getView(R.id.item_price_caigou);
        TextView priceDaili = helper.getView(R.id.item_price_daili);
        // The stored JSON is read and parsed again on every bind. When nothing is stored, the
        // markers and colours are not touched, so a recycled row keeps the state from its last
        // bind.
        String shopsInfo = SpUtils.getString(context,Constants.SHOP_INFO);
        if (!TextUtils.isEmpty(shopsInfo)) {
            ShopInfo info = new Gson().fromJson(shopsInfo, ShopInfo.class);
            // Grade "1" shows the direct-buy marker and gives the purchase price
            // (item_price_caigou) the base colour. Every other grade shows the sale marker and
            // gives the agent price (item_price_daili) the base colour. Each branch sets both
            // views, so a row's state is always fully replaced.
            if (info.shopsGrade.equals("1")) {
                direct.setVisibility(View.VISIBLE);
                priceSale.setVisibility(View.GONE);
                priceDaili.setTextColor(mContext.getResources().getColor(R.color.color_text_tip));
                priceCaigou.setTextColor(mContext.getResources().getColor(R.color.color_base));
            }else {
                priceSale.setVisibility(View.VISIBLE);
                direct.setVisibility(View.GONE);
                priceDaili.setTextColor(mContext.getResources().getColor(R.color.color_base));
                priceCaigou.setTextColor(mContext.getResources().getColor(R.color.color_text_tip));
            }
        }
        // A failed load shows the product placeholder. Images are cached on disk and in memory,
        // and are not transformed.
        RequestOptions options = RequestOptions.noTransformation().error(R.mipmap.product_placeholder).diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(false);
        Glide.with(context).load(item.goodsBigPic).apply(options).into((ImageView) helper.getView(R.id.item_shops_image));
        ImageView shopsStates = helper.getView(R.id.item_shops_state);
        // TextUtils.equals handles null, so only a bill state of exactly "2" gets the selling
        // icon. A null state or any other value gets the waiting icon.
        if (TextUtils.equals(item.dataBillstate,"2")){
            shopsStates.setImageResource(R.mipmap.product_status_sell);
        }else {
            shopsStates.setImageResource(R.mipmap.product_status_wait);
        }
    }
}
