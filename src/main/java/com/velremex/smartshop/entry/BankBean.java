/*
 * Models a list of bank cards, each item carrying card, owner, region, limit and status fields
 * plus an integer that a multi-item list adapter reads as its view type. BankBean only wraps the
 * list, and ListBean holds every per-card value as a public field with no logic beyond toString
 * and getItemType. ListBean implements Serializable, so a single card can go through Java
 * serialization on its own, while the wrapper itself does not implement Serializable. Callers must
 * choose the item type when they construct a ListBean, because its only constructor takes it.
 */
package com.velremex.smartshop.entry;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class BankBean {

    /**
     * Prints the list through List.toString, which calls ListBean.toString on each card; a null
     * list prints as list=null.
     */
    @Override
    public String toString() {
        return "BankBean{" +
                "list=" + list +
                '}';
    }

    /**
     * Cards in received order; null until assigned, so check before iterating.
     */
    public List<ListBean> list;


    /**
     * MultiItemEntity lets a multi-item adapter ask each item for its view type, so items with
     * different type values can use different layouts in one list.
     */
    public static class ListBean implements Serializable, MultiItemEntity {
        // used as the item type for the multi-item adapter
        public int isHeader;
        /**
         * The only constructor, so every instance starts with an explicit item type; new
         * ListBean(0) makes getItemType return 0 until isHeader changes.
         */
        public ListBean(int isHeader) {
            this.isHeader = isHeader;
        }

        /**
         * Builds a debug string of each field except isHeader; String fields are quoted, so an
         * unset one shows as 'null'.
         */
        @Override
        public String toString() {
            // cardSingleMoney and cardDayMoney are ints, printed unquoted, and read 0 when never
            // set.
            return "ListBean{" +
                    "cardTypeStr='" + cardTypeStr + '\'' +
                    ", createDateStr='" + createDateStr + '\'' +
                    ", dataBillstateStr='" + dataBillstateStr + '\'' +
                    ", isDefault='" + isDefault + '\'' +
                    ", isMake='" + isMake + '\'' +
                    ", mainBankName='" + mainBankName + '\'' +
                    ", tiedType='" + tiedType + '\'' +
                    ", cmemberCode='" + cmemberCode + '\'' +
                    ", cardCode='" + cardCode + '\'' +
                    ", bankCode='" + bankCode + '\'' +
                    ", bankName='" + bankName + '\'' +
                    ", cardAccountName='" + cardAccountName + '\'' +
                    ", cardAccountNo='" + cardAccountNo + '\'' +
                    ", memberName='" + memberName + '\'' +
                    ", memberCode='" + memberCode + '\'' +
                    ", cardType='" + cardType + '\'' +
                    ", cardDefault='" + cardDefault + '\'' +
                    ", dataBillstate='" + dataBillstate + '\'' +
                    ", billtypeCode='" + billtypeCode + '\'' +
                    ", billtypeStep='" + billtypeStep + '\'' +
                    ", provincName='" + provincName + '\'' +
                    ", provincCode='" + provincCode + '\'' +
                    ", areaName='" + areaName + '\'' +
                    ", areaCode='" + areaCode + '\'' +
                    ", cardBankOutlets='" + cardBankOutlets + '\'' +
                    ", cardReservedPhone='" + cardReservedPhone + '\'' +
                    ", cardPayPswd='" + cardPayPswd + '\'' +
                    ", cardSingleMoney=" + cardSingleMoney +
                    ", cardDayMoney=" + cardDayMoney +
                    ", createDate='" + createDate + '\'' +
                    ", cardRemark='" + cardRemark + '\'' +
                    ", dataFrom='" + dataFrom + '\'' +
                    ", extStr1='" + extStr1 + '\'' +
                    ", extStr2='" + extStr2 + '\'' +
                    ", extStr3='" + extStr3 + '\'' +
                    ", extStr4='" + extStr4 + '\'' +
                    ", extStr5='" + extStr5 + '\'' +
                    '}';
        }

        /**
         * cardTypeStr is a separate field from cardType; nothing in this class keeps the two in
         * step.
         */
        public String cardTypeStr;
        /**
         * @description : 创建时间
         */
        public String createDateStr;
        /**
         * @description : 收款账户状态
         */
        public String dataBillstateStr;
        /**
         * @description : 是否主收款账户，Y:是 N:不是
         */
        public String isDefault;
        /**
         * @description :  null为第一次提现时主体选择绑定银行的操作
         */
        public String isMake;
        /**
         * mainBankName is likewise independent of bankName; setting one leaves the other
         * unchanged.
         */
        public String mainBankName;
        /**
         * @description : 绑卡的主体
         */
        public String tiedType;

        /**
         * @description : 会员编码
         */
        public String cmemberCode;
        /**
         * @description : 银行卡编码
         */
        public String cardCode;
        /**
         * @description : 银行卡属性
         */
        public String bankCode;
        /**
         * @description : 所属银行
         */
        public String bankName;
        /**
         * @description : 户主名称
         */
        public String cardAccountName;
        /**
         * @description : 银行卡号
         */
        public String cardAccountNo;
        /**
         * @description : 所属用户
         */
        public String memberName;
        /**
         * @description : 所属用户编码
         */
        public String memberCode;
        /**
         * @description : 银行卡类型
         */
        public String cardType;
        /**
         * @description : 是否默认，Y:是 N:否
         */
        public String cardDefault;
        /**
         * @description : 当前第一次代付取的是这个字段 N
         */
        public String dataBillstate;
        public String billtypeCode;
        /**
         * @description : 单据当前状态
         */
        public String billtypeStep;
        /**
         * @description : 省份
         */
        public String provincName;
        /**
         * @description :  省份编码
         */
        public String provincCode;
        /**
         * @description : 城市
         */
        public String areaName;
        /**
         * @description : 城市编码
         */
        public String areaCode;
        /**
         * @description : 开户行可忽略
         */
        public String cardBankOutlets;
        /**
         * @description : 预留电话可忽略
         */
        public String cardReservedPhone;
        /**
         * @description : 提现密码
         */
        public String cardPayPswd;
        /**
         * @description : 单笔交易金额上限
         */
        public int cardSingleMoney;
        /**
         * @description : 日累计交易金额上限
         */
        public int cardDayMoney;
        /**
         * @description : 创建时间
         */
        public String createDate;
        public String cardRemark;
        /**
         * @description : 单据来源
         */
        public String dataFrom;
        /**
         * extStr1 and extStr2 have no fixed meaning inside this class; like every String field
         * here they stay null unless assigned.
         */
        public String extStr1;
        public String extStr2;
        /**
         * @description : 绑卡的主体（字符串）
         */
        public String extStr3;
        /**
         * @description : WITHDRAWALSMEMBER:null  //（当前提现会员所有的资金列表）
         */
        public String extStr4;
        /**
         * @description : BGSURE //添加依据字段
         */
        public String extStr5;

        /**
         * Returns isHeader as is, so changing that field changes the type the adapter reads on its
         * next lookup; for example isHeader = 2 maps the item to whatever layout is registered for
         * type 2.
         */
        @Override
        public int getItemType() {
            return isHeader;
        }
    }
}
