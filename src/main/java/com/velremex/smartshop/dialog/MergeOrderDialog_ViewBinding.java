/*
 * Connects MergeOrderDialog's six view fields to the views in its layout. The constructor looks up
 * each id in the given root view and assigns the matching field, and unbind sets the same fields
 * back to null.
 */
package com.velremex.smartshop.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velremex.smartshop.R;

public class MergeOrderDialog_ViewBinding implements Unbinder {
  /**
   * The dialog whose fields are being filled. unbind sets it to null, which marks the binding as
   * cleared.
   */
  private MergeOrderDialog target;

  /**
   * Each lookup is required: a missing id, or a view of another type, makes findRequiredViewAsType
   * throw, with the quoted field name in the message.
   */
  @UiThread
  public MergeOrderDialog_ViewBinding(MergeOrderDialog target, View source) {
    this.target = target;

    target.imageBack = Utils.findRequiredViewAsType(source, R.id.image_back, "field 'imageBack'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.myRecycleView = Utils.findRequiredViewAsType(source, R.id.my_recycle_view, "field 'myRecycleView'", RecyclerView.class);
    target.orderAddress = Utils.findRequiredViewAsType(source, R.id.order_address, "field 'orderAddress'", TextView.class);
    target.orderOperation = Utils.findRequiredViewAsType(source, R.id.order_operation, "field 'orderOperation'", TextView.class);
    target.checkAll = Utils.findRequiredViewAsType(source, R.id.check_all, "field 'checkAll'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MergeOrderDialog target = this.target;
    // A second unbind call fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the dialog's view fields hold null instead of references to its old views.
    target.imageBack = null;
    target.toolbar = null;
    target.myRecycleView = null;
    target.orderAddress = null;
    target.orderOperation = null;
    target.checkAll = null;
  }
}
