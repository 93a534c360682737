/*
 * Guide screen shown before bank-card binding. Its back button closes it, the next-step button
 * opens BindBankActivity and the cancel link opens MainActivity. All three controls share one
 * NoDoubleClickListener, and the hardware back key is ignored, so these controls are the only way
 * off the screen.
 */
package com.velremex.smartshop.activity.verified;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.velremex.smartshop.R;
import com.velremex.smartshop.activity.BaseActivity;
import com.velremex.smartshop.activity.MainActivity;
import com.velremex.smartshop.interfaces.NoDoubleClickListener;
import com.velremex.smartshop.utils.Logger;
import com.gyf.barlibrary.ImmersionBar;

public class BindBandGuardActivity extends BaseActivity {

    @BindView(R.id.button_back)
    ImageButton buttonBack;
    @BindView(R.id.button_next_step)
    Button buttonNextStep;
    @BindView(R.id.cancle_bind)
    TextView cancleBind;
    /**
     * The switch picks the action by view id; any id outside these three cases does nothing.
     */
    private NoDoubleClickListener noDoubleClikListener = new NoDoubleClickListener() {
        @Override
        protected void onNoDoubleClick(View v) {
            switch (v.getId()) {
                case R.id.button_back:
                    finish();
                    break;
                case R.id.button_next_step:
                    startActivity(new Intent(BindBandGuardActivity.this, BindBankActivity.class));
                    break;
                case R.id.cancle_bind:
                    startActivity(new Intent(BindBandGuardActivity.this, MainActivity.class));
                    break;
            }
        }
    };

    /**
     * With this empty body, the back key neither finishes the screen nor reaches the base class.
     */
    @Override
    public void onBackPressed() {
        //禁用返回键
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Switches status-bar text and icons to a dark colour after the base setup has run.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected void initView(){
        super.initView();
        Logger.d("initView");
        // The back, next-step and cancel controls all route to the same listener.
        buttonBack.setOnClickListener(noDoubleClikListener);
        buttonNextStep.setOnClickListener(noDoubleClikListener);
        cancleBind.setOnClickListener(noDoubleClikListener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_band_guard;
    }
}
