/*
 * Lists sub-branch banks for a search screen and highlights the selected ones. It relies on
 * mLists, context and onItemClickListener from BaseRecyclerViewAdapter. refresh replaces the data
 * and redraws the whole list.
 */
package com.velremex.smartshop.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;
import android.widget.TextView;

import com.velremex.smartshop.R;
import com.velremex.smartshop.entry.BankInfo;

import java.util.List;

public class SearchBankAdapter extends BaseRecyclerViewAdapter<BankInfo.ListBean> {

    public SearchBankAdapter(Context context) {
        super(context);
    }

    @Override
    public int onCreateViewLayoutId(int viewType) {
        return R.layout.item_search_bank;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        ImageView nameIcon = holder.get(R.id.bank_icon);
        TextView name = holder.get(R.id.bank_name);

        BankInfo.ListBean listBean = mLists.get(position);

        // Both branches set the icon and the text colour, so a recycled row always shows its own
        // selection state.
        if (listBean.isSelect){
            nameIcon.setImageResource(R.mipmap.search_bank_select);
            name.setTextColor(ContextCompat.getColor(context, R.color.color_theme_end));
        }else{
            nameIcon.setImageResource(R.mipmap.searche_bank_noselect);
            name.setTextColor(ContextCompat.getColor(context, R.color.color_text_tip));
        }
        name.setText(listBean.subBankName);
        // The click handler is attached only if a listener exists when the row binds. The lambda
        // captures the bound position, which stays correct until the data changes and the rows
        // rebind.
        if (onItemClickListener != null) {
            holder.getConvertView().setOnClickListener(v -> onItemClickListener.onClick(holder.getConvertView(), position));
        }
    }

    @Override
    public void refresh(List<BankInfo.ListBean> mLists) {
        super.refresh(mLists);
        // Called after the base refresh, so the list redraws with the new data.
        notifyDataSetChanged();
    }


}
