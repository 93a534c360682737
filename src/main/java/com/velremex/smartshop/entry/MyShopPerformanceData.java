/*
 * Holds shop income, payout, profit, order and client totals, each as a String rather than a
 * number, so callers must parse a value like "0" before using it.
 */
package com.velremex.smartshop.entry;

public class MyShopPerformanceData {
    /**
     * waitIncomeMoney : 0
     * allProfitMoney : 0
     * aWeeksIncomeMoney : 0
     * aMonthIncomeMoney : 0
     * aWeeksPayMoney : 0
     * aMonthPayMoney : 0
     * orderNum : 0
     * clientNum : 0
     * allMonthProfitMoney :
     */

    public String waitIncomeMoney;
    public String allProfitMoney;
    public String allIncomeMoney;
    public String aWeeksIncomeMoney;
    public String aMonthIncomeMoney;
    public String aWeeksPayMoney;
    public String aMonthPayMoney;
    /**
     * Even the counts are Strings, so Integer.parseInt is needed to use them as numbers, and it
     * throws NumberFormatException on an empty or non-numeric value.
     */
    public String orderNum;
    public String clientNum;
    public String allMonthProfitMoney;

    /**
     * Prints the nine fields listed in the sample above, each quoted, so nulls appear as 'null'.
     */
    @Override
    public String toString() {
        return "MyShopPerformanceData{" +
                "waitIncomeMoney='" + waitIncomeMoney + '\'' +
                ", allProfitMoney='" + allProfitMoney + '\'' +
                ", aWeeksIncomeMoney='" + aWeeksIncomeMoney + '\'' +
                ", aMonthIncomeMoney='" + aMonthIncomeMoney + '\'' +
                ", aWeeksPayMoney='" + aWeeksPayMoney + '\'' +
                ", aMonthPayMoney='" + aMonthPayMoney + '\'' +
                ", orderNum='" + orderNum + '\'' +
                ", clientNum='" + clientNum + '\'' +
                ", allMonthProfitMoney='" + allMonthProfitMoney + '\'' +
                '}';
    }
}
