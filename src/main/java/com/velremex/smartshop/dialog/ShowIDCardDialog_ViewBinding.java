/*
 * Attaches click handling for ShowIDCardDialog. The views image_cancle and config each get a
 * debouncing listener that forwards to the dialog's onViewClicked, and unbind removes both
 * listeners. The two view references are kept here only so unbind can detach them.
 */
package com.velremex.smartshop.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velremex.smartshop.R;

public class ShowIDCardDialog_ViewBinding implements Unbinder {
  private ShowIDCardDialog target;

  /**
   * Kept so unbind can remove this view's listener. Unlike the field bindings, nothing is stored
   * on the dialog itself.
   */
  private View imageCancleView;
  private View configView;

  @UiThread
  public ShowIDCardDialog_ViewBinding(ShowIDCardDialog target) {
    // Searches from the window's decor view, so the dialog's content must already be set when this
    // constructor is used.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowIDCardDialog_ViewBinding(final ShowIDCardDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.image_cancle, "method 'onViewClicked'");
    imageCancleView = view;
    // DebouncingOnClickListener drops a click that follows too closely on an earlier one, so a
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.config, "method 'onViewClicked'");
    configView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call throws, since target is cleared on the first. Listeners are then set to null
    // so neither view keeps calling into the dialog.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    imageCancleView.setOnClickListener(null);
    imageCancleView = null;
    configView.setOnClickListener(null);
    configView = null;
  }
}
