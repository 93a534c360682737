/*
 * Supplies the pages of a guide ViewPager. Each page is a fresh inflation of the same layout,
 * added to the container and returned as the page key. isViewFromObject matches pages by identity,
 * and destroyItem removes the page it receives.
 */
package com.velremex.smartshop.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.velremex.smartshop.R;
import com.velremex.smartshop.utils.Logger;

import java.util.List;

public class GuiderAdapter extends PagerAdapter {

    private List<ImageView> list;

    private Context context;

    public GuiderAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // The page count is fixed at three and does not depend on any data.
        return 3;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Logger.d("position = " + position);
        // Inflated without attaching and then added by hand, because instantiateItem must add the
        // page to the container itself.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_guide, container, false);
        Logger.d("view = " + view);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public void refresh() {
        notifyDataSetChanged();
    }
}
