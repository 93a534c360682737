/*
 * Finds each view field of an AutoSettingDialog inside a supplied root view, then clears those
 * fields again in unbind(). The constructor assigns every field directly on the target, so the
 * dialog can use its widgets as soon as this object exists. Only fields are assigned here; no
 * listeners are attached. The stored target also acts as a guard: construction comes first, and
 * unbind() may run only once.
 */
package com.velremex.smartshop.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velremex.smartshop.R;
import com.velremex.smartshop.view.materedittext.MaterialEditText;

/**
 * Implements Unbinder, so the owner can release all these views with one interface call without
 * knowing the dialog's field list.
 */
public class AutoSettingDialog_ViewBinding implements Unbinder {
  private AutoSettingDialog target;

  /**
   * Searches the given source view, not the dialog's window, so the caller decides which inflated
   * hierarchy is used, and every id below must exist under source. Each Utils lookup throws an
   * IllegalStateException if the id is missing or, for the typed variant, if the view is not of
   * the stated class. The message includes the quoted field description, and fields assigned
   * before the failure stay set.
   */
  @UiThread
  public AutoSettingDialog_ViewBinding(AutoSettingDialog target, View source) {
    // Stored before any lookup; if a lookup throws, the constructor never returns, so no binding
    // exists to unbind.
    this.target = target;

    // Lookups run top to bottom, so when several ids are missing, the first one in this list is
    // the one reported.
    target.imageBack = Utils.findRequiredViewAsType(source, R.id.image_back, "field 'imageBack'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.autoSettingTip = Utils.findRequiredViewAsType(source, R.id.auto_setting_tip, "field 'autoSettingTip'", TextView.class);
    target.autoSettingDaifa = Utils.findRequiredViewAsType(source, R.id.auto_setting_daifa, "field 'autoSettingDaifa'", LinearLayout.class);
    target.autoSettingShoppingTip = Utils.findRequiredViewAsType(source, R.id.auto_setting_shopping_tip, "field 'autoSettingShoppingTip'", TextView.class);
    target.textOrderPriceBase = Utils.findRequiredViewAsType(source, R.id.text_order_price_base, "field 'textOrderPriceBase'", TextView.class);
    // radioDaili and radioCaigou are bound as separate RadioButton fields, apart from the
    // RadioGroup fields bound further down.
    target.radioDaili = Utils.findRequiredViewAsType(source, R.id.radio_daili, "field 'radioDaili'", RadioButton.class);
    target.radioCaigou = Utils.findRequiredViewAsType(source, R.id.radio_caigou, "field 'radioCaigou'", RadioButton.class);
    // Fields named lineN use findRequiredView without a class, so any View type with that id
    // satisfies them; only the id must exist.
    target.line5 = Utils.findRequiredView(source, R.id.line5, "field 'line5'");
    target.orderPriceUp = Utils.findRequiredViewAsType(source, R.id.order_price_up, "field 'orderPriceUp'", TextView.class);
    target.autoSettingRight = Utils.findRequiredViewAsType(source, R.id.auto_setting_right, "field 'autoSettingRight'", ImageView.class);
    target.textPrecent = Utils.findRequiredViewAsType(source, R.id.text_precent, "field 'textPrecent'", TextView.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", TextView.class);
    // orderAutoSetting, newShopAutoUp and shopAutoPrice must be CheckBoxes; changing the widget
    // type in the layout fails here at bind time rather than later at use.
    target.orderAutoSetting = Utils.findRequiredViewAsType(source, R.id.order_auto_setting, "field 'orderAutoSetting'", CheckBox.class);
    target.newShopAutoUp = Utils.findRequiredViewAsType(source, R.id.new_shop_auto_up, "field 'newShopAutoUp'", CheckBox.class);
    target.shopAutoPrice = Utils.findRequiredViewAsType(source, R.id.shop_auto_price, "field 'shopAutoPrice'", CheckBox.class);
    // Container fields such as shopAutoDetail are cast to ConstraintLayout, so the view with that
    // id must stay a ConstraintLayout or a subclass of it.
    target.shopAutoDetail = Utils.findRequiredViewAsType(source, R.id.shop_auto_detail, "field 'shopAutoDetail'", ConstraintLayout.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.auto_setting_radiogroup, "field 'mRadioGroup'", RadioGroup.class);
    // Both price inputs are cast to the app's MaterialEditText, so a plain EditText with this id
    // would fail the type check.
    target.edittextLastPriceUp = Utils.findRequiredViewAsType(source, R.id.edittext_last_price_up, "field 'edittextLastPriceUp'", MaterialEditText.class);
    target.edittextSalePriceUp = Utils.findRequiredViewAsType(source, R.id.edittext_sale_price_up, "field 'edittextSalePriceUp'", MaterialEditText.class);
    target.qiyibaoAlreadyTop = Utils.findRequiredViewAsType(source, R.id.qiyibao_already_top, "field 'qiyibaoAlreadyTop'", ImageView.class);
    target.orderSettingTitle = Utils.findRequiredViewAsType(source, R.id.order_setting_title, "field 'orderSettingTitle'", TextView.class);
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.textView3 = Utils.findRequiredViewAsType(source, R.id.textView3, "field 'textView3'", TextView.class);
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    target.line10 = Utils.findRequiredView(source, R.id.line10, "field 'line10'");
    target.orderAutoMergeDes = Utils.findRequiredViewAsType(source, R.id.order_auto_merge_des, "field 'orderAutoMergeDes'", TextView.class);
    target.orderAutoMerge = Utils.findRequiredViewAsType(source, R.id.order_auto_merge, "field 'orderAutoMerge'", CheckBox.class);
    target.autoMergeTip = Utils.findRequiredViewAsType(source, R.id.auto_merge_tip, "field 'autoMergeTip'", TextView.class);
    target.choseTime = Utils.findRequiredViewAsType(source, R.id.chose_time, "field 'choseTime'", TextView.class);
    // The four numbered check boxes and their container containerCheckbox are independent fields;
    // nothing here ties them together.
    target.checkbox1 = Utils.findRequiredViewAsType(source, R.id.checkbox_1, "field 'checkbox1'", CheckBox.class);
    target.checkbox2 = Utils.findRequiredViewAsType(source, R.id.checkbox_2, "field 'checkbox2'", CheckBox.class);
    target.checkbox3 = Utils.findRequiredViewAsType(source, R.id.checkbox_3, "field 'checkbox3'", CheckBox.class);
    target.checkbox4 = Utils.findRequiredViewAsType(source, R.id.checkbox_4, "field 'checkbox4'", CheckBox.class);
    target.containerCheckbox = Utils.findRequiredViewAsType(source, R.id.container_checkbox, "field 'containerCheckbox'", LinearLayout.class);
    target.containerMergeTime = Utils.findRequiredViewAsType(source, R.id.container_merge_time, "field 'containerMergeTime'", ConstraintLayout.class);
    target.autoSettingOrder = Utils.findRequiredViewAsType(source, R.id.auto_setting_order, "field 'autoSettingOrder'", ConstraintLayout.class);
    target.orderSettingShoppingTitle = Utils.findRequiredViewAsType(source, R.id.order_setting_shopping_title, "field 'orderSettingShoppingTitle'", TextView.class);
    target.line3 = Utils.findRequiredView(source, R.id.line3, "field 'line3'");
    target.textView4 = Utils.findRequiredViewAsType(source, R.id.textView4, "field 'textView4'", TextView.class);
    target.textViewUpGoods = Utils.findRequiredViewAsType(source, R.id.textView_up_goods, "field 'textViewUpGoods'", TextView.class);
    // A second radio pair, radioUpAll and radioUpNew, plus autoSettingShopingRadiogroup; field
    // names keep the spelling of their ids.
    target.radioUpAll = Utils.findRequiredViewAsType(source, R.id.radio_up_all, "field 'radioUpAll'", RadioButton.class);
    target.radioUpNew = Utils.findRequiredViewAsType(source, R.id.radio_up_new, "field 'radioUpNew'", RadioButton.class);
    target.autoSettingShopingRadiogroup = Utils.findRequiredViewAsType(source, R.id.auto_setting_shoping_radiogroup, "field 'autoSettingShopingRadiogroup'", RadioGroup.class);
    target.containerChoseUpGoods = Utils.findRequiredViewAsType(source, R.id.container_chose_up_goods, "field 'containerChoseUpGoods'", ConstraintLayout.class);
    target.line4 = Utils.findRequiredView(source, R.id.line4, "field 'line4'");
    target.textView5 = Utils.findRequiredViewAsType(source, R.id.textView5, "field 'textView5'", TextView.class);
    target.line6 = Utils.findRequiredView(source, R.id.line6, "field 'line6'");
    target.salePriceUp = Utils.findRequiredViewAsType(source, R.id.sale_price_up, "field 'salePriceUp'", TextView.class);
    target.textPrecent1 = Utils.findRequiredViewAsType(source, R.id.text_precent1, "field 'textPrecent1'", TextView.class);
    target.llAutoSettingGoods = Utils.findRequiredViewAsType(source, R.id.ll_auto_setting_goods, "field 'llAutoSettingGoods'", LinearLayout.class);
    target.autoSettingShoping = Utils.findRequiredViewAsType(source, R.id.auto_setting_shoping, "field 'autoSettingShoping'", ConstraintLayout.class);
    target.textOrderPriceShop = Utils.findRequiredViewAsType(source, R.id.text_order_price_shop, "field 'textOrderPriceShop'", TextView.class);
    // A third radio block; as with the others, the group and its buttons are looked up separately
    // by id.
    target.radioAllShops = Utils.findRequiredViewAsType(source, R.id.radio_all_shops, "field 'radioAllShops'", RadioButton.class);
    target.radioNewShops = Utils.findRequiredViewAsType(source, R.id.radio_new_shops, "field 'radioNewShops'", RadioButton.class);
    target.autoShopsRadiogroup = Utils.findRequiredViewAsType(source, R.id.auto_shops_radiogroup, "field 'autoShopsRadiogroup'", RadioGroup.class);
    // Last lookup. A new field on the dialog needs one lookup here and one null assignment in
    // unbind(), or unbind() leaves that view referenced.
    target.line11 = Utils.findRequiredView(source, R.id.line11, "field 'line11'");
  }

  /**
   * Drops the dialog's references to its views. CallSuper requires any overriding binding to still
   * call this one.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied into a local because the field is cleared before the per-view nulling below.
    AutoSettingDialog target = this.target;
    // A second call finds target already null and throws, so unbind() must run at most once per
    // binding; it is never a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding itself no longer holds the dialog once this method returns.
    this.target = null;

    // Every field set in the constructor is nulled here in the same order, including the plain
    // View line fields.
    target.imageBack = null;
    target.toolbar = null;
    target.autoSettingTip = null;
    target.autoSettingDaifa = null;
    target.autoSettingShoppingTip = null;
    target.textOrderPriceBase = null;
    target.radioDaili = null;
    target.radioCaigou = null;
    target.line5 = null;
    target.orderPriceUp = null;
    target.autoSettingRight = null;
    target.textPrecent = null;
    target.submit = null;
    target.orderAutoSetting = null;
    target.newShopAutoUp = null;
    target.shopAutoPrice = null;
    target.shopAutoDetail = null;
    target.mRadioGroup = null;
    target.edittextLastPriceUp = null;
    target.edittextSalePriceUp = null;
    target.qiyibaoAlreadyTop = null;
    target.orderSettingTitle = null;
    target.line1 = null;
    target.textView3 = null;
    target.line2 = null;
    target.line10 = null;
    target.orderAutoMergeDes = null;
    target.orderAutoMerge = null;
    target.autoMergeTip = null;
    target.choseTime = null;
    target.checkbox1 = null;
    target.checkbox2 = null;
    target.checkbox3 = null;
    target.checkbox4 = null;
    target.containerCheckbox = null;
    target.containerMergeTime = null;
    target.autoSettingOrder = null;
    target.orderSettingShoppingTitle = null;
    target.line3 = null;
    target.textView4 = null;
    target.textViewUpGoods = null;
    target.radioUpAll = null;
    target.radioUpNew = null;
    target.autoSettingShopingRadiogroup = null;
    target.containerChoseUpGoods = null;
    target.line4 = null;
    target.textView5 = null;
    target.line6 = null;
    target.salePriceUp = null;
    target.textPrecent1 = null;
    target.llAutoSettingGoods = null;
    target.autoSettingShoping = null;
    target.textOrderPriceShop = null;
    target.radioAllShops = null;
    target.radioNewShops = null;
    target.autoShopsRadiogroup = null;
    target.line11 = null;
  }
}
