/*
 * Connects MyselfFragment's @BindView fields to views. After the base class binds the shared
 * toolbar, the constructor looks up each id in the source view and casts it to the field's type,
 * throwing if a view is missing or has another type. unbind nulls these fields and then lets the
 * base clear its own; the stored target is cleared first, so a second unbind throws
 * IllegalStateException. The null smartLayout left behind is what MyselfFragment's network
 * callbacks check for.
 */
package com.velremex.smartshop.fragment.my;

import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.velremex.smartshop.R;
import com.velremex.smartshop.fragment.BaseFragment_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyselfFragment_ViewBinding extends BaseFragment_ViewBinding {
  private MyselfFragment target;

  @UiThread
  public MyselfFragment_ViewBinding(MyselfFragment target, View source) {
    super(target, source);

    this.target = target;

    // The quoted field name is used only in the error message when the view cannot be found or
    // cast.
    target.imageSetting = Utils.findRequiredViewAsType(source, R.id.image_setting, "field 'imageSetting'", ImageView.class);
    target.myShopIcon = Utils.findRequiredViewAsType(source, R.id.my_shop_icon, "field 'myShopIcon'", ImageView.class);
    target.myShopName = Utils.findRequiredViewAsType(source, R.id.my_shop_name, "field 'myShopName'", TextView.class);
    target.myShopPhone = Utils.findRequiredViewAsType(source, R.id.my_shop_phone, "field 'myShopPhone'", TextView.class);
    target.constraintTop = Utils.findRequiredViewAsType(source, R.id.constraint_top, "field 'constraintTop'", ConstraintLayout.class);
    target.imageV = Utils.findRequiredViewAsType(source, R.id.image_v, "field 'imageV'", ImageView.class);
    target.constarainSetting = Utils.findRequiredViewAsType(source, R.id.constarain_setting, "field 'constarainSetting'", ConstraintLayout.class);
    target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smartLayout, "field 'smartLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyselfFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields is what makes a repeated unbind fail on the check
    // above.
    this.target = null;

    target.imageSetting = null;
    target.myShopIcon = null;
    target.myShopName = null;
    target.myShopPhone = null;
    target.constraintTop = null;
    target.imageV = null;
    target.constarainSetting = null;
    target.smartLayout = null;

    super.unbind();
  }
}
