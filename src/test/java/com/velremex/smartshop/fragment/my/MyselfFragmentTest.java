/*
 * Robolectric tests for the "my" tab of the main screen: each test logs in, selects that tab and
 * then drives its dialogs by tag, checking the views against the JSON state held by `server`.
 * `openTab` must run first because it fills the shared `main` and `tab` fields that every other
 * helper reads. The helpers lay lists out so their rows get bound, poll for network pictures, and
 * read bank cards both from the adapters and from the first member's `cards` array. Several tests
 * edit that array and then expect the screen to show the change.
 */
package com.velremex.smartshop.fragment.my;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velremex.smartshop.AppTestBase;
import com.velremex.smartshop.R;
import com.velremex.smartshop.activity.MainActivity;
import com.velremex.smartshop.activity.login.LoginActivity;
import com.velremex.smartshop.activity.verified.BindBankActivity;
import com.velremex.smartshop.entry.BankBean;
import com.velremex.smartshop.entry.NewsDataBean;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyselfFragmentTest extends AppTestBase {

    /**
     * Set by `openTab`; `dialog` looks up fragments through this activity's support fragment
     * manager.
     */
    private MainActivity main;
    /**
     * Root view of the `MyselfFragment`; it stays null if no such fragment is attached after the
     * tab switch.
     */
    private View tab;

    /**
     * Logs in, selects the fourth tab (index 3) and waits with `idle()` so the fragment is added
     * before the loop searches for it.
     */
    private void openTab() {
        main = loginToMain();
        ((TabLayout) main.findViewById(R.id.main_tab_layout)).getTabAt(3).select();
        idle();
        // If more than one `MyselfFragment` were attached, the last one in the list would win.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyselfFragment) tab = f.getView();
        }
    }

    /**
     * Fails with the tag in the message when no fragment has that tag, so a dialog that did not
     * open is reported by name.
     */
    private View dialog(String tag) {
        DialogFragment f = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull(tag + " not shown", f);
        return f.getView();
    }

    /**
     * Throws ClassCastException if the view under `id` is not a TextView, and NullPointerException
     * if it is not found under `parent`.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Lays a list out on a phone-sized screen so that its rows are bound. */
    private static RecyclerView list(View parent, int id) {
        RecyclerView list = parent.findViewById(id);
        // EXACTLY specs force a 1080 by 2400 size so RecyclerView creates and binds rows; a list
        // that is never measured has no children for `getChildAt`.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2400);
        idle();
        return list;
    }

    /** Waits for Glide to put a picture from the network (not a resource) into the view. */
    private static boolean pictureLoaded(ImageView view) throws InterruptedException {
        // Polls at most 50 times, 100 ms apart, so it gives up after about five seconds and then
        // returns false.
        for (int i = 0; i < 50; i++) {
            if (view.getDrawable() instanceof BitmapDrawable
                    && shadowOf(((BitmapDrawable) view.getDrawable()).getBitmap()).getCreatedFromResId() == -1) {
                return true;
            }
            Thread.sleep(100);
            idle();
        }
        return false;
    }

    /**
     * Assumes every adapter item is a `BankBean.ListBean`; any other item type, such as a header
     * kept in the data, would throw ClassCastException.
     */
    private static List<String> cards(RecyclerView list) {
        List<String> codes = new ArrayList<>();
        for (Object card : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            codes.add(((BankBean.ListBean) card).cardCode);
        }
        return codes;
    }

    /**
     * Reads the live `cards` array of the first member, so `add` calls on the result change what
     * later requests are expected to return.
     */
    private JsonArray serverCards() {
        return server.state().getAsJsonArray("members").get(0).getAsJsonObject().getAsJsonArray("cards");
    }

    @Test
    public void profileShowsTheSavedUserTheShopLogoAndTheInviteCode() throws Exception {
        openTab();
        assertEquals("张小店", text(tab, R.id.my_shop_name));
        assertEquals(PHONE, text(tab, R.id.my_shop_phone));
        // The code text sits in `include_item_code` inside the `my_shop_code` row, not on the row
        // itself.
        assertEquals("ZXD888", text(tab.findViewById(R.id.my_shop_code), R.id.include_item_code));
        assertTrue(pictureLoaded(tab.findViewById(R.id.my_shop_icon)));
    }

    @Test
    public void newsListShowsABannerOfTheFirstThreeAndLoadsMore() {
        openTab();
        click(tab.findViewById(R.id.my_news));
        View news = dialog("MyNewsListDialog");
        // Checks that the banner pager holds three pages.
        assertEquals(3, ((ViewPager) news.findViewById(R.id.banner_view_pager)).getAdapter().getCount());
        RecyclerView rows = news.findViewById(R.id.recycleView);
        // The first page of news puts ten rows in the adapter.
        assertEquals(10, ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size());
        list(news, R.id.recycleView); // showing the last row asks for the next page
        List<?> data = ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData();
        // Laying the list out binds the last row and triggers load-more, which appends two rows
        // and gives 12 in total; index 11 is the last appended row.
        assertEquals(12, data.size());
        assertEquals("节日礼盒销售趋势分析", ((NewsDataBean.ListBean) data.get(11)).docListTitile);
    }

    @Test
    public void newsDetailShowsTheContentSharesAndSavesThePicture() {
        openTab();
        click(tab.findViewById(R.id.my_news));
        // The list must be laid out before `getChildAt(1)` returns a row; tapping the second row
        // opens `detailDialog`.
        click(list(dialog("MyNewsListDialog"), R.id.recycleView).getChildAt(1));
        View detail = dialog("detailDialog");
        assertEquals("平台春季促销活动公告", text(detail, R.id.text_news_title));
        assertTrue(text(detail, R.id.item_news_time).startsWith("公司动态"));
        // The detail body is passed to `loadDataWithBaseURL`, so the test reads that HTML from the
        // shadow instead of a loaded URL.
        String html = shadowOf((WebView) detail.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("<h3>平台春季促销活动公告</h3>"));

        click(detail.findViewById(R.id.share));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.share_to_friends));
        // No WeChat client is present under Robolectric, so sharing to friends ends with the
        // not-installed toast.
        assertEquals("您还未安装微信客户端", toast());

        click(detail.findViewById(R.id.image_qr_code));
        assertEquals("图片已保存到相册", toast());
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // Exactly one `.jpg` is expected in the public pictures directory after the QR picture is
        // saved.
        assertEquals(1, pictures.listFiles((dir, name) -> name.endsWith(".jpg")).length);
    }

    @Test
    public void bankCardsShowInTwoListsAndACardBecomesTheDefaultPaymentCard() {
        openTab();
        click(tab.findViewById(R.id.my_bank_card));
        View banks = dialog("MyBankListDialog");
        // Only the first list is laid out here; the second list's adapter data is read without
        // binding any rows.
        RecyclerView first = list(banks, R.id.recycleView);
        RecyclerView second = banks.findViewById(R.id.recycleView2);
        // Withdrawal cards fill the first list and payment cards fill the second.
        assertEquals("[CARD00001, CARD00002]", cards(first).toString());
        assertEquals("[CARD00003, CARD00004]", cards(second).toString());

        click(first.getChildAt(0)); // the withdrawal card; its number also has a payment card
        View card = dialog("ManagerBankCardDialog");
        assertEquals("当前收款卡", text(card, R.id.current_card_state));
        assertEquals(View.GONE, card.findViewById(R.id.text_card_set_default_get).getVisibility());
        // Making this card the default payment card is expected to close the dialog and reload
        // both lists, which the next three assertions check.
        click(card.findViewById(R.id.text_card_set_default_pay));

        assertNull(main.getSupportFragmentManager().findFragmentByTag("ManagerBankCardDialog"));
        // After the change, CARD00003 appears in the first list and CARD00002 in the second, so
        // the two cards have traded lists.
        assertEquals("[CARD00001, CARD00003]", cards(first).toString());
        assertEquals("[CARD00002, CARD00004]", cards(second).toString());
    }

    @Test
    public void aCardWithoutTheOtherTypeOffersBothDefaultsAndCardsCanBeMadeWithdrawalOrUnbound() {
        openTab();
        click(tab.findViewById(R.id.my_bank_card));
        View banks = dialog("MyBankListDialog");
        // Here only the second list is laid out, because the row that is tapped lives in it.
        RecyclerView first = banks.findViewById(R.id.recycleView);
        RecyclerView second = list(banks, R.id.recycleView2);

        click(second.getChildAt(2)); // CARD00004 (after the header): no withdrawal card has its number (10000)
        View card = dialog("ManagerBankCardDialog");
        assertEquals("付款卡", text(card, R.id.current_card_state));
        assertEquals(View.VISIBLE, card.findViewById(R.id.text_card_set_default_get).getVisibility());
        assertEquals(View.VISIBLE, card.findViewById(R.id.text_card_set_default_pay).getVisibility());
        click(card.findViewById(R.id.text_card_set_default_get));
        // The server appends the new card to the end of `cards`, so the last element is the
        // withdrawal card that the tap created.
        JsonObject take = serverCards().get(serverCards().size() - 1).getAsJsonObject();
        // Checks that the new card has `tiedType` "0", takes its account number from CARD00004,
        // and now sits in the first list after CARD00002 under a code made by the server.
        assertEquals("0", take.get("tiedType").getAsString());
        assertEquals("6225881234567890", take.get("cardAccountNo").getAsString());
        assertEquals("[CARD00002, " + take.get("cardCode").getAsString() + "]", cards(first).toString());

        // The list is laid out again because its data changed, so the row at index 2 is bound
        // afresh before it is tapped.
        click(list(banks, R.id.recycleView2).getChildAt(2)); // now its number has a withdrawal card
        card = dialog("ManagerBankCardDialog");
        assertEquals(View.GONE, card.findViewById(R.id.text_card_set_default_pay).getVisibility());
        // Releasing the card removes CARD00004 from the second list and from the server, so
        // `cards` drops from four entries to three.
        click(card.findViewById(R.id.text_card_release));
        assertEquals("[CARD00003]", cards(second).toString());
        assertEquals(3, serverCards().size());
    }

    @Test
    public void addingACardOpensBindBankAndTheListRefreshesOnReturn() {
        openTab();
        click(tab.findViewById(R.id.my_bank_card));
        View banks = dialog("MyBankListDialog");
        click(banks.findViewById(R.id.image_add));
        // The add button starts BindBankActivity for a result, with a `from` extra of 1.
        Intent bind = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(BindBankActivity.class.getName(), bind.getComponent().getClassName());
        assertEquals(1, bind.getIntExtra("from", 0));

        // Copies the fourth server card under a new code to act as the card the binding screen
        // would have created.
        JsonObject added = serverCards().get(3).getAsJsonObject().deepCopy(); // what the binding made
        added.addProperty("cardCode", "CARD00099");
        serverCards().add(added);
        // A RESULT_CANCELED answer is enough for the list to reload, so the refresh does not
        // depend on the result code.
        shadowOf(main).receiveResult(bind, Activity.RESULT_CANCELED, null);
        idle();
        assertTrue(cards(banks.findViewById(R.id.recycleView2)).contains("CARD00099"));
    }

    @Test
    public void inviteCodeShowsTheCodeAndQrPictureAndCopiesTheCode() throws Exception {
        openTab();
        click(tab.findViewById(R.id.my_shop_code));
        View invite = dialog("ChangePriceDialog");
        assertEquals("ZXD888", text(invite, R.id.my_shop_code));
        // The QR picture counts only once a network bitmap is shown, using the same polling as the
        // shop icon.
        assertTrue(pictureLoaded(invite.findViewById(R.id.image_my_qrcode)));
        click(invite.findViewById(R.id.button_copy));
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy button puts the code in the first clip item and shows a confirmation toast.
        assertEquals("ZXD888", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制到剪切板", toast());
    }

    @Test
    public void customerServiceOpensTheDialScreenWithTheNumber() {
        openTab();
        click(tab.findViewById(R.id.my_customer_service));
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // Customer service opens the dialer with the number filled in but does not place the call.
        assertEquals("tel:400-1234567", dial.getDataString());
    }

    @Test
    public void settingsShowTheAgreementAndTheBusinessLicenceAndClearTheCache() throws Exception {
        openTab();
        click(tab.findViewById(R.id.image_setting));
        View settings = dialog("MySettingDialog");
        click(settings.findViewById(R.id.setting_user_ruler));
        WebView page = dialog("ShowWebViewDialog").findViewById(R.id.webView);
        // The agreement page opens in `ShowWebViewDialog` under the `rule` path of the configured
        // host.
        assertEquals("http://127.0.0.1:18080/rule/shopAgreement_protocol.html", shadowOf(page).getLastLoadedUrl());
        click(settings.findViewById(R.id.setting_business_license));
        assertTrue(pictureLoaded(dialog("ShowShopsbusinessDialog").findViewById(R.id.image)));
        // the pictures shown so far are kept on disk, and clearing the cache removes them
        File pictures = new File(main.getCacheDir(), "image_manager_disk_cache");
        // More than one entry is expected, one for each picture loaded so far in this test.
        assertTrue(pictures.list().length > 1);
        click(settings.findViewById(R.id.setting_clear_cache));
        assertEquals("缓存已清理", toast());
        // Clearing may finish after the toast, so this waits up to 100 times 20 ms, about two
        // seconds, for the folder to empty or vanish.
        for (int i = 0; i < 100 && pictures.list() != null && pictures.list().length > 0; i++) Thread.sleep(20);
        assertTrue(pictures.list() == null || pictures.list().length == 0);
    }

    @Test
    public void changingThePasswordLetsTheKeeperLogInWithTheNewOne() {
        openTab();
        click(tab.findViewById(R.id.image_setting));
        click(dialog("MySettingDialog").findViewById(R.id.setting_password));
        Dialog password = ShadowDialog.getLatestDialog();
        // A five-character password is refused and the `pwd_toolong` string is expected as the
        // toast.
        type(password.findViewById(R.id.editText_pwd), "12345");
        click(password.findViewById(R.id.button_login));
        assertEquals(main.getString(R.string.pwd_toolong), toast());
        type(password.findViewById(R.id.editText_pwd), "654321");
        click(password.findViewById(R.id.button_login));
        // A six-character password is accepted, and the dialog closes.
        assertTrue(!password.isShowing());
        // After the change the app moves on to a new MainActivity.
        next(MainActivity.class);

        // A new login with the changed password must lead to MainActivity, which proves the server
        // now stores it.
        LoginActivity login = start(LoginActivity.class);
        click(login.findViewById(R.id.button_login_acount));
        type(login.findViewById(R.id.editText_phone), PHONE);
        type(login.findViewById(R.id.editText_check), "654321");
        click(login.findViewById(R.id.button_login));
        next(MainActivity.class);
    }

    @Test
    public void loggingOutClearsTheSessionAndOpensLogin() {
        openTab();
        click(tab.findViewById(R.id.image_setting));
        click(dialog("MySettingDialog").findViewById(R.id.exit_login));
        next(LoginActivity.class);
        // Logging out must finish the old MainActivity, so the back key cannot return to it.
        assertTrue("back does not return to the logged-in screen", main.isFinishing());
        ((SmartRefreshLayout) tab.findViewById(R.id.smartLayout)).autoRefresh();
        idle();
        assertEquals("请先登录", toast());
    }
}
