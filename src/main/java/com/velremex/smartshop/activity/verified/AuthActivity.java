/*
 * Runs a two-step verification screen: an introduction panel, then a form for name, ID number and
 * two ID-card photos. hasBack records which panel is showing, and both the back button and the
 * system back key use it to return to the introduction before the activity closes. Tapping a card
 * image stores which image was tapped in currentIndex, checks camera and storage permissions, and
 * opens a camera/album sheet. The chosen photo is uploaded through AuthPresenter and shown in that
 * image view. One NoDoubleClickListener handles every click, including the buttons on the sheet.
 */
package com.velremex.smartshop.activity.verified;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.velremex.smartshop.R;
import com.velremex.smartshop.activity.BaseActivity;
import com.velremex.smartshop.activity.login.CheckPresenter;
import com.velremex.smartshop.dialog.ShowIDCardDialog;
import com.velremex.smartshop.interfaces.NoDoubleClickListener;
import com.velremex.smartshop.login.MyWeChat;
import com.velremex.smartshop.utils.DisplayUtil;
import com.velremex.smartshop.utils.LQRPhotoSelectUtils;
import com.velremex.smartshop.utils.Logger;
import com.velremex.smartshop.view.materedittext.MaterialEditText;

import io.reactivex.annotations.NonNull;

public class AuthActivity extends BaseActivity implements AuthView {

    @BindView(R.id.imageView) ImageView imageView;
    @BindView(R.id.text_title) TextView textTitle;
    @BindView(R.id.text_content) TextView textContent;
    @BindView(R.id.bind_auth_introduce) ConstraintLayout bindAuthIntroduce;
    @BindView(R.id.text_bind_auth) TextView textBindAuth;
    @BindView(R.id.text_bind_auth_tip) TextView textBindAuthTip;
    @BindView(R.id.edittext_name) MaterialEditText edittextName;
    @BindView(R.id.editText_id_card) MaterialEditText editTextIdCard;
    @BindView(R.id.text_upload) TextView textUpload;
    @BindView(R.id.text_upload_claim) TextView textUploadClaim;
    @BindView(R.id.image_idcard_f) ImageView imageIdcardF;
    @BindView(R.id.image_idcard_b) ImageView imageIdcardB;
    @BindView(R.id.bind_auth) ConstraintLayout bindAuth;
    @BindView(R.id.button_back) ImageButton buttonBack;
    @BindView(R.id.preview_shop) TextView previewShop;
    @BindView(R.id.button_next_step) Button buttonNextStep;
    @BindView(R.id.button_config) Button buttonConfig;
    @BindView(R.id.image_tip) ImageView imageTip;

    private AuthPresenter presenter;
    /**
     * True while the form panel is showing; the next-step button and showViewWhenBack flip it.
     */
    private boolean hasBack;
    /**
     * A new bottom sheet is created on each showPopWindow call.
     */
    private BottomSheetDialog dialog;
    /**
     * Created in initPhotoSelect each time the sheet opens; onActivityResult forwards results to
     * it.
     */
    private LQRPhotoSelectUtils mLqrPhotoSelectUtils;
    private static final int REQUEST_PERMISSION_CODE = 1001;
    /**
     * 1 when imageIdcardF was tapped, 2 when imageIdcardB was tapped; the photo callback uses it
     * to pick the upload slot and the target view.
     */
    private int currentIndex;

    private NoDoubleClickListener noDoubleClicker = new NoDoubleClickListener() {
        @Override
        protected void onNoDoubleClick(View view) {
            switch (view.getId()){
                case R.id.button_back:
                    showViewWhenBack();
                    break;
                case R.id.preview_shop:
                    entryWx();
                    break;
                case R.id.button_next_step:
                    // The next-step button sits on the introduction panel, where hasBack is false,
                    // so this toggle sets it to true.
                    hasBack = !hasBack;
                    bindAuth.setVisibility(View.VISIBLE);
                    bindAuthIntroduce.setVisibility(View.GONE);
                    break;
                case R.id.button_config:
                     // The raw Editables go to the presenter, which checks and submits them.
                     Editable eName = edittextName.getText();
                     Editable eCard = editTextIdCard.getText();
                     presenter.configSublimt(eName, eCard);
                     break;
                case R.id.image_tip:
                    showTipDialog();
                    break;
                // These three ids belong to the bottom sheet and are wired to this listener in
                // showPopWindow.
                case R.id.open_from_camera:
                    Logger.d("open camera");
                    mLqrPhotoSelectUtils.takePhoto();
                    hidePopDialog();
                    break;
                case R.id.open_album:
                    Logger.d("album");
                    mLqrPhotoSelectUtils.selectPhoto();
                    hidePopDialog();
                    break;
                case R.id.cancel:
                    hidePopDialog();
                    break;
                case R.id.image_idcard_f:
                    // The index is set before the permission check, so the sheet opened later from
                    // onRequestPermissionsResult still uploads to the right side.
                    currentIndex = 1;
                    if (checkPermissions()){
                        showPopWindow();
                    }
                    break;
                case R.id.image_idcard_b:
                    currentIndex = 2;
                    if (checkPermissions()){
                        showPopWindow();
                    }
                    break;
            }
        }
    };

    @Override
    protected void initView() {
        // The presenter is created here; onResume and the click handlers depend on it.
        presenter = new AuthPresenter(this, this);
        buttonBack.setOnClickListener(noDoubleClicker);
        previewShop.setOnClickListener(noDoubleClicker);
        buttonNextStep.setOnClickListener(noDoubleClicker);
        buttonConfig.setOnClickListener(noDoubleClicker);
        imageTip.setOnClickListener(noDoubleClicker);
        imageIdcardB.setOnClickListener(noDoubleClicker);
        imageIdcardF.setOnClickListener(noDoubleClicker);
        // The screen starts on the introduction panel, which matches hasBack starting false.
        bindAuthIntroduce.setVisibility(View.VISIBLE);
        bindAuth.setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_verified;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the camera or album.
        presenter.queryShop();
    }

    private void showTipDialog(){
        ShowIDCardDialog dialog = new ShowIDCardDialog(this);
    }

    private void entryWx() {
        MyWeChat myWeChat = new MyWeChat(this);
        myWeChat.previewShop(presenter.getCode());
    }

    private void hidePopDialog() {
        if (dialog != null && dialog.isShowing())
        dialog.dismiss();
    }

    /**
     * Below API 23 this always returns true. From API 23 on, if either permission is missing it
     * requests both and returns false, and onRequestPermissionsResult opens the sheet once the
     * user has answered.
     */
    private boolean checkPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{
                        Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_PERMISSION_CODE);
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Each denied permission gets its own toast naming it; afterwards a single dialog from the
        // presenter follows a denial, or the sheet opens if every permission was granted.
        boolean hasAllGranted = true;
        if (requestCode == REQUEST_PERMISSION_CODE) {
            for (int i = 0; i < grantResults.length; ++i) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    hasAllGranted = false;
                    Toast.makeText(this, getString(R.string.zg_toast_permission_denied, permissions[i]), Toast.LENGTH_LONG).show();
                }
            }
            if (hasAllGranted) {
                showPopWindow();
            } else {
                presenter.showDialog();
            }
        }
    }

    private void showPopWindow() {
        dialog = new BottomSheetDialog(this);
        View dialog_view = getLayoutInflater().inflate(R.layout.botom_popwindow, null);
        dialog.setContentView(dialog_view);
        dialog.show();
        TextView open_from_camera = dialog_view.findViewById(R.id.open_from_camera);
        TextView open_album = dialog_view.findViewById(R.id.open_album);
        TextView cancel = dialog_view.findViewById(R.id.cancel);
        open_from_camera.setOnClickListener(noDoubleClicker);
        open_album.setOnClickListener(noDoubleClicker);
        cancel.setOnClickListener(noDoubleClicker);
        // The photo helper is created as the sheet opens, before the camera or album buttons can
        // be tapped.
        initPhotoSelect();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Lets LQRPhotoSelectUtils pick out its own camera or album result and pass the file to
        // the callback set in initPhotoSelect.
        mLqrPhotoSelectUtils.attachToActivityForResult(requestCode, resultCode, data);
    }

    private void initPhotoSelect() {
        // Uploads the photo under currentIndex, then loads it into the matching image view,
        // center-cropped to a square whose side is DisplayUtil.dip2px(100, this) pixels. Any index
        // other than 1 or 2 uploads the photo but shows it nowhere.
        mLqrPhotoSelectUtils = new LQRPhotoSelectUtils(this, (outputFile, outputUri) -> {
            Logger.d("outputFile = "+ outputFile + "outputUri = " + outputUri);
            int imagesize = DisplayUtil.dip2px(100, this);
            presenter.upLoadFile(currentIndex, outputFile);
            if (currentIndex == 1) {
                Glide.with(this)
                        .load(outputUri)
                        .apply(new RequestOptions()
                                        .override(imagesize, imagesize)
                                        .centerCrop()
                        )
                        .into(imageIdcardF);
            } else if (currentIndex == 2){
                Glide.with(this)
                        .load(outputUri)
                        .apply(new RequestOptions()
                                        .override(imagesize, imagesize)
                                        .centerCrop()
                        )
                        .into(imageIdcardB);
            }
        }, false);

    }

    @Override
    public void onBackPressed() {
        showViewWhenBack();
    }

    /**
     * From the form panel this returns to the introduction and clears hasBack; from the
     * introduction it closes the activity.
     */
    private void showViewWhenBack(){
        if (hasBack){
            hasBack = !hasBack;
            bindAuth.setVisibility(View.GONE);
            bindAuthIntroduce.setVisibility(View.VISIBLE);
        } else {
            exitActivity();
        }
    }

    private void exitActivity() {
        finish();
    }

    @Override
    public void onSublimtSucess() {
        //绑定成功后，检查绑定状态
        CheckPresenter checkPresenter= new CheckPresenter(this, null);
        // A separate CheckPresenter without a loading dialog handles the follow-up state check.
        checkPresenter.checkBindState();
    }
}
