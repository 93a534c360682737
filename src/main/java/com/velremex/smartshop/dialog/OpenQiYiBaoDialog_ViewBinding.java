/*
 * Binds the seven views of OpenQiYiBaoDialog's layout into the dialog's annotated fields and
 * releases them again. The constructor looks up each view in the given root view and assigns it to
 * the target. unbind nulls each of those fields and drops the target, and calling it twice throws.
 * The assignment order here does not match the field order in the dialog and has no effect.
 */
package com.velremex.smartshop.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velremex.smartshop.R;

public class OpenQiYiBaoDialog_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private OpenQiYiBaoDialog target;

  @UiThread
  public OpenQiYiBaoDialog_ViewBinding(OpenQiYiBaoDialog target, View source) {
    this.target = target;

    // A missing id or a wrong view type makes the lookup throw, and the quoted field name appears
    // in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.qiyibaoOpenNow = Utils.findRequiredViewAsType(source, R.id.qiyibao_open_now, "field 'qiyibaoOpenNow'", ImageView.class);
    target.checkboxAgree = Utils.findRequiredViewAsType(source, R.id.checkbox_agree, "field 'checkboxAgree'", CheckBox.class);
    target.textRuleXinyong = Utils.findRequiredViewAsType(source, R.id.text_rule_xinyong, "field 'textRuleXinyong'", TextView.class);
    target.textRuleAutoPay = Utils.findRequiredViewAsType(source, R.id.text_rule_auto_pay, "field 'textRuleAutoPay'", TextView.class);
    target.textRuleCostCalculation = Utils.findRequiredViewAsType(source, R.id.text_rule_cost_calculation, "field 'textRuleCostCalculation'", TextView.class);
    target.imageBack = Utils.findRequiredViewAsType(source, R.id.image_back, "field 'imageBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenQiYiBaoDialog target = this.target;
    // A repeated unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.qiyibaoOpenNow = null;
    target.checkboxAgree = null;
    target.textRuleXinyong = null;
    target.textRuleAutoPay = null;
    target.textRuleCostCalculation = null;
    target.imageBack = null;
  }
}
