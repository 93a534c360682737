/*
 * Binds SearchBankDialog's annotated view fields by looking up each view id in a source view and
 * casting it to the field's type, then clears them again on unbind. The one-argument constructor
 * searches the dialog window's decor view.
 */
package com.velremex.smartshop.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velremex.smartshop.R;
import com.velremex.smartshop.view.materedittext.MaterialEditText;

public class SearchBankDialog_ViewBinding implements Unbinder {
  private SearchBankDialog target;

  @UiThread
  public SearchBankDialog_ViewBinding(SearchBankDialog target) {
    // Needs the dialog's window to exist, because its decor view is the view searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchBankDialog_ViewBinding(SearchBankDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted field name
    // goes into that error message.
    target.editTextKey = Utils.findRequiredViewAsType(source, R.id.editText_key, "field 'editTextKey'", MaterialEditText.class);
    target.searchCancle = Utils.findRequiredViewAsType(source, R.id.search_cancle, "field 'searchCancle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.textBindStatement = Utils.findRequiredViewAsType(source, R.id.text_bind_statement, "field 'textBindStatement'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'mRecyclerView'", RecyclerView.class);
    target.buttonConfig = Utils.findRequiredViewAsType(source, R.id.button_config, "field 'buttonConfig'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchBankDialog target = this.target;
    // A second unbind is rejected: the first call nulls target, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editTextKey = null;
    target.searchCancle = null;
    target.toolbar = null;
    target.textBindStatement = null;
    target.mRecyclerView = null;
    target.buttonConfig = null;
  }
}
