/*
 * Callbacks the presenter uses to hand the result of a shop data request back to the screen: the
 * loaded info, or a failure.
 */
package com.velremex.smartshop.fragment.my;

import com.velremex.smartshop.entry.ShopInfo;

public interface MySelfView {
    void refreshViewByNet(ShopInfo shopInfo);
    void refreshViewByNetFaile();
}
