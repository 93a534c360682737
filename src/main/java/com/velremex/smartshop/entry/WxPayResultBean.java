/*
 * Carries seven string fields as public values and can go through Java object serialization.
 */
package com.velremex.smartshop.entry;

import java.io.Serializable;

public class WxPayResultBean implements Serializable {

    public String appId;
    public String mchId;
    public String nonceStr;
    public String timeStamp;
    public String paySign;
    public String packageExt;
    public String prepayid;

    /**
     * Prints every field in declaration order, but labels timeStamp as lower-case timestamp, so
     * searching logs by the field name will not match.
     */
    @Override
    public String toString() {
        return "WxPayResultBean{" +
                "appId='" + appId + '\'' +
                ", mchId='" + mchId + '\'' +
                ", nonceStr='" + nonceStr + '\'' +
                ", timestamp='" + timeStamp + '\'' +
                ", paySign='" + paySign + '\'' +
                ", packageExt='" + packageExt + '\'' +
                ", prepayid='" + prepayid + '\'' +
                '}';
    }
}
