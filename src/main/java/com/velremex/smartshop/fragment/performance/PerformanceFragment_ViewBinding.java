/*
 * Binds the views of PerformanceFragment's layout to its annotated fields and clears them again on
 * unbind. The constructor lets the base binding fill the base fragment's fields first, then looks
 * up each view id in source and assigns it to the matching field. unbind reverses this, nulling
 * each field before handing off to the base. One binding instance serves a single bind and unbind
 * cycle.
 */
package com.velremex.smartshop.fragment.performance;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.velremex.smartshop.R;
import com.velremex.smartshop.fragment.BaseFragment_ViewBinding;
import com.razerdp.widget.animatedpieview.AnimatedPieView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PerformanceFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * The fragment being bound; set in the constructor and cleared by unbind, which uses null to
   * detect a second call.
   */
  private PerformanceFragment target;

  @UiThread
  public PerformanceFragment_ViewBinding(PerformanceFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup is required: ButterKnife's Utils throws IllegalStateException when the id is
    // missing from source, naming the field from the quoted description, and the AsType form also
    // fails when the view is not of the given class.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    // The toolbar field takes the view with id toolbar_fragment, not toolbar.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_fragment, "field 'toolbar'", Toolbar.class);
    target.shopBackTopBg = Utils.findRequiredViewAsType(source, R.id.shop_back_top_bg, "field 'shopBackTopBg'", ImageView.class);
    target.performanceBg = Utils.findRequiredViewAsType(source, R.id.performance_bg, "field 'performanceBg'", ImageView.class);
    target.shopPerformance = Utils.findRequiredViewAsType(source, R.id.shop_performance, "field 'shopPerformance'", TextView.class);
    target.textAllTitle = Utils.findRequiredViewAsType(source, R.id.text_all_title, "field 'textAllTitle'", TextView.class);
    target.textAllNum = Utils.findRequiredViewAsType(source, R.id.text_all_num, "field 'textAllNum'", TextView.class);
    target.textAllYuan = Utils.findRequiredViewAsType(source, R.id.text_all_yuan, "field 'textAllYuan'", TextView.class);
    // lineH and lineO are plain View fields, so they use the lookup without a type cast.
    target.lineH = Utils.findRequiredView(source, R.id.line_h, "field 'lineH'");
    target.lineO = Utils.findRequiredView(source, R.id.line_o, "field 'lineO'");
    target.imageShopDeal = Utils.findRequiredViewAsType(source, R.id.image_shop_deal, "field 'imageShopDeal'", ImageView.class);
    target.titleShopDeal = Utils.findRequiredViewAsType(source, R.id.title_shop_deal, "field 'titleShopDeal'", TextView.class);
    target.textView9 = Utils.findRequiredViewAsType(source, R.id.textView9, "field 'textView9'", TextView.class);
    target.textViewNub = Utils.findRequiredViewAsType(source, R.id.textView_nub, "field 'textViewNub'", TextView.class);
    target.imageShopOrder = Utils.findRequiredViewAsType(source, R.id.image_shop_order, "field 'imageShopOrder'", ImageView.class);
    target.titleShopOrder = Utils.findRequiredViewAsType(source, R.id.title_shop_order, "field 'titleShopOrder'", TextView.class);
    target.textViewOrder = Utils.findRequiredViewAsType(source, R.id.textView_order, "field 'textViewOrder'", TextView.class);
    target.imageShopWillDeal = Utils.findRequiredViewAsType(source, R.id.image_shop_will_deal, "field 'imageShopWillDeal'", ImageView.class);
    target.titleShopWillDeal = Utils.findRequiredViewAsType(source, R.id.title_shop_will_deal, "field 'titleShopWillDeal'", TextView.class);
    target.textViewWillDeal = Utils.findRequiredViewAsType(source, R.id.textView_will_deal, "field 'textViewWillDeal'", TextView.class);
    target.textViewWillDealNub = Utils.findRequiredViewAsType(source, R.id.textView_will_deal_nub, "field 'textViewWillDealNub'", TextView.class);
    target.imageShopAccess = Utils.findRequiredViewAsType(source, R.id.image_shop_access, "field 'imageShopAccess'", ImageView.class);
    target.titleShopAccess = Utils.findRequiredViewAsType(source, R.id.title_shop_access, "field 'titleShopAccess'", TextView.class);
    target.textViewAccess = Utils.findRequiredViewAsType(source, R.id.textView_access, "field 'textViewAccess'", TextView.class);
    target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smartLayout, "field 'smartLayout'", SmartRefreshLayout.class);
    target.myTabLayout = Utils.findRequiredViewAsType(source, R.id.my_tab_layout, "field 'myTabLayout'", TabLayout.class);
    target.imageIcon = Utils.findRequiredViewAsType(source, R.id.image_icon, "field 'imageIcon'", ImageView.class);
    target.mAnimatedPieView = Utils.findRequiredViewAsType(source, R.id.pie_chart_view, "field 'mAnimatedPieView'", AnimatedPieView.class);
    target.textDes = Utils.findRequiredViewAsType(source, R.id.text_des, "field 'textDes'", TextView.class);
  }

  @Override
  public void unbind() {
    PerformanceFragment target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind hits the check above.
    this.target = null;

    // Releases every view reference so the fragment no longer holds the destroyed view tree.
    target.toolbarTitle = null;
    target.toolbar = null;
    target.shopBackTopBg = null;
    target.performanceBg = null;
    target.shopPerformance = null;
    target.textAllTitle = null;
    target.textAllNum = null;
    target.textAllYuan = null;
    target.lineH = null;
    target.lineO = null;
    target.imageShopDeal = null;
    target.titleShopDeal = null;
    target.textView9 = null;
    target.textViewNub = null;
    target.imageShopOrder = null;
    target.titleShopOrder = null;
    target.textViewOrder = null;
    target.imageShopWillDeal = null;
    target.titleShopWillDeal = null;
    target.textViewWillDeal = null;
    target.textViewWillDealNub = null;
    target.imageShopAccess = null;
    target.titleShopAccess = null;
    target.textViewAccess = null;
    target.smartLayout = null;
    target.myTabLayout = null;
    target.imageIcon = null;
    target.mAnimatedPieView = null;
    target.textDes = null;

    // The base binding clears its own fields last, after this class's fields.
    super.unbind();
  }
}
