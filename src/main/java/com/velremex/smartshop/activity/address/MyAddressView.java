/*
 * Callbacks the presenter uses to hand address lists or a failure back to the screen.
 */
package com.velremex.smartshop.activity.address;

import com.velremex.smartshop.entry.MyAddress;

import java.util.List;

public interface MyAddressView {
    void refreshAdapter(List<MyAddress.ListBean>list);

    void refreshSearchAdapter(List<MyAddress.ListBean> mList);

    void refreshError();
}
