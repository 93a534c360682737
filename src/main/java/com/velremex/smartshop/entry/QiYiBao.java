/*
 * Holds an account code together with one nested credit account record whose fields are almost all
 * Strings, covering amounts, dates, query strings and paging. Neither the outer class nor the
 * nested class carries logic or implements Serializable.
 */
package com.velremex.smartshop.entry;

import java.util.List;

public class QiYiBao {

    public String accountCode;
    public CreditAccountVoBean creditAccountVo;

    public static class CreditAccountVoBean {

        public String accountCmoney;
        public String accountCode;
        public String accountMoney;
        /**
         * The only numeric field; as a primitive double it reads 0.0 when unset, while every other
         * field stays null.
         */
        public double accountRate;
        public String accountRemark;
        public String accountSmoney;
        public String bfGlobalKey;
        public String bfInputMap;
        public String bfStepAutoOption;
        public String billtypeCode;
        public String billtypeStep;
        public String cmemberCode;
        public String columnStr;
        public String createDate;
        public String dataBillstate;
        public String dataFrom;
        public String fullTextFileds;
        public String fullTextFilters;
        public String joinTables;
        public String memberCode;
        public String memberName;
        public String orderBy;
        public String orderStr;
        public String pageTools;
        /**
         * The element type is a wildcard, so items can only be read as Object.
         */
        public List<?> paramValueList;
        public String pkId;
        public String supEndDate;
        public String supEndDate1;
        public String supEndDate2;
        public String supEndDate3;
        public String supEndDate4;
        public String supStartDate;
        public String supStartDate1;
        public String supStartDate2;
        public String supStartDate3;
        public String supStartDate4;
        public String updateStr;
        public String whereStr;
    }
}
