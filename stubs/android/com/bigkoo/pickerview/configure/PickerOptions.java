// Stand-in for Android-PickerView's PickerOptions (Android-PickerView is not served by any
// registry here): the settings an OptionsPickerBuilder hands to its OptionsPickerView.
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.ViewGroup;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

public class PickerOptions {

    public Context context;
    public OnOptionsSelectListener optionsSelectListener;
    public String textContentTitle = "";
    public String textContentCancel = "取消";
    public String textContentConfirm = "确定";
    public int dividerColor = 0xFFd5d5d5;
    public int textColorCenter = 0xFF2a2a2a;
    public int textColorOut = 0xFFa8a8a8;
    public int textSizeContent = 18;
    public int outSideColor = Color.TRANSPARENT;
    public boolean isDialog;
    public float lineSpacingMultiplier = 1.6f;
    public ViewGroup decorView;
    public Typeface font = Typeface.MONOSPACE;
}
