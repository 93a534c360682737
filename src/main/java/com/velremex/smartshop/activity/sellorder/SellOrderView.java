/*
 * Callbacks the presenter uses to hand the screen a page of orders or a failure.
 */
package com.velremex.smartshop.activity.sellorder;

import com.velremex.smartshop.entry.SellOrderBean;

import java.util.List;

public interface SellOrderView {
    void refreshView(List<SellOrderBean.OrderBean> list);

    void refreshFail();
}
