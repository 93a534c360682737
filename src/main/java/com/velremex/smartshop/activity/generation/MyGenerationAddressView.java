/*
 * Callbacks through which the presenter hands loaded or searched lists, or a load failure, back.
 */
package com.velremex.smartshop.activity.generation;

import com.velremex.smartshop.entry.MemberDropshippingData;

import java.util.List;

public interface MyGenerationAddressView {
    void refreshAdapter(List<MemberDropshippingData> mList);

    void refreshSearchAdapter(List<MemberDropshippingData> mList);

    void refreshError();
}
