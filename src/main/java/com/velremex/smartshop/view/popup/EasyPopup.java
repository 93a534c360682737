package com.velremex.smartshop.view.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.StyleRes;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

/**
 * Chained builder around a PopupWindow: create(), the settings, apply(), then showAtAnchorView.
 * <p>
 * Vertical gravity: 0 centre on the anchor, 1 above it, 2 below it, 3 top edges aligned,
 * 4 bottom edges aligned. Horizontal gravity: 0 centre on the anchor, 1 left of it, 2 right of
 * it, 3 left edges aligned, 4 right edges aligned.
 */
public class EasyPopup {

    public static final int CENTER = 0;
    public static final int ABOVE = 1;
    public static final int BELOW = 2;
    public static final int ALIGN_TOP = 3;
    public static final int ALIGN_BOTTOM = 4;

    public static final int LEFT = 1;
    public static final int RIGHT = 2;
    public static final int ALIGN_LEFT = 3;
    public static final int ALIGN_RIGHT = 4;

    private PopupWindow mPopupWindow;
    private View mContentView;
    private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int mAnimationStyle;
    private boolean mFocusAndOutsideEnable;
    private boolean mBackgroundDimEnable;
    private float mDimValue = 0.7f;
    private ViewGroup mDimRoot;
    private ColorDrawable mDimDrawable;
    private PopupWindow.OnDismissListener mOnDismissListener;

    public static EasyPopup create() {
        return new EasyPopup();
    }

    /**
     * The layout's own root width and height are kept as the popup's size.
     */
    public EasyPopup setContentView(Context context, @LayoutRes int layoutId) {
        mContentView = LayoutInflater.from(context).inflate(layoutId, new FrameLayout(context), false);
        ViewGroup.LayoutParams params = mContentView.getLayoutParams();
        if (params != null) {
            mWidth = params.width;
            mHeight = params.height;
        }
        return this;
    }

    public EasyPopup setAnimationStyle(@StyleRes int animationStyle) {
        mAnimationStyle = animationStyle;
        return this;
    }

    /**
     * true: the popup takes focus and a touch outside it dismisses it.
     */
    public EasyPopup setFocusAndOutsideEnable(boolean focusAndOutsideEnable) {
        mFocusAndOutsideEnable = focusAndOutsideEnable;
        return this;
    }

    /**
     * true: the window behind the popup is darkened while it shows, by setDimValue.
     */
    public EasyPopup setBackgroundDimEnable(boolean backgroundDimEnable) {
        mBackgroundDimEnable = backgroundDimEnable;
        return this;
    }

    /**
     * 0 leaves the window as it is, 1 makes it black.
     */
    public EasyPopup setDimValue(float dimValue) {
        mDimValue = dimValue;
        return this;
    }

    public EasyPopup setOnDismissListener(PopupWindow.OnDismissListener onDismissListener) {
        mOnDismissListener = onDismissListener;
        return this;
    }

    public EasyPopup apply() {
        mPopupWindow = new PopupWindow(mContentView, mWidth, mHeight);
        if (mAnimationStyle != 0) {
            mPopupWindow.setAnimationStyle(mAnimationStyle);
        }
        mPopupWindow.setFocusable(mFocusAndOutsideEnable);
        mPopupWindow.setOutsideTouchable(mFocusAndOutsideEnable);
        // A background is needed for outside touches to reach the popup.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setOnDismissListener(() -> {
            clearDim();
            if (mOnDismissListener != null) {
                mOnDismissListener.onDismiss();
            }
        });
        // Measured once here, before the caller fills the content: measuring a list at show time
        // would bind its rows before the caller's item listeners are set.
        measureContent(mContentView.getContext());
        return this;
    }

    public <T extends View> T findViewById(@IdRes int id) {
        return mContentView.findViewById(id);
    }

    public void showAtAnchorView(View anchor, int vertGravity, int horizGravity) {
        showAtAnchorView(anchor, vertGravity, horizGravity, 0, 0);
    }

    /**
     * Places the popup beside anchor by the two gravities (see the class comment), moved by x
     * and y pixels.
     */
    public void showAtAnchorView(View anchor, int vertGravity, int horizGravity, int x, int y) {
        if (mPopupWindow == null) {
            apply();
        }
        int popupWidth = mContentView.getMeasuredWidth();
        int popupHeight = mContentView.getMeasuredHeight();
        int anchorWidth = anchor.getWidth();
        int anchorHeight = anchor.getHeight();
        // showAsDropDown puts the popup's top-left corner at the anchor's bottom-left corner.
        int yOff;
        switch (vertGravity) {
            case ABOVE:
                yOff = -(anchorHeight + popupHeight);
                break;
            case BELOW:
                yOff = 0;
                break;
            case ALIGN_TOP:
                yOff = -anchorHeight;
                break;
            case ALIGN_BOTTOM:
                yOff = -popupHeight;
                break;
            default:
                yOff = -(anchorHeight + popupHeight) / 2;
                break;
        }
        int xOff;
        switch (horizGravity) {
            case LEFT:
                xOff = -popupWidth;
                break;
            case RIGHT:
                xOff = anchorWidth;
                break;
            case ALIGN_LEFT:
                xOff = 0;
                break;
            case ALIGN_RIGHT:
                xOff = anchorWidth - popupWidth;
                break;
            default:
                xOff = (anchorWidth - popupWidth) / 2;
                break;
        }
        applyDim(anchor);
        mPopupWindow.showAsDropDown(anchor, xOff + x, yOff + y);
    }

    public void dismiss() {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
    }

    private void measureContent(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        mContentView.measure(measureSpec(mWidth, metrics.widthPixels), measureSpec(mHeight, metrics.heightPixels));
    }

    private static int measureSpec(int size, int screenSize) {
        if (size >= 0) {
            return View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY);
        }
        if (size == ViewGroup.LayoutParams.MATCH_PARENT) {
            return View.MeasureSpec.makeMeasureSpec(screenSize, View.MeasureSpec.EXACTLY);
        }
        return View.MeasureSpec.makeMeasureSpec(screenSize, View.MeasureSpec.AT_MOST);
    }

    private void applyDim(View anchor) {
        if (!mBackgroundDimEnable || !(anchor.getRootView() instanceof ViewGroup)) {
            return;
        }
        clearDim();
        mDimRoot = (ViewGroup) anchor.getRootView();
        mDimDrawable = new ColorDrawable(Color.BLACK);
        mDimDrawable.setBounds(0, 0, mDimRoot.getWidth(), mDimRoot.getHeight());
        mDimDrawable.setAlpha((int) (255 * mDimValue));
        mDimRoot.getOverlay().add(mDimDrawable);
    }

    private void clearDim() {
        if (mDimRoot != null) {
            mDimRoot.getOverlay().remove(mDimDrawable);
            mDimRoot = null;
            mDimDrawable = null;
        }
    }
}
