// Stand-in for Android-PickerView's OnOptionsSelectListener (Android-PickerView is not served by
// any registry here).
package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * Receives the chosen index of each level (0 for levels not shown) and the submit button.
 */
public interface OnOptionsSelectListener {

    void onOptionsSelect(int options1, int options2, int options3, View v);
}
