/*
 * Lists supported banks, one row per Bank, with an icon looked up by name as a mipmap resource and
 * the bank name. Row taps are forwarded to the base class's onItemClickListener with the bound
 * position. refresh hands the list to the base class and then rebinds all rows.
 */
package com.velremex.smartshop.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velremex.smartshop.R;
import com.velremex.smartshop.entry.Bank;
import com.velremex.smartshop.utils.ResourceUtil;

import java.util.List;

public class SupportBankAdapter extends BaseRecyclerViewAdapter<Bank> {

    public SupportBankAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, final int position) {
        ImageView icon = holder.get(R.id.bank_icon);
        TextView name = holder.get(R.id.bank_name);

        final Bank bank = mLists.get(position);

        // bankIcon holds a resource name, not an id; ResourceUtil turns it into a mipmap id for
        // this context.
        int resId = ResourceUtil.getResId(context, bank.bankIcon, "mipmap");
        icon.setImageResource(resId);

        name.setText(bank.bankName);

        // The listener is checked at bind time, so only rows bound after a listener is set get a
        // click handler.
        if (onItemClickListener != null) {
            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position passed back is the one captured when this row was bound.
                    onItemClickListener.onClick(holder.getConvertView(), position);
                }
            });
        }
    }

    @Override
    public void refresh(List<Bank> list) {
        super.refresh(list);
        // notifyDataSetChanged after the base refresh makes every visible row rebind from the new
        // list.
        notifyDataSetChanged();
    }

    @Override
    public int onCreateViewLayoutId(int viewType) {
        // Every row uses the same layout, whatever viewType is.
        return R.layout.item_support_bank;
    }
}
