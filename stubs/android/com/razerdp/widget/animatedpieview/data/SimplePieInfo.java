// Stand-in for AnimatedPieView's SimplePieInfo (AnimatedPieView is not served by any registry
// here).
package com.razerdp.widget.animatedpieview.data;

/**
 * One slice: its value, color and description text.
 */
public class SimplePieInfo {

    private final double value;
    private final int color;
    private final String desc;

    public SimplePieInfo(double value, int color, String desc) {
        this.value = value;
        this.color = color;
        this.desc = desc;
    }

    public double getValue() {
        return value;
    }

    public int getColor() {
        return color;
    }

    public String getDesc() {
        return desc;
    }
}
