// Stand-in for MPAndroidChart's XAxis (MPAndroidChart is not served by any registry here).
package com.github.mikephil.charting.components;

/**
 * The horizontal axis; its labels go above or below the bars.
 */
public class XAxis extends AxisBase {

    public enum XAxisPosition {
        TOP, BOTTOM
    }

    private XAxisPosition position = XAxisPosition.TOP;

    public void setPosition(XAxisPosition pos) {
        this.position = pos;
    }

    public XAxisPosition getPosition() {
        return position;
    }
}
