package com.velremex.smartshop.view.materedittext;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The app's text input field. Callers use it as a plain EditText (text, hint, input type,
 * listeners); it adds no members of its own.
 */
public class MaterialEditText extends EditText {

    public MaterialEditText(Context context) {
        super(context);
    }

    public MaterialEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaterialEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
