// Stand-in for com.razerdp.widget.animatedpieview.AnimatedPieView (AnimatedPieView is not served
// by any registry here): a view that draws the slices of its config.
package com.razerdp.widget.animatedpieview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.razerdp.widget.animatedpieview.data.SimplePieInfo;

/**
 * Each slice's sweep is its share of the values' total. start() sweeps the pie open over the
 * config's duration; with drawText, each slice's description is drawn outside the pie at the
 * middle of the slice, in the slice's color.
 */
public class AnimatedPieView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private AnimatedPieViewConfig config;
    private ValueAnimator animator;
    private float progress = 1f;

    public AnimatedPieView(Context context) {
        super(context);
    }

    public AnimatedPieView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void applyConfig(AnimatedPieViewConfig config) {
        this.config = config;
        invalidate();
    }

    public AnimatedPieViewConfig getConfig() {
        return config;
    }

    public void start() {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(config == null ? 0 : config.duration);
        animator.addUpdateListener(a -> {
            progress = (float) a.getAnimatedValue();
            invalidate();
        });
        progress = 0f;
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (config == null || config.datas.isEmpty()) {
            return;
        }
        double total = 0;
        for (SimplePieInfo info : config.datas) {
            total += Math.max(0, info.getValue());
        }
        if (total <= 0) {
            return;
        }
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float radius = config.pieRadius > 0 ? config.pieRadius
                : Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) / 2f * config.pieRadiusRatio;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        paint.setTextSize(config.textSize);
        float drawn = 360f * progress;
        float angle = config.startAngle;
        for (SimplePieInfo info : config.datas) {
            float sweep = (float) (360.0 * Math.max(0, info.getValue()) / total);
            float visible = Math.min(sweep, drawn);
            if (visible <= 0) {
                break;
            }
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(info.getColor());
            canvas.drawArc(oval, angle, visible, true, paint);
            if (config.drawText && visible == sweep && info.getDesc() != null) {
                double middle = Math.toRadians(angle + sweep / 2);
                float lineStart = radius + 4;
                // This stub reads textGravity as the guide line's length in pixels. In
                // AnimatedPieView it is a placement constant from the config's own set, so a value
                // meant for the library is drawn here as a line that many pixels long.
                float lineEnd = radius + 4 + config.textGravity;
                float sx = cx + (float) Math.cos(middle) * lineStart;
                float sy = cy + (float) Math.sin(middle) * lineStart;
                float ex = cx + (float) Math.cos(middle) * lineEnd;
                float ey = cy + (float) Math.sin(middle) * lineEnd;
                canvas.drawLine(sx, sy, ex, ey, paint);
                boolean right = Math.cos(middle) >= 0;
                paint.setTextAlign(right ? Paint.Align.LEFT : Paint.Align.RIGHT);
                canvas.drawText(info.getDesc(), ex + (right ? 4 : -4), ey + config.textSize / 3, paint);
            }
            drawn -= visible;
            angle += sweep;
        }
    }
}
