/*
 * Callbacks through which ShopPercenter delivers results: first pages go to refreshShopList or
 * refreshFaile, later pages to LoadMoreShopList or LoadMoreFaile, and refresh asks for a reload
 * after an item changes.
 */
package com.velremex.smartshop.activity.shop;

import com.velremex.smartshop.entry.Shops;
import com.velremex.smartshop.entry.StarShopping;

import java.util.List;

public interface ShoppingView {

    void refreshShopList(List<Shops.ShopsGoodsData> list);

    void LoadMoreShopList(List<Shops.ShopsGoodsData> list);

    void refreshStarShopingView(List<List<StarShopping.ShopingBean>> viewpagerList);

    void refresh();

    void refreshFaile(String error);

    void LoadMoreFaile(String error);
}
