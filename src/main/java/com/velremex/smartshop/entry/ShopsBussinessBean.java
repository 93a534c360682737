/*
 * Holds one string, companyBusinessLicenceUrl, which is null until set.
 */
package com.velremex.smartshop.entry;

/**
 * 营业执照查询电子版
 */

public class ShopsBussinessBean {

    public String companyBusinessLicenceUrl;
}
