/*
 * Shows a dialog that ships a sold order: it takes the order code from its arguments, fills in a
 * default dropshipping address, lets the user swap it, and posts the shipment. initData loads the
 * first address from the server into dropshippingCode and the picker label. Picking another
 * address in MyGenerationAddressActivity replaces both through onActivityResult. The confirm
 * button reads the radio choice and the message, and sends them with orderCode and
 * dropshippingCode. On success it calls the optional OnClickListener, broadcasts an order-change
 * action and closes.
 */
package com.velremex.smartshop.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.velremex.smartshop.R;
import com.velremex.smartshop.common.Constants;
import com.velremex.smartshop.activity.generation.MyGenerationAddressActivity;
import com.velremex.smartshop.entry.MyGenerationAddress;
import com.velremex.smartshop.http.ApiWrapper;
import com.velremex.smartshop.http.BaseObserver;
import com.velremex.smartshop.interfaces.NoDoubleClickListener;
import com.velremex.smartshop.utils.Logger;
import com.velremex.smartshop.view.materedittext.MaterialEditText;

public class SendOrderDialog extends BaseDialogFragment {

    @BindView(R.id.image_cancle)
    ImageView imageCancle;
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.slelect_no)
    RadioButton slelectNo;
    @BindView(R.id.select_yes)
    RadioButton selectYes;
    @BindView(R.id.radio)
    RadioGroup radio;
    @BindView(R.id.tipsicon)
    TextView tipsicon;
    @BindView(R.id.select_title)
    TextView selectTitle;
    @BindView(R.id.select_button)
    TextView selectButton;
    @BindView(R.id.order_message)
    TextView orderMessage;
    @BindView(R.id.set_message)
    MaterialEditText editText;
    @BindView(R.id.config)
    Button config;
    @BindView(R.id.chose_desc)
    TextView choseDesc;
    /**
     * Read from the "orderCode" argument in initData, so callers must set that argument before the
     * dialog is shown.
     */
    private String orderCode;

    /**
     * One debounced handler serves the three views registered in setListener and routes by view
     * id; any other id falls into the empty default and is ignored.
     */
    private NoDoubleClickListener noDoubleClickListener = new NoDoubleClickListener() {
        @Override
        protected void onNoDoubleClick(View v) {
            switch (v.getId()) {
                case R.id.image_cancle:
                    dismiss();
                    break;
                case R.id.select_button:
                    Intent intent = new Intent(mActivity, MyGenerationAddressActivity.class);
                    intent.putExtra("ACTION", true);
                    // Request code 100 must match the check in onActivityResult, which is where
                    // the chosen address comes back.
                    startActivityForResult(intent, 100);
                    break;
                case R.id.config:
                    sendShops();
                    break;
                default:

            }

        }
    };
    private LoadingDialog loadingDialog;
    private OnClickListener onClickListener;
    /**
     * Empty until the first address request returns at least one entry or the picker returns one;
     * sendShops refuses to send while it is empty.
     */
    private String dropshippingCode;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Gives this fragment's window the AppCompat alert dialog theme.
        setStyle(STYLE_NORMAL, R.style.Theme_AppCompat_Dialog_Alert);
    }

    @Override
    protected void initData() {
        super.initData();
        // Taps outside the dialog do not close it, so a stray tap can't discard the entered
        // message and choice.
        getDialog().setCanceledOnTouchOutside(false);
        loadingDialog = new LoadingDialog(mActivity);
        Bundle bundle = getArguments();
        // Starts with the yes option selected, which sendShops maps to state "1".
        selectYes.setChecked(true);
        orderCode = bundle.getString("orderCode");
        // The response can arrive after the view is visible, so the picker label may change
        // shortly after the dialog opens.
        requestDaifaData();
    }





    /**
     * Gathers the inputs for sendGoods: the trimmed message (empty if the field has no text), the
     * state flag, and the stored address code.
     */
    private void sendShops() {
        String message = "";
        if (editText.getText() != null) {
            message = editText.getText().toString().trim();
        }
        Logger.d("text = " + selectButton.getText() + "message = " + message);

        String state;
        // Any checked id other than slelect_no, including -1 when nothing is checked, yields "1";
        // choosing the no button sends "0".
        int checkedId = radio.getCheckedRadioButtonId();
        if (checkedId == R.id.slelect_no) {
            state = "0";
        } else {
            state = "1";
        }

        // Shows a toast asking the user to pick or add an address and stops, so no request is made
        // without an address code.
        if (TextUtils.isEmpty(dropshippingCode)) {
            Logger.toast("请选择或添加代发地址", mActivity);
            return;
        }
        sendGoods(dropshippingCode, state, message);

    }

    private void sendGoods(String dropshippingCode, String state, String messages) {
        // This observer gets the loading dialog and true, while the address request passes null
        // and false. Only success is overridden, so failures take BaseObserver's default handling
        // and the dialog stays open.
        new ApiWrapper().sellerConsignment(orderCode, dropshippingCode, state, messages).subscribe(new BaseObserver<Object>(mActivity, loadingDialog, true) {
            @Override
            public void onHandleSuccess(Object o) {
                handleSucess();
            }
        });
    }

    /**
     * Runs the caller's callback first, then the broadcast to other order screens, and dismisses
     * last, so the fragment is still attached while it notifies.
     */
    private void handleSucess() {
        if (onClickListener != null) {
            onClickListener.onClickListener();
        }
        Intent intent = new Intent();
        intent.setAction(Constants.BROADCAST_ACTION_ORDER);
        mActivity.sendBroadcast(intent);
        dismiss();
    }

    @Override
    protected void setListener() {
        super.setListener();
        imageCancle.setOnClickListener(noDoubleClickListener);
        selectButton.setOnClickListener(noDoubleClickListener);
        config.setOnClickListener(noDoubleClickListener);
    }

    private void requestDaifaData() {
        // Only the first entry of the returned list becomes the default; an empty list leaves
        // dropshippingCode and the label unchanged.
        new ApiWrapper().getMyGenerationAddressList("").subscribe(new BaseObserver<MyGenerationAddress>(mActivity, null, false) {
            @Override
            public void onHandleSuccess(MyGenerationAddress address) {
                if (address.list.size() > 0) {
                    Logger.d("name = " + address.list.get(0).deliveryContact);
                    dropshippingCode = address.list.get(0).dropshippingCode;
                    selectButton.setText(address.list.get(0).deliveryContact);
                }


            }
        });

    }

    /**
     * 用于回调点击的相关处理
     */
    public  interface OnClickListener{
         /**
          * Called with no arguments after a successful send, before the broadcast and the dismiss.
          */
         void onClickListener();
    }


    @Override
    protected int setLayoutId() {
        return R.layout.dialog_set_order;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for request 100 with data are applied without checking resultCode, so any
        // returned intent replaces the address code and label, even when its extras are null.
        if (requestCode == 100 && data != null) {
            String name = data.getStringExtra("result");
            dropshippingCode = data.getStringExtra("dropshippingCode");
            Logger.d("name = " + name + "code = " + dropshippingCode);
            selectButton.setText(name);
        }
    }

    /**
     * Optional: handleSucess skips the callback when no listener is set.
     */
    public void setClikListener(OnClickListener click) {
        onClickListener = click;
    }

}
