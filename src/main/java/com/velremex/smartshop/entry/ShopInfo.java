/*
 * Holds a shop's profile as public String fields with no logic beyond toString. Every field,
 * including ratios, grades and dates, stays a String, so nothing is parsed or checked here. Any
 * field that is not assigned is null.
 */
package com.velremex.smartshop.entry;

import java.io.Serializable;

/**
 * Serializable, so a whole ShopInfo can be passed where Java serialization is used. Every field is
 * a String, which is itself serializable, so nothing blocks that.
 */
public class ShopInfo implements Serializable {

    public String shopsCode;
    public String shopsName;
    public String shopsType;
    public String shopsOpenStep;
    public String memberCode;
    public String memberName;
    public String dataBillstate;
    public String shopsGrade;
    public String shopsLog;
    public String shopsRemark;
    public String shopsAbout;
    public String shopsWebUrl;
    public String shopsCustomUrl;
    public String shopsMiniUrl;
    public String shopsArea;
    public String shopsAddress;
    public String shopsContact;
    public String shopsNotifyPhone;
    public String shopsInvitationCode;
    /**
     * The three ratio fields are Strings, not numbers. A value such as "0.15" must be parsed by
     * whoever reads it, and null or non-numeric text will fail to parse.
     */
    public String shopsRiseRatio;
    public String shopsSaleRatio;
    public String shopsMarketRatio;
    public String modifyGradeCode;
    public String shopsPostageIncluded;
    public String shopsAutoOption;
    public String shopsAutoDelivery;
    public String shopsAutoChange;
    public String shopsOpenDate;
    public String shopsTradeState;

    /**
     * These fields sit apart from the shop settings above but are handled the same way. toString
     * lists them last, in the order declared here.
     */
    public String accountCode;
    public String shopsAutoMerge;
    public String autoMergeNode;
    public String autoApply;
    public String nowTake;


    /**
     * Prints every field in declaration order, each wrapped in single quotes. Because of plain
     * concatenation, an unset shopsName shows as shopsName='null', which cannot be told apart from
     * the text null. Nothing is escaped, so a value that contains a quote or comma blurs the field
     * boundaries in the output.
     */
    @Override
    public String toString() {
        return "ShopInfo{" +
                "shopsCode='" + shopsCode + '\'' +
                ", shopsName='" + shopsName + '\'' +
                ", shopsType='" + shopsType + '\'' +
                ", shopsOpenStep='" + shopsOpenStep + '\'' +
                ", memberCode='" + memberCode + '\'' +
                ", memberName='" + memberName + '\'' +
                ", dataBillstate='" + dataBillstate + '\'' +
                ", shopsGrade='" + shopsGrade + '\'' +
                ", shopsLog='" + shopsLog + '\'' +
                ", shopsRemark='" + shopsRemark + '\'' +
                ", shopsAbout='" + shopsAbout + '\'' +
                ", shopsWebUrl='" + shopsWebUrl + '\'' +
                ", shopsCustomUrl='" + shopsCustomUrl + '\'' +
                ", shopsMiniUrl='" + shopsMiniUrl + '\'' +
                ", shopsArea='" + shopsArea + '\'' +
                ", shopsAddress='" + shopsAddress + '\'' +
                ", shopsContact='" + shopsContact + '\'' +
                ", shopsNotifyPhone='" + shopsNotifyPhone + '\'' +
                ", shopsInvitationCode='" + shopsInvitationCode + '\'' +
                ", shopsRiseRatio='" + shopsRiseRatio + '\'' +
                ", shopsSaleRatio='" + shopsSaleRatio + '\'' +
                ", shopsMarketRatio='" + shopsMarketRatio + '\'' +
                ", modifyGradeCode='" + modifyGradeCode + '\'' +
                ", shopsPostageIncluded='" + shopsPostageIncluded + '\'' +
                ", shopsAutoOption='" + shopsAutoOption + '\'' +
                ", shopsAutoDelivery='" + shopsAutoDelivery + '\'' +
                ", shopsAutoChange='" + shopsAutoChange + '\'' +
                ", shopsOpenDate='" + shopsOpenDate + '\'' +
                ", shopsTradeState='" + shopsTradeState + '\'' +
                ", accountCode='" + accountCode + '\'' +
                ", shopsAutoMerge='" + shopsAutoMerge + '\'' +
                ", autoMergeNode='" + autoMergeNode + '\'' +
                ", autoApply='" + autoApply + '\'' +
                ", nowTake='" + nowTake + '\'' +
                '}';
    }



}
