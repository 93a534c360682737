/*
 * Base Dialog that, from its constructor, drops the title bar and lays its window out edge to edge
 * with a transparent background. Setup runs in the only constructor, so subclasses get it before
 * their own constructor body, and requestWindowFeature runs before any content is set, as Dialog
 * requires.
 */
package com.velremex.smartshop.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class BaseDialog extends Dialog {
    private boolean hasAnim;

    public BaseDialog(Context context) {
        super(context);
        initTheme(context);
    }

    private void initTheme(Context context) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        // Lollipop and later can color the status bar directly; older versions fall back to a
        // translucent status flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }
}
