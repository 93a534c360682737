/*
 * Binds AuthActivity's annotated view fields: it finds each view by id under a root view, assigns
 * it to the matching field, and sets those fields back to null on unbind. Each lookup passes the
 * id, a description of the field for error messages, and the expected view class.
 */
package com.velremex.smartshop.activity.verified;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velremex.smartshop.R;
import com.velremex.smartshop.view.materedittext.MaterialEditText;

public class AuthActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards marks the binding as cleared.
   */
  private AuthActivity target;

  /**
   * Uses the window's decor view as the root, so the whole activity layout is searched; the
   * content view must already be set.
   */
  @UiThread
  public AuthActivity_ViewBinding(AuthActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing id or a view of another class throws, and the message
   * names the field.
   */
  @UiThread
  public AuthActivity_ViewBinding(AuthActivity target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.textContent = Utils.findRequiredViewAsType(source, R.id.text_content, "field 'textContent'", TextView.class);
    target.bindAuthIntroduce = Utils.findRequiredViewAsType(source, R.id.bind_auth_introduce, "field 'bindAuthIntroduce'", ConstraintLayout.class);
    target.textBindAuth = Utils.findRequiredViewAsType(source, R.id.text_bind_auth, "field 'textBindAuth'", TextView.class);
    target.textBindAuthTip = Utils.findRequiredViewAsType(source, R.id.text_bind_auth_tip, "field 'textBindAuthTip'", TextView.class);
    target.edittextName = Utils.findRequiredViewAsType(source, R.id.edittext_name, "field 'edittextName'", MaterialEditText.class);
    target.editTextIdCard = Utils.findRequiredViewAsType(source, R.id.editText_id_card, "field 'editTextIdCard'", MaterialEditText.class);
    target.textUpload = Utils.findRequiredViewAsType(source, R.id.text_upload, "field 'textUpload'", TextView.class);
    target.textUploadClaim = Utils.findRequiredViewAsType(source, R.id.text_upload_claim, "field 'textUploadClaim'", TextView.class);
    target.imageIdcardF = Utils.findRequiredViewAsType(source, R.id.image_idcard_f, "field 'imageIdcardF'", ImageView.class);
    target.imageIdcardB = Utils.findRequiredViewAsType(source, R.id.image_idcard_b, "field 'imageIdcardB'", ImageView.class);
    target.bindAuth = Utils.findRequiredViewAsType(source, R.id.bind_auth, "field 'bindAuth'", ConstraintLayout.class);
    target.buttonBack = Utils.findRequiredViewAsType(source, R.id.button_back, "field 'buttonBack'", ImageButton.class);
    target.previewShop = Utils.findRequiredViewAsType(source, R.id.preview_shop, "field 'previewShop'", TextView.class);
    target.buttonNextStep = Utils.findRequiredViewAsType(source, R.id.button_next_step, "field 'buttonNextStep'", Button.class);
    target.buttonConfig = Utils.findRequiredViewAsType(source, R.id.button_config, "field 'buttonConfig'", Button.class);
    target.imageTip = Utils.findRequiredViewAsType(source, R.id.image_tip, "field 'imageTip'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the same fields the constructor set, so the activity keeps no references to its views
    // after unbinding.
    target.imageView = null;
    target.textTitle = null;
    target.textContent = null;
    target.bindAuthIntroduce = null;
    target.textBindAuth = null;
    target.textBindAuthTip = null;
    target.edittextName = null;
    target.editTextIdCard = null;
    target.textUpload = null;
    target.textUploadClaim = null;
    target.imageIdcardF = null;
    target.imageIdcardB = null;
    target.bindAuth = null;
    target.buttonBack = null;
    target.previewShop = null;
    target.buttonNextStep = null;
    target.buttonConfig = null;
    target.imageTip = null;
  }
}
