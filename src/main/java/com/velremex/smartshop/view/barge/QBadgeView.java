package com.velremex.smartshop.view.barge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

/**
 * Draws a red count badge at the top-right corner of a target view. The badge view lives in the
 * overlay of the target's parent, so it is drawn above the target (and above raised buttons)
 * without changing the layout; it follows the target's bounds on every layout.
 */
public class QBadgeView extends View implements Badge {

    private View mTargetView;
    private int mBadgeNumber;

    private final Paint mBackgroundPaint;
    private final Paint mTextPaint;
    private final RectF mBadgeRect = new RectF();
    private final float mDensity;

    public QBadgeView(Context context) {
        super(context);
        mDensity = getResources().getDisplayMetrics().density;
        mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBackgroundPaint.setColor(Color.parseColor("#FFE84E40"));
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
    }

    @Override
    public Badge bindTarget(View targetView) {
        mTargetView = targetView;
        ViewParent parent = targetView.getParent();
        // A target outside any layout has nowhere to show the badge; the number is still kept.
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).getOverlay().add(this);
            // A layout without background skips its own draw in software rendering, and with it
            // the overlay; this keeps the overlay drawn there too.
            ((ViewGroup) parent).setWillNotDraw(false);
            followTarget();
            targetView.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> followTarget());
        }
        return this;
    }

    private void followTarget() {
        layout(mTargetView.getLeft(), mTargetView.getTop(), mTargetView.getRight(), mTargetView.getBottom());
        invalidate();
    }

    @Override
    public Badge setBadgeNumber(int badgeNumber) {
        mBadgeNumber = badgeNumber;
        invalidate();
        return this;
    }

    @Override
    public int getBadgeNumber() {
        return mBadgeNumber;
    }

    @Override
    public Badge setBadgeTextSize(float size, boolean isSpValue) {
        mTextPaint.setTextSize(isSpValue
                ? TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics())
                : size);
        invalidate();
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mBadgeNumber <= 0 || mTargetView == null || mTargetView.getVisibility() != VISIBLE) {
            return;
        }
        String text = mBadgeNumber > 99 ? "99+" : String.valueOf(mBadgeNumber);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        float padding = 2 * mDensity;
        float height = fm.descent - fm.ascent + 2 * padding;
        // A round dot for one digit, a pill for more.
        float width = Math.max(height, mTextPaint.measureText(text) + 4 * padding);
        float offset = mDensity;
        mBadgeRect.set(getWidth() - offset - width, offset, getWidth() - offset, offset + height);
        canvas.drawRoundRect(mBadgeRect, height / 2, height / 2, mBackgroundPaint);
        canvas.drawText(text, mBadgeRect.centerX(), mBadgeRect.centerY() - (fm.ascent + fm.descent) / 2, mTextPaint);
    }
}
