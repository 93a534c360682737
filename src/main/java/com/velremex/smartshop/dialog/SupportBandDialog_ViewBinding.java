/*
 * Binds the five view fields of SupportBandDialog, including the bank grid's RecyclerView, from
 * its layout and nulls them again on unbind. Any missing id or wrong view type under source throws
 * during binding.
 */
package com.velremex.smartshop.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velremex.smartshop.R;

public class SupportBandDialog_ViewBinding implements Unbinder {
  /**
   * The dialog being bound. It is null after unbind, which is what rejects a second call.
   */
  private SupportBandDialog target;

  /**
   * Must run on the UI thread and before initData, which uses mRecyclerView and imageBack.
   */
  @UiThread
  public SupportBandDialog_ViewBinding(SupportBandDialog target, View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.textBindStatement = Utils.findRequiredViewAsType(source, R.id.text_bind_statement, "field 'textBindStatement'", TextView.class);
    // The field mRecyclerView comes from the id recycleView. The quoted label is used only in the
    // error message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'mRecyclerView'", RecyclerView.class);
    target.imageBack = Utils.findRequiredViewAsType(source, R.id.image_back, "field 'imageBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so this.target can be cleared before the dialog's fields are reset.
    SupportBandDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.textBindStatement = null;
    target.mRecyclerView = null;
    target.imageBack = null;
  }
}
