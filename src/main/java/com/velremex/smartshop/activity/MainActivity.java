/*
 * Main screen with four tabs sharing one container. All four fragments are created with the
 * activity and kept for its lifetime. On each tab switch, one transaction adds or shows the chosen
 * fragment and hides every other one that has been added.
 */
package com.velremex.smartshop.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.velremex.smartshop.R;
import com.velremex.smartshop.fragment.my.MyselfFragment;
import com.velremex.smartshop.fragment.order.OrderFragment;
import com.velremex.smartshop.fragment.performance.PerformanceFragment;
import com.velremex.smartshop.fragment.shop.ShopFragment;

/**
 * 主页：店铺、订单报表、业绩、我的 四个标签页
 */
public class MainActivity extends BaseActivity {

    private final String[] titles = {"店铺", "订单", "业绩", "我的"};

    /**
     * The order matches titles, so tab position i always shows fragments[i].
     */
    private final Fragment[] fragments = {new ShopFragment(), new OrderFragment(), new PerformanceFragment(), new MyselfFragment()};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        super.initView();
        TabLayout tabLayout = findViewById(R.id.main_tab_layout);
        for (String title : titles) {
            tabLayout.addTab(tabLayout.newTab().setText(title));
        }
        // The listener is registered after the tabs are added. Adding the first tab selects it
        // without reaching showFragment.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showFragment(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // For that reason the first page is shown explicitly here.
        showFragment(0);
    }

    /**
     * 首次切到某页时才添加该页，其余已添加的页隐藏
     */
    private void showFragment(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (i == index) {
                if (fragments[i].isAdded()) {
                    transaction.show(fragments[i]);
                } else {
                    // Pages are hidden rather than removed, so a page that has been added keeps
                    // its views and state between switches.
                    transaction.add(R.id.main_container, fragments[i]);
                }
            } else if (fragments[i].isAdded()) {
                transaction.hide(fragments[i]);
            }
        }
        // commit runs asynchronously. For example, tapping tab 2 for the first time adds
        // fragments[2] and hides fragments[0] in the same step.
        transaction.commit();
    }
}
