/*
 * Connects ShareCodePicDialog's @BindView fields to the views of its inflated layout, and clears
 * them again. The constructor looks up each id in source and assigns the view directly into the
 * dialog's package-private fields. Butter Knife's Utils.findRequiredViewAsType throws if an id is
 * missing or has the wrong type, and puts the quoted field description in the message. unbind
 * clears its own target reference first, so a second call throws instead of running twice. It then
 * nulls every bound field, so the dialog no longer holds its views.
 */
package com.velremex.smartshop.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velremex.smartshop.R;

public class ShareCodePicDialog_ViewBinding implements Unbinder {
    /**
     * Dialog whose fields are filled in. It becomes null in unbind, and that null is how a
     * repeated unbind is detected.
     */
    private ShareCodePicDialog target;

    @UiThread
    public ShareCodePicDialog_ViewBinding(ShareCodePicDialog target, View source) {
        this.target = target;

        // Lookups run in field order. The first missing or mistyped view stops the constructor,
        // and the remaining fields stay unset.
        target.imageBack = Utils.findRequiredViewAsType(source, R.id.image_back, "field 'imageBack'", ImageView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.imageShops = Utils.findRequiredViewAsType(source, R.id.image_shops, "field 'imageShops'", ImageView.class);
        target.imageCricle = Utils.findRequiredViewAsType(source, R.id.image_cricle, "field 'imageCricle'", ImageView.class);
        target.shareShopsName = Utils.findRequiredViewAsType(source, R.id.share_shops_name, "field 'shareShopsName'", TextView.class);
        target.imageShareCode = Utils.findRequiredViewAsType(source, R.id.image_share_code, "field 'imageShareCode'", ImageView.class);
        target.textShopsName = Utils.findRequiredViewAsType(source, R.id.text_shops_name, "field 'textShopsName'", TextView.class);
        target.shareShopsPrice = Utils.findRequiredViewAsType(source, R.id.share_shops_price, "field 'shareShopsPrice'", TextView.class);
        target.shareShopsPriceOld = Utils.findRequiredViewAsType(source, R.id.share_shops_price_old, "field 'shareShopsPriceOld'", TextView.class);
        target.buttonConfig = Utils.findRequiredViewAsType(source, R.id.button_config, "field 'buttonConfig'", Button.class);
        target.myCardView = Utils.findRequiredViewAsType(source, R.id.my_card_view, "field 'myCardView'", CardView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShareCodePicDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the binding counts as released even though the nulling
        // follows.
        this.target = null;

        target.imageBack = null;
        target.toolbar = null;
        target.imageShops = null;
        target.imageCricle = null;
        target.shareShopsName = null;
        target.imageShareCode = null;
        target.textShopsName = null;
        target.shareShopsPrice = null;
        target.shareShopsPriceOld = null;
        target.buttonConfig = null;
        target.myCardView = null;
    }
}
