/*
 * Binds the three views of OpenQiYiBaoSucessDialog's layout into its fields and releases them. The
 * constructor looks up each view in the given root view and assigns it. unbind nulls the fields
 * and drops the target, and a second call throws.
 */
package com.velremex.smartshop.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velremex.smartshop.R;

public class OpenQiYiBaoSucessDialog_ViewBinding implements Unbinder {
  private OpenQiYiBaoSucessDialog target;

  @UiThread
  public OpenQiYiBaoSucessDialog_ViewBinding(OpenQiYiBaoSucessDialog target, View source) {
    this.target = target;

    // The lookup throws, naming the field, if the id is missing or the view type differs.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.imageBack = Utils.findRequiredViewAsType(source, R.id.image_back, "field 'imageBack'", ImageView.class);
    target.qiyibaoAlreadyButton = Utils.findRequiredViewAsType(source, R.id.qiyibao_already_button, "field 'qiyibaoAlreadyButton'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenQiYiBaoSucessDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.imageBack = null;
    target.qiyibaoAlreadyButton = null;
  }
}
