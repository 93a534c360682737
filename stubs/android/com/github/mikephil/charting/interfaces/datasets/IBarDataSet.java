// Stand-in for MPAndroidChart's IBarDataSet (MPAndroidChart is not served by any registry here).
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IValueFormatter;

/**
 * What the bar chart reads from a data set.
 */
public interface IBarDataSet {

    int getEntryCount();

    BarEntry getEntryForIndex(int index);

    int getColor();

    String getLabel();

    /** May be null: values are then shown as plain numbers. */
    IValueFormatter getValueFormatter();
}
