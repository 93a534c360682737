/*
 * Holds one dated entry of three amount values, all kept as Strings such as "994.00", so callers
 * must parse them before any arithmetic.
 */
package com.velremex.smartshop.entry;

import java.io.Serializable;

public class MyPerformance implements Serializable {
    /**
     * Prints all four fields quoted.
     */
    @Override
    public String toString() {
        return "MyPerformance{" +
                "createDateStr='" + createDateStr + '\'' +
                ", dedtGmoney='" + dedtGmoney + '\'' +
                ", accountCmoney='" + accountCmoney + '\'' +
                ", accountSmoney='" + accountSmoney + '\'' +
                '}';
    }

    /**
     * createDateStr : 10-26
     * dedtGmoney : 0
     * accountCmoney : 0.00
     * accountSmoney : 994.00
     */

    public  String createDateStr;
    public  String dedtGmoney;
    public  String accountCmoney;
    public  String accountSmoney;
}
