/*
 * Keeps an EditText to a plain decimal number with at most decimalCount digits after the dot, by
 * correcting the text after each change. afterTextChanged makes at most one edit per pass: it
 * strips a leading zero, turns a lone dot into "0.", or drops the last character when the pattern
 * fails. Each edit fires the watcher again, so these repairs repeat until the text settles.
 */
package com.velremex.smartshop.interfaces;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * EditText实现的TextWatcher类
 * 使输入框只能输入指定位数的小数
 */
public class MyTextWatcher implements TextWatcher {
    private Pattern mPattern;
    private final EditText mDecimalInputEt;

    public MyTextWatcher(EditText editText, int decimalCount){
        this.mDecimalInputEt = editText;
        // With decimalCount 2, "12", "12." and "12.34" match, while "12.345" and ".5" fail; at
        // least one digit is needed before the dot.
        mPattern = Pattern.compile("^[0-9]+(\\.[0-9]{0,"+ decimalCount + "})?$");
    }

    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    public void afterTextChanged(Editable editable) {
        // This is the field's live Editable, so deleting from it changes the field and runs this
        // method again on the new text.
        Editable text = mDecimalInputEt.getText();
        String textStr = editable.toString();
        if(TextUtils.isEmpty(textStr)){
            return;
        }
        // "012" becomes "12" and "00" becomes "0", one zero per pass, but "0.5" is kept because a
        // dot follows the zero.
        if(editable.length() > 1 && editable.charAt(0) == '0' && editable.charAt(1) != '.'){
            text.delete(0,1);
            return;
        }
        // A lone "." would fail the pattern, so it is turned into "0." here rather than being
        // deleted further down.
        if(textStr.equals(".")){
            text.insert(0,"0");
            return;
        }
        if(mPattern != null){
            Matcher matcher = mPattern.matcher(textStr);
            if(!matcher.matches()){
                if(text.length() > 0){
                    // Only the last character is removed, so with decimalCount 2, "1.234" is cut
                    // back to "1.23".
                    text.delete(text.length() - 1,text.length());
                    return;
                }
            }
        }
    }
}
