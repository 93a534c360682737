package com.velremex.smartshop.interfaces;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 供EditText使用的inputFiter<br/>
 * 限制输入的数字格式及小数位数<br/>
 * 当前内容不符合格式时，不再接受新的输入<br/>
 */
public class DecimalDigitsInputFilter implements InputFilter {
    /**
     * Compiled once per instance; matched against the field content as it would be after each
     * edit.
     */
    Pattern mPattern;

    public DecimalDigitsInputFilter(int decimalDigits) {
        // With decimalDigits 2 this allows up to two digits after the dot. The empty alternative
        // and "(\\.)?" let "" and "." pass.
        mPattern = Pattern.compile("[0-9]+((\\.[0-9]{0,"
                + decimalDigits + "})?)||(\\.)?");
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        Matcher matcher = mPattern.matcher(new StringBuilder(dest).replace(dstart, dend, source.subSequence(start, end).toString()));
        // Returning "" drops the insertion. Returning null keeps the source text as typed.
        if (!matcher.matches()) {
            return "";
        }
        return null;
    }
}
