/*
 * Binds ShopActivity's view fields to the views with matching ids under a root view, and clears
 * them again on unbind. Each lookup goes through Butter Knife's Utils.findRequiredViewAsType,
 * which throws an exception naming the field when the id is absent or the view has another type.
 * unbind may run only once for each binding.
 */
package com.velremex.smartshop.activity.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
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

public class ShopActivity_ViewBinding implements Unbinder {
  private ShopActivity target;

  @UiThread
  public ShopActivity_ViewBinding(ShopActivity target) {
    // Uses the window's decor view as the root, so any id in the activity's whole window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopActivity_ViewBinding(ShopActivity target, View source) {
    // The target is kept so that unbind can null the same fields later.
    this.target = target;

    // Each quoted string names the field in the error message if its lookup fails.
    target.imageBack = Utils.findRequiredViewAsType(source, R.id.image_back, "field 'imageBack'", ImageView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.addAddress = Utils.findRequiredViewAsType(source, R.id.add_address, "field 'addAddress'", ImageView.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", SearchView.class);
    target.toobarCancle = Utils.findRequiredViewAsType(source, R.id.toobar_cancle, "field 'toobarCancle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.imageStarShoping = Utils.findRequiredViewAsType(source, R.id.image_star_shoping, "field 'imageStarShoping'", ImageView.class);
    target.starShopingViewpager = Utils.findRequiredViewAsType(source, R.id.star_shoping_viewpager, "field 'starShopingViewpager'", ViewPager.class);
    target.point2 = Utils.findRequiredViewAsType(source, R.id.point2, "field 'point2'", ImageView.class);
    target.point1 = Utils.findRequiredViewAsType(source, R.id.point1, "field 'point1'", ImageView.class);
    target.point3 = Utils.findRequiredViewAsType(source, R.id.point3, "field 'point3'", ImageView.class);
    target.textLastMonth = Utils.findRequiredViewAsType(source, R.id.text_last_month, "field 'textLastMonth'", TextView.class);
    target.textLastWeek = Utils.findRequiredViewAsType(source, R.id.text_last_week, "field 'textLastWeek'", TextView.class);
    target.textYestoday = Utils.findRequiredViewAsType(source, R.id.text_yestoday, "field 'textYestoday'", TextView.class);
    target.constrainStarShopping = Utils.findRequiredViewAsType(source, R.id.constrain_star_shopping, "field 'constrainStarShopping'", ConstraintLayout.class);
    target.myTabLayout = Utils.findRequiredViewAsType(source, R.id.my_tab_layout, "field 'myTabLayout'", TabLayout.class);
    target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smartLayout, "field 'smartLayout'", SmartRefreshLayout.class);
    target.shopRecycleView = Utils.findRequiredViewAsType(source, R.id.shop_recycle_view, "field 'shopRecycleView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopActivity target = this.target;
    // A second call finds target already null and throws, so each binding is cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views; the activity must not use
    // them after this.
    target.imageBack = null;
    target.toolbarTitle = null;
    target.addAddress = null;
    target.searchView = null;
    target.toobarCancle = null;
    target.toolbar = null;
    target.imageStarShoping = null;
    target.starShopingViewpager = null;
    target.point2 = null;
    target.point1 = null;
    target.point3 = null;
    target.textLastMonth = null;
    target.textLastWeek = null;
    target.textYestoday = null;
    target.constrainStarShopping = null;
    target.myTabLayout = null;
    target.smartLayout = null;
    target.shopRecycleView = null;
  }
}
