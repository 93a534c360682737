/*
 * Wraps one URL string in its single public field URL.
 */
package com.velremex.smartshop.entry;

public class IdCardUrl {
    public String URL;
}
