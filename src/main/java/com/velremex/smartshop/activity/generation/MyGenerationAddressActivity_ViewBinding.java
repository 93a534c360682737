/*
 * Wires the activity's ButterKnife-annotated view fields to views in the layout, and clears them
 * again on unbind. Construction looks up each of the nine required views by id and casts it to its
 * declared type. unbind nulls every field and may run only once per binding.
 */
package com.velremex.smartshop.activity.generation;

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

public class MyGenerationAddressActivity_ViewBinding implements Unbinder {
  private MyGenerationAddressActivity target;

  @UiThread
  public MyGenerationAddressActivity_ViewBinding(MyGenerationAddressActivity target) {
    // With only the activity given, the window's decor view is the root searched for the views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyGenerationAddressActivity_ViewBinding(MyGenerationAddressActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has a different type, so
    // layout and field types must match.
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
    MyGenerationAddressActivity target = this.target;
    // A second unbind call fails here because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
