/*
 * Bank-card binding form. It collects the name, ID number, card number, bank phone and SMS code
 * and hands them to BindBankPresenter. The presenter answers through the BindBankView methods: the
 * three show methods set the bank fields, showDownTime locks the SMS button for 60 seconds,
 * bindError ends that lock early, and bindSucess leaves the screen. A bank picked in
 * SupportBandDialog comes back through onSelect and is forwarded to the presenter. The presenter
 * and the countdown subscription are released in onDestroy.
 */
package com.velremex.smartshop.activity.verified;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.velremex.smartshop.R;
import com.velremex.smartshop.common.Constants;
import com.velremex.smartshop.activity.BaseActivity;
import com.velremex.smartshop.activity.MainActivity;
import com.velremex.smartshop.dialog.BindBankPhoneTipDialog;
import com.velremex.smartshop.dialog.SupportBandDialog;
import com.velremex.smartshop.interfaces.NoDoubleClickListener;
import com.velremex.smartshop.utils.Logger;
import com.velremex.smartshop.view.materedittext.MaterialEditText;
import com.gyf.barlibrary.ImmersionBar;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class BindBankActivity extends BaseActivity implements BindBankView,SupportBandDialog.OnSelectListener {

    private BindBankPresenter presenter;
    @BindView(R.id.button_verification_code)
    Button buttonVerificationCode;
    @BindView(R.id.editText_name)
    MaterialEditText editTextName;
    @BindView(R.id.editText_card_nub)
    MaterialEditText editTextCardNub;
    @BindView(R.id.bank_name)
    TextView mBankName;
    @BindView(R.id.select_bank_which)
    LinearLayout selectBankWhich;
    @BindView(R.id.bank_where)
    TextView mBankWhere;
    @BindView(R.id.select_bank_where)
    LinearLayout selectBankWhere;
    @BindView(R.id.bank_full_name)
    TextView mBankFullName;
    @BindView(R.id.select_bank_full_name)
    LinearLayout selectBankFullName;
    @BindView(R.id.editText_bank_phone_nub)
    MaterialEditText editTextBankPhoneNub;
    @BindView(R.id.tip_bind_bank_phone)
    ImageView tipBindBankPhone;
    @BindView(R.id.editText_bank_sms_code)
    MaterialEditText editTextBankSmsCode;
    @BindView(R.id.button_config)
    Button buttonConfig;
    @BindView(R.id.imageView2)
    ImageView imageView2;
    @BindView(R.id.tip_support_bank)
    ImageView tipSupportBank;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.image_back)
    ImageView imageBack;
    @BindView(R.id.editText_bank_nub)
    MaterialEditText editTextBankNub;
    private BindBankPhoneTipDialog phoneTipDialog;
    /**
     * Latest trimmed phone text, refreshed on every edit of the phone field.
     */
    private String phoneNub;
    /**
     * Countdown subscription, kept so that bindError and onDestroy can stop it.
     */
    private Disposable subscribe;
    /**
     * True while the countdown runs; the phone watcher reads it so that typing a valid number
     * cannot re-enable the button mid-countdown.
     */
    private boolean isDownTime;
    /**
     * Read from the "from" extra, 0 if absent; only 0 sends the user to MainActivity after a
     * successful bind.
     */
    private int fromType;
    private NoDoubleClickListener noDoubleClickListener = new NoDoubleClickListener() {
        @Override
        protected void onNoDoubleClick(View v) {
            switch (v.getId()){
                case R.id.select_bank_which:
                    // The bank row opens the dialog with true, while the support tip icon below
                    // opens the same dialog with false.
                    showSupportBankDialog(true);
                    break;
                case R.id.select_bank_full_name:
                    presenter.serchBankFullName();
                    break;
                case R.id.select_bank_where:
                    presenter.selectBankWhere();
                    break;
                case R.id.button_config:
                    // Confirm passes 2, which submits the whole form with the SMS code, while the
                    // code button passes 1, which only requests a code.
                    subLimitBindBank(2);
                    break;
                case R.id.button_verification_code:
                    subLimitBindBank(1);
                    break;
                case R.id.tip_bind_bank_phone:
                    if (phoneTipDialog == null){
                        Logger.d("dialog");
                        phoneTipDialog = new BindBankPhoneTipDialog(BindBankActivity.this);
                    }else {
                            phoneTipDialog.show();
                    }
                    break;
                case R.id.tip_support_bank:
                    showSupportBankDialog(false);
                    break;
                case R.id.image_back:
                    finish();
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_bank;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .titleBar(R.id.toolbar)
                .init();
    }

    @Override
    protected void initView() {
        super.initView();
        fromType = getIntent().getIntExtra("from",0);
        presenter = new BindBankPresenter(this,this);
        tipSupportBank.setOnClickListener(noDoubleClickListener);
        buttonVerificationCode.setOnClickListener(noDoubleClickListener);
        selectBankWhich.setOnClickListener(noDoubleClickListener);
        selectBankWhere.setOnClickListener(noDoubleClickListener);
        selectBankFullName.setOnClickListener(noDoubleClickListener);
        buttonConfig.setOnClickListener(noDoubleClickListener);
        tipBindBankPhone.setOnClickListener(noDoubleClickListener);
        imageBack.setOnClickListener(noDoubleClickListener);
        // Enables the SMS-code button only when the phone matches Constants.TELREGEX and no
        // countdown is running. For example, a valid number finished during the countdown leaves
        // the button disabled, and the countdown's own end re-enables it.
        editTextBankPhoneNub.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Guards the trim below against a field that has no text object.
                if (editTextBankPhoneNub.getText() == null) return;
                phoneNub = editTextBankPhoneNub.getText().toString().trim();
                if (TextUtils.isEmpty(phoneNub) || !phoneNub.matches(Constants.TELREGEX)){
                    buttonVerificationCode.setEnabled(false);
                }else if (isDownTime){
                    buttonVerificationCode.setEnabled(false);
                }else {
                    buttonVerificationCode.setEnabled(true);
                }
            }
        });
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home item closes the screen, like the back image.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * num selects the request. 1 sends name, ID, card number and phone to get an SMS code; 2 adds
     * the typed code and submits the binding; any other value does nothing.
     */
    private void subLimitBindBank(int num) {
        Editable userName = editTextName.getText();
        Editable card = editTextCardNub.getText();
        Editable bankCardNum = editTextBankNub.getText();
        Editable bankPhone = editTextBankPhoneNub.getText();
        Editable code = editTextBankSmsCode.getText();
        if (num ==1) {
            presenter.getSmsCode(userName,card,bankCardNum,bankPhone);
        }else if (num ==2){
            presenter.sublimtBindBank(userName,card,bankCardNum,bankPhone,code);
        }
    }
    @Override
    public void showBankName(String bankname) {
        // Each show method recolours its field with color_text_tip before setting the text the
        // presenter supplies.
        mBankName.setTextColor(ContextCompat.getColor(this,R.color.color_text_tip));
        mBankName.setText(bankname);
    }

    @Override
    public void showBankWhere(String bankwhere) {
        mBankWhere.setTextColor(ContextCompat.getColor(this,R.color.color_text_tip));
        mBankWhere.setText(bankwhere);
    }

    @Override
    public void showBankFullName(String bankfullname) {
        mBankFullName.setTextColor(ContextCompat.getColor(this,R.color.color_text_tip));
        mBankFullName.setText(bankfullname);
    }

    @Override
    public void bindSucess() {
        Logger.d("fromtype = "+fromType);
        // Other "from" values only close this screen, returning to whatever opened it.
        if (fromType == 0) {
            startActivity(new Intent(BindBankActivity.this, MainActivity.class));
        }
        finish();
    }


    @Override
    protected void onDestroy() {
        // The presenter is released first, then the countdown is disposed so that its callback can
        // no longer touch the button after the activity is gone.
        presenter.onDestory();
        if (subscribe != null && !subscribe.isDisposed())
            subscribe.dispose();
        super.onDestroy();
    }

    @Override
    public void showDownTime() {
        isDownTime = true;
        buttonVerificationCode.setEnabled(false);
        // interval emits 0, 1, 2 and so on each second, and take(60) stops after 59. The label
        // therefore counts 59 down to 0 on the main thread, where the button may be updated.
        subscribe = Observable.interval(1, TimeUnit.SECONDS)
                .take(60)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(l -> {
                    buttonVerificationCode.setText(String.valueOf(59-l));
                    // At l = 59, sixty seconds in, the lock is lifted and the button shows the
                    // re-get text again.
                    if (l >= 59) {
                        isDownTime = false;
                        buttonVerificationCode.setEnabled(true);
                        buttonVerificationCode.setText(getResources().getString(R.string.login_revget_verification));
                    }
                })
        ;
    }

    @Override
    public void bindError() {
        // Disposing cuts the countdown short. Without resetting isDownTime as well, the phone
        // watcher would keep the button disabled.
        if (subscribe != null) {
            subscribe.dispose();
            subscribe = null;
        }
        isDownTime = false;
        buttonVerificationCode.setText(getResources().getString(R.string.login_revget_verification));
        buttonVerificationCode.setEnabled(true);
    }


    @Override
    public void onSelect(String banknumber, String bankname) {
        // Forwards the card number and bank name picked in SupportBandDialog to the presenter.
        presenter.setData(banknumber,bankname);
    }

    public void showSupportBankDialog(boolean isUseful) {
        SupportBandDialog dialog = new SupportBandDialog();
        dialog.show(getSupportFragmentManager(), "MyShopDialog");
        dialog.setCanClickable(isUseful);
    }

    @Override
    public void showProgressBar() {

    }
}
