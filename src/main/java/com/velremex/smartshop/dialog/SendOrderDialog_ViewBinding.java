/*
 * Binds the twelve views of the ship-order layout into SendOrderDialog's @BindView fields, and
 * clears them again on unbind. Every lookup is required, so a missing id or a wrong view class
 * stops binding with an exception.
 */
package com.velremex.smartshop.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velremex.smartshop.R;
import com.velremex.smartshop.view.materedittext.MaterialEditText;

public class SendOrderDialog_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a second call.
   */
  private SendOrderDialog target;

  /**
   * Writes into the dialog's package-visible fields; source must be the inflated root of the
   * layout that holds all of these ids.
   */
  @UiThread
  public SendOrderDialog_ViewBinding(SendOrderDialog target, View source) {
    this.target = target;

    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.imageCancle = Utils.findRequiredViewAsType(source, R.id.image_cancle, "field 'imageCancle'", ImageView.class);
    target.choseDesc = Utils.findRequiredViewAsType(source, R.id.chose_desc, "field 'choseDesc'", TextView.class);
    target.slelectNo = Utils.findRequiredViewAsType(source, R.id.slelect_no, "field 'slelectNo'", RadioButton.class);
    target.selectYes = Utils.findRequiredViewAsType(source, R.id.select_yes, "field 'selectYes'", RadioButton.class);
    target.radio = Utils.findRequiredViewAsType(source, R.id.radio, "field 'radio'", RadioGroup.class);
    target.tipsicon = Utils.findRequiredViewAsType(source, R.id.tipsicon, "field 'tipsicon'", TextView.class);
    target.selectTitle = Utils.findRequiredViewAsType(source, R.id.select_title, "field 'selectTitle'", TextView.class);
    target.selectButton = Utils.findRequiredViewAsType(source, R.id.select_button, "field 'selectButton'", TextView.class);
    target.orderMessage = Utils.findRequiredViewAsType(source, R.id.order_message, "field 'orderMessage'", TextView.class);
    // The set_message id is stored in the field named editText, and that view must be a
    // MaterialEditText.
    target.editText = Utils.findRequiredViewAsType(source, R.id.set_message, "field 'editText'", MaterialEditText.class);
    target.config = Utils.findRequiredViewAsType(source, R.id.config, "field 'config'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendOrderDialog target = this.target;
    // A second unbind throws instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any access to these fields from the dialog, including from its network
    // callbacks, sees null.
    target.textTitle = null;
    target.imageCancle = null;
    target.choseDesc = null;
    target.slelectNo = null;
    target.selectYes = null;
    target.radio = null;
    target.tipsicon = null;
    target.selectTitle = null;
    target.selectButton = null;
    target.orderMessage = null;
    target.editText = null;
    target.config = null;
  }
}
