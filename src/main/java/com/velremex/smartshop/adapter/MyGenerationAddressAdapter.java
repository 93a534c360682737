/*
 * Binds delivery contacts into rows that show the name and phone number, a "default" tag and an
 * edit button.
 */
package com.velremex.smartshop.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velremex.smartshop.R;
import com.velremex.smartshop.entry.MemberDropshippingData;

public class MyGenerationAddressAdapter extends BaseQuickAdapter<MemberDropshippingData, BaseViewHolder> {

    public MyGenerationAddressAdapter() {
        super(R.layout.item_mygeneraddress_adapter);
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberDropshippingData item) {
        String phone = item.deliveryPhone;
        // setGone shows the default tag only when deliveryDefault is "1". Clicks on image_edit go
        // to the adapter's item-child click listener, not the row click listener.
        helper.setText(R.id.text_myName, item.deliveryContact)
                .setText(R.id.text_my_phone, phone)
                .setGone(R.id.text_default, item.deliveryDefault.equals("1"))
                .addOnClickListener(R.id.image_edit);
    }
}
