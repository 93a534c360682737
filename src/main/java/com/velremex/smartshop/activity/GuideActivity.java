/*
 * Shows a three-page swipeable guide on first launch, or goes straight to the login screen once
 * the guide has been seen. BaseActivity builds the pager in every case, and onCreate then checks
 * the stored flag and may leave at once.
 */
package com.velremex.smartshop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.velremex.smartshop.R;
import com.velremex.smartshop.activity.login.LoginActivity;
import com.velremex.smartshop.common.Constants;
import com.velremex.smartshop.fragment.GuideFragment;
import com.velremex.smartshop.utils.SpUtils;

/**
 * 启动页：首次启动显示三页引导，看过引导（GuideFragment 写下的 guider 标记）后直接进入登录页
 */
public class GuideActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // super.onCreate has already set the layout and the pager adapter, so the views exist even
        // when the guide is skipped.
        if (SpUtils.getBoolean(this, Constants.GUIDER)) {
            startActivity(new Intent(this, LoginActivity.class));
            // Finishing removes the guide from the back stack, so pressing back on the login
            // screen does not return here.
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void initView() {
        super.initView();
        ViewPager viewPager = findViewById(R.id.guide_view_pager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                GuideFragment fragment = new GuideFragment();
                Bundle bundle = new Bundle();
                // Each page gets its position, 0 to 2, under "index".
                bundle.putInt("index", position);
                fragment.setArguments(bundle);
                return fragment;
            }

            @Override
            public int getCount() {
                // A fixed count of three pages.
                return 3;
            }
        });
    }
}
