/*
 * Fills the toolbar, title, web view and back image fields of ShowWebViewDialog from a layout, and
 * sets them back to null on unbind. Lookups throw if an id is missing under source or the view is
 * not of the stated type.
 */
package com.velremex.smartshop.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velremex.smartshop.R;

public class ShowWebViewDialog_ViewBinding implements Unbinder {
  /**
   * The dialog being bound. It is null after unbind, which makes a second unbind throw.
   */
  private ShowWebViewDialog target;

  @UiThread
  public ShowWebViewDialog_ViewBinding(ShowWebViewDialog target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    // The field mWebview is filled from the view with id webView. The quoted label only names the
    // field in the error message.
    target.mWebview = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebview'", WebView.class);
    target.imageBack = Utils.findRequiredViewAsType(source, R.id.image_back, "field 'imageBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Cleared through a local so the guard and the reset happen before any field is touched.
    ShowWebViewDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbarTitle = null;
    // Only the reference is dropped. The WebView itself is not destroyed here.
    target.mWebview = null;
    target.imageBack = null;
  }
}
