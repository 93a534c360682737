/*
 * Holds member, operator, salesman and shop identifiers and contact data as plain public fields.
 * All fields are strings except perMap and attributes, whose classes have no fields. WxLoginBean
 * embeds this type as userSession, and toString prints every field in declaration order.
 */
package com.velremex.smartshop.entry;

public class UserBean {

    public String cmemberCode;
    public String memberCode;
    public String memberName;
    public String companyName;
    public String memberType;
    public String operatorName;
    public String operatorCode;
    public String operatorAccount;
    public String operatorPhone;
    public String operatorEmail;
    public String operatorWechat;
    public String operatorIdNumber;
    public String operatorQq;
    public String operatorLevel;
    public String ipAddress;
    public String userDevice;
    public String userAgent;
    public String tokenId;
    public String roleCode;
    public String productType;
    public PerMapBean perMap;
    /**
     * memberDataBillstate and operatorDataBillstate are separate strings, so the member and
     * operator records each carry their own state.
     */
    public String memberDataBillstate;
    public String operatorDataBillstate;
    public String salesmanCode;
    public String salesmanName;
    public String shopsCode;
    public String shopsName;
    public AttributesBean attributes;


    /**
     * Strings are quoted. perMap and attributes use Object.toString because their classes define
     * none, giving a class name and hash code, or null when unset.
     */
    @Override
    public String toString() {
        return "UserBean{" +
                "cmemberCode='" + cmemberCode + '\'' +
                ", memberCode='" + memberCode + '\'' +
                ", memberName='" + memberName + '\'' +
                ", companyName='" + companyName + '\'' +
                ", memberType='" + memberType + '\'' +
                ", operatorName='" + operatorName + '\'' +
                ", operatorCode='" + operatorCode + '\'' +
                ", operatorAccount='" + operatorAccount + '\'' +
                ", operatorPhone='" + operatorPhone + '\'' +
                ", operatorEmail='" + operatorEmail + '\'' +
                ", operatorWechat='" + operatorWechat + '\'' +
                ", operatorIdNumber='" + operatorIdNumber + '\'' +
                ", operatorQq='" + operatorQq + '\'' +
                ", operatorLevel='" + operatorLevel + '\'' +
                ", ipAddress='" + ipAddress + '\'' +
                ", userDevice='" + userDevice + '\'' +
                ", userAgent='" + userAgent + '\'' +
                ", tokenId='" + tokenId + '\'' +
                ", roleCode='" + roleCode + '\'' +
                ", productType='" + productType + '\'' +
                ", perMap=" + perMap +
                ", memberDataBillstate='" + memberDataBillstate + '\'' +
                ", operatorDataBillstate='" + operatorDataBillstate + '\'' +
                ", salesmanCode='" + salesmanCode + '\'' +
                ", salesmanName='" + salesmanName + '\'' +
                ", shopsCode='" + shopsCode + '\'' +
                ", shopsName='" + shopsName + '\'' +
                ", attributes=" + attributes +
                '}';
    }

    /**
     * Empty, as is AttributesBean, so an instance carries no data.
     */
    public static class PerMapBean {
    }

    public static class AttributesBean {
    }
}
