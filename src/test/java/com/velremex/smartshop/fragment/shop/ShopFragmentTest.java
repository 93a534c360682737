/*
 * Robolectric tests for the shop tab of the main screen: shop figures, opening QiYiBao, editing
 * the shop, automation settings, sharing, and the items that open other screens. Members are
 * looked up by phone in `server.state()`, so each test checks what the app sent by reading the
 * member's JSON after the action. Dialogs are found by fragment tag, views inside a picker are
 * collected by type, and permission answers are fed back through the activity-result path the
 * platform uses. `sleep()` puts 1.1 seconds between repeated taps on the same control.
 */
package com.velremex.smartshop.fragment.shop;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.DialogFragment;
import android.view.MotionEvent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.velremex.smartshop.AppTestBase;
import com.velremex.smartshop.R;
import com.velremex.smartshop.activity.MainActivity;
import com.velremex.smartshop.activity.address.MyAddressActivity;
import com.velremex.smartshop.activity.generation.MyGenerationAddressActivity;
import com.velremex.smartshop.activity.login.LoginActivity;
import com.velremex.smartshop.activity.sellorder.SellOrderActivity;
import com.velremex.smartshop.activity.shop.ShopActivity;
import com.velremex.smartshop.utils.SpUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ShopFragmentTest extends AppTestBase {

    /**
     * Phone number of a member that starts with no QiYiBao `account`; `loginToMain` takes it to
     * log in as that member.
     */
    private static final String NO_QIYIBAO = "13900139000";

    @Test
    public void shopTabLoadsTheShopAndTheQiYiBaoFigures() {
        MainActivity main = loginToMain();
        assertEquals("张小店的百货铺", text(main.findViewById(R.id.my_shop_name)));
        assertEquals(View.VISIBLE, main.findViewById(R.id.shop_my_info).getVisibility());
        // Only the start of the text is checked, because the amount is followed by further text in
        // the view.
        assertTrue(text(main.findViewById(R.id.shop_last_b)).startsWith("16800"));
        assertTrue(text(main.findViewById(R.id.shop_will_pay_b)).startsWith("3200"));
        // The loaded shop info is also cached under the `my_shop_info` key, and it holds the
        // invite code.
        assertTrue(SpUtils.getString(main, "my_shop_info").contains("ZXD888"));
    }

    @Test
    public void openingQiYiBaoNeedsTheAgreementThenShowsTheFigures() {
        MainActivity main = loginToMain(NO_QIYIBAO);
        assertEquals(View.GONE, main.findViewById(R.id.shop_my_info).getVisibility());
        click(main.findViewById(R.id.shop_myinfo_bg));
        View open = dialog(main, "openqiyibao").getView();
        click(open.findViewById(R.id.qiyibao_open_now));
        // Tapping open before the agreement box is ticked shows the please-agree toast and creates
        // no account on the server.
        assertEquals(main.getString(R.string.please_agree_rule), toast());
        assertFalse(member(NO_QIYIBAO).has("account"));

        List<String> pages = new ArrayList<>();
        // Each rule link opens `ShowWebViewDialog`; the title plus the last path segment of its
        // URL is recorded, and the back button closes it before the next link.
        for (int id : new int[]{R.id.text_rule_xinyong, R.id.text_rule_auto_pay, R.id.text_rule_cost_calculation}) {
            click(open.findViewById(id));
            View web = dialog(main, "ShowWebViewDialog").getView();
            String url = shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl();
            pages.add(text(web.findViewById(R.id.toolbar_title)) + " " + url.substring(url.lastIndexOf('/') + 1));
            click(web.findViewById(R.id.image_back));
        }
        assertEquals(Arrays.asList("赊购协议 qyb_shegou_protocol.html", "自动付款协议 qyb_fukuan_protocol.html",
                "费用计算协议 qyb_fuwufei_protocol.html"), pages);

        click(open.findViewById(R.id.checkbox_agree));
        sleep();
        click(open.findViewById(R.id.qiyibao_open_now));
        // Once the box is ticked the same button creates the account, and the figures panel
        // becomes visible.
        assertTrue(member(NO_QIYIBAO).has("account"));
        dialog(main, "openQiYiBaoSucessDialog");
        assertEquals(View.VISIBLE, main.findViewById(R.id.shop_my_info).getVisibility());
        // The two later taps on the know-more item both look for the `OpenQiYiBaoSucessDialog` tag
        // (capital O), which differs from the tag of the success dialog above.
        click(main.findViewById(R.id.shop_know_qiyibao));
        dialog(main, "OpenQiYiBaoSucessDialog");
        sleep();
        click(main.findViewById(R.id.shop_know_qiyibao));
        dialog(main, "OpenQiYiBaoSucessDialog");
    }

    @Test
    public void editingTheShopSavesAreaLogoAndName() throws IOException {
        MainActivity main = loginToMain();
        // Granting camera and storage up front means no permission request comes in the way of the
        // album picker.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(main.findViewById(R.id.item_shop_info));
        View shop = dialog(main, "MyShopDialog").getView();
        TextView name = shop.findViewById(R.id.my_shop_name).findViewById(R.id.item_editText);
        assertEquals("张小店的百货铺", text(name));
        assertEquals("广东省 深圳市 南山区", text(shop.findViewById(R.id.shop_address_area)));

        click(shop.findViewById(R.id.my_shop_address));
        // The area picker is a plain dialog, so its ListViews and buttons are found by walking the
        // decor view.
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<ListView> lists = views(picker, ListView.class);
        // Picks position 1 in the first and third lists; the area text must then read 浙江省杭州市西湖区.
        lists.get(0).performItemClick(null, 1, 1);
        lists.get(2).performItemClick(null, 1, 1);
        // The confirm button is found by its text, since the picker's views are found by type
        // rather than by id.
        for (TextView button : views(picker, TextView.class)) if ("确定".equals(text(button))) click(button);
        assertEquals("浙江省杭州市西湖区", text(shop.findViewById(R.id.shop_address_area)));

        click(shop.findViewById(R.id.my_shop_logo));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.open_album));
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // A small file in the cache dir stands for the picked picture, and its file Uri is sent
        // back as the ACTION_PICK result.
        File album = write(new File(main.getCacheDir(), "album.png"));
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(album)));
        idle();

        type(name, "张小店新铺");
        click(shop.findViewById(R.id.button_config));
        JsonObject saved = member(PHONE).getAsJsonObject("shop");
        assertEquals("张小店新铺", saved.get("shopsName").getAsString());
        // The area is stored as a JSON array string of four codes, most general first.
        assertEquals("[\"100000\",\"330000\",\"330100\",\"330106\"]", saved.get("shopsArea").getAsString());
        // The logo is uploaded on save, and the stored logo path must contain `/files/`.
        assertTrue(saved.get("shopsLog").getAsString().contains("/files/"));
        assertEquals("张小店新铺", text(main.findViewById(R.id.my_shop_name)));
    }

    @Test
    public void shopEditRefusesEmptyFieldsAndLongNames() {
        MainActivity main = loginToMain();
        click(main.findViewById(R.id.item_shop_info));
        View shop = dialog(main, "MyShopDialog").getView();
        TextView intro = shop.findViewById(R.id.my_shop_introduce).findViewById(R.id.item_editText);
        // An empty introduction blocks the save with the please-complete toast.
        type(intro, "");
        click(shop.findViewById(R.id.button_config));
        assertEquals("请完善信息", toast());

        type(intro, "新简介");
        TextView name = shop.findViewById(R.id.my_shop_name).findViewById(R.id.item_editText);
        // Thirteen characters are one over the 12-character limit, so the save is refused and the
        // server keeps its old name and introduction.
        type(name, "一二三四五六七八九十一二三");
        sleep();
        click(shop.findViewById(R.id.button_config));
        assertEquals("店铺名称不能超过12字", toast());
        JsonObject saved = member(PHONE).getAsJsonObject("shop");
        assertEquals("张小店的百货铺|社区百货，当季鲜果与家居好物", saved.get("shopsName").getAsString() + "|" + saved.get("shopsAbout").getAsString());

        // Exactly 12 characters are accepted and saved.
        type(name, "一二三四五六七八九十一二");
        sleep();
        click(shop.findViewById(R.id.button_config));
        assertEquals("一二三四五六七八九十一二", saved.get("shopsName").getAsString());
    }

    @Test
    public void logoPermissionAnswerReachesTheDialogAndACameraPhotoIsUploaded() throws IOException {
        MainActivity main = loginToMain();
        click(main.findViewById(R.id.item_shop_info));
        View shop = dialog(main, "MyShopDialog").getView();
        click(shop.findViewById(R.id.my_shop_logo));
        // A denial ends with the go-to-settings toast and no photo-source sheet.
        answerPermissions(main, PackageManager.PERMISSION_DENIED);
        assertEquals("需获取相应权限，在设置里面设置", toast());
        assertFalse(ShadowDialog.getLatestDialog() instanceof BottomSheetDialog);

        sleep();
        click(shop.findViewById(R.id.my_shop_logo));
        answerPermissions(main, PackageManager.PERMISSION_GRANTED);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.open_from_camera));
        ShadowActivity.IntentForResult camera = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // the camera writes the photo where EXTRA_OUTPUT (a cache-path FileProvider Uri) points
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Creates the file the FileProvider Uri names in the cache dir, so the RESULT_OK answer
        // finds a photo to upload.
        write(new File(main.getCacheDir(), output.getLastPathSegment()));
        shadowOf(main).receiveResult(camera.intent, Activity.RESULT_OK, null);
        idle();
        click(shop.findViewById(R.id.button_config));
        assertTrue(member(PHONE).getAsJsonObject("shop").get("shopsLog").getAsString().contains("/files/"));
    }

    @Test
    public void automationSettingsLoadAndSave() {
        member(PHONE).getAsJsonObject("shop").addProperty("shopsSaleRatio", "0.59"); // 0.59f * 100f is just below 59
        MainActivity main = loginToMain();
        click(main.findViewById(R.id.item_auto_setting));
        View auto = dialog(main, "AutoSettingDialog").getView();
        assertTrue(((CheckBox) auto.findViewById(R.id.order_auto_setting)).isChecked());
        assertTrue(((CheckBox) auto.findViewById(R.id.order_auto_merge)).isChecked());
        // The ratio 0.59 must be shown as "59" even though 0.59f times 100f comes out a little
        // below 59.
        assertEquals("59", text(auto.findViewById(R.id.edittext_sale_price_up)));

        // Unticks auto-merge and sets the sale ratio to 40; on submit the server must store merge
        // 0, ratio 0.4 and auto-delivery 1.
        click(auto.findViewById(R.id.order_auto_merge));
        type(auto.findViewById(R.id.edittext_sale_price_up), "40");
        click(auto.findViewById(R.id.submit));
        JsonObject shop = member(PHONE).getAsJsonObject("shop");
        assertEquals("0 0.4 1", shop.get("shopsAutoMerge").getAsString() + " " + shop.get("shopsSaleRatio").getAsString()
                + " " + shop.get("shopsAutoDelivery").getAsString());
    }

    @Test
    public void aLockedSwitchWithoutQiYiBaoAsksToOpenIt() {
        MainActivity main = loginToMain(NO_QIYIBAO);
        click(main.findViewById(R.id.item_auto_setting));
        CheckBox autoDelivery = dialog(main, "AutoSettingDialog").getView().findViewById(R.id.order_auto_setting);
        // A lone ACTION_UP is sent to the locked switch; without QiYiBao it stays unchecked and an
        // alert asks the member to open it.
        autoDelivery.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        idle();
        assertFalse(autoDelivery.isChecked());
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(ask.isShowing());
        // Confirming the alert opens the same `openqiyibao` dialog as the shop panel.
        click(ask.findViewById(R.id.config));
        dialog(main, "openqiyibao");
    }

    @Test
    public void sharingAndPreviewingTheShopSayWeChatIsMissing() {
        MainActivity main = loginToMain();
        for (int id : new int[]{R.id.item_shop_share, R.id.item_shop_prew, R.id.image_share}) {
            // Toasts are cleared on each pass so that `toast()` reads the one shown by this tap.
            ShadowToast.reset();
            click(main.findViewById(id));
            assertEquals(main.getString(R.string.not_install_wx), toast());
        }
    }

    @Test
    public void sharingAndPreviewingWithoutShopInfoSaySo() {
        // Logs in by hand rather than with `loginToMain`, so the shop entry can be emptied before
        // MainActivity asks for it.
        LoginActivity login = start(LoginActivity.class);
        click(login.findViewById(R.id.button_login_acount));
        type(login.findViewById(R.id.editText_phone), PHONE);
        type(login.findViewById(R.id.editText_check), PASSWORD);
        click(login.findViewById(R.id.button_login));
        member(PHONE).addProperty("shop", ""); // the shop info request fails from now on
        MainActivity main = next(MainActivity.class);
        for (int id : new int[]{R.id.item_shop_share, R.id.item_shop_prew}) {
            click(main.findViewById(id));
            assertEquals(main.getString(R.string.shop_info_error), toast());
        }
    }

    @Test
    public void theItemsOpenGoodsAddressesAndSalesOrders() {
        MainActivity main = loginToMain();
        // `items` and `screens` are parallel arrays; each tap must start the activity at the same
        // index.
        int[] items = {R.id.item_product_info, R.id.item_address_info, R.id.item_address, R.id.item_order_sale};
        Class<?>[] screens = {ShopActivity.class, MyAddressActivity.class, MyGenerationAddressActivity.class, SellOrderActivity.class};
        for (int i = 0; i < items.length; i++) {
            click(main.findViewById(items[i]));
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        // The shipping item opens the sales orders on the waiting-for-delivery tab.
        click(main.findViewById(R.id.item_fa_info));
        TabLayout tabs = next(SellOrderActivity.class).findViewById(R.id.my_tab_layout);
        assertEquals("等待发货", tabs.getTabAt(tabs.getSelectedTabPosition()).getText().toString());
    }

    /**
     * Returns the live member object, so tests can read what the app saved or change what the
     * server answers next.
     */
    private JsonObject member(String phone) {
        for (JsonElement m : server.state().getAsJsonArray("members")) {
            if (phone.equals(m.getAsJsonObject().get("operatorPhone").getAsString())) return m.getAsJsonObject();
        }
        throw new AssertionError("no member " + phone);
    }

    private static DialogFragment dialog(MainActivity main, String tag) {
        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag(tag);
        // Requires the fragment to exist and to have a view, so a dialog that was added but never
        // created fails here.
        assertTrue("no dialog " + tag, dialog != null && dialog.getView() != null);
        return dialog;
    }

    /** Answers the app's last permission request as the system does. */
    private static void answerPermissions(Activity activity, int result) {
        // Uses the activity's last permission request and gives the same result to every
        // permission in it.
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        int[] results = new int[asked.requestedPermissions.length];
        Arrays.fill(results, result);
        // On a grant, the permissions are also given to the application, so later checks made by
        // the app see them as granted.
        if (result == PackageManager.PERMISSION_GRANTED) {
            shadowOf(activity.getApplication()).grantPermissions(asked.requestedPermissions);
        }
        Intent answer = new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked.requestedPermissions)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results);
        // The `@android:requestPermissions:` who string sends the answer down the same route as a
        // system permission reply, so it reaches the requesting dialog's handler.
        shadowOf(activity).internalCallDispatchActivityResult("@android:requestPermissions:", asked.requestCode, Activity.RESULT_OK, answer);
        idle();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * Searches depth-first in child order and checks the root itself first, so matches come back
     * in layout order.
     */
    private static <T extends View> List<T> views(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) found.add(type.cast(root));
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            found.addAll(views(((ViewGroup) root).getChildAt(i), type));
        }
        return found;
    }

    private static File write(File file) throws IOException {
        // Writes a small fixed byte sequence, replacing any earlier content, and returns the same
        // file.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        }
        return file;
    }

    private static void sleep() {
        try {
            // Blocks the test thread for 1.1 seconds; an interrupt fails the test with an
            // AssertionError.
            Thread.sleep(1100);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
