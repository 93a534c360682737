/*
 * Form for adding or editing a drop-shipping contact, made up of a name, a phone number and a
 * default flag. An optional MemberDropshippingData extra "address" decides the mode: without it
 * the screen adds a new entry, and with it the fields are filled in and delete is offered. The
 * phone can be typed or picked from the device contacts, which first asks for the contacts
 * permission on Android 6 and later. Submit checks that both fields are filled and that the number
 * matches a mobile pattern, then saves through ApiWrapper and closes on success. isCheck holds the
 * default flag that is sent with the save.
 */
package com.velremex.smartshop.activity.generation;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.velremex.smartshop.R;
import com.velremex.smartshop.activity.BaseActivity;
import com.velremex.smartshop.dialog.LoadingDialog;
import com.velremex.smartshop.entry.MemberDropshippingData;
import com.velremex.smartshop.http.ApiWrapper;
import com.velremex.smartshop.http.BaseObserver;
import com.velremex.smartshop.interfaces.NoDoubleClickListener;
import com.velremex.smartshop.utils.Logger;
import com.velremex.smartshop.view.materedittext.MaterialEditText;
import com.gyf.barlibrary.ImmersionBar;

import io.reactivex.disposables.Disposable;

/**
 * 添加代发货地址
 */
public class AddGenerationAddressActivity extends BaseActivity {

    /**
     * Request code for the contact picker, handled in onActivityResult.
     */
    private static final int PICK_CONTACT = 1;

    /**
     * Matched in onRequestPermissionsResult, which opens the contact picker once the permission is
     * granted.
     */
    private static final int PERMISSIONS_REQUEST_READ_CONTACTS = 2;
    @BindView(R.id.image_back)
    ImageView imageBack;//返回按钮
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;//标题
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.add_address_name)
    TextView addAddressName;//收货人
    @BindView(R.id.editText_name)
    MaterialEditText editTextName;
    @BindView(R.id.add_address_phone)
    TextView addAddressPhone;//输入手机号
    @BindView(R.id.editText_phone)
    MaterialEditText editTextPhone;
    @BindView(R.id.imageView_contact)
    ImageView imageViewContact;
    @BindView(R.id.set_default)
    CheckBox setDefault;//是否设置为默认地址
    @BindView(R.id.button_config)
    Button buttonConfig;//确认按钮
    @BindView(R.id.dele_address)
    TextView deleAddress;//删除地址
    @BindView(R.id.text_default_address)
    TextView textDefaultAddress;
    @BindView(R.id.default_address)
    ConstraintLayout defaultAddress;
    /**
     * Holds the default flag that is sent on save; the checkbox is always set from this value, not
     * read back from it.
     */
    private boolean isCheck;
    private LoadingDialog loadingDialog;
    private Disposable subscribe;
    private MemberDropshippingData address;//代发货地址

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_generation_address;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).titleBar(R.id.toolbar).navigationBarColor(R.color.color_theme_start).init();
    }

    @Override
    protected void initView() {
        super.initView();
        loadingDialog = new LoadingDialog(this);
        // A null extra means add mode; otherwise the entry's dropshippingCode is later used for
        // saving and deleting.
        address = (MemberDropshippingData) getIntent().getSerializableExtra("address");
        if(null==address){
            toolbarTitle.setText(R.string.add_address_daifa_add);
            deleAddress.setVisibility(View.GONE);
            defaultAddress.setVisibility(View.VISIBLE);
        }else{
            Logger.d("address = "+address.toString());
            toolbarTitle.setText(R.string.add_address_daifa_edit);
            deleAddress.setVisibility(View.VISIBLE);
            editTextName.setText(address.deliveryContact);
            editTextPhone.setText(address.deliveryPhone);
            setDefault.setChecked("1".equals(address.deliveryDefault));
            if("1".equals(address.deliveryDefault)){
                //表示默认不再显示
                defaultAddress.setVisibility(View.GONE);
            }else{
                defaultAddress.setVisibility(View.VISIBLE);
            }
            // Starts from the stored flag, so saving an unchanged default entry sends "1" again.
            isCheck = "1".equals(address.deliveryDefault);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        initClick();
    }

    private void initClick(){
        imageBack.setOnClickListener(noDoubleClickListener);
        imageViewContact.setOnClickListener(noDoubleClickListener);
        buttonConfig.setOnClickListener(noDoubleClickListener);
        setDefault.setOnClickListener(noDoubleClickListener);
        deleAddress.setOnClickListener(noDoubleClickListener);
    }

    private void deleAddress(){
        // Delete is only reachable in edit mode, because the delete view is hidden when address is
        // null.
        new ApiWrapper().deleMyGenerationAddress(address.dropshippingCode).subscribe(new BaseObserver<Object>(this,loadingDialog,true) {
            @Override
            public void onHandleSuccess(Object o) {
                Logger.d("sanchu sucess"+o.toString());
                finish();
            }

            // The screen closes on failure too, after the base error handling has run.
            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                finish();
            }
        });
    }


    private String phoneNumber;

    private void selectPhone(){
        // Below API 23 the permission is granted at install time, so the picker opens straight
        // away.
        if ( Build.VERSION.SDK_INT>=Build.VERSION_CODES.M && this.checkSelfPermission( Manifest.permission.READ_CONTACTS ) != PackageManager.PERMISSION_GRANTED ) {
            this.requestPermissions( new String[]{Manifest.permission.READ_CONTACTS}, PERMISSIONS_REQUEST_READ_CONTACTS );
            //the contact picker is opened from onRequestPermissionsResult once the user answers
        } else {
            Intent intent = new Intent( Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI );
            startActivityForResult( intent, PICK_CONTACT );
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The PICK_CONTACT result is passed on whatever the resultCode; a cancelled pick gives
        // null data, which getContacts ignores.
        switch ( requestCode ) {
            case PICK_CONTACT:
                getContacts(data);
                break;
                default:
                    super.onActivityResult( requestCode, resultCode, data );
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        if ( requestCode == PERMISSIONS_REQUEST_READ_CONTACTS ) {
            // An empty grantResults array means the request was interrupted, and it is treated
            // like a denial.
            if ( grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED ) {
                Intent intent = new Intent( Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI );
                startActivityForResult( intent, PICK_CONTACT );
            } else {
                Logger.toast("你拒绝了此应用对读取联系人权限的申请！",this);
            }
        }
    }

    /**
     * Reads the picked contact, finds its phone rows by contact id, and writes the last number
     * found into the phone field with dashes and spaces removed.
     */
    private void getContacts(Intent data) {
        if ( data == null )
            return;
        if ( data.getData() == null )
            return;
        Uri contactData = data.getData();
        Cursor cursor = getContentResolver().query(contactData, null, null, null, null);
        if(cursor.moveToFirst()){
            // A contact without a number leaves the phone field as it is.
            phoneNumber = null;
            // HAS_PHONE_NUMBER and _ID are read before the phone query, which filters the Phone
            // table on CONTACT_ID equal to this id.
            String hasPhone = cursor.getString(cursor.getColumnIndex (ContactsContract.Contacts.HAS_PHONE_NUMBER));
            String id = cursor.getString(cursor.getColumnIndex (ContactsContract.Contacts._ID));
            // A value of "1" means the contact has at least one number; any other value skips the
            // phone query.
            if( Boolean.parseBoolean( hasPhone.equalsIgnoreCase( "1" ) ? "true" : "false" ) ) {
                Cursor phones = getContentResolver().query( ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{id}, null );
                // Each row overwrites phoneNumber, so for a contact with several numbers the last
                // row returned is used.
                while ( phones.moveToNext() ) {
                    phoneNumber=phones.getString( phones.getColumnIndex( ContactsContract.CommonDataKinds.Phone.NUMBER ) );
                }
                phones.close();
            }
            cursor.close();
            if (phoneNumber == null) {
                return;
            }
            // Example: "138-1234 5678" becomes "13812345678", which the submit pattern can accept.
            phoneNumber = phoneNumber.replace("-","");
            phoneNumber = phoneNumber.replace(" ","");
            editTextPhone.setText(phoneNumber);
        } else {
            cursor.close();
        }
    }

    private NoDoubleClickListener noDoubleClickListener =  new NoDoubleClickListener() {
        @Override
        protected void onNoDoubleClick(View v) {
            switch (v.getId()){
                case R.id.imageView_contact:
                    selectPhone();
                    break;
                case R.id.image_back:
                  Logger.d("back");
                    finish();
                    break;
                case R.id.button_config:
                    sublimt();
                    break;
                case R.id.set_default:
                    // Clicking the CheckBox has already toggled it, so the box is set again from
                    // the flipped isCheck to keep the two equal.
                    isCheck = !isCheck;
                    setDefault.setChecked(isCheck);
                    break;
                case R.id.dele_address:
                    deleAddress();
                    break;
            }
        }
    };

    private void sublimt() {
        // Both fields are checked before trimming, so text made only of spaces passes this check.
        if(TextUtils.isEmpty(editTextName.getText())||TextUtils.isEmpty(editTextPhone.getText())){
            Logger.toast("请完善信息",this);
            return;
        }
        String name = editTextName.getText().toString().trim();
        String phone = editTextPhone.getText().toString().trim();
        // Needs 11 digits made of an allowed three-character prefix and eight more digits; for
        // example "13812345678" passes, while "12812345678" (prefix 12) and "1381234567" (10
        // digits) fail.
        String reg = "^((13[0-9])|(14[5,7,9])|(15[^4])|(18[0-9])|(17[0,1,3,5,6,7,8]))\\d{8}$";
        if (!phone.matches(reg)) {
            Logger.toast(getResources().getString(R.string.text_right_phone_nub),this);
            return;
        }
        // The flag is sent as the string "1" for default and "0" otherwise.
        String ischecked = "0";
        if(isCheck){
            //表示默认地址
            ischecked = "1";
        }
        // When no address was passed in, an empty code is sent in place of dropshippingCode; the
        // screen closes only on success, so after an error the user can correct the form and try
        // again.
        new ApiWrapper().addMyGenerationAddress(null==address?"":address.dropshippingCode,name,ischecked,phone)
                .subscribe(new BaseObserver<MemberDropshippingData>(this, loadingDialog, true) {
                    @Override
                    public void onHandleSuccess(MemberDropshippingData memberDropshippingData) {
                        Logger.d("sucess = "+memberDropshippingData.toString());
                        finish();
                    }

                    @Override
                    public void onHandleError(int code, String msg) {
                        super.onHandleError(code, msg);
                    }
                });
    }
}
