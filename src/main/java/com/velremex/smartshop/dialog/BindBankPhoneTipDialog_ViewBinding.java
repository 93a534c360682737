/*
 * Finds the five views of BindBankPhoneTipDialog by id and assigns them to its fields, then clears
 * them in unbind(). The one-argument constructor searches the dialog window's decor view, so
 * content must already be set on that window. unbind() may run only once; a second call throws.
 */
package com.velremex.smartshop.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velremex.smartshop.R;

public class BindBankPhoneTipDialog_ViewBinding implements Unbinder {
  private BindBankPhoneTipDialog target;

  @UiThread
  public BindBankPhoneTipDialog_ViewBinding(BindBankPhoneTipDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindBankPhoneTipDialog_ViewBinding(BindBankPhoneTipDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.imageCancle = Utils.findRequiredViewAsType(source, R.id.image_cancle, "field 'imageCancle'", ImageView.class);
    target.imageViewTip = Utils.findRequiredViewAsType(source, R.id.imageView_tip, "field 'imageViewTip'", ImageView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindBankPhoneTipDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.imageCancle = null;
    target.imageViewTip = null;
    target.text = null;
  }
}
