/*
 * Models a list of sell orders as beans with public fields. SellOrderBean wraps a list of
 * OrderBean entries, and each OrderBean can hold further OrderBean lists, so one type stands for
 * order rows, their goods lines and their sub-orders. OrderBean implements the multi-item entity
 * interface of the com.chad.library recycler adapter library. Its getItemType returns the int
 * isMain, so that field decides which layout a row gets. No field is computed or checked here, and
 * fields that are never assigned keep Java defaults (null, 0, 0.0, false). toString renders a bean
 * and, through the nested lists, every bean below it.
 */
package com.velremex.smartshop.entry;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Top-level holder with a single field and no behaviour. Unlike the nested types, it does not
 * implement Serializable.
 */
public class SellOrderBean {

    /**
     * Orders in this response. The list is null when it is not assigned, so callers check it
     * before iterating. Each element may carry nested lists, so the total number of beans can
     * exceed list.size().
     */
    public List<OrderBean> list;

    /**
     * One row of an order listing. The same class serves a main order, a goods line and a
     * sub-order, told apart only by isMain and by which list holds it. Serializable lets a bean be
     * passed whole where Java serialization is used, provided every non-null object it reaches is
     * serializable too.
     */
    public static class OrderBean implements Serializable, MultiItemEntity {
        /**
         * Mutable selection flag kept on the bean itself. It defaults to false and is the only
         * field left out of toString. It is not transient, so it travels with the bean when
         * serialized.
         */
        public boolean isSelected;
        public String appDeliveryArea;
        public String brandCode;
        /**
         * Dates are plain Strings, most in pairs such as buyConfirmGoodsDate and
         * buyConfirmGoodsDateStr. The class never derives one from the other, so updating one
         * leaves its partner unchanged.
         */
        public String buyConfirmGoodsDate;
        public String buyConfirmGoodsDateStr;
        public String buyPayMoneyDate;
        public String buyPayMoneyDateStr;
        public String buyerApplyRefundDate;
        public String buyerApplyRefundDateStr;
        public String buyerCancelDate;
        public String buyerCancelDateStr;
        public String city;
        public String cmemberCode;
        public String cmemberOrderCode;
        public String confirmGoodsDeadline;
        public String confirmGoodsDeadlineStr;
        public String county;
        public String createDateStr;
        public String dataBillstateStr;
        public String deliveryAddress;
        public String deliveryArea;
        public String deliveryContact;
        public String deliveryDateStr;
        public String deliveryName;
        public String deliveryPhone;
        public String deliveryTel;
        public String deliveryBillNo;
        public String extDate1;
        public String extDate2;
        public String extDate3;
        /**
         * The ext number fields are double primitives, so an unassigned value reads 0.0 and cannot
         * be told apart from a real zero.
         */
        public double extNumber1;
        public double extNumber2;
        public double extNumber3;
        public String extStr1;
        public String extStr2;
        public String extStr3;
        public String extStr7;
        public String freightCode;
        public String goodsBigPic;
        public double goodsBuyNum;
        public double goodsBuyPrice;
        public double goodsBuyWeight;
        public String goodsCode;
        public double goodsDiscountPrice;
        public double goodsMarketPrice;
        public String goodsMedianPic;
        public String goodsName;
        public String goodsNumUnit;
        public String goodsPriceUnit;
        public String goodsShowName;
        public String goodsSkuCode;
        public String goodsSkuValue;
        public String goodsSmallPic;
        public String goodsType;
        public String goodsTypeStr;
        public String goodsWeightUnit;
        public String invoiceTypeStr;
        /**
         * Primitive int, so it is never null. getItemType returns it, so changing it on a bean
         * that is already shown changes the row type the adapter uses for that bean.
         */
        public int isMain;
        public String mainBuyPayMoneyDate;
        public String mainBuyPayMoneyDateStr;
        public double mainOrderTotalMoney;
        public double orderDiscountPrice;
        public String orderGoodsCode;
        public String orderGoodsStr;
        public String orderMainCode;
        public String orderMainStateStr;
        public String orderPayType;
        public String orderPayTypeStr;
        public double orderProfitPrice;
        public double orderPurTotalMoney;
        public String orderSettleStateStr;
        public String orderShipState;
        public String orderType;
        public String orderTypeStr;
        public String postageIncluded;
        public String prepayAccountCode;
        public String prepayAccountVersionStamp;
        public String promotionCodes;
        public String province;
        public String represenDeliveryContact;
        public String represenDeliveryPhone;
        public double reverseMoney;
        public String reverseMoneyRemark;
        public String reverseReason;
        public String reverseRemark;
        public String reverseType;
        public String saleOrderPayState;
        public String saleOrderState;
        public double saleTotalFreight;
        public String sellDeliveryGoodsDate;
        public String sellDeliveryGoodsDateStr;
        public String sellerConfirmRefundDate;
        public String sellerConfirmRefundDateStr;
        /**
         * Optional nested record that stays null unless assigned. Several of its fields, such as
         * reverseMoney and reverseReason, share names with fields on OrderBean itself, and nothing
         * here keeps the two copies in step.
         */
        public ShopsOrderReverseDataBean shopsOrderReverseData;
        public String stockWarn;
        public String validateCode;
        public String validateCodeRequired;
        public String orderCode;
        public String orderSettleState;
        public String shopsCode;
        public String shopsName;
        public String dataBillstate;

        public String memberScode;
        public String memberSname;
        public String memberBcode;
        public String memberBname;
        /**
         * Money totals are doubles, so sums over them carry binary floating-point rounding. For
         * example, 0.1 + 0.2 gives 0.30000000000000004, so any rounding or formatting for display
         * is left to the caller.
         */
        public double orderTotalMoney;
        public double goodsTotalMoney;
        public double orderTotalFreight;

        /**
         * Unlike the other totals, the item count is a String. Any arithmetic on it needs parsing
         * first, and a null or non-numeric value will not parse.
         */
        public String orderTotalNum;

        public String deliveryCode;
        public String deliverySummary;
        public String deliveryDate;
        public String deliveryCompany;

        public String invoiceType;
        public String invoiceTitle;
        public String invoiceContent;
        public String invoiceBank;
        public String invoiceAccount;
        public String invoiceContact;
        public String invoicePhone;
        public String invoiceAddress;
        public String invoiceTaxId;
        public String orderBuyRemark;
        public String orderSellRemark;
        public String deliveryRemark;

        public String payDepositDeadline;
        public String createDate;

        public String dataFrom;

        public double orderBy;
        public double orderUnpaidMoney;

        public String saleOrderCode;

        public double orderQypaidMoney;
        public double orderPaidMoney;

        /**
         * Goods lines of this order, typed as OrderBean again. Because a bean can hold beans, code
         * walking the tree must handle either list being null or empty at every level.
         */
        public List<OrderBean> shopsOrderGoodsDataList;

        /**
         * Child orders, also OrderBean. Together with shopsOrderGoodsDataList this makes the type
         * recursive, and toString descends into both lists.
         */
        public List<OrderBean> subShopsOrderList;

        // The adapter view type is taken directly from isMain
        @Override
        public int getItemType() {
            // A bean whose isMain was never assigned reports type 0. The adapter picks a layout by
            // this number, so a bean with isMain = 1 is drawn with whatever layout is registered
            // for type 1.
            return isMain;
        }

        /**
         * Reverse data attached to an order. It implements Serializable so that an OrderBean
         * holding one can still be serialized. It has no toString override, so OrderBean.toString
         * prints it as the default class name and hash code.
         */
        public static class ShopsOrderReverseDataBean implements Serializable {
            public String cmemberCode;
            public String createDate;
            public String dataBillstate;
            public String dataBillstateStr;
            public String dataFrom;
            public String extDate1;
            public String extDate2;
            public String extDate3;
            public double extNumber1;
            public double extNumber2;
            public double extNumber3;
            public String extStr1;
            public String extStr2;
            public String extStr3;
            public String memberBcode;
            public String memberBname;
            public String memberScode;
            public String memberSname;
            public double orderBy;
            public String orderCode;
            public String orderReverseCode;
            /**
             * pkId is a double, so an identifier read into it stays exact only up to 2^53.
             */
            public double pkId;
            public double reverseMoney;
            public String reverseMoneyRemark;
            public String reverseReason;
            public String reverseRemark;
            public String reverseType;
            public String shopsCode;
            public String shopsName;
        }

        /**
         * Lists nearly every field as name=value, with String values in single quotes and numbers
         * bare. The printed order does not follow declaration order: early-declared fields such as
         * cmemberCode and buyPayMoneyDate appear near the end.
         */
        @Override
        public String toString() {
            // Built by plain concatenation, so a null String prints as 'null' in quotes, the same
            // as the text null. The two lists are rendered through List.toString, which calls
            // toString on each child bean, so the output grows with the whole tree below this
            // bean.
            return "OrderBean{" +
                    "appDeliveryArea='" + appDeliveryArea + '\'' +
                    ", brandCode='" + brandCode + '\'' +
                    ", buyConfirmGoodsDateStr='" + buyConfirmGoodsDateStr + '\'' +
                    ", buyPayMoneyDateStr='" + buyPayMoneyDateStr + '\'' +
                    ", buyerApplyRefundDate='" + buyerApplyRefundDate + '\'' +
                    ", buyerApplyRefundDateStr='" + buyerApplyRefundDateStr + '\'' +
                    ", buyerCancelDate='" + buyerCancelDate + '\'' +
                    ", buyerCancelDateStr='" + buyerCancelDateStr + '\'' +
                    ", city='" + city + '\'' +
                    ", cmemberOrderCode='" + cmemberOrderCode + '\'' +
                    ", confirmGoodsDeadlineStr='" + confirmGoodsDeadlineStr + '\'' +
                    ", county='" + county + '\'' +
                    ", createDateStr='" + createDateStr + '\'' +
                    ", dataBillstateStr='" + dataBillstateStr + '\'' +
                    ", deliveryAddress='" + deliveryAddress + '\'' +
                    ", deliveryArea='" + deliveryArea + '\'' +
                    ", deliveryContact='" + deliveryContact + '\'' +
                    ", deliveryDateStr='" + deliveryDateStr + '\'' +
                    ", deliveryName='" + deliveryName + '\'' +
                    ", deliveryPhone='" + deliveryPhone + '\'' +
                    ", deliveryTel='" + deliveryTel + '\'' +
                    ", extDate1='" + extDate1 + '\'' +
                    ", extDate2='" + extDate2 + '\'' +
                    ", extDate3='" + extDate3 + '\'' +
                    ", extNumber1=" + extNumber1 +
                    ", extNumber2=" + extNumber2 +
                    ", extNumber3=" + extNumber3 +
                    ", extStr1='" + extStr1 + '\'' +
                    ", extStr2='" + extStr2 + '\'' +
                    ", extStr3='" + extStr3 + '\'' +
                    ", extStr7='" + extStr7 + '\'' +
                    ", freightCode='" + freightCode + '\'' +
                    ", goodsBigPic='" + goodsBigPic + '\'' +
                    ", goodsBuyNum=" + goodsBuyNum +
                    ", goodsBuyPrice=" + goodsBuyPrice +
                    ", goodsBuyWeight=" + goodsBuyWeight +
                    ", goodsCode='" + goodsCode + '\'' +
                    ", goodsDiscountPrice=" + goodsDiscountPrice +
                    ", goodsMarketPrice=" + goodsMarketPrice +
                    ", goodsMedianPic='" + goodsMedianPic + '\'' +
                    ", goodsName='" + goodsName + '\'' +
                    ", goodsNumUnit='" + goodsNumUnit + '\'' +
                    ", goodsPriceUnit='" + goodsPriceUnit + '\'' +
                    ", goodsShowName='" + goodsShowName + '\'' +
                    ", goodsSkuCode='" + goodsSkuCode + '\'' +
                    ", goodsSkuValue='" + goodsSkuValue + '\'' +
                    ", goodsSmallPic='" + goodsSmallPic + '\'' +
                    ", goodsType='" + goodsType + '\'' +
                    ", goodsTypeStr='" + goodsTypeStr + '\'' +
                    ", goodsWeightUnit='" + goodsWeightUnit + '\'' +
                    ", invoiceTypeStr='" + invoiceTypeStr + '\'' +
                    ", isMain=" + isMain +
                    ", mainBuyPayMoneyDate='" + mainBuyPayMoneyDate + '\'' +
                    ", mainBuyPayMoneyDateStr='" + mainBuyPayMoneyDateStr + '\'' +
                    ", mainOrderTotalMoney=" + mainOrderTotalMoney +
                    ", orderDiscountPrice=" + orderDiscountPrice +
                    ", orderGoodsCode='" + orderGoodsCode + '\'' +
                    ", orderGoodsStr='" + orderGoodsStr + '\'' +
                    ", orderMainCode='" + orderMainCode + '\'' +
                    ", orderMainStateStr='" + orderMainStateStr + '\'' +
                    ", orderPayType='" + orderPayType + '\'' +
                    ", orderPayTypeStr='" + orderPayTypeStr + '\'' +
                    ", orderProfitPrice=" + orderProfitPrice +
                    ", orderPurTotalMoney=" + orderPurTotalMoney +
                    ", orderSettleStateStr='" + orderSettleStateStr + '\'' +
                    ", orderShipState='" + orderShipState + '\'' +
                    ", orderType='" + orderType + '\'' +
                    ", orderTypeStr='" + orderTypeStr + '\'' +
                    ", postageIncluded='" + postageIncluded + '\'' +
                    ", prepayAccountCode='" + prepayAccountCode + '\'' +
                    ", prepayAccountVersionStamp='" + prepayAccountVersionStamp + '\'' +
                    ", promotionCodes='" + promotionCodes + '\'' +
                    ", province='" + province + '\'' +
                    ", represenDeliveryContact='" + represenDeliveryContact + '\'' +
                    ", represenDeliveryPhone='" + represenDeliveryPhone + '\'' +
                    ", reverseMoney=" + reverseMoney +
                    ", reverseMoneyRemark='" + reverseMoneyRemark + '\'' +
                    ", reverseReason='" + reverseReason + '\'' +
                    ", reverseRemark='" + reverseRemark + '\'' +
                    ", reverseType='" + reverseType + '\'' +
                    ", saleOrderPayState='" + saleOrderPayState + '\'' +
                    ", saleOrderState='" + saleOrderState + '\'' +
                    ", saleTotalFreight=" + saleTotalFreight +
                    ", sellDeliveryGoodsDateStr='" + sellDeliveryGoodsDateStr + '\'' +
                    ", sellerConfirmRefundDate='" + sellerConfirmRefundDate + '\'' +
                    ", sellerConfirmRefundDateStr='" + sellerConfirmRefundDateStr + '\'' +
                    ", shopsOrderReverseData=" + shopsOrderReverseData +
                    ", stockWarn='" + stockWarn + '\'' +
                    ", validateCode='" + validateCode + '\'' +
                    ", validateCodeRequired='" + validateCodeRequired + '\'' +

                    ", cmemberCode='" + cmemberCode + '\'' +
                    ", orderCode='" + orderCode + '\'' +
                    ", orderSettleState='" + orderSettleState + '\'' +
                    ", shopsCode='" + shopsCode + '\'' +
                    ", shopsName='" + shopsName + '\'' +
                    ", dataBillstate='" + dataBillstate + '\'' +
                    ", memberScode='" + memberScode + '\'' +
                    ", memberSname='" + memberSname + '\'' +
                    ", memberBcode='" + memberBcode + '\'' +
                    ", memberBname='" + memberBname + '\'' +
                    ", orderTotalMoney=" + orderTotalMoney +
                    ", goodsTotalMoney=" + goodsTotalMoney +
                    ", orderTotalFreight=" + orderTotalFreight +
                    ", orderTotalNum='" + orderTotalNum + '\'' +
                    ", deliveryCode='" + deliveryCode + '\'' +
                    ", deliverySummary='" + deliverySummary + '\'' +
                    ", deliveryDate='" + deliveryDate + '\'' +
                    ", deliveryBillNo='" + deliveryBillNo + '\'' +
                    ", deliveryCompany='" + deliveryCompany + '\'' +
                    ", invoiceType='" + invoiceType + '\'' +
                    ", invoiceTitle='" + invoiceTitle + '\'' +
                    ", invoiceContent='" + invoiceContent + '\'' +
                    ", invoiceBank='" + invoiceBank + '\'' +
                    ", invoiceAccount='" + invoiceAccount + '\'' +
                    ", invoiceContact='" + invoiceContact + '\'' +
                    ", invoicePhone='" + invoicePhone + '\'' +
                    ", invoiceAddress='" + invoiceAddress + '\'' +
                    ", invoiceTaxId='" + invoiceTaxId + '\'' +
                    ", orderBuyRemark='" + orderBuyRemark + '\'' +
                    ", orderSellRemark='" + orderSellRemark + '\'' +
                    ", deliveryRemark='" + deliveryRemark + '\'' +
                    ", buyPayMoneyDate='" + buyPayMoneyDate + '\'' +
                    ", sellDeliveryGoodsDate='" + sellDeliveryGoodsDate + '\'' +
                    ", buyConfirmGoodsDate='" + buyConfirmGoodsDate + '\'' +
                    ", payDepositDeadline='" + payDepositDeadline + '\'' +
                    ", confirmGoodsDeadline='" + confirmGoodsDeadline + '\'' +
                    ", createDate='" + createDate + '\'' +
                    ", dataFrom='" + dataFrom + '\'' +
                    ", orderBy=" + orderBy +
                    ", orderUnpaidMoney=" + orderUnpaidMoney +
                    ", saleOrderCode='" + saleOrderCode + '\'' +
                    ", orderQypaidMoney=" + orderQypaidMoney +
                    ", orderPaidMoney=" + orderPaidMoney +
                    ", shopsOrderGoodsDataList=" + shopsOrderGoodsDataList +
                    ", subShopsOrderList=" + subShopsOrderList +
                    '}';
        }
    }
}
