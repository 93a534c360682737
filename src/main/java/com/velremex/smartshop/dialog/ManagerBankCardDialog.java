/*
 * Shows the details of one bank card, passed in the fragment arguments under "bankCardData", and
 * lets the user unbind it or make it the default card for receiving or for paying. initView fills
 * the card face from that data. It then asks the server for the card with the same account number
 * but the opposite tied type, and setView uses both cards to choose which default buttons to show.
 * Each action button makes one API call; on success, handleSucess notifies the registered
 * ClickListener and dismisses. All network calls share one LoadingDialog, which is passed to
 * BaseObserver.
 */
package com.velremex.smartshop.dialog;

import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.velremex.smartshop.R;
import com.velremex.smartshop.common.Constants;
import com.velremex.smartshop.entry.Bank;
import com.velremex.smartshop.entry.BankBean;
import com.velremex.smartshop.http.ApiWrapper;
import com.velremex.smartshop.http.BaseObserver;
import com.velremex.smartshop.interfaces.NoDoubleClickListener;
import com.velremex.smartshop.utils.Logger;
import com.velremex.smartshop.utils.ResourceUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 银行卡详情弹框
 */

public class ManagerBankCardDialog extends BaseDialogFragment {
    @BindView(R.id.image_back)
    ImageView imageBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.item_bank_bg)
    ImageView itemBankBg;
    @BindView(R.id.icon_bg)
    ImageView iconBg;
    @BindView(R.id.item_bank_icon)
    ImageView itemBankIcon;
    @BindView(R.id.item_bank_name)
    TextView itemBankName;
    @BindView(R.id.item_bank_nub)
    TextView itemBankNub;
    @BindView(R.id.text_card_release)
    TextView textCardRelease;
    @BindView(R.id.text_card_set_default_get)
    TextView textCardSetDefaultGet;
    @BindView(R.id.text_card_set_default_pay)
    TextView textCardSetDefaultPay;
    @BindView(R.id.ll_set_default)
    LinearLayout llSetDefault;
    @BindView(R.id.current_card_state)
    TextView currentCardState;
    @BindView(R.id.bank_tip)
    TextView bankTip;
    Unbinder unbinder;
    Unbinder unbinder1;
    /**
     * The card shown here, read in initView. setView and the three action methods read it too, so
     * they depend on initView having run first.
     */
    private BankBean.ListBean bankData;
    /**
     * Optional callback; when it is null, a successful action just dismisses the dialog.
     */
    private ClickListener clickListener;
    private LoadingDialog loadingDialog;
    /**
     * Parsed from Constants.SUPPORT_BANK on the first getBankIcon call, then reused.
     */
    private List<Bank> listBankIcon;

    /**
     * One listener for the four views registered in setListener, routed by view id; any other id
     * does nothing.
     */
    private NoDoubleClickListener noDoubleClickListener = new NoDoubleClickListener() {
        @Override
        protected void onNoDoubleClick(View v) {
            switch (v.getId()) {
                case R.id.image_back:
                    dismiss();
                    break;
                case R.id.text_card_release:
                    releaseBankCard();
                    break;
                case R.id.text_card_set_default_get:
                    setDefaultGet();
                    break;
                case R.id.text_card_set_default_pay:
                    setDefaultPay();
                    break;
            }
        }
    };

    @Override
    protected int setLayoutId() {
        return R.layout.dialog_manager_bank;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .titleBar(toolbar)
                .init();
    }

    @Override
    protected void initView() {
        super.initView();
        loadingDialog = new LoadingDialog(mActivity);
        // The arguments must hold a Serializable BankBean.ListBean under "bankCardData", because
        // the lines after this one read its fields straight away.
        bankData = (BankBean.ListBean) getArguments().getSerializable("bankCardData");
        itemBankName.setText(bankData.mainBankName);
        // getBankIcon returns a drawable name, which ResourceUtil turns into an id of type
        // "mipmap".
        itemBankIcon.setImageResource(ResourceUtil.getResId(mActivity, getBankIcon(bankData.bankCode), "mipmap"));
        // INVISIBLE keeps the row's space in the layout. setView changes this visibility again
        // once the query returns.
        if (TextUtils.equals(bankData.tiedType, "1")) {
            llSetDefault.setVisibility(View.INVISIBLE);
        } else {
            llSetDefault.setVisibility(View.VISIBLE);
        }
        // Only account numbers longer than 10 characters are shown, as their last four characters
        // inserted into bank_nub; for example, "6222020200112233445" gives "3445". Shorter numbers
        // leave the view's text unchanged.
        if (bankData.cardAccountNo.length() > 10) {
            itemBankNub.setText(String.format(mActivity.getResources().getString(R.string.bank_nub),
                    bankData.cardAccountNo.substring(bankData.cardAccountNo.length() - 4, bankData.cardAccountNo.length())));
        }

        if ("0".equals(bankData.tiedType)) {
            bankTip.setText(getResources().getString(R.string.bank_card_get_tips));
        } else {
            bankTip.setText(getResources().getString(R.string.bank_card_set_tips));
        }

        // Picks one of three states. A non-default card whose type is not "0" is a plain paying
        // card. Type "1" is reached here only when cardDefault is "1", so it is the current paying
        // card. Any other type is the current receiving card and gets the buy background. For
        // example, type "1" with default "0" takes the first branch, and type "1" with default "1"
        // takes the second.
        if (!"1".equals(bankData.cardDefault) && !"0".equals(bankData.tiedType)) {
            currentCardState.setText(R.string.bank_card_pay);
            itemBankBg.setBackgroundResource(R.mipmap.bank_card_bg_pay);
        } else if ("1".equals(bankData.tiedType)) {
            currentCardState.setText(R.string.bank_card_pay_current);
            itemBankBg.setBackgroundResource(R.mipmap.bank_card_bg_pay);

        } else {
            currentCardState.setText(R.string.bank_card_get_current);
            itemBankBg.setBackgroundResource(R.mipmap.bank_card_bg_buy);

        }
        // Flips the tied type so the query looks for the other kind of card: "0" becomes "1", and
        // any other value becomes "0".
        String tiedType = bankData.tiedType.equals("0") ? "1" : "0";
        requesData(bankData.cardAccountNo, tiedType);


    }

    /**
     * A success passes the other card to setView. Error code 10000 is treated as "no other card"
     * and calls setView(null). Any other error gets only the base handling, so the row keeps the
     * visibility set in initView.
     */
    private void requesData(String cardNo, String tiedType) {
        Logger.d("tiedType = " + tiedType);
        new ApiWrapper().queryDataByCardNo(cardNo, tiedType)
                .subscribe(new BaseObserver<BankBean.ListBean>(mActivity, loadingDialog, false) {

                    @Override
                    public void onHandleSuccess(BankBean.ListBean bankData) {
                        setView(bankData);

                    }

                    @Override
                    public void onHandleError(int errorCode, String errorMessage) {
                        super.onHandleError(errorCode, errorMessage);
                        if (errorCode == 10000) {
                            setView(null);
                        }


                    }
                });


    }

    /**
     * 根据当前卡和查询到的另一类型卡的状态，决定显示哪些设置按钮
     */
    private void setView(BankBean.ListBean bankData1) {
        // Uses the same three states as initView. A plain paying card hides the pay button only if
        // the other card has type "0", and otherwise shows both buttons. The current paying card
        // hides the whole row if the other card has type "0", and otherwise shows only the get
        // button. The current receiving card hides the row if the other card is a default of type
        // "1", and otherwise shows only the pay button. A null bankData1 always falls to the
        // branch that shows buttons.
        if (!"1".equals(bankData.cardDefault) && !"0".equals(bankData.tiedType)) {

            if (bankData1 != null && "0".equals(bankData1.tiedType)) {
                llSetDefault.setVisibility(View.VISIBLE);
                textCardSetDefaultGet.setVisibility(View.VISIBLE);
                textCardSetDefaultPay.setVisibility(View.GONE);
            } else {
                llSetDefault.setVisibility(View.VISIBLE);
                textCardSetDefaultGet.setVisibility(View.VISIBLE);
                textCardSetDefaultPay.setVisibility(View.VISIBLE);
            }


        } else if ("1".equals(bankData.tiedType)) {
            if (bankData1 != null && "0".equals(bankData1.tiedType)) {
                llSetDefault.setVisibility(View.GONE);
            } else {
                llSetDefault.setVisibility(View.VISIBLE);
                textCardSetDefaultGet.setVisibility(View.VISIBLE);
                textCardSetDefaultPay.setVisibility(View.GONE);
            }

        } else {
            if (bankData1 != null && "1".equals(bankData1.cardDefault) && "1".equals(bankData1.tiedType)) {
                llSetDefault.setVisibility(View.GONE);

            } else {
                llSetDefault.setVisibility(View.VISIBLE);
                textCardSetDefaultGet.setVisibility(View.GONE);
                textCardSetDefaultPay.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    protected void setListener() {
        super.setListener();
        // Routes the back button and the three action buttons through the one shared listener.
        imageBack.setOnClickListener(noDoubleClickListener);
        textCardRelease.setOnClickListener(noDoubleClickListener);
        textCardSetDefaultGet.setOnClickListener(noDoubleClickListener);
        textCardSetDefaultPay.setOnClickListener(noDoubleClickListener);
    }


    private void setDefaultPay() {

        // Sends only the card code. On success it runs the same handleSucess path as the other two
        // actions.
        new ApiWrapper().setPayCardDefault(bankData.cardCode)
                .subscribe(new BaseObserver<Object>(mActivity, loadingDialog, false) {
                    @Override
                    public void onHandleSuccess(Object o) {
                        handleSucess();
                    }
                });

    }

    private void setDefaultGet() {
        new ApiWrapper().setTakeCard(bankData.cardCode)
                .subscribe(new BaseObserver<Object>(mActivity, loadingDialog, false) {
                    @Override
                    public void onHandleSuccess(Object o) {
                        handleSucess();
                    }
                });
    }

    private void releaseBankCard() {
        // Sends only the card code, as the two default actions do, and reaches the same success
        // handling.
        new ApiWrapper().deleBankCard(bankData.cardCode)
                .subscribe(new BaseObserver<Object>(mActivity, loadingDialog, false) {
                    @Override
                    public void onHandleSuccess(Object o) {
                        handleSucess();
                    }
                });
    }

    private void handleSucess() {
        // The caller is notified before the dialog is dismissed.
        if (clickListener != null)
            clickListener.onClick();
        dismiss();

    }


    /**
     * Matches the first three characters of bankCode against each entry's code and returns the
     * first match's icon name, or the first list entry's icon when nothing matches. bankCode needs
     * at least three characters, and the parsed list must not be empty.
     */
    private String getBankIcon(String bankCode) {

        String bankNo = bankCode.substring(0, 3);
        if (listBankIcon == null) {
            Gson gson = new Gson();
            listBankIcon = gson.fromJson(Constants.SUPPORT_BANK, new TypeToken<ArrayList<Bank>>() {
            }.getType());
        }
        for (int i = 0; i < listBankIcon.size(); i++) {
            if (TextUtils.equals(bankNo, listBankIcon.get(i).code)) {
                return listBankIcon.get(i).bankIcon;
            }
        }

        return listBankIcon.get(0).bankIcon;
    }

    /**
     * Replaces any earlier listener; only the listener set when an action succeeds is called.
     */
    public void setClikListener(ClickListener clikListener) {
        this.clickListener = clikListener;
    }

    /**
     * Called with no arguments after an unbind, set-receiving or set-paying request succeeds.
     */
    public interface ClickListener {
        void onClick();
    }

}
