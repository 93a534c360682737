/*
 * Connects the news dialog's view fields to views in its inflated layout, and disconnects them
 * again. The constructor looks up each id in `source` with `findRequiredViewAsType`, which checks
 * that the view exists with the expected type and puts the field name in its error message.
 * `unbind` drops the target reference first and then nulls each field. Because of this, the dialog
 * no longer holds views, and a second `unbind` call throws.
 */
package com.velremex.smartshop.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velremex.smartshop.R;
import com.velremex.smartshop.view.BannerViewPager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyNewsListDialog_ViewBinding implements Unbinder {
  /**
   * Becomes null after `unbind`; the null check there relies on it.
   */
  private MyNewsListDialog target;

  @UiThread
  public MyNewsListDialog_ViewBinding(MyNewsListDialog target, View source) {
    this.target = target;

    target.imageBack = Utils.findRequiredViewAsType(source, R.id.image_back, "field 'imageBack'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.bannerViewPager = Utils.findRequiredViewAsType(source, R.id.banner_view_pager, "field 'bannerViewPager'", BannerViewPager.class);
    target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smartLayout, "field 'smartLayout'", SmartRefreshLayout.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyNewsListDialog target = this.target;
    // Guards against unbinding twice, which would otherwise null fields on a dialog that may
    // already be bound again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageBack = null;
    target.toolbar = null;
    target.bannerViewPager = null;
    target.smartLayout = null;
    target.recycleView = null;
  }
}
