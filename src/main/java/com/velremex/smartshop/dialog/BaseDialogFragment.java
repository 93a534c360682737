/*
 * Base for dialog fragments. Subclasses supply a layout id and override hooks; this class inflates
 * and binds the layout, sets up an immersion bar and measures the screen. Lifecycle order drives
 * it: onAttach stores the host as a BaseActivity and onCreate applies the MyDialog style.
 * onViewCreated binds views, then calls initData, initView, setListener and setToolbar in that
 * order. onStart records the display size, and onDestroy releases the binding and the immersion
 * bar.
 */
package com.velremex.smartshop.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.velremex.smartshop.R;
import com.velremex.smartshop.activity.BaseActivity;
import com.gyf.barlibrary.ImmersionBar;

import java.util.Objects;

@SuppressWarnings({"WeakerAccess", "unused"})
public abstract class BaseDialogFragment extends DialogFragment implements DialogInterface.OnKeyListener {

    // Set in onViewCreated; onDestroy relies on it having been set.
    private Unbinder unbinder;
    protected BaseActivity mActivity;
    // Looked up on the first hideSoftKeyBoard call and reused afterwards.
    private InputMethodManager mInputMethodManager;

    protected View mRootView;
    protected Window mWindow;
    // Filled in onStart. On first display they are still 0 while initView runs, because
    // onViewCreated comes before onStart.
    protected int mWidth;
    protected int mHeight;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the dialog window adds the view itself.
        mRootView = inflater.inflate(setLayoutId(), container, false);
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before the hooks below, which may use bound fields.
        unbinder = ButterKnife.bind(this, view);
        if (isImmersionBarEnabled()) initImmersionBar();
        initData();
        initView();
        setListener();
        setToolbar();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissAllowingStateLoss();
        unbinder.unbind();
        ImmersionBar.with(this).destroy();
    }

    protected void initData() {
    }

    protected void initView() {
    }

    protected void setListener() {
    }

    protected void setToolbar() {
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        dialog.setCanceledOnTouchOutside(true);
        mWindow = dialog.getWindow();
        // getRealMetrics gives the full physical display, including system bars; the resource
        // metrics fallback may leave out areas such as the navigation bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            DisplayMetrics outMetrics = new DisplayMetrics();
            // requireNonNull throws if the fragment is not attached to an activity.
            Objects.requireNonNull(getActivity()).getWindowManager().getDefaultDisplay().getRealMetrics(outMetrics);
            mWidth = outMetrics.widthPixels;
            mHeight = outMetrics.heightPixels;
        } else {
            DisplayMetrics outMetrics = getResources().getDisplayMetrics();
            mWidth = outMetrics.widthPixels;
            mHeight = outMetrics.heightPixels;
        }
    }

    // Subclasses return false to skip initImmersionBar in onViewCreated.
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .init();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException unless the host activity is a BaseActivity.
        mActivity = (BaseActivity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs in onCreate, before the dialog is built, which setStyle needs in order to take
        // effect.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.MyDialog);
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Only the back key's down event is consumed; its up event and all other keys return
        // false.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            onDestroy();
            return true;
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        hideSoftKeyBoard();
    }

    public void hideSoftKeyBoard() {
        View localView = mActivity.getCurrentFocus();
        if (mInputMethodManager == null) {
            mInputMethodManager = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        if (localView != null && mInputMethodManager != null) {
            // HIDE_NOT_ALWAYS hides the keyboard unless it was shown with SHOW_FORCED.
            mInputMethodManager.hideSoftInputFromWindow(localView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @SuppressWarnings("unused")
    public void setOnDisMissListener(OnDismissListener onDisMissListener) {
        this.onDisMissListener = onDisMissListener;
    }

    // Layout resource that onCreateView inflates for each view creation.
    protected abstract int setLayoutId();

    public interface OnDismissListener {
        void onDismiss();
    }

    public OnDismissListener onDisMissListener;
}
