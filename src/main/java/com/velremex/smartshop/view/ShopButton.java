/*
 * Button that gives press feedback: on touch down it drops to 30% opacity and shrinks to 90%
 * scale, and on release or cancel it returns to full opacity and grows back to full size.
 * dispatchTouchEvent starts the feedback by posting the two prebuilt 50 ms scale animators through
 * a Handler, then passes every event on to normal button dispatch. The result flag, which can be
 * set from XML, turns the feedback off when false.
 */
package com.velremex.smartshop.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Handler;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.LinearInterpolator;

import com.velremex.smartshop.R;
import com.velremex.smartshop.utils.TypeFaceUtils;

/**
 * 按下时变暗并缩小、抬起时恢复的按钮
 */

public class ShopButton extends AppCompatButton {
    /**
     * Press feedback runs only while this is true; only the two-argument constructor reads it from
     * XML.
     */
    private boolean result = true;
    private Animator anim1;
    private Animator anim2;
    private Handler mHandler;

    public ShopButton(Context context) {
        super(context);
        mHandler = new Handler();
        initView(context);
    }

    public ShopButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHandler = new Handler();
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.tankButton);
        // Attribute index 0 of tankButton; unset falls back to true.
        result = array.getBoolean(0, true);
        array.recycle();
        initView(context);
        getPaint().setFakeBoldText(true);
    }

    public ShopButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mHandler = new Handler();
        initView(context);
    }

    private void initView(Context context) {
        // Shrinks both axes from 1 to 0.9 at constant speed; anim2 below is the exact reverse.
        anim1 = ObjectAnimator.ofPropertyValuesHolder(ShopButton.this, PropertyValuesHolder.ofFloat("scaleX", 1f, 0.9f),
                PropertyValuesHolder.ofFloat("scaleY", 1f, 0.9f));
        anim1.setDuration(50);
        anim1.setInterpolator(new LinearInterpolator());

        anim2 = ObjectAnimator.ofPropertyValuesHolder(ShopButton.this, PropertyValuesHolder.ofFloat("scaleX", 0.9f, 1f),
                PropertyValuesHolder.ofFloat("scaleY", 0.9f, 1f));
        anim2.setDuration(50);
        anim2.setInterpolator(new LinearInterpolator());
    }

    @Override
    public void setTypeface(Typeface tf) {
        // The passed typeface is ignored and the TypeFaceUtils one is always applied.
        Typeface tf_main = TypeFaceUtils.getFontFace();
        super.setTypeface(tf_main);
    }

    @Override
    public boolean hasFocus() {
        return super.hasFocus();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // isCanClick stores and returns its argument unchanged, so feedback is skipped only when
        // result is false.
        if(!isCanClick(result)){
            return super.dispatchTouchEvent(event);
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:

                setAlpha(0.3f);
                mHandler.post(() -> {
                    // Ending the grow-back first snaps the button to scale 1, so the shrink starts
                    // from full size instead of overlapping it.
                    anim2.end();

                    anim1.start();
                });

                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_OUTSIDE:


                break;
            case MotionEvent.ACTION_CANCEL:
                setAlpha(1f);

                mHandler.post(() -> {
                    // Ending the shrink snaps the button to 0.9 before the grow-back starts, so
                    // the two animators never run together.
                    anim1.end();
                    anim2.start();
                });
                 break;
            case MotionEvent.ACTION_UP:
                setAlpha(1f);

                mHandler.post(() -> {
                    anim1.end();
                    anim2.start();
                });
                break;
        }
        // Every event still reaches normal dispatch, so click handling does not depend on the
        // feedback.
        return super.dispatchTouchEvent(event);
    }


    public boolean isCanClick(boolean result) {
        this.result =result;
        return this.result;
    }
}
