/*
 * Throttles an AdapterView's item clicks: onNoDoubleItemClick runs only if more than a second has
 * passed since the last accepted item click.
 */
package com.velremex.smartshop.interfaces;

import android.view.View;
import android.widget.AdapterView;

import java.util.Calendar;

/**
 * 防止短时间内多次点击的Item点击事件回调接口
 * 多次点击间隔时间为1秒
 */
public abstract class NoDoubleItemClickListener implements AdapterView.OnItemClickListener {
    private static final int MIN_CLICK_DELAY_TIME = 1000;
    private long lastClickTime = 0;


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Calendar calendar = Calendar.getInstance();
        long currentTime = calendar.getTimeInMillis();
        // Only time is checked, not position or view, so a tap on a different row within the
        // second is dropped too.
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onNoDoubleItemClick(parent, view, position, id);
        }
    }

    protected abstract void onNoDoubleItemClick(AdapterView<?> parent, View view, int position, long id);
}
