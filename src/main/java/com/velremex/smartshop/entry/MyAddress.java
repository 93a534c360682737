/*
 * Models a list of a member's shipping addresses. MyAddress only wraps the list, and each ListBean
 * holds one address with its recipient, contact, area, street address, phone numbers, default flag
 * and status, all as Strings. ListBean implements Serializable so a single address can pass
 * through Java serialization, while the wrapper does not implement it.
 */
package com.velremex.smartshop.entry;

import java.io.Serializable;
import java.util.List;

public class MyAddress {
    /**
     * Delegates to List.toString, which calls ListBean.toString for each address; a null list
     * prints list=null.
     */
    @Override
    public String toString() {
        return "MyAddress{" +
                "list=" + list +
                '}';
    }

    /**
     * Addresses in received order; null until assigned, so check before iterating.
     */
    public List<ListBean> list;

    /**
     * Every field is a String, so any field that is never assigned stays null rather than taking a
     * default.
     */
    public static class ListBean implements Serializable {
        public String invitationCode;

        public String cmemberCode;
        public String deliveryCode;
        public String deliveryName;//收货人
        public String deliverySummary;
        public String dataBillstate;
        public String billtypeCode;
        public String billtypeStep;
        public String deliveryDefault;//是否默认地址
        public String memberCode;
        public String memberName;
        public String deliveryContact;//联系人
        public String deliveryArea;//所在地区
        public String deliveryAddress;
        public String deliveryPhone;
        public String deliveryTel;
        public String deliveryEmail;
        public String dataFrom;
        public String createDate;
        public String extStr1;
        public String extStr2;
        public String extStr3;
        /**
         * deliveryAreaBuffer is a separate field from deliveryArea; nothing in this class fills
         * one from the other.
         */
        public String deliveryAreaBuffer;

        /**
         * Prints all twenty-three fields, each quoted, so a null field appears as 'null'.
         */
        @Override
        public String toString() {
            return "ListBean{" +
                    "invitationCode='" + invitationCode + '\'' +
                    ", cmemberCode='" + cmemberCode + '\'' +
                    ", deliveryCode='" + deliveryCode + '\'' +
                    ", deliveryName='" + deliveryName + '\'' +
                    ", deliverySummary='" + deliverySummary + '\'' +
                    ", dataBillstate='" + dataBillstate + '\'' +
                    ", billtypeCode='" + billtypeCode + '\'' +
                    ", billtypeStep='" + billtypeStep + '\'' +
                    ", deliveryDefault='" + deliveryDefault + '\'' +
                    ", memberCode='" + memberCode + '\'' +
                    ", memberName='" + memberName + '\'' +
                    ", deliveryContact='" + deliveryContact + '\'' +
                    ", deliveryArea='" + deliveryArea + '\'' +
                    ", deliveryAddress='" + deliveryAddress + '\'' +
                    ", deliveryPhone='" + deliveryPhone + '\'' +
                    ", deliveryTel='" + deliveryTel + '\'' +
                    ", deliveryEmail='" + deliveryEmail + '\'' +
                    ", dataFrom='" + dataFrom + '\'' +
                    ", createDate='" + createDate + '\'' +
                    ", extStr1='" + extStr1 + '\'' +
                    ", extStr2='" + extStr2 + '\'' +
                    ", extStr3='" + extStr3 + '\'' +
                    ", deliveryAreaBuffer='" + deliveryAreaBuffer + '\'' +
                    '}';
        }
    }
}
