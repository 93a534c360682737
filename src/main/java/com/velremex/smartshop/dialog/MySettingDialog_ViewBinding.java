/*
 * Connects the settings dialog's nine view fields to views in its inflated layout, and disconnects
 * them. The constructor resolves each field by id from `source` with `findRequiredViewAsType`,
 * which fails on a missing or wrongly typed view and names the field in its message. The Java
 * field names do not always match the ids; for example, `imageBack` is bound to
 * `R.id.image_back_setting`. `unbind` clears the target reference first, so a repeated call throws
 * `IllegalStateException`, and then nulls every bound field so the dialog stops referring to its
 * views.
 */
package com.velremex.smartshop.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velremex.smartshop.R;

public class MySettingDialog_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first `unbind`.
   */
  private MySettingDialog target;

  @UiThread
  public MySettingDialog_ViewBinding(MySettingDialog target, View source) {
    this.target = target;

    // The dialog's click switch tests for `R.id.image_back_setting`, which is the id this field is
    // looked up by.
    target.imageBack = Utils.findRequiredViewAsType(source, R.id.image_back_setting, "field 'imageBack'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
    target.textVersionCode = Utils.findRequiredViewAsType(source, R.id.text_version_code, "field 'textVersionCode'", TextView.class);
    target.settingUserRuler = Utils.findRequiredViewAsType(source, R.id.setting_user_ruler, "field 'settingUserRuler'", ConstraintLayout.class);
    target.settingBusinessLicense = Utils.findRequiredViewAsType(source, R.id.setting_business_license, "field 'settingBusinessLicense'", ConstraintLayout.class);
    target.settingClearCache = Utils.findRequiredViewAsType(source, R.id.setting_clear_cache, "field 'settingClearCache'", ConstraintLayout.class);
    target.settingPassword = Utils.findRequiredViewAsType(source, R.id.setting_password, "field 'settingPassword'", ConstraintLayout.class);
    target.exitLogin = Utils.findRequiredViewAsType(source, R.id.exit_login, "field 'exitLogin'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MySettingDialog target = this.target;
    // A second `unbind` ends here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field bound in the constructor is nulled here, in the same order, so that the two lists
    // stay in step when views are added or removed.
    target.imageBack = null;
    target.toolbar = null;
    target.logo = null;
    target.textVersionCode = null;
    target.settingUserRuler = null;
    target.settingBusinessLicense = null;
    target.settingClearCache = null;
    target.settingPassword = null;
    target.exitLogin = null;
  }
}
