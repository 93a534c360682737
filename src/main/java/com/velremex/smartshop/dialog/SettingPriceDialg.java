/*
 * Declares an AlertDialog subclass that adds nothing of its own; its protected constructor lets
 * only subclasses or code in this package create it.
 */
package com.velremex.smartshop.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;

public class SettingPriceDialg extends AlertDialog {
    protected SettingPriceDialg(@NonNull Context context) {
        super(context);
    }
}
