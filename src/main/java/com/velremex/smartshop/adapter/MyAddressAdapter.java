/*
 * Binds saved delivery addresses: the contact name, a masked phone number, area plus street
 * address, a default badge and an edit button. Clicks on the edit button go to the adapter's child
 * click listener.
 */
package com.velremex.smartshop.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velremex.smartshop.R;
import com.velremex.smartshop.entry.MyAddress;
import com.velremex.smartshop.utils.Logger;

public class MyAddressAdapter extends BaseQuickAdapter<MyAddress.ListBean, com.chad.library.adapter.base.BaseViewHolder> {
    public MyAddressAdapter() {
        super(R.layout.item_myaddress_adapter);
    }

    @Override
    protected void convert(com.chad.library.adapter.base.BaseViewHolder helper, MyAddress.ListBean item) {
        String phone = item.deliveryPhone;
        // Keeps the first three and the last characters from index 7 on, so "12345678901" becomes
        // "123****8901"; a shorter or null phone throws, and the unmasked value is shown.
        try {
             phone = item.deliveryPhone.substring(0, 3) +
                    "****" + item.deliveryPhone.substring(7, item.deliveryPhone.length());
        } catch (Exception e) {
            Logger.d("电话不正常");
        }
        // The default badge is visible only when deliveryDefault equals "1".
        helper.setText(R.id.text_myName, item.deliveryContact)
                .setText(R.id.text_my_phone, phone)
                .setText(R.id.text_address_detail, item.deliveryArea + item.deliveryAddress)
                .setVisible(R.id.text_default, item.deliveryDefault.equals("1"))
                .addOnClickListener(R.id.image_edit)
        ;
    }
}
