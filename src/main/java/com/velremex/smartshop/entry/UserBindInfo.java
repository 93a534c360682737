/*
 * Carries two string states as public fields. toString prints personalFundDataBillstate before
 * memberRealnameAuth, the reverse of declaration order.
 */
package com.velremex.smartshop.entry;

public class UserBindInfo {

    public String memberRealnameAuth;
    public String personalFundDataBillstate;

    @Override
    public String toString() {
        return "UserBindInfo{" +
                "personalFundDataBillstate='" + personalFundDataBillstate + '\'' +
                ", memberRealnameAuth='" + memberRealnameAuth + '\'' +
                '}';
    }
}
