/*
 * Connects BindPhoneDialog's annotated fields and its click handler to the views of a layout. The
 * two-argument constructor looks up each view by id, casts it and stores it in the dialog. It also
 * keeps the three clickable views so their listeners can be removed later. Each click listener
 * forwards to onViewClicked, which dispatches on the view id, and unbind reverses all of this
 * once.
 */
package com.velremex.smartshop.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velremex.smartshop.R;
import com.velremex.smartshop.view.materedittext.MaterialEditText;

public class BindPhoneDialog_ViewBinding implements Unbinder {
  private BindPhoneDialog target;

  private View loginBackView;

  private View buttonVerificationCodeView;

  private View buttonLoginView;

  @UiThread
  public BindPhoneDialog_ViewBinding(BindPhoneDialog target) {
    // With no explicit source, the dialog window's decor view is searched; BindPhoneDialog itself
    // binds an inflated layout through the other constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneDialog_ViewBinding(final BindPhoneDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the field if the id is missing or
    // the view has another type.
    target.textHello = Utils.findRequiredViewAsType(source, R.id.text_hello, "field 'textHello'", TextView.class);
    target.textWelcome = Utils.findRequiredViewAsType(source, R.id.text_welcome, "field 'textWelcome'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.login_back, "field 'loginBack' and method 'onViewClicked'");
    target.loginBack = Utils.castView(view, R.id.login_back, "field 'loginBack'", ImageButton.class);
    loginBackView = view;
    // DebouncingOnClickListener drops a click that arrives while a previous click is still being
    // handled, so a fast double tap normally runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editTextPhone = Utils.findRequiredViewAsType(source, R.id.editText_phone, "field 'editTextPhone'", MaterialEditText.class);
    view = Utils.findRequiredView(source, R.id.button_verification_code, "field 'buttonVerificationCode' and method 'onViewClicked'");
    target.buttonVerificationCode = Utils.castView(view, R.id.button_verification_code, "field 'buttonVerificationCode'", Button.class);
    buttonVerificationCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editTextCheck = Utils.findRequiredViewAsType(source, R.id.editText_check, "field 'editTextCheck'", MaterialEditText.class);
    view = Utils.findRequiredView(source, R.id.button_login, "field 'buttonLogin' and method 'onViewClicked'");
    target.buttonLogin = Utils.castView(view, R.id.button_login, "field 'buttonLogin'", Button.class);
    buttonLoginView = view;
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
    BindPhoneDialog target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textHello = null;
    target.textWelcome = null;
    target.loginBack = null;
    target.editTextPhone = null;
    target.buttonVerificationCode = null;
    target.editTextCheck = null;
    target.buttonLogin = null;

    // Listeners are removed so that the views no longer hold references back to the dialog.
    loginBackView.setOnClickListener(null);
    loginBackView = null;
    buttonVerificationCodeView.setOnClickListener(null);
    buttonVerificationCodeView = null;
    buttonLoginView.setOnClickListener(null);
    buttonLoginView = null;
  }
}
