/*
 * Gives the app's fragments a shared lifecycle. onAttach keeps the host as a BaseActivity,
 * onCreateView inflates the layout a subclass names through getLayoutId, and onViewCreated binds
 * the @BindView fields with ButterKnife, places the toolbar under the status bar, then calls
 * initData before initView. The Unbinder made in onViewCreated is released in onDestroy, and every
 * onResume hides the soft keyboard.
 */
package com.velremex.smartshop.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.velremex.smartshop.R;
import com.velremex.smartshop.activity.BaseActivity;
import com.gyf.barlibrary.ImmersionBar;
import com.gyf.barlibrary.SimpleImmersionFragment;

public abstract class BaseFragment extends SimpleImmersionFragment {

    protected BaseActivity mActivity;
    protected View mRootView;
    private Unbinder unbinder;

    private InputMethodManager mInputMethodManager;

    @BindView(R.id.toolbar_fragment)
    Toolbar toolbar;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException unless the host activity is a BaseActivity;
        // hideSoftKeyBoard, setTitleBar and subclasses all use mActivity.
        mActivity = (BaseActivity) context;
    }

    @Override
    public void initImmersionBar() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(getLayoutId(), container, false);
        return mRootView;
    }

    protected abstract int getLayoutId();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding has to come before setTitleBar and the two init hooks, because they read the
        // bound toolbar and the subclass's bound fields.
        unbinder = ButterKnife.bind(this, view);
        ImmersionBar.setTitleBar(mActivity, toolbar);
        // initData runs before initView, so anything a subclass creates in initView is not yet
        // there while initData runs.
        initData();
        initView();
    }

    protected void initView() {

    }

    protected void initData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        hideSoftKeyBoard();
    }

    public void hideSoftKeyBoard() {

        // The window token comes from whichever view in the activity has focus; when nothing has
        // focus, no keyboard is hidden.
        View localView = mActivity.getCurrentFocus();

        // The manager is looked up on the first call and cached for later resumes.
        if (mInputMethodManager == null) {
            mInputMethodManager = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        if ((localView != null) && (mInputMethodManager != null)) {
            // HIDE_NOT_ALWAYS hides the keyboard unless it was shown with SHOW_FORCED.
            mInputMethodManager.hideSoftInputFromWindow(localView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
