/*
 * Connects the views of AddGenerationAddressActivity's layout to its fields and releases them
 * again. The constructor looks up each of the thirteen views by id under a root view and casts it
 * to the field's type. unbind later sets every one of those fields to null. The activity's
 * initView and click setup depend on these fields, so binding must come first. After unbind the
 * fields are null, and a second unbind throws.
 */
package com.velremex.smartshop.activity.generation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velremex.smartshop.R;
import com.velremex.smartshop.view.materedittext.MaterialEditText;

public class AddGenerationAddressActivity_ViewBinding implements Unbinder {
  private AddGenerationAddressActivity target;

  @UiThread
  public AddGenerationAddressActivity_ViewBinding(AddGenerationAddressActivity target) {
    // Without an explicit root, ids are looked up in the decor view of the activity's window,
    // which covers the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddGenerationAddressActivity_ViewBinding(AddGenerationAddressActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or the view is not the expected class,
    // and the quoted field name appears in that error.
    target.imageBack = Utils.findRequiredViewAsType(source, R.id.image_back, "field 'imageBack'", ImageView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.addAddressName = Utils.findRequiredViewAsType(source, R.id.add_address_name, "field 'addAddressName'", TextView.class);
    // Both edit fields are bound as MaterialEditText, so the layout must use that class for
    // editText_name and editText_phone.
    target.editTextName = Utils.findRequiredViewAsType(source, R.id.editText_name, "field 'editTextName'", MaterialEditText.class);
    target.addAddressPhone = Utils.findRequiredViewAsType(source, R.id.add_address_phone, "field 'addAddressPhone'", TextView.class);
    target.editTextPhone = Utils.findRequiredViewAsType(source, R.id.editText_phone, "field 'editTextPhone'", MaterialEditText.class);
    target.imageViewContact = Utils.findRequiredViewAsType(source, R.id.imageView_contact, "field 'imageViewContact'", ImageView.class);
    // set_default must be a CheckBox, because the activity calls setChecked on it to mirror
    // isCheck.
    target.setDefault = Utils.findRequiredViewAsType(source, R.id.set_default, "field 'setDefault'", CheckBox.class);
    target.buttonConfig = Utils.findRequiredViewAsType(source, R.id.button_config, "field 'buttonConfig'", Button.class);
    target.deleAddress = Utils.findRequiredViewAsType(source, R.id.dele_address, "field 'deleAddress'", TextView.class);
    target.textDefaultAddress = Utils.findRequiredViewAsType(source, R.id.text_default_address, "field 'textDefaultAddress'", TextView.class);
    target.defaultAddress = Utils.findRequiredViewAsType(source, R.id.default_address, "field 'defaultAddress'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddGenerationAddressActivity target = this.target;
    // target is cleared before the fields so that calling unbind a second time fails fast instead
    // of silently repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields removes the activity's references to its views, so the views are not held
    // after unbinding.
    target.imageBack = null;
    target.toolbarTitle = null;
    target.toolbar = null;
    target.addAddressName = null;
    target.editTextName = null;
    target.addAddressPhone = null;
    target.editTextPhone = null;
    target.imageViewContact = null;
    target.setDefault = null;
    target.buttonConfig = null;
    target.deleAddress = null;
    target.textDefaultAddress = null;
    target.defaultAddress = null;
  }
}
