/*
 * Binds the user's bank cards into rows that show the bank name, an icon, a pay-or-receive label
 * and the last four card digits. The constructor parses the supported-bank list once from the JSON
 * in Constants.SUPPORT_BANK. convert asks getBankIcon for an icon resource name and turns it into
 * a mipmap id before Glide loads it. The label text, the row background and the label style depend
 * on cardDefault and tiedType.
 */
package com.velremex.smartshop.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velremex.smartshop.R;
import com.velremex.smartshop.common.Constants;
import com.velremex.smartshop.entry.Bank;
import com.velremex.smartshop.entry.BankBean;
import com.velremex.smartshop.utils.Logger;
import com.velremex.smartshop.utils.ResourceUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class MyBankAdapter extends BaseQuickAdapter<BankBean.ListBean, BaseViewHolder> {
    private View view;
    /**
     * Supported banks, parsed once per adapter and only read afterwards; getBankIcon needs at
     * least one entry.
     */
    private final List<Bank> listBankIcon;

    public MyBankAdapter(Context mContext){
        super(R.layout.item_my_bank_adapter);
        this.mContext = mContext;
        // The anonymous TypeToken subclass keeps the generic ArrayList<Bank> type, so Gson builds
        // Bank objects rather than maps.
        listBankIcon = new Gson().fromJson(Constants.SUPPORT_BANK, new TypeToken<ArrayList<Bank>>(){}.getType());
    }

    @Override
    protected void convert(BaseViewHolder helper, BankBean.ListBean item) {
        helper.setText(R.id.item_bank_name,item.mainBankName);
        ImageView bankIcon = helper.getView(R.id.item_bank_icon);
        ImageView bankBg = helper.getView(R.id.item_bank_bg);

        // Holds a resource name, not an id; ResourceUtil.getResId resolves it in the "mipmap"
        // folder on the next line.
        String iconName = getBankIcon(item.bankCode);

        Glide.with(mContext).load(ResourceUtil.getResId(mContext,iconName,"mipmap")).into(bankIcon);

        // default card (or tiedType "0") gets the "current" label style
        TextView definetv = helper.getView(R.id.text_card_type);
        // tiedType "1" picks the pay text and background and any other value picks the receive
        // ones. Each branch sets both the text size and the label background, so a recycled row
        // never keeps the other style.
        if ("1".equals(item.cardDefault) || "0".equals(item.tiedType)){
            if ("1".equals(item.tiedType)) {
                definetv.setText(R.string.bank_card_pay_current);
                bankBg.setBackgroundResource(R.mipmap.item_bankcard_bg_pay);
            }else {
                definetv.setText(R.string.bank_card_get_current);
                bankBg.setBackgroundResource(R.mipmap.item_bankcard_bg_buy);
            }
            definetv.setBackgroundResource(R.drawable.text_bg_write);
            definetv.setTextSize(11);
        }else {
            if ("1".equals(item.tiedType)) {
                definetv.setText(R.string.bank_card_pay);
                bankBg.setBackgroundResource(R.mipmap.item_bankcard_bg_pay);
            }else {
                definetv.setText(R.string.bank_card_get);
                bankBg.setBackgroundResource(R.mipmap.item_bankcard_bg_buy);
            }
            definetv.setBackground(null);
            definetv.setTextSize(15);
        }
        // show only the last four digits of the card number
        TextView bankNubTv = helper.getView(R.id.item_bank_nub);
        // Only numbers longer than 10 characters get a label. For example, "6222021234567890"
        // fills the bank_nub format with "7890"; a shorter number leaves the label empty.
        if (item.cardAccountNo.length() > 10){
            bankNubTv.setText(String.format(mContext.getResources().getString(R.string.bank_nub),item.cardAccountNo.substring(item.cardAccountNo.length() - 4,item.cardAccountNo.length())));
        } else {
            bankNubTv.setText("");
        }
    }

    private String getBankIcon(String bankCode) {
        // The bank code's first three characters are the lookup key, so bankCode must have at
        // least three characters.
        String code = bankCode.substring(0,3);
        Logger.d("code = " + code);
        for (int i = 0; i<listBankIcon.size();i++){
            if (listBankIcon.get(i).code.equals(code)){
                return listBankIcon.get(i).bankIcon;
            }
        }
        // If no entry matches, the first supported bank's icon is used. For example, a key missing
        // from the list still gets a valid icon name.
        return listBankIcon.get(0).bankIcon;
    }
}
