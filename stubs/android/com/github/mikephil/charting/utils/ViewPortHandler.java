// Stand-in for MPAndroidChart's ViewPortHandler (MPAndroidChart is not served by any registry
// here).
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

/**
 * The area of the chart view where the data is drawn, handed to value formatters.
 */
public class ViewPortHandler {

    private final RectF contentRect = new RectF();

    /** The chart updates this rectangle on every draw. */
    public RectF getContentRect() {
        return contentRect;
    }
}
