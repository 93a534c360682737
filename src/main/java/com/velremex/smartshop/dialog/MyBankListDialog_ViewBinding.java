/*
 * Connects MyBankListDialog's seven view fields, including both lists and the refresh layout, to
 * views found by id in the given root view, and clears them all again in unbind.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyBankListDialog_ViewBinding implements Unbinder {
  /**
   * The dialog being bound. unbind sets it to null to mark the binding as cleared.
   */
  private MyBankListDialog target;

  /**
   * Each lookup is required: a missing id, or a view of another type, makes findRequiredViewAsType
   * throw, naming the field in its message.
   */
  @UiThread
  public MyBankListDialog_ViewBinding(MyBankListDialog target, View source) {
    this.target = target;

    target.imageBack = Utils.findRequiredViewAsType(source, R.id.image_back, "field 'imageBack'", ImageView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.imageAdd = Utils.findRequiredViewAsType(source, R.id.image_add, "field 'imageAdd'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRecyclerView2 = Utils.findRequiredViewAsType(source, R.id.recycleView2, "field 'mRecyclerView2'", RecyclerView.class);
    target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smartLayout, "field 'smartLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBankListDialog target = this.target;
    // Calling unbind a second time fails here, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the dialog's view fields, including smartLayout and both RecyclerViews, hold
    // null.
    target.imageBack = null;
    target.toolbarTitle = null;
    target.imageAdd = null;
    target.toolbar = null;
    target.mRecyclerView = null;
    target.mRecyclerView2 = null;
    target.smartLayout = null;
  }
}
