/*
 * Shows a borderless dialog whose one image spins without end while the dialog is visible.
 * onCreate inflates the layout, finds the image and makes the window background transparent with
 * no dimming. show() starts a two-second rotation loop and sets a dismiss listener that ends the
 * animation and discards it, so the next show builds a fresh one.
 */
package com.velremex.smartshop.dialog;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.view.Window;
import android.view.WindowManager;

import com.velremex.smartshop.R;
import com.velremex.smartshop.utils.Logger;

public class LoadingDialog extends Dialog {


    private AppCompatImageView circle;
    private ObjectAnimator objectAnimator = null;
    /**
     * Length in milliseconds of one full 0 to 360 degree turn.
     */
    private long duration = 2000;

    public LoadingDialog(@NonNull Context context) {
        super(context);
    }

    public LoadingDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected LoadingDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置Dialog布局
        setContentView(R.layout.dialog_loading);
        //获取加载动画显示的View
        circle = findViewById(R.id.loading_progress_net);
        //设置Dialog的默认背景为透明
        Window window = getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams wlp = window.getAttributes();
        //设置Dialog外部背景颜色，0是透明，1是全黑
        wlp.dimAmount = 0;
        window.setAttributes(wlp);
        //开启Dialog外部背景变暗
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    @Override
    public void show() {
        // super.show() comes first because Dialog runs onCreate on the first show, and circle must
        // be found before the animator is built on it.
        super.show();
        startAnim();
        // setOnDismissListener replaces any dismiss listener set earlier on this dialog, so a
        // caller's own listener is lost once show() runs.
        setOnDismissListener(dialog -> endAnim());
    }


    /**
     * 启动动画
     */
    private void startAnim() {
        Logger.d("startAnim");
        this.setCanceledOnTouchOutside(false);  //触摸不消失
        // The null check stops a second show() without a dismiss in between from starting a second
        // animator on the same view.
        if (objectAnimator == null) {
            objectAnimator = ObjectAnimator.ofFloat(circle, "rotation", 0f, 360f);
            objectAnimator.setDuration(duration);
            // The spin lasts until endAnim().
            objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
            objectAnimator.setRepeatMode(ValueAnimator.RESTART);
            objectAnimator.start();
        }
    }

    /**
     * Only safe after startAnim has created the animator. Setting it back to null lets the next
     * startAnim pass its null check and build a new loop.
     */
    private void endAnim() {
        objectAnimator.end();
        objectAnimator = null;

    }

}
