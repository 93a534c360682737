/*
 * Connects BindBandGuardActivity's three annotated fields to the views with matching ids in a root
 * view, and clears them again in unbind. The one-argument constructor uses the activity window's
 * decor view as that root.
 */
package com.velremex.smartshop.activity.verified;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velremex.smartshop.R;

public class BindBandGuardActivity_ViewBinding implements Unbinder {
  private BindBandGuardActivity target;

  @UiThread
  public BindBandGuardActivity_ViewBinding(BindBandGuardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindBandGuardActivity_ViewBinding(BindBandGuardActivity target, View source) {
    this.target = target;

    // The lookup throws an exception naming the field if the id is missing from the layout or
    // holds a different widget type.
    target.buttonBack = Utils.findRequiredViewAsType(source, R.id.button_back, "field 'buttonBack'", ImageButton.class);
    target.buttonNextStep = Utils.findRequiredViewAsType(source, R.id.button_next_step, "field 'buttonNextStep'", Button.class);
    target.cancleBind = Utils.findRequiredViewAsType(source, R.id.cancle_bind, "field 'cancleBind'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindBandGuardActivity target = this.target;
    // Because target is nulled on the first call, a second unbind call throws here instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonBack = null;
    target.buttonNextStep = null;
    target.cancleBind = null;
  }
}
