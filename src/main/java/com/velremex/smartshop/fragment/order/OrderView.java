/*
 * Callbacks through which OrderPersenter sends order summary, tab counts, request errors and the
 * picked year string to the screen.
 */
package com.velremex.smartshop.fragment.order;

import com.velremex.smartshop.entry.BaseOrderBean;
import com.velremex.smartshop.entry.OrderTabNubBean;

public interface OrderView{
    void refreshTopView(BaseOrderBean databena);
    void refreshOrderView(OrderTabNubBean orderTabNubBean);
    void refreshError();
    void refreshSelectYearsTextView(String year);
}
