/*
 * Pager adapter for the home carousel, where each page is one inner list whose entries 0, 1 and 2
 * fill the stockpile, sale and turnover champion slots with an image and a name. Pages are built
 * in instantiateItem and removed in destroyItem. refresh swaps the outer list and notifies the
 * pager; because getItemPosition returns POSITION_NONE, every page is rebuilt from the new data.
 * Each inner list needs at least three entries, or get(1) or get(2) throws
 * IndexOutOfBoundsException.
 */
package com.velremex.smartshop.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velremex.smartshop.R;
import com.velremex.smartshop.entry.StarShopping;

import java.util.List;

/**
 * 首页显示的轮播图
 */

public class StarShoppingAdapter extends PagerAdapter {
    private Context context;

    private List<List<StarShopping.ShopingBean>> shopsList;

    /**
     * 构造方法
     * @param context
     * @param shopsList
     */
    public StarShoppingAdapter(Context context, List<List<StarShopping.ShopingBean>> shopsList) {
        this.context = context;
        this.shopsList = shopsList;
    }

    @Override
    public int getCount() {

        // A null list gives zero pages, so the pager shows nothing instead of failing.
        return shopsList == null ? 0 : shopsList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The page key returned by instantiateItem is the inflated view itself, so identity
        // comparison is enough here.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_shoping_img, container, false);
        ImageView stockpile = view.findViewById(R.id.image_champion_stockpile);
        ImageView sale = view.findViewById(R.id.image_champion_sale);
        ImageView turnover = view.findViewById(R.id.image_champion_turnover);
        TextView stockpileTitle = view.findViewById(R.id.text_champion_stockpile);
        TextView saleTitle = view.findViewById(R.id.text_champion_sale);
        TextView turnoverTitle = view.findViewById(R.id.text_champion_turnover);
        //储备冠军
        Glide.with(context).load(shopsList.get(position).get(0).goodsBigPic).into(stockpile);
        stockpileTitle.setText(shopsList.get(position).get(0).goodsName);
        //销售冠军
        Glide.with(context).load(shopsList.get(position).get(1).goodsBigPic).into(sale);
        saleTitle.setText(shopsList.get(position).get(1).goodsName);
        //周转冠军
        Glide.with(context).load(shopsList.get(position).get(2).goodsBigPic).into(turnover);
        turnoverTitle.setText(shopsList.get(position).get(2).goodsName);
        // The view is added to the container before it is returned, as PagerAdapter requires when
        // the returned key is the view.
        container.addView(view);
        return view;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Pages are rebuilt after refresh, so they show the new shop data.
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same view that instantiateItem added, since the key object is that view.
        container.removeView((View) object);
    }

    /**
     * Takes the new list by reference; notifyDataSetChanged together with POSITION_NONE makes the
     * pager redraw all pages.
     */
    public void refresh( List<List<StarShopping.ShopingBean>>  shopData){
        this.shopsList = shopData;
        notifyDataSetChanged();
    }
}
