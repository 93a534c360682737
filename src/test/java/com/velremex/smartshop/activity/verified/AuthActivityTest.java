/*
 * Robolectric tests for the real-name verification screen, reached by an SMS login with a phone
 * number the fake server does not know. loginNewPhone drives the login, takes the AuthActivity
 * that CheckPresenter opens and taps next step, so most tests start on the form. Photos are
 * supplied by catching the activity-for-result intent the app starts and answering it: the album
 * gets a file Uri back, and for the camera a PNG is written to the path the intent names. Results
 * are read from toasts, from the upload URLs kept in SpUtils and from the member record in the
 * server state.
 */
package com.velremex.smartshop.activity.verified;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.velremex.smartshop.AppTestBase;
import com.velremex.smartshop.R;
import com.velremex.smartshop.activity.login.LoginActivity;
import com.velremex.smartshop.dialog.ShowIDCardDialog;
import com.velremex.smartshop.utils.DisplayUtil;
import com.velremex.smartshop.utils.SpUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AuthActivityTest extends AppTestBase {

    /**
     * Must not already be a member, so that logging in with it registers a new, unverified one.
     */
    private static final String NEW_PHONE = "13700137000";
    /**
     * A number the form's ID check accepts. The check-digit test uses a copy that differs only in
     * its last digit.
     */
    private static final String ID_NUMBER = "110101199003076632";

    /** A new phone logs in by SMS code: the server registers it unverified and CheckPresenter opens AuthActivity. */
    private AuthActivity loginNewPhone() {
        LoginActivity login = start(LoginActivity.class);
        type(login.findViewById(R.id.editText_phone), NEW_PHONE);
        click(login.findViewById(R.id.button_verification_code));
        type(login.findViewById(R.id.editText_check), server.smsCode(NEW_PHONE));
        click(login.findViewById(R.id.button_login));
        AuthActivity auth = next(AuthActivity.class);
        // Moves from the introduction to the form. The back-navigation tests depend on starting
        // here.
        click(auth.findViewById(R.id.button_next_step));
        return auth;
    }

    private JsonObject member() {
        for (JsonElement e : server.state().getAsJsonArray("members")) {
            if (e.getAsJsonObject().get("operatorPhone").getAsString().equals(NEW_PHONE)) return e.getAsJsonObject();
        }
        // Fails the test if the server never registered the phone.
        throw new AssertionError("no member " + NEW_PHONE);
    }

    private static void writePng(File file) throws Exception {
        // 64 by 40 pixels is not square, so a square thumbnail shows that the image was cropped.
        // For PNG, the quality argument passed to compress is ignored.
        Bitmap bitmap = Bitmap.createBitmap(64, 40, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Taps an ID image, picks the album in the bottom sheet and answers with a PNG as the album would. */
    private void fromAlbum(AuthActivity auth, int imageId) throws Exception {
        click(auth.findViewById(imageId));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.open_album));
        Intent pick = shadowOf(auth).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The file name includes the view id, so the front and back images do not share a file.
        File png = new File(auth.getCacheDir(), "album-" + imageId + ".png");
        writePng(png);
        // receiveResult hands the answer to the activity's onActivityResult. idle then runs the
        // work that gets posted after it.
        shadowOf(auth).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        idle();
    }

    /** Taps an ID image, picks the camera in the bottom sheet and writes a PNG where the camera was told to. */
    private void fromCamera(AuthActivity auth, int imageId) throws Exception {
        click(auth.findViewById(imageId));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.open_from_camera));
        Intent capture = shadowOf(auth).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // the FileProvider's "cache" root is the app's cache directory
        assertEquals("/cache/" + output.getLastPathSegment(), output.getPath());
        // The camera answer carries no data Intent, so the app can only find the image in the file
        // named by EXTRA_OUTPUT. The PNG is written there before the result is sent.
        writePng(new File(auth.getCacheDir(), output.getLastPathSegment()));
        shadowOf(auth).receiveResult(capture, Activity.RESULT_OK, null);
        idle();
    }

    private void uploadBothPhotos(AuthActivity auth) throws Exception {
        // Both permissions are granted in advance, so tapping an ID image opens the sheet at once
        // instead of asking for them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        fromAlbum(auth, R.id.image_idcard_f);
        Thread.sleep(1100); // NoDoubleClickListener: the sheet's next tap comes a second later
        fromCamera(auth, R.id.image_idcard_b);
    }

    /** Lets Glide finish loading a thumbnail and checks it is the 100dp centre-cropped picture. */
    private static void assertThumbnail(ImageView view, Drawable placeholder) throws InterruptedException {
        // Glide clears the view first, then sets the picture from its own threads
        for (int i = 0; i < 250 && (view.getDrawable() == null || view.getDrawable() == placeholder); i++) {
            Thread.sleep(20);
            idle();
        }
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int side = (int) DisplayUtil.dip2px(100, view.getContext());
        // Although the source is 64×40, the thumbnail must be a square whose side is 100 dp in
        // pixels.
        assertEquals(side, bitmap.getWidth());
        assertEquals(side, bitmap.getHeight());
    }

    private static byte[] firstBytes(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            byte[] head = new byte[2];
            // A single read may return fewer than two bytes. The test then fails here instead of
            // comparing bytes it does not have.
            assertEquals(2, in.read(head));
            return head;
        }
    }

    @Test
    public void inviteCodeLoadsPreviewNeedsWeChatAndTheSampleOpens() throws Exception {
        AuthActivity auth = loginNewPhone();
        assertEquals(View.VISIBLE, auth.findViewById(R.id.bind_auth).getVisibility());
        auth.onBackPressed();
        // Back from the form shows the introduction again.
        assertEquals(View.VISIBLE, auth.findViewById(R.id.bind_auth_introduce).getVisibility());

        click(auth.findViewById(R.id.preview_shop));
        assertEquals(auth.getString(R.string.not_install_wx), toast());

        // with a WeChat app present the preview goes on with the shop's invite code from queryDataByShops
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(auth.getPackageManager()).installPackage(weChat);
        // Clears earlier toasts, so the null check below sees only what the second tap shows. The
        // sleep lets the repeat tap on the preview go through.
        ShadowToast.reset();
        Thread.sleep(1100);
        click(auth.findViewById(R.id.preview_shop));
        assertNull("no shop_info_error: the invite code was loaded", toast());

        click(auth.findViewById(R.id.image_tip));
        ShowIDCardDialog sample = (ShowIDCardDialog) ShadowDialog.getLatestDialog();
        assertTrue(sample.isShowing());
        click(sample.findViewById(R.id.config));
        assertFalse(sample.isShowing());
    }

    @Test
    public void idPhotosFromAlbumAndCameraAreCompressedUploadedAndShown() throws Exception {
        AuthActivity auth = loginNewPhone();
        ImageView frontView = auth.findViewById(R.id.image_idcard_f);
        ImageView backView = auth.findViewById(R.id.image_idcard_b);
        Drawable frontPlaceholder = frontView.getDrawable();
        Drawable backPlaceholder = backView.getDrawable();
        uploadBothPhotos(auth);

        String front = SpUtils.getString(auth, "user_id_card1");
        String back = SpUtils.getString(auth, "user_id_card2");
        assertTrue(front, front.endsWith("card_front.jpg"));
        assertTrue(back, back.endsWith("card_back.jpg"));
        // BitmapUtil.compressImage turned the PNGs into JPEGs before the upload
        byte[] head = firstBytes(front);
        // JPEG data starts with the bytes FF D8. Seeing them in the stored upload shows it was not
        // the original PNG.
        assertEquals((byte) 0xFF, head[0]);
        assertEquals((byte) 0xD8, head[1]);
        assertThumbnail(frontView, frontPlaceholder);
        assertThumbnail(backView, backPlaceholder);
    }

    @Test
    public void submitVerifiesTheMemberAndRoutesToBankBinding() throws Exception {
        AuthActivity auth = loginNewPhone();
        uploadBothPhotos(auth);
        type(auth.findViewById(R.id.edittext_name), "李四");
        type(auth.findViewById(R.id.editText_id_card), ID_NUMBER);
        click(auth.findViewById(R.id.button_config));

        // A successful submit opens the bank-binding guard. The server member is then verified and
        // holds the name, the number and the back photo URL.
        next(BindBandGuardActivity.class);
        JsonObject m = member();
        assertEquals("1", m.get("memberRealnameAuth").getAsString());
        assertEquals("李四", m.get("operatorName").getAsString());
        assertEquals(ID_NUMBER, m.get("operatorIdNumber").getAsString());
        assertEquals(SpUtils.getString(auth, "user_id_card2"), m.get("operatorIdNumberUrl2").getAsString());
    }

    @Test
    public void submitChecksNameAndNumberThenTheNumberThenThePhotos() throws Exception {
        AuthActivity auth = loginNewPhone();
        View submit = auth.findViewById(R.id.button_config);
        type(auth.findViewById(R.id.editText_id_card), ID_NUMBER);
        // The name is checked first, so an empty name is reported even though the number is valid.
        click(submit);
        assertEquals(auth.getString(R.string.name_cannot_empity), toast());

        type(auth.findViewById(R.id.edittext_name), "李四");
        type(auth.findViewById(R.id.editText_id_card), "110101199003076631"); // wrong check digit
        Thread.sleep(1100);
        click(submit);
        assertEquals(auth.getString(R.string.IDCardRegex_error), toast());

        type(auth.findViewById(R.id.editText_id_card), ID_NUMBER);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        fromAlbum(auth, R.id.image_idcard_f);
        // With a name and a valid number but only the front photo, the submit is refused and the
        // member stays unverified ("0").
        click(submit);
        assertEquals(auth.getString(R.string.name_upload_fail), toast());
        assertEquals("0", member().get("memberRealnameAuth").getAsString());
    }

    @Test
    public void deniedPermissionsShowTheirToastAndTheSettingsDialog() {
        AuthActivity auth = loginNewPhone();
        click(auth.findViewById(R.id.image_idcard_f));
        String[] asked = shadowOf(auth).getLastRequestedPermission().requestedPermissions;
        // The first tap on an ID image asks for the camera permission first.
        assertEquals(Manifest.permission.CAMERA, asked[0]);

        auth.onRequestPermissionsResult(shadowOf(auth).getLastRequestedPermission().requestCode, asked,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
        idle();
        assertEquals(auth.getString(R.string.zg_toast_permission_denied, Manifest.permission.CAMERA), toast());
        AlertDialog settings = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("权限申请", shadowOf(settings).getTitle().toString());
        click(settings.getButton(AlertDialog.BUTTON_POSITIVE));
        Intent details = shadowOf(auth).getNextStartedActivity();
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        // The positive button opens the app details settings for this package.
        assertEquals("package:" + auth.getPackageName(), details.getDataString());
    }

    @Test
    public void backGoesFromTheFormToTheIntroductionThenLeaves() {
        AuthActivity auth = loginNewPhone();
        auth.onBackPressed();
        assertEquals(View.VISIBLE, auth.findViewById(R.id.bind_auth_introduce).getVisibility());
        assertFalse(auth.isFinishing());
        // The second back, now from the introduction, finishes the activity.
        auth.onBackPressed();
        assertTrue(auth.isFinishing());
    }
}
