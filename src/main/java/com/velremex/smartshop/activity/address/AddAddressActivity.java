package com.velremex.smartshop.activity.address;

import com.velremex.smartshop.activity.BaseActivity;

/**
 * 新增或编辑收货地址（extra "address" 为 null 时新增）
 */
public class AddAddressActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return 0;
    }
}
