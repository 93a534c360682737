// Stand-in for com.gyf.barlibrary.SimpleImmersionFragment (barlibrary is not served by any
// registry here): a support Fragment that sets up its bars once its view exists.
package com.gyf.barlibrary;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * Calls initImmersionBar() once the view and the activity are ready, and again whenever the
 * fragment becomes visible (shown again, or made the visible page).
 */
public abstract class SimpleImmersionFragment extends Fragment {

    public abstract void initImmersionBar();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getUserVisibleHint() && !isHidden()) {
            initImmersionBar();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && getView() != null) {
            initImmersionBar();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && getView() != null && getActivity() != null) {
            initImmersionBar();
        }
    }
}
