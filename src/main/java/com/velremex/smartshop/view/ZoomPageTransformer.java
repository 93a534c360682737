/*
 * Shrinks and fades ViewPager pages by their distance from the centre. Pages more than one width
 * away sit at 0.85 scale and minimum alpha, and nearer pages scale linearly toward 1 as position
 * approaches 0.
 */
package com.velremex.smartshop.view;

import android.support.v4.view.ViewPager;
import android.view.View;

public class ZoomPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.85f;
    private static final float MAX_SCALE = 1.0f;
    private float MIN_ALPHA = 1.0f;

    public ZoomPageTransformer() {
    }

    public ZoomPageTransformer(float min_alpha)
    {
        MIN_ALPHA = min_alpha;
    }

    @Override
    public void transformPage(View page, float position) {
        // [-Infinity,-1)：the 1st page，页面在屏幕的左侧屏幕外
        if (position < -1) {
            page.setScaleX(MIN_SCALE);
            page.setScaleY(MIN_SCALE);
            page.setAlpha(MIN_ALPHA);
        } else if (position < 1) {
            // Example: position 0.5 gives 0.5 * 0.15 + 0.85 = 0.925.
            float scale = (1 - Math.abs(position)) * (MAX_SCALE - MIN_SCALE) + MIN_SCALE;
            if (position > 0) {
                page.setTranslationX(-scale);
            } else if (position < 0) {
                page.setTranslationX(scale);
            }
            page.setScaleY(scale);
            page.setScaleX(scale);

            // alpha, [min_alpha, 1]
            float minAlpha = MIN_ALPHA;
            // With the default minimum of 1, alpha stays 1. With 0.5 at position 0.5, alpha is 0.5
            // + 0.5 * 0.5 = 0.75.
            page.setAlpha(minAlpha + (1 - minAlpha) * (1 - Math.abs(position)));
        } else { // [1,+Infinity]，页面在屏幕的右侧屏幕外
            page.setScaleX(MIN_SCALE);
            page.setScaleY(MIN_SCALE);
            page.setAlpha(MIN_ALPHA);
        }
    }
}
