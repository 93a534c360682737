/*
 * Connects LoginActivity's @BindView fields and its @OnClick method to the inflated layout, in the
 * form the Butter Knife library uses. The constructor looks up each id under a root view, checks
 * its type and writes it into the activity's package-private fields. The eye icon and the
 * mode-switch button also get a debouncing click listener that forwards to onViewClicked. unbind
 * reverses all of this, nulling every field and detaching both listeners, and it may run only once
 * per binding.
 */
package com.velremex.smartshop.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velremex.smartshop.R;
import com.velremex.smartshop.view.materedittext.MaterialEditText;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a second unbind detects this and throws.
     */
    private LoginActivity target;

    /**
     * These two views are kept here so unbind can still remove their listeners after the
     * activity's fields have been nulled.
     */
    private View imageEyeView;

    private View buttonLoginAcountView;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity loginActivity) {
        // Uses the window's decor view as the root, so the lookups search the whole activity view
        // hierarchy.
        this(loginActivity, loginActivity.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        // Fails with an error quoting the description string if the id is missing or the view has
        // a different type; the string is used only for that message.
        target.editTextPhone = Utils.findRequiredViewAsType(source, R.id.editText_phone, "field 'editTextPhone'", MaterialEditText.class);
        target.buttonVerificationCode = Utils.findRequiredViewAsType(source, R.id.button_verification_code, "field 'buttonVerificationCode'", Button.class);
        target.editTextCheck = Utils.findRequiredViewAsType(source, R.id.editText_check, "field 'editTextCheck'", MaterialEditText.class);
        View view;
        // The view is looked up once and then cast, so the same object serves as both the field
        // and the click source.
        view = Utils.findRequiredView(source, R.id.image_eye, "field 'imageEye' and method 'onViewClicked'");
        target.imageEye = Utils.castView(view, R.id.image_eye, "field 'imageEye'", ImageView.class);
        imageEyeView = view;
        // Butter Knife's debouncing listener drops a click that arrives before the previous one
        // has been handled on the main thread.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.button_login_acount, "field 'buttonLoginAcount' and method 'onViewClicked'");
        target.buttonLoginAcount = Utils.castView(view, R.id.button_login_acount, "field 'buttonLoginAcount'", Button.class);
        buttonLoginAcountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.buttonLogin = Utils.findRequiredViewAsType(source, R.id.button_login, "field 'buttonLogin'", Button.class);
        target.textProtcol = Utils.findRequiredViewAsType(source, R.id.text_protcol, "field 'textProtcol'", TextView.class);
        target.llProtrol = Utils.findRequiredViewAsType(source, R.id.ll_protrol, "field 'llProtrol'", LinearLayout.class);
        target.buttonLoginWx = Utils.findRequiredViewAsType(source, R.id.button_login_wx, "field 'buttonLoginWx'", ImageButton.class);
        target.textLoginWx = Utils.findRequiredViewAsType(source, R.id.text_login_wx, "field 'textLoginWx'", TextView.class);
        target.textHello = Utils.findRequiredViewAsType(source, R.id.text_hello, "field 'textHello'", TextView.class);
        target.textWelcome = Utils.findRequiredViewAsType(source, R.id.text_welcome, "field 'textWelcome'", TextView.class);
        target.login_wx = Utils.findRequiredViewAsType(source, R.id.login_wx, "field 'login_wx'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        // Throws on a second call, because target was already cleared below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editTextPhone = null;
        target.buttonVerificationCode = null;
        target.editTextCheck = null;
        target.imageEye = null;
        target.buttonLoginAcount = null;
        target.buttonLogin = null;
        target.textProtcol = null;
        target.llProtrol = null;
        target.buttonLoginWx = null;
        target.textLoginWx = null;
        target.textHello = null;
        target.textWelcome = null;
        target.login_wx = null;

        // Removing the listeners drops their references to the activity.
        imageEyeView.setOnClickListener(null);
        imageEyeView = null;
        buttonLoginAcountView.setOnClickListener(null);
        buttonLoginAcountView = null;
    }
}
