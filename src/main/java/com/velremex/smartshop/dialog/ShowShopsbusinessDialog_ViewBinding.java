/*
 * Fills the six view fields of ShowShopsbusinessDialog from its inflated layout and clears them
 * again on unbind. Binding throws if a required id is missing under source or a view has the wrong
 * type.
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

public class ShowShopsbusinessDialog_ViewBinding implements Unbinder {
  /**
   * The dialog being bound. It is null after unbind.
   */
  private ShowShopsbusinessDialog target;

  /**
   * Must run on the UI thread. The source view must already contain all six ids, or the first
   * missing one throws with its field label.
   */
  @UiThread
  public ShowShopsbusinessDialog_ViewBinding(ShowShopsbusinessDialog target, View source) {
    this.target = target;

    target.imageBack = Utils.findRequiredViewAsType(source, R.id.image_back, "field 'imageBack'", ImageView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.textView8 = Utils.findRequiredViewAsType(source, R.id.textView8, "field 'textView8'", TextView.class);
    // The image field is the target of the Glide load, so it must stay bound until that load
    // completes.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the instance field be cleared before the dialog's fields are nulled. A
    // repeat call throws instead of clearing twice.
    ShowShopsbusinessDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageBack = null;
    target.toolbarTitle = null;
    target.toolbar = null;
    target.textTitle = null;
    target.textView8 = null;
    target.image = null;
  }
}
