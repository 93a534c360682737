/*
 * Stops a View.OnClickListener from firing twice in quick succession: a click reaches
 * onNoDoubleClick only if more than a second has passed since the last accepted click, or if it
 * comes from a different view id.
 */
package com.velremex.smartshop.interfaces;

import android.view.View;

import java.util.Calendar;

/**
 * 防止短时间内多次点击的点击事件回调接口
 * 多次点击间隔时间为1秒
 */
public abstract class NoDoubleClickListener implements View.OnClickListener {
    private static final int MIN_CLICK_DELAY_TIME = 1000;
    private long lastClickTime = 0;
    private int lastViewId = 0;

    @Override
    public void onClick(View v) {
        Calendar calendar = Calendar.getInstance();
        long currentTime = calendar.getTimeInMillis();
        // The initial lastClickTime of 0 lets the first click through. The test is strict, so a
        // click exactly 1000 ms later is dropped.
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME || v.getId() != lastViewId) {
            lastClickTime = currentTime;
            lastViewId = v.getId();
            onNoDoubleClick(v);
        }
    }

    protected abstract void onNoDoubleClick(View view);
}
