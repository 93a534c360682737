/*
 * ButterKnife binding for AddAddressActivity. The constructor looks up each annotated view under a
 * root view and stores it in the activity's fields. unbind hands the binding over once and then
 * nulls those fields so the views are not held after the activity ends.
 */
package com.velremex.smartshop.activity.address;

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

public class AddAddressActivity_ViewBinding implements Unbinder {
  private AddAddressActivity target;

  @UiThread
  public AddAddressActivity_ViewBinding(AddAddressActivity target) {
    // With no root given, the window's decor view is used, so the whole activity layout is
    // searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddAddressActivity_ViewBinding(AddAddressActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type. The quoted
    // field name goes into that error message.
    target.imageBack = Utils.findRequiredViewAsType(source, R.id.image_back, "field 'imageBack'", ImageView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.editTextName = Utils.findRequiredViewAsType(source, R.id.editText_name, "field 'editTextName'", MaterialEditText.class);
    target.editTextPhone = Utils.findRequiredViewAsType(source, R.id.editText_phone, "field 'editTextPhone'", MaterialEditText.class);
    target.editTextArea = Utils.findRequiredViewAsType(source, R.id.editText_area, "field 'editTextArea'", MaterialEditText.class);
    target.editTextAddress = Utils.findRequiredViewAsType(source, R.id.editText_address, "field 'editTextAddress'", MaterialEditText.class);
    target.setDefault = Utils.findRequiredViewAsType(source, R.id.set_default, "field 'setDefault'", CheckBox.class);
    target.buttonConfig = Utils.findRequiredViewAsType(source, R.id.button_config, "field 'buttonConfig'", Button.class);
    target.deleAddress = Utils.findRequiredViewAsType(source, R.id.dele_address, "field 'deleAddress'", TextView.class);
    target.defaultAddress = Utils.findRequiredViewAsType(source, R.id.default_address, "field 'defaultAddress'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddAddressActivity target = this.target;
    // A second unbind throws, because the target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared.
    this.target = null;

    // BaseActivity.onDestroy calls unbind, so the activity stops referencing its views after
    // destruction.
    target.imageBack = null;
    target.toolbarTitle = null;
    target.toolbar = null;
    target.editTextName = null;
    target.editTextPhone = null;
    target.editTextArea = null;
    target.editTextAddress = null;
    target.setDefault = null;
    target.buttonConfig = null;
    target.deleAddress = null;
    target.defaultAddress = null;
  }
}
