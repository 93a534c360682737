/*
 * Binds the nine views of NewsDetailDialog's layout into the dialog's annotated fields and
 * releases them. The constructor looks up each view in the given root view and assigns it to the
 * target. unbind nulls all nine fields and drops the target, and a second call throws. Nulling
 * webView here is what the null check in the dialog's onPageFinished relies on, because a page can
 * finish loading after teardown.
 */
package com.velremex.smartshop.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velremex.smartshop.R;

public class NewsDetailDialog_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses null to detect a repeated call.
   */
  private NewsDetailDialog target;

  @UiThread
  public NewsDetailDialog_ViewBinding(NewsDetailDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is of another type, and the quoted field
    // name appears in that error.
    target.imageBack = Utils.findRequiredViewAsType(source, R.id.image_back, "field 'imageBack'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.textNewsTitle = Utils.findRequiredViewAsType(source, R.id.text_news_title, "field 'textNewsTitle'", TextView.class);
    target.newsTypeIcon = Utils.findRequiredViewAsType(source, R.id.news_type_icon, "field 'newsTypeIcon'", ImageView.class);
    target.itemNewsTime = Utils.findRequiredViewAsType(source, R.id.item_news_time, "field 'itemNewsTime'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.imageQrCode = Utils.findRequiredViewAsType(source, R.id.image_qr_code, "field 'imageQrCode'", ImageView.class);
    target.newsUpTime = Utils.findRequiredViewAsType(source, R.id.news_up_time, "field 'newsUpTime'", TextView.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsDetailDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so that any later unbind fails at the check above.
    this.target = null;

    target.imageBack = null;
    target.toolbar = null;
    target.textNewsTitle = null;
    target.newsTypeIcon = null;
    target.itemNewsTime = null;
    target.webView = null;
    target.imageQrCode = null;
    target.newsUpTime = null;
    target.share = null;
  }
}
