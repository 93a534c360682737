package com.velremex.smartshop.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Slide show of pictures: addImageUrl(..) for each picture, the dot and delay settings, then
 * commit(). The pictures are loaded with Glide, a row of dots at the bottom marks the current
 * one, and the pages turn by themselves every delay milliseconds, from the last back to the first.
 */
public class ImageSlideshow extends FrameLayout {

    private final List<String> mImageUrls = new ArrayList<>();
    private final ViewPager mViewPager;
    private final Paint mDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Dot diameter and the gap between dots, in pixels.
     */
    private int mDotSize;
    private int mDotSpace;
    private int mDelay;
    private boolean mCommitted;

    private final Runnable mTurnPage = new Runnable() {
        @Override
        public void run() {
            if (mImageUrls.size() > 1) {
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mImageUrls.size());
            }
            postDelayed(this, mDelay);
        }
    };

    public ImageSlideshow(Context context) {
        this(context, null);
    }

    public ImageSlideshow(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mDotSize = (int) (6 * density);
        mDotSpace = (int) (6 * density);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The dots follow the page shown.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                invalidate();
            }
        });
    }

    /**
     * Pictures added after a commit start a new set, which replaces the shown one at the next
     * commit.
     */
    public void addImageUrl(String imageUrl) {
        if (mCommitted) {
            mCommitted = false;
            mImageUrls.clear();
        }
        mImageUrls.add(imageUrl);
    }

    public void setDotSpace(int dotSpace) {
        mDotSpace = dotSpace;
    }

    public void setDotSize(int dotSize) {
        mDotSize = dotSize;
    }

    /**
     * Milliseconds each picture stays before the next one; 0 or less keeps the pages still.
     */
    public void setDelay(int delay) {
        mDelay = delay;
    }

    /**
     * Shows the added pictures from the first one and starts turning them.
     */
    public void commit() {
        mCommitted = true;
        mViewPager.setAdapter(new SlideAdapter());
        mViewPager.setCurrentItem(0);
        invalidate();
        startTurning();
    }

    private void startTurning() {
        removeCallbacks(mTurnPage);
        if (mCommitted && mDelay > 0) {
            postDelayed(mTurnPage, mDelay);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startTurning();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mTurnPage);
        super.onDetachedFromWindow();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int count = mImageUrls.size();
        if (!mCommitted || count < 2) {
            return;
        }
        // One row of dots, centred, one dot size above the bottom edge.
        float radius = mDotSize / 2f;
        float rowWidth = count * mDotSize + (count - 1) * mDotSpace;
        float x = (getWidth() - rowWidth) / 2 + radius;
        float y = getHeight() - mDotSize - radius;
        int current = mViewPager.getCurrentItem();
        for (int i = 0; i < count; i++) {
            mDotPaint.setColor(i == current ? Color.WHITE : Color.parseColor("#80FFFFFF"));
            canvas.drawCircle(x, y, radius, mDotPaint);
            x += mDotSize + mDotSpace;
        }
    }

    private class SlideAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mImageUrls.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            container.addView(imageView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            Glide.with(container.getContext()).load(mImageUrls.get(position)).into(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
