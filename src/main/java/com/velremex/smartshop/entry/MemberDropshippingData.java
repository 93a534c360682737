/*
 * Holds one member's delivery contact record, with names, contact, area, address, phone numbers,
 * email, status and source as public fields. It implements Serializable so a record can pass
 * through Java serialization, and MyGenerationAddress groups these records into a list.
 */
package com.velremex.smartshop.entry;

import java.io.Serializable;

public class MemberDropshippingData implements Serializable {

    public String cmemberCode;
    public String dropshippingCode;
    public String deliveryName;
    public String deliverySummary;
    public String dataBillstate;
    public String deliveryDefault;
    public String memberCode;
    public String memberName;
    public String deliveryContact;
    public String deliveryArea;
    public String deliveryAddress;
    public String deliveryPhone;
    public String deliveryTel;
    public String deliveryEmail;
    public String dataFrom;
    /**
     * The only numeric field; an unset value reads as 0 rather than null.
     */
    public int orderBy;
    public String createDate;

    /**
     * Prints every field, quoting Strings so a null shows as 'null' and leaving orderBy unquoted.
     */
    @Override
    public String toString() {
        return "MemberDropshippingData{" +
                "cmemberCode='" + cmemberCode + '\'' +
                ", dropshippingCode='" + dropshippingCode + '\'' +
                ", deliveryName='" + deliveryName + '\'' +
                ", deliverySummary='" + deliverySummary + '\'' +
                ", dataBillstate='" + dataBillstate + '\'' +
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
                ", orderBy=" + orderBy +
                ", createDate='" + createDate + '\'' +
                '}';
    }
}
