/*
 * Binds the sell-order activity's view fields by looking up each id in a root view, and clears
 * them again in unbind. The one-argument constructor uses the activity window's decor view as that
 * root, and unbind may run only once.
 */
package com.velremex.smartshop.activity.sellorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velremex.smartshop.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SellOrderActivity_ViewBinding implements Unbinder {
  private SellOrderActivity target;

  @UiThread
  public SellOrderActivity_ViewBinding(SellOrderActivity target) {
    // Looks views up in the whole window, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SellOrderActivity_ViewBinding(SellOrderActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or has another type, and the quoted field
    // name appears in that error.
    target.imageBack = Utils.findRequiredViewAsType(source, R.id.image_back, "field 'imageBack'", ImageView.class);
    target.addAddress = Utils.findRequiredViewAsType(source, R.id.add_address, "field 'addAddress'", ImageView.class);
    target.toobarCancle = Utils.findRequiredViewAsType(source, R.id.toobar_cancle, "field 'toobarCancle'", TextView.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", SearchView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.myTabLayout = Utils.findRequiredViewAsType(source, R.id.my_tab_layout, "field 'myTabLayout'", TabLayout.class);
    target.myRecycleView = Utils.findRequiredViewAsType(source, R.id.my_recycle_view, "field 'myRecycleView'", RecyclerView.class);
    target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smartLayout, "field 'smartLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SellOrderActivity target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to these views.
    target.imageBack = null;
    target.addAddress = null;
    target.toobarCancle = null;
    target.searchView = null;
    target.toolbar = null;
    target.myTabLayout = null;
    target.myRecycleView = null;
    target.smartLayout = null;
  }
}
