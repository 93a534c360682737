/*
 * Shows each String item as the text of one row in the year-selection list.
 */
package com.velremex.smartshop.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velremex.smartshop.R;

public class SelectYearsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public SelectYearsAdapter() {
        super(R.layout.item_adapter_select_years);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.text_years,item);
    }
}
