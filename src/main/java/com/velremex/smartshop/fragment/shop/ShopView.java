/*
 * Callbacks the shop presenter uses to push shop info, performance data, errors and automation
 * changes to the screen.
 */
package com.velremex.smartshop.fragment.shop;

import com.velremex.smartshop.entry.MyPerformance;
import com.velremex.smartshop.entry.ShopInfo;

public interface ShopView {

    //更新我的店铺信息
    void refreshMyShopInfo(ShopInfo shopInfo);

    //网络获取失败
    void refreshError();

    //更新我的业绩
    void refreshMyPerformance(MyPerformance performance);

    //更新自动化状态
    void refreshAuto();
}
