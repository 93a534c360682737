/*
 * Binds SettingPasswordDialog's six views and sends clicks on the back button, login button and
 * eye icon to its onViewClicked. The three clickable views are also kept in fields here, so unbind
 * can detach their listeners after clearing the dialog's fields. Construct once and unbind once,
 * on the UI thread.
 */
package com.velremex.smartshop.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velremex.smartshop.R;
import com.velremex.smartshop.view.materedittext.MaterialEditText;

public class SettingPasswordDialog_ViewBinding implements Unbinder {
  private SettingPasswordDialog target;

  /**
   * Stored here rather than read back from target, because unbind nulls the target's fields before
   * it removes the listeners.
   */
  private View loginBackView;
  private View buttonLoginView;
  private View imageEyeView;

  /**
   * Binds against the window's decor view, so the dialog's content must already be set when this
   * runs.
   */
  @UiThread
  public SettingPasswordDialog_ViewBinding(SettingPasswordDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingPasswordDialog_ViewBinding(final SettingPasswordDialog target, View source) {
    this.target = target;

    View view;
    // Found untyped first, so the same view can be cast into the field and also given the
    // listener; the description names both uses, so an error for a missing id reports both.
    view = Utils.findRequiredView(source, R.id.login_back, "field 'loginBack' and method 'onViewClicked'");
    target.loginBack = Utils.castView(view, R.id.login_back, "field 'loginBack'", ImageButton.class);
    loginBackView = view;
    // Butter Knife's debouncing listener ignores clicks until its posted re-enable runs, which
    // guards against rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each of the three listeners passes on the clicked view, and onViewClicked picks the
        // action by its id.
        target.onViewClicked(p0);
      }
    });
    target.textHello = Utils.findRequiredViewAsType(source, R.id.text_hello, "field 'textHello'", TextView.class);
    target.editTextPwd = Utils.findRequiredViewAsType(source, R.id.editText_pwd, "field 'editTextPwd'", MaterialEditText.class);
    target.textTips = Utils.findRequiredViewAsType(source, R.id.text_tips, "field 'textTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button_login, "field 'buttonLogin' and method 'onViewClicked'");
    target.buttonLogin = Utils.castView(view, R.id.button_login, "field 'buttonLogin'", Button.class);
    buttonLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_eye, "field 'imageEye' and method 'onViewClicked'");
    target.imageEye = Utils.castView(view, R.id.image_eye, "field 'imageEye'", ImageView.class);
    imageEyeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingPasswordDialog target = this.target;
    // The same single-use rule holds here: a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginBack = null;
    target.textHello = null;
    target.editTextPwd = null;
    target.textTips = null;
    target.buttonLogin = null;
    target.imageEye = null;

    // Detaching the listeners, which capture target, stops the views from keeping the dialog
    // reachable.
    loginBackView.setOnClickListener(null);
    loginBackView = null;
    buttonLoginView.setOnClickListener(null);
    buttonLoginView = null;
    imageEyeView.setOnClickListener(null);
    imageEyeView = null;
  }
}
