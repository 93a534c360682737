// Stand-in for MPAndroidChart's YAxis (MPAndroidChart is not served by any registry here).
package com.github.mikephil.charting.components;

/**
 * A vertical axis (the chart has a left and a right one).
 */
public class YAxis extends AxisBase {
}
