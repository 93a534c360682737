/*
 * Form for creating a new delivery address or editing an existing one. The intent extra decides
 * the mode in initView. A single click listener then routes the back, save, default and delete
 * actions. Saving trims and checks the four fields and the phone number before calling
 * addMyAddress; deleting calls deleMyAddress. Either request finishes the screen when it succeeds.
 */
package com.velremex.smartshop.activity.address;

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
import com.velremex.smartshop.entry.MyAddress;
import com.velremex.smartshop.http.ApiWrapper;
import com.velremex.smartshop.http.BaseObserver;
import com.velremex.smartshop.interfaces.NoDoubleClickListener;
import com.velremex.smartshop.utils.Logger;
import com.velremex.smartshop.view.materedittext.MaterialEditText;
import com.gyf.barlibrary.ImmersionBar;

import java.util.List;

/**
 * 新增或编辑收货地址（extra "address" 为 null 时新增）
 */
public class AddAddressActivity extends BaseActivity {

    /**
     * Views are bound by ButterKnife in BaseActivity.onCreate before initView runs.
     */
    @BindView(R.id.image_back)
    ImageView imageBack;//返回按钮
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;//标题
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.editText_name)
    MaterialEditText editTextName;//联系人
    @BindView(R.id.editText_phone)
    MaterialEditText editTextPhone;//手机号
    @BindView(R.id.editText_area)
    MaterialEditText editTextArea;//所在地区
    @BindView(R.id.editText_address)
    MaterialEditText editTextAddress;//详细地址
    @BindView(R.id.set_default)
    CheckBox setDefault;//是否设置为默认地址
    @BindView(R.id.button_config)
    Button buttonConfig;//确认按钮
    @BindView(R.id.dele_address)
    TextView deleAddress;//删除地址
    /**
     * Row holding the "set as default" checkbox.
     */
    @BindView(R.id.default_address)
    ConstraintLayout defaultAddress;
    /**
     * The value sent as the default flag. It is toggled by the click handler rather than read back
     * from the checkbox.
     */
    private boolean isCheck;
    /**
     * Shared by both requests. BaseObserver shows it on subscribe and dismisses it when the
     * request ends.
     */
    private LoadingDialog loadingDialog;
    /**
     * Null in add mode. In edit mode, its deliveryCode identifies the record to save or delete.
     */
    private MyAddress.ListBean address;//收货地址

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_address;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Pads the toolbar below the status bar and sets the navigation bar colour.
        ImmersionBar.with(this).titleBar(R.id.toolbar).navigationBarColor(R.color.color_theme_start).init();
    }

    @Override
    protected void initView() {
        super.initView();
        loadingDialog = new LoadingDialog(this);
        // null when the caller passed no "address" extra.
        address = (MyAddress.ListBean) getIntent().getSerializableExtra("address");
        if (null == address) {
            toolbarTitle.setText(R.string.add_address_add);
            deleAddress.setVisibility(View.GONE);
            defaultAddress.setVisibility(View.VISIBLE);
        } else {
            Logger.d("address = " + address.toString());
            toolbarTitle.setText(R.string.add_address_edit);
            deleAddress.setVisibility(View.VISIBLE);
            editTextName.setText(address.deliveryContact);
            editTextPhone.setText(address.deliveryPhone);
            editTextArea.setText(address.deliveryArea);
            editTextAddress.setText(address.deliveryAddress);
            // Only the exact string "1" counts as default. Any other value, null included, leaves
            // the box unchecked.
            isCheck = "1".equals(address.deliveryDefault);
            setDefault.setChecked(isCheck);
            //默认地址不再显示设为默认
            defaultAddress.setVisibility(isCheck ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // All four views share one listener, which dispatches by view id.
        imageBack.setOnClickListener(noDoubleClickListener);
        buttonConfig.setOnClickListener(noDoubleClickListener);
        setDefault.setOnClickListener(noDoubleClickListener);
        deleAddress.setOnClickListener(noDoubleClickListener);
    }

    private void deleAddress() {
        // Reachable only in edit mode, since the delete button is hidden otherwise. The returned
        // list is not used, and true makes the server's message appear as a toast.
        new ApiWrapper().deleMyAddress(address.deliveryCode).subscribe(new BaseObserver<List<MyAddress.ListBean>>(this, loadingDialog, true) {
            @Override
            public void onHandleSuccess(List<MyAddress.ListBean> list) {
                finish();
            }
        });
    }

    private NoDoubleClickListener noDoubleClickListener = new NoDoubleClickListener() {
        @Override
        protected void onNoDoubleClick(View v) {
            switch (v.getId()) {
                case R.id.image_back:
                    finish();
                    break;
                case R.id.button_config:
                    sublimt();
                    break;
                case R.id.set_default:
                    // The field is what gets sent to the server. setChecked keeps the box in step
                    // with it after the click.
                    isCheck = !isCheck;
                    setDefault.setChecked(isCheck);
                    break;
                case R.id.dele_address:
                    deleAddress();
                    break;
            }
        }
    };

    /**
     * Sends a save request only when all four fields are non-empty after trimming and the phone
     * passes the pattern. Otherwise it shows a toast and returns.
     */
    private void sublimt() {
        String name = editTextName.getText().toString().trim();
        String phone = editTextPhone.getText().toString().trim();
        String area = editTextArea.getText().toString().trim();
        String detail = editTextAddress.getText().toString().trim();
        // Trimming first means a field holding only spaces counts as empty.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(phone) || TextUtils.isEmpty(area) || TextUtils.isEmpty(detail)) {
            Logger.toast("请完善信息", this);
            return;
        }
        // Eleven digits with one of the listed prefixes. For example, "13812345678" passes: "138"
        // matches 13[0-9], then "12345678" fills the eight digits. "15412345678" fails because of
        // 15[^4].
        String reg = "^((13[0-9])|(14[5,7,9])|(15[^4])|(18[0-9])|(17[0,1,3,5,6,7,8]))\\d{8}$";
        if (!phone.matches(reg)) {
            Logger.toast(getResources().getString(R.string.text_right_phone_nub), this);
            return;
        }
        // An empty code asks for a new address. The default flag goes as "1" or "0".
        new ApiWrapper().addMyAddress(null == address ? "" : address.deliveryCode, name, isCheck ? "1" : "0", area, detail, phone)
                .subscribe(new BaseObserver<MyAddress.ListBean>(this, loadingDialog, true) {
                    @Override
                    public void onHandleSuccess(MyAddress.ListBean listBean) {
                        Logger.d("sucess = " + listBean);
                        finish();
                    }
                });
    }
}
