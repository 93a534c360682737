/*
 * Holds seven order counts as plain ints, each 0 until set, and prints them all in toString. It
 * implements Serializable, so an instance can pass through Java serialization.
 */
package com.velremex.smartshop.entry;

import java.io.Serializable;

public class OrderTabNubBean implements Serializable {
    /**
     * Prints all seven counts unquoted.
     */
    @Override
    public String toString() {
        return "OrderTabNubBean{" +
                "shopsNum1=" + shopsNum1 +
                ", shopsNum2=" + shopsNum2 +
                ", shopsNum3=" + shopsNum3 +
                ", saleNum1=" + saleNum1 +
                ", saleNum2=" + saleNum2 +
                ", sale7Num1=" + sale7Num1 +
                ", sale7Num2=" + sale7Num2 +
                '}';
    }

    /**
     * shopsNum1 : 0
     * shopsNum2 : 0
     * shopsNum3 : 0
     * saleNum1 : 0
     * saleNum2 : 0
     * sale7Num1 : 0
     * sale7Num2 : 0
     */

    public int shopsNum1;
    public int shopsNum2;
    public int shopsNum3;
    public int saleNum1;
    public int saleNum2;
    public int sale7Num1;
    public int sale7Num2;
}
