/*
 * Plain holder for one bank entry with a selection flag.
 */
package com.velremex.smartshop.entry;

public class Bank {
    public String bankIcon;
    public String bankName;
    public String code;
    public String fundCardData;
    public String tiedType;
    public boolean isSelect;

}
