/*
 * Holds summary order counts and an average order amount, with a toString that prints all four
 * values.
 */
package com.velremex.smartshop.entry;

import java.io.Serializable;

public class BaseOrderBean implements Serializable {


    @Override
    public String toString() {
        return "BaseOrderBean{" +
                "sumOrderNum=" + sumOrderNum +
                ", avgOrderMoney=" + avgOrderMoney +
                ", shopsOrderNum=" + shopsOrderNum +
                ", saleOrderType7Num=" + saleOrderType7Num +
                '}';
    }

    /**
     * sumOrderNum : 0
     * avgOrderMoney : 0.0
     * shopsOrderNum : 0
     * saleOrderType7Num : 0
     */

    public int sumOrderNum;
    /**
     * Boxed Double, so it can stay null when unset; unboxing a null into double throws
     * NullPointerException.
     */
    public Double avgOrderMoney;
    public int shopsOrderNum;
    public int saleOrderType7Num;
}
