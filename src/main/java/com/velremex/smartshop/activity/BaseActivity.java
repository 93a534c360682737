package com.velremex.smartshop.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.barlibrary.ImmersionBar;

/**
 * Base of the app's activities: sets the layout of getLayoutId(), binds the views, applies the
 * status bar settings and then runs initView before initData (MyGenerationAddressActivity reads
 * its pick mode in initView and uses it in initData).
 */
public abstract class BaseActivity extends AppCompatActivity {

    private Unbinder unbinder;

    private InputMethodManager mInputMethodManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Bound before the hooks below, so the views are usable in all of them.
        unbinder = ButterKnife.bind(this);
        initImmersionBar();
        initView();
        initData();
    }

    protected abstract int getLayoutId();

    /**
     * Subclasses call super first and then set their own title bar.
     */
    protected void initImmersionBar() {
        ImmersionBar.with(this).init();
    }

    protected void initView() {
    }

    protected void initData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to this screen dismisses an open soft keyboard.
        hideSoftKeyBoard();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        ImmersionBar.with(this).destroy();
    }

    /**
     * Nothing is hidden when no view has focus; the manager is looked up once and then reused.
     */
    public void hideSoftKeyBoard() {
        View localView = getCurrentFocus();
        if (mInputMethodManager == null) {
            mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        if (localView != null && mInputMethodManager != null) {
            mInputMethodManager.hideSoftInputFromWindow(localView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
