// Stand-in for AnimatedPieView's AnimatedPieViewConfig (AnimatedPieView is not served by any
// registry here).
package com.razerdp.widget.animatedpieview;

import com.razerdp.widget.animatedpieview.data.SimplePieInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Chained settings of an AnimatedPieView: the slices, start angle (degrees, 0 = 3 o'clock,
 * clockwise), radius (pixels; when 0, radiusRatio of half the view's smaller side), description
 * texts (size in pixels; textGravity is the gap in pixels between the pie and its texts) and the
 * animation duration.
 */
public class AnimatedPieViewConfig {

    final List<SimplePieInfo> datas = new ArrayList<>();
    float startAngle = -90f;
    float pieRadius;
    float pieRadiusRatio = 0.85f;
    boolean drawText;
    float textSize = 14f;
    int textGravity;
    long duration = 3000;

    public AnimatedPieViewConfig startAngle(float startAngle) {
        this.startAngle = startAngle;
        return this;
    }

    public AnimatedPieViewConfig addData(SimplePieInfo info) {
        datas.add(info);
        return this;
    }

    public AnimatedPieViewConfig pieRadius(float pieRadius) {
        this.pieRadius = pieRadius;
        return this;
    }

    public AnimatedPieViewConfig pieRadiusRatio(float ratio) {
        this.pieRadiusRatio = ratio;
        return this;
    }

    public AnimatedPieViewConfig drawText(boolean drawText) {
        this.drawText = drawText;
        return this;
    }

    public AnimatedPieViewConfig textSize(float textSize) {
        this.textSize = textSize;
        return this;
    }

    public AnimatedPieViewConfig textGravity(int textGravity) {
        this.textGravity = textGravity;
        return this;
    }

    public AnimatedPieViewConfig duration(long duration) {
        this.duration = duration;
        return this;
    }

    public List<SimplePieInfo> getDatas() {
        return datas;
    }
}
