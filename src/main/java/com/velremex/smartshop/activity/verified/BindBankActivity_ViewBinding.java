/*
 * Binds each of BindBankActivity's nineteen annotated view fields to the view with the matching id
 * in a root view, and nulls all of them again in unbind. The one-argument constructor takes the
 * activity window's decor view as that root. Each lookup also checks the view's class, so a layout
 * whose widget type changes for one of these ids makes construction fail with an exception naming
 * the field. unbind may run only once per instance.
 */
package com.velremex.smartshop.activity.verified;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velremex.smartshop.R;
import com.velremex.smartshop.view.materedittext.MaterialEditText;

public class BindBankActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private BindBankActivity target;

  @UiThread
  public BindBankActivity_ViewBinding(BindBankActivity target) {
    // Delegates with the decor view so that the lookups search the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindBankActivity_ViewBinding(BindBankActivity target, View source) {
    this.target = target;

    // Each id is looked up independently in source. The first missing or mistyped one aborts
    // construction, leaving the fields assigned before it in place.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.editTextName = Utils.findRequiredViewAsType(source, R.id.editText_name, "field 'editTextName'", MaterialEditText.class);
    target.editTextCardNub = Utils.findRequiredViewAsType(source, R.id.editText_card_nub, "field 'editTextCardNub'", MaterialEditText.class);
    target.tipSupportBank = Utils.findRequiredViewAsType(source, R.id.tip_support_bank, "field 'tipSupportBank'", ImageView.class);
    target.editTextBankNub = Utils.findRequiredViewAsType(source, R.id.editText_bank_nub, "field 'editTextBankNub'", MaterialEditText.class);
    target.selectBankWhich = Utils.findRequiredViewAsType(source, R.id.select_bank_which, "field 'selectBankWhich'", LinearLayout.class);
    target.selectBankWhere = Utils.findRequiredViewAsType(source, R.id.select_bank_where, "field 'selectBankWhere'", LinearLayout.class);
    target.selectBankFullName = Utils.findRequiredViewAsType(source, R.id.select_bank_full_name, "field 'selectBankFullName'", LinearLayout.class);
    target.editTextBankPhoneNub = Utils.findRequiredViewAsType(source, R.id.editText_bank_phone_nub, "field 'editTextBankPhoneNub'", MaterialEditText.class);
    target.editTextBankSmsCode = Utils.findRequiredViewAsType(source, R.id.editText_bank_sms_code, "field 'editTextBankSmsCode'", MaterialEditText.class);
    target.buttonVerificationCode = Utils.findRequiredViewAsType(source, R.id.button_verification_code, "field 'buttonVerificationCode'", Button.class);
    target.imageView2 = Utils.findRequiredViewAsType(source, R.id.imageView2, "field 'imageView2'", ImageView.class);
    target.buttonConfig = Utils.findRequiredViewAsType(source, R.id.button_config, "field 'buttonConfig'", Button.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.tipBindBankPhone = Utils.findRequiredViewAsType(source, R.id.tip_bind_bank_phone, "field 'tipBindBankPhone'", ImageView.class);
    target.mBankName = Utils.findRequiredViewAsType(source, R.id.bank_name, "field 'mBankName'", TextView.class);
    target.mBankWhere = Utils.findRequiredViewAsType(source, R.id.bank_where, "field 'mBankWhere'", TextView.class);
    target.mBankFullName = Utils.findRequiredViewAsType(source, R.id.bank_full_name, "field 'mBankFullName'", TextView.class);
    target.imageBack = Utils.findRequiredViewAsType(source, R.id.image_back, "field 'imageBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets target be nulled before the fields are cleared, so a repeat call hits the
    // check below and throws.
    BindBankActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references means this binding object no longer points into the activity's
    // view tree.
    target.toolbar = null;
    target.editTextName = null;
    target.editTextCardNub = null;
    target.tipSupportBank = null;
    target.editTextBankNub = null;
    target.selectBankWhich = null;
    target.selectBankWhere = null;
    target.selectBankFullName = null;
    target.editTextBankPhoneNub = null;
    target.editTextBankSmsCode = null;
    target.buttonVerificationCode = null;
    target.imageView2 = null;
    target.buttonConfig = null;
    target.toolbarTitle = null;
    target.tipBindBankPhone = null;
    target.mBankName = null;
    target.mBankWhere = null;
    target.mBankFullName = null;
    target.imageBack = null;
  }
}
