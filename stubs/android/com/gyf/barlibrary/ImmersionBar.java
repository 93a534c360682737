// Stand-in for com.gyf.barlibrary.ImmersionBar (barlibrary is not served by any registry here):
// chained status-bar and navigation-bar settings applied to a window in init().
package com.gyf.barlibrary;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Lets the content draw under a transparent status bar. Title bars named with titleBar or
 * setTitleBar get the status bar's height added to their top padding (and to a fixed height),
 * once per view, so their content stays below the status bar.
 */
public class ImmersionBar {

    // Views that already carry the status-bar padding.
    private static final Map<View, Boolean> paddedViews = new WeakHashMap<>();

    private Activity activity;
    private Fragment fragment;
    private DialogFragment dialogFragment;
    private View titleBar;
    private int titleBarId;
    private boolean statusBarDarkFont;
    private boolean keyboardEnable;
    private boolean navigationBarEnable = true;
    private int navigationBarColorRes;

    private ImmersionBar() {
    }

    public static ImmersionBar with(Activity activity) {
        ImmersionBar bar = new ImmersionBar();
        bar.activity = activity;
        return bar;
    }

    public static ImmersionBar with(Fragment fragment) {
        ImmersionBar bar = new ImmersionBar();
        bar.fragment = fragment;
        return bar;
    }

    /** For a dialog fragment the settings go to the dialog's own window. */
    public static ImmersionBar with(DialogFragment dialogFragment) {
        ImmersionBar bar = new ImmersionBar();
        bar.dialogFragment = dialogFragment;
        return bar;
    }

    public ImmersionBar titleBar(View view) {
        this.titleBar = view;
        return this;
    }

    /** The view is looked up in the activity, or in the fragment's view, when init() runs. */
    public ImmersionBar titleBar(int viewId) {
        this.titleBarId = viewId;
        return this;
    }

    public ImmersionBar statusBarDarkFont(boolean isDarkFont) {
        this.statusBarDarkFont = isDarkFont;
        return this;
    }

    public ImmersionBar keyboardEnable(boolean enable) {
        this.keyboardEnable = enable;
        return this;
    }

    public ImmersionBar navigationBarEnable(boolean enable) {
        this.navigationBarEnable = enable;
        return this;
    }

    public ImmersionBar navigationBarColor(int colorRes) {
        this.navigationBarColorRes = colorRes;
        return this;
    }

    private Window window() {
        if (dialogFragment != null) {
            Dialog dialog = dialogFragment.getDialog();
            if (dialog != null) {
                return dialog.getWindow();
            }
            return dialogFragment.getActivity() == null ? null : dialogFragment.getActivity().getWindow();
        }
        if (fragment != null) {
            return fragment.getActivity() == null ? null : fragment.getActivity().getWindow();
        }
        return activity.getWindow();
    }

    private View findTitleBar() {
        if (titleBar != null || titleBarId == 0) {
            return titleBar;
        }
        if (activity != null) {
            return activity.findViewById(titleBarId);
        }
        Fragment owner = dialogFragment != null ? dialogFragment : fragment;
        return owner.getView() == null ? null : owner.getView().findViewById(titleBarId);
    }

    public void init() {
        Window window = window();
        if (window == null) {
            return;
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Window.setStatusBarColor exists only from API 21, and this stub calls it with no version
        // check. barlibrary also serves API 19 and 20, where it makes the status bar translucent
        // instead.
        window.setStatusBarColor(Color.TRANSPARENT);
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        if (statusBarDarkFont) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flags);
        if (navigationBarEnable && navigationBarColorRes != 0) {
            window.setNavigationBarColor(ContextCompat.getColor(window.getContext(), navigationBarColorRes));
        }
        // This stub only switches the window to resize for the keyboard. barlibrary's
        // keyboardEnable also installs a layout listener that pads the content while the keyboard
        // is open.
        if (keyboardEnable) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        View bar = findTitleBar();
        if (bar != null) {
            addStatusBarPadding(window.getContext(), bar);
        }
    }

    public void destroy() {
        activity = null;
        fragment = null;
        dialogFragment = null;
        titleBar = null;
    }

    public static void setTitleBar(Activity activity, View... views) {
        for (View view : views) {
            if (view != null) {
                addStatusBarPadding(activity, view);
            }
        }
    }

    private static void addStatusBarPadding(Context context, View view) {
        if (paddedViews.containsKey(view)) {
            return;
        }
        paddedViews.put(view, Boolean.TRUE);
        int statusBarHeight = getStatusBarHeight(context);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null && lp.height > 0) {
            lp.height += statusBarHeight;
            view.setLayoutParams(lp);
        }
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusBarHeight,
                view.getPaddingRight(), view.getPaddingBottom());
    }

    private static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
