// Stand-in for MPAndroidChart's BarDataSet (MPAndroidChart is not served by any registry here).
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

/**
 * A labelled list of bars drawn in one color.
 */
public class BarDataSet implements IBarDataSet {

    private final List<BarEntry> entries;
    private final String label;
    private final int color = Color.rgb(140, 234, 255);
    private IValueFormatter valueFormatter;
    private boolean drawIcons = true;

    public BarDataSet(List<BarEntry> yVals, String label) {
        this.entries = yVals;
        this.label = label;
    }

    public void setValueFormatter(IValueFormatter formatter) {
        this.valueFormatter = formatter;
    }

    /** Entries here carry no icons, so this is only kept. */
    public void setDrawIcons(boolean enabled) {
        this.drawIcons = enabled;
    }

    @Override
    public int getEntryCount() {
        return entries.size();
    }

    @Override
    public BarEntry getEntryForIndex(int index) {
        return entries.get(index);
    }

    @Override
    public int getColor() {
        return color;
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public IValueFormatter getValueFormatter() {
        return valueFormatter;
    }
}
