/*
 * Holds one page of bank branch entries together with the paging details that came with it. Both
 * nested classes are plain public-field holders with no logic.
 */
package com.velremex.smartshop.entry;

import java.util.List;

public class BankInfo {

    public PageToolsBean pageTools;
    public List<ListBean> list;

    /**
     * Paging details; the int fields read 0 when unset, and url may be null as in the sample.
     */
    public static class PageToolsBean {
        /**
         * pageNo : 1
         * pageSize : 15
         * pageSizeOptions : km
         * recordCount : 1
         * recordCountNo : 3
         * totalPage : 0
         * url : null
         */

        public int pageNo;
        public int pageSize;
        public String pageSizeOptions;
        public int recordCount;
        public int recordCountNo;
        public int totalPage;
        public String url;
    }

    /**
     * isSelect is a primitive boolean, so every new entry starts unselected.
     */
    public static class ListBean {
        public String areaCode;
        public String bankName;
        public String bankNo;
        public String cmemberCode;
        public String createDate;
        public String orderBy;
        /**
         * @description : 联行号
         */
        public String subBankCnaps;
        public String subBankCode;
        public String subBankName;
        /**
         * @description : 是否选择  用于控件筛选接口返回的数据
         */
        public boolean isSelect;
    }
}
