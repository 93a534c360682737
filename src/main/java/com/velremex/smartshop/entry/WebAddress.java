/*
 * Wraps one string, paramValue, which is null until assigned.
 */
package com.velremex.smartshop.entry;

public class WebAddress {

    public String  paramValue;
}
