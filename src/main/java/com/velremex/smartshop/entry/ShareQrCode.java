/*
 * Wraps one share picture URL String, which is null until assigned.
 */
package com.velremex.smartshop.entry;

public class ShareQrCode {

    public String sharePicUrl;

}
