/*
 * A ViewPager that shows a list of ImageTitleBean pages and can turn them on a timer. The builder
 * calls fill shared fields, which finishConfig then uses to set a new BannerAdapter and start the
 * timer. initBanner appends to the list, so clear() must come first when reconfiguring, or the old
 * pages stay. The page-turn runnable is removed on detach, on clear and before every restart, so
 * at most one turn is pending at a time.
 */
package com.velremex.smartshop.view;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner: one page per ImageTitleBean, the picture loaded with Glide and, when asked for, its
 * title over the bottom edge. Configured as clear(), initBanner(..), addStartTimer(..),
 * addBannerListener(..), finishConfig(); with a timer the pages turn by themselves, wrapping
 * from the last page to the first.
 */
public class BannerViewPager extends ViewPager {

    /**
     * The adapter reads this list live and is never notified of changes, so the list is only
     * refilled once clear() has removed the adapter.
     */
    private final List<ImageTitleBean> mList = new ArrayList<>();
    private boolean mShowTitle;
    private int mDelaySeconds;
    private OnBannerListener mBannerListener;

    private final Runnable mTurnPage = new Runnable() {
        @Override
        public void run() {
            // On page 2 of 3, (2 + 1) % 3 = 0 wraps to the first page; with one page or none, the
            // runnable only reposts itself.
            if (mList.size() > 1) {
                setCurrentItem((getCurrentItem() + 1) % mList.size());
            }
            // The delay is read again on every run and turned from seconds into milliseconds, so 3
            // becomes 3000.
            postDelayed(this, mDelaySeconds * 1000L);
        }
    };

    public BannerViewPager(Context context) {
        super(context);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Stops the timer and drops the pages and the listener of the previous configuration.
     */
    public void clear() {
        removeCallbacks(mTurnPage);
        mList.clear();
        // Resetting the delay to 0 stops a window attach before the next finishConfig from
        // restarting the old timer.
        mDelaySeconds = 0;
        mBannerListener = null;
        // The adapter is dropped because it reads mList directly and would otherwise see its count
        // change without notice.
        setAdapter(null);
    }

    public BannerViewPager initBanner(List<ImageTitleBean> list, boolean showTitle) {
        // Pages are appended, not replaced, so without clear() the previous pages stay ahead of
        // the new ones.
        mList.addAll(list);
        mShowTitle = showTitle;
        return this;
    }

    /**
     * Turns to the next page every delaySeconds seconds.
     */
    public BannerViewPager addStartTimer(int delaySeconds) {
        // A value of 0 or less leaves the timer off, because startTimer only posts a positive
        // delay.
        mDelaySeconds = delaySeconds;
        return this;
    }

    public BannerViewPager addBannerListener(OnBannerListener bannerListener) {
        mBannerListener = bannerListener;
        return this;
    }

    /**
     * Shows the configured pages from the first one and starts the timer.
     */
    public void finishConfig() {
        setAdapter(new BannerAdapter());
        setCurrentItem(0);
        startTimer();
    }

    private void startTimer() {
        // Removing first means repeated finishConfig or attach calls never stack two timers.
        removeCallbacks(mTurnPage);
        if (mDelaySeconds > 0) {
            postDelayed(mTurnPage, mDelaySeconds * 1000L);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts the timer that onDetachedFromWindow stopped, counting a full delay from now.
        startTimer();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops page turns while the view is out of a window.
        removeCallbacks(mTurnPage);
        super.onDetachedFromWindow();
    }

    public interface OnBannerListener {
        /**
         * @param position index of the tapped page in the list given to initBanner
         */
        void onBannerClick(int position);
    }

    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            // position indexes mList directly because getCount is the list size; there are no
            // extra wrap-around pages.
            ImageTitleBean bean = mList.get(position);
            Context context = container.getContext();
            FrameLayout page = new FrameLayout(context);

            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            page.addView(imageView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            Glide.with(context).load(bean.imageUrl).into(imageView);

            if (mShowTitle) {
                TextView titleView = new TextView(context);
                // 8 dp in pixels: at density 3 the padding is 24 px at the sides and 12 px at the
                // top and bottom.
                int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
                titleView.setPadding(padding, padding / 2, padding, padding / 2);
                titleView.setBackgroundColor(Color.parseColor("#66000000"));
                titleView.setTextColor(Color.WHITE);
                titleView.setSingleLine(true);
                titleView.setEllipsize(TextUtils.TruncateAt.END);
                titleView.setText(bean.title);
                page.addView(titleView, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
            }

            // position equals the index in the list given to initBanner; the listener is read at
            // click time, so a listener set or cleared later still applies.
            page.setOnClickListener(v -> {
                if (mBannerListener != null) {
                    mBannerListener.onBannerClick(position);
                }
            });
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Pages are not cached: a page that leaves the pager's range is removed, then rebuilt
            // with a new Glide load when it comes back.
            container.removeView((View) object);
        }
    }
}
