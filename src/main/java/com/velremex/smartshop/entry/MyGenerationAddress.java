/*
 * Wraps a list of member delivery contact records held as MemberDropshippingData.
 */
package com.velremex.smartshop.entry;

import java.util.List;

public class MyGenerationAddress {
    public List<MemberDropshippingData> list;

}
