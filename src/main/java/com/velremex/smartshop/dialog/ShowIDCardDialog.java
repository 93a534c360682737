/*
 * Builds a dialog from the ID card layout at full width and height and shows it straight from the
 * constructor. Tapping image_cancle or config only dismisses it.
 */
package com.velremex.smartshop.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velremex.smartshop.R;

public class ShowIDCardDialog extends BaseDialog{

    private Context mContext;

    public ShowIDCardDialog(Context context) {
        super(context);
        mContext=context;
        initView();
    }

    private void initView() {
        View view=View.inflate(mContext, R.layout.dialog_show_idcard,null);
        //绑定控件
        ButterKnife.bind(this,view);

        Window window = getWindow();
        // With no window, nothing is set or shown, and the constructor returns with the dialog
        // hidden.
        if(window==null){
            return;
        }
        window.setContentView(view);
        //设置宽高
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);

        show();
    }

    @OnClick({R.id.image_cancle, R.id.config})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Both ids fall through to the same dismiss. Any other id is ignored by the switch.
            case R.id.config:
            case R.id.image_cancle:
                dismiss();
                break;
        }
    }



}
