/*
 * Full-screen dialog showing a support text whose trailing phone number can be tapped to open the
 * dialer. It shows itself during construction: initTheme inflates the layout, binds the views and
 * calls show(). initView then wires the close controls and builds the clickable, colored text.
 */
package com.velremex.smartshop.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.Toolbar;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velremex.smartshop.R;
import com.velremex.smartshop.interfaces.NoDoubleClickListener;

public class BindBankPhoneTipDialog extends BaseDialog {

    @BindView(R.id.imageView_tip)
    ImageView imageViewTip;

    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.image_cancle)
    ImageView imageCancle;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private Context mContext;
    /**
     * Dispatches on view id; only image_cancle dismisses the dialog.
     */
    private NoDoubleClickListener noDoubleClickListener = new NoDoubleClickListener() {
        @Override
        protected void onNoDoubleClick(View v) {
            if (v.getId() == R.id.image_cancle) {
                dismiss();
            }
        }
    };

    public BindBankPhoneTipDialog(Context context) {
        super(context);
        this.mContext = context;
        // initTheme must run first, because it binds the fields that initView uses.
        initTheme();
        initView();
    }

    private void initView() {
        toolbar.setNavigationIcon(R.mipmap.back_white);
        toolbar.setNavigationOnClickListener(v -> dismiss());
        imageCancle.setOnClickListener(noDoubleClickListener);
        String textInfo = mContext.getResources().getString(R.string.bind_support_info);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(textInfo);
        // The last 12 characters of the text hold the support phone number
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                // Example: for a 40-character text, the number is taken from indices 28 to 39 and
                // its dashes are removed. ACTION_DIAL opens the dialer with it without placing the
                // call.
                intent.setData(Uri.parse("tel:" + textInfo.substring(textInfo.length() - 12, textInfo.length()).replace("-", "")));
                mContext.startActivity(intent);
            }
        }, textInfo.length() - 12, textInfo.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setText(builder);
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#50d1bb")), textInfo.length() - 12, textInfo.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod routes taps to the ClickableSpan; without it, onClick never fires.
        text.setMovementMethod(LinkMovementMethod.getInstance());
        text.setText(builder);
    }

    private void initTheme() {
        View contentView = View.inflate(mContext, R.layout.dialog_bank_phone, null);
        Window window = getWindow();

        if (window == null) {
            return;
        }
        window.setContentView(contentView);
        ButterKnife.bind(this, contentView);
        // MATCH_PARENT in both directions makes the dialog fill the screen.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        show();
    }
}
