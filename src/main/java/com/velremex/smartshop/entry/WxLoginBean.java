/*
 * Pairs a UserBean userSession with a refresh_token string.
 */
package com.velremex.smartshop.entry;

public class WxLoginBean {

    public UserBean userSession;
    public String refresh_token;
}
