/*
 * Connects the views of MyAddressActivity's layout to its fields and releases them again. The
 * constructor looks up each view by id under a root view and casts it to the field's type. unbind
 * later sets every field to null. The binding must be built before the activity touches those
 * fields, and unbind can run only once.
 */
package com.velremex.smartshop.activity.address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velremex.smartshop.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyAddressActivity_ViewBinding implements Unbinder {
  private MyAddressActivity target;

  @UiThread
  public MyAddressActivity_ViewBinding(MyAddressActivity target) {
    // With no root view given, the activity window's decor view is used, so ids are looked up in
    // the whole layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAddressActivity_ViewBinding(MyAddressActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and it
    // names the field in the message, so layout and field types must match.
    target.imageBack = Utils.findRequiredViewAsType(source, R.id.image_back, "field 'imageBack'", ImageView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.addAddress = Utils.findRequiredViewAsType(source, R.id.add_address, "field 'addAddress'", ImageView.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", SearchView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smartLayout, "field 'smartLayout'", SmartRefreshLayout.class);
    target.constrainNoAddress = Utils.findRequiredViewAsType(source, R.id.constrain_no_address, "field 'constrainNoAddress'", ConstraintLayout.class);
    target.addRightNow = Utils.findRequiredViewAsType(source, R.id.add_right_now, "field 'addRightNow'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAddressActivity target = this.target;
    // Clearing target first makes a second unbind fail fast instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null drops the activity's references to the views, so stale views are
    // not kept alive after unbinding.
    target.imageBack = null;
    target.toolbarTitle = null;
    target.addAddress = null;
    target.searchView = null;
    target.toolbar = null;
    target.recyclerView = null;
    target.smartLayout = null;
    target.constrainNoAddress = null;
    target.addRightNow = null;
  }
}
