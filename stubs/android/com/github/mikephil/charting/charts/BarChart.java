// Stand-in for MPAndroidChart's BarChart (MPAndroidChart is not served by any registry here): a
// view that keeps its bar data and settings and draws the bars.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Draws each data set's bars scaled between the left axis' minimum and maximum (taken from the
 * data when not set), with value texts above the bars, x labels from the x axis formatter, y labels
 * on the enabled axes, and the legend. Text sizes are in dp. animateX reveals the bars from left
 * to right, animateY grows them.
 */
public class BarChart extends View {

    private static final int SHADOW_COLOR = Color.rgb(215, 215, 215);
    private static final int GRID_BACKGROUND_COLOR = Color.rgb(240, 240, 240);
    private static final int AXIS_TEXT_SIZE_DP = 10;

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private BarData data;
    private String description;
    /**
     * The gray grid background is on by default here, whereas MPAndroidChart's bar chart starts
     * with it off until setDrawGridBackground(true).
     */
    private boolean drawGridBackground = true;
    private boolean drawBarShadow;
    private boolean highlightFullBar;
    private boolean drawBorders;
    private float phaseX = 1f;
    private float phaseY = 1f;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(BarData data) {
        this.data = data;
        invalidate();
    }

    public BarData getData() {
        return data;
    }

    /** Drawn at the bottom right; null draws none. */
    public void setDescription(String description) {
        this.description = description;
        invalidate();
    }

    public void setDrawGridBackground(boolean enabled) {
        this.drawGridBackground = enabled;
    }

    public void setDrawBarShadow(boolean enabled) {
        this.drawBarShadow = enabled;
    }

    /** The chart takes no touches and highlights nothing, so this is only kept. */
    public void setHighlightFullBarEnabled(boolean enabled) {
        this.highlightFullBar = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        this.drawBorders = enabled;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public void animateX(int durationMillis, Easing.EasingFunction easing) {
        animatePhase(durationMillis, easing, true);
    }

    public void animateY(int durationMillis, Easing.EasingFunction easing) {
        animatePhase(durationMillis, easing, false);
    }

    private void animatePhase(int durationMillis, Easing.EasingFunction easing, boolean x) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.setInterpolator(easing);
        animator.addUpdateListener(a -> {
            if (x) {
                phaseX = (float) a.getAnimatedValue();
            } else {
                phaseY = (float) a.getAnimatedValue();
            }
            invalidate();
        });
        animator.start();
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    private static String plain(float value) {
        return value == (long) value ? String.valueOf((long) value) : String.valueOf(value);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setTextSize(dp(AXIS_TEXT_SIZE_DP));
        if (data == null || data.getDataSets().isEmpty()) {
            paint.setColor(Color.rgb(247, 189, 51));
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }

        // value ranges from the data
        float dataMinX = Float.MAX_VALUE, dataMaxX = -Float.MAX_VALUE, dataMinY = 0f, dataMaxY = 0f;
        for (IBarDataSet set : data.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                dataMinX = Math.min(dataMinX, e.getX());
                dataMaxX = Math.max(dataMaxX, e.getX());
                dataMinY = Math.min(dataMinY, e.getY());
                dataMaxY = Math.max(dataMaxY, e.getY());
            }
        }
        if (dataMinX > dataMaxX) {
            dataMinX = dataMaxX = 0f;
        }
        float minY = axisLeft.getAxisMinimum(dataMinY);
        // The y range ends exactly at the data's extremes (or the set minimum and maximum),
        // without the extra space above and below that MPAndroidChart's y axis adds by default.
        float maxY = axisLeft.getAxisMaximum(dataMaxY);
        if (maxY <= minY) {
            maxY = minY + 1f;
        }
        float minX = dataMinX - 0.5f;
        float maxX = dataMaxX + 0.5f;

        // content area: room for the legend, the x labels and the y labels
        float textHeight = paint.getFontSpacing();
        float legendHeight = dp(legend.getTextSize()) * 1.6f;
        boolean legendOutside = !legend.isDrawInsideEnabled();
        boolean legendTop = legend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP;
        float yLabelWidth = paint.measureText(plain(maxY)) + dp(8);
        RectF content = viewPortHandler.getContentRect();
        content.set(getPaddingLeft() + (axisLeft.isEnabled() && axisLeft.isDrawLabelsEnabled() ? yLabelWidth : dp(8)),
                getPaddingTop() + dp(8) + (legendOutside && legendTop ? legendHeight : 0),
                getWidth() - getPaddingRight() - (axisRight.isEnabled() && axisRight.isDrawLabelsEnabled() ? yLabelWidth : dp(8)),
                getHeight() - getPaddingBottom() - dp(8) - (legendOutside && !legendTop ? legendHeight : 0)
                        - (description != null ? textHeight : 0));
        boolean xLabelsBottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        if (xAxis.isEnabled() && xAxis.isDrawLabelsEnabled()) {
            if (xLabelsBottom) {
                content.bottom -= textHeight + dp(4);
            } else {
                content.top += textHeight + dp(4);
            }
        }
        if (content.width() <= 0 || content.height() <= 0) {
            return;
        }
        float pxPerX = content.width() / (maxX - minX);
        float pxPerY = content.height() / (maxY - minY);

        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(GRID_BACKGROUND_COLOR);
            canvas.drawRect(content, paint);
        }

        // y axes: labels and grid lines
        float yStep = axisLeft.getGranularity();
        if (yStep <= 0 || (maxY - minY) / yStep > 20) {
            yStep = (maxY - minY) / Math.max(1, axisLeft.getLabelCount() - 1);
        }
        paint.setTextSize(dp(AXIS_TEXT_SIZE_DP));
        for (float v = minY; v <= maxY + yStep / 1000f; v += yStep) {
            float py = content.bottom - (v - minY) * pxPerY;
            if (axisLeft.isEnabled() && axisLeft.isDrawGridLinesEnabled()) {
                paint.setColor(Color.LTGRAY);
                canvas.drawLine(content.left, py, content.right, py, paint);
            }
            paint.setColor(Color.DKGRAY);
            if (axisLeft.isEnabled() && axisLeft.isDrawLabelsEnabled()) {
                paint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(axisLeft.getFormattedLabel(v), content.left - dp(4), py + textHeight / 3, paint);
            }
            if (axisRight.isEnabled() && axisRight.isDrawLabelsEnabled()) {
                paint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(axisRight.getFormattedLabel(v), content.right + dp(4), py + textHeight / 3, paint);
            }
        }

        // x axis: labels and grid lines
        if (xAxis.isEnabled()) {
            float xStep = xAxis.getGranularity() > 0 ? xAxis.getGranularity() : 1f;
            while ((maxX - minX) / xStep > Math.max(1, xAxis.getLabelCount()) + 1) {
                xStep *= 2;
            }
            paint.setTextAlign(Paint.Align.CENTER);
            for (float v = (float) Math.ceil(minX / xStep) * xStep; v <= maxX; v += xStep) {
                float px = content.left + (v - minX) * pxPerX;
                if (xAxis.isDrawGridLinesEnabled()) {
                    paint.setColor(Color.LTGRAY);
                    canvas.drawLine(px, content.top, px, content.bottom, paint);
                }
                if (xAxis.isDrawLabelsEnabled()) {
                    paint.setColor(Color.DKGRAY);
                    float py = xLabelsBottom ? content.bottom + dp(4) + textHeight * 0.8f : content.top - dp(4);
                    canvas.drawText(xAxis.getFormattedLabel(v), px, py, paint);
                }
            }
            paint.setColor(Color.GRAY);
            float axisY = xLabelsBottom ? content.bottom : content.top;
            canvas.drawLine(content.left, axisY, content.right, axisY, paint);
        }
        if (axisLeft.isEnabled()) {
            paint.setColor(Color.GRAY);
            canvas.drawLine(content.left, content.top, content.left, content.bottom, paint);
        }

        // bars and their values
        float halfBar = data.getBarWidth() / 2f * pxPerX;
        float zeroY = content.bottom - (Math.max(minY, Math.min(0f, maxY)) - minY) * pxPerY;
        for (int s = 0; s < data.getDataSets().size(); s++) {
            IBarDataSet set = data.getDataSets().get(s);
            int shown = (int) Math.ceil(set.getEntryCount() * phaseX);
            for (int i = 0; i < shown; i++) {
                BarEntry e = set.getEntryForIndex(i);
                float cx = content.left + (e.getX() - minX) * pxPerX;
                if (drawBarShadow) {
                    paint.setColor(SHADOW_COLOR);
                    canvas.drawRect(cx - halfBar, content.top, cx + halfBar, content.bottom, paint);
                }
                float value = Math.max(minY, Math.min(maxY, e.getY() * phaseY));
                float top = content.bottom - (value - minY) * pxPerY;
                paint.setColor(set.getColor());
                canvas.drawRect(cx - halfBar, Math.min(top, zeroY), cx + halfBar, Math.max(top, zeroY), paint);
                IValueFormatter formatter = set.getValueFormatter();
                String text = formatter != null
                        ? formatter.getFormattedValue(e.getY(), e, s, viewPortHandler) : plain(e.getY());
                paint.setColor(Color.DKGRAY);
                paint.setTextSize(dp(data.getValueTextSize()));
                paint.setTextAlign(Paint.Align.CENTER);
                // Each value text goes above the bar's upper edge, so a negative bar's text sits
                // at the zero line; MPAndroidChart draws a negative value's text below its bar.
                canvas.drawText(text, cx, Math.min(top, zeroY) - dp(4), paint);
                paint.setTextSize(dp(AXIS_TEXT_SIZE_DP));
            }
        }

        if (drawBorders) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.BLACK);
            canvas.drawRect(content, paint);
            paint.setStyle(Paint.Style.FILL);
        }

        drawLegend(canvas, content, legendOutside, legendTop, legendHeight);

        if (description != null) {
            paint.setColor(Color.DKGRAY);
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description, getWidth() - getPaddingRight() - dp(4), getHeight() - getPaddingBottom() - dp(4), paint);
        }
    }

    private void drawLegend(Canvas canvas, RectF content, boolean outside, boolean top, float legendHeight) {
        paint.setTextSize(dp(legend.getTextSize()));
        paint.setTextAlign(Paint.Align.LEFT);
        float form = dp(legend.getTextSize()) * 0.8f;
        float gap = dp(6);
        float total = 0;
        for (IBarDataSet set : data.getDataSets()) {
            total += form + gap + paint.measureText(set.getLabel() == null ? "" : set.getLabel()) + gap * 2;
        }
        float x;
        switch (legend.getHorizontalAlignment()) {
            case CENTER:
                x = (getWidth() - total) / 2f;
                break;
            case RIGHT:
                x = getWidth() - getPaddingRight() - total;
                break;
            default:
                x = getPaddingLeft() + dp(4);
                break;
        }
        float baseline;
        if (outside) {
            baseline = top ? getPaddingTop() + dp(8) + legendHeight * 0.7f
                    : getHeight() - getPaddingBottom() - dp(8) - legendHeight * 0.3f
                            - (description != null ? paint.getFontSpacing() : 0);
        } else {
            baseline = top ? content.top + legendHeight * 0.7f : content.bottom - legendHeight * 0.3f;
        }
        for (IBarDataSet set : data.getDataSets()) {
            paint.setColor(set.getColor());
            if (legend.getForm() == Legend.LegendForm.CIRCLE) {
                canvas.drawCircle(x + form / 2, baseline - form / 2, form / 2, paint);
            } else {
                canvas.drawRect(x, baseline - form, x + form, baseline, paint);
            }
            x += form + gap;
            String label = set.getLabel() == null ? "" : set.getLabel();
            paint.setColor(Color.BLACK);
            canvas.drawText(label, x, baseline, paint);
            x += paint.measureText(label) + gap * 2;
        }
        paint.setTextSize(dp(AXIS_TEXT_SIZE_DP));
    }
}
