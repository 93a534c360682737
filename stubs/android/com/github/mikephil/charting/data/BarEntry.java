// Stand-in for MPAndroidChart's BarEntry (MPAndroidChart is not served by any registry here).
package com.github.mikephil.charting.data;

/**
 * One bar: its x position and height.
 */
public class BarEntry extends Entry {

    public BarEntry(float x, float y) {
        super(x, y);
    }
}
