/*
 * Robolectric tests for the shop goods screen, checked both on screen and in the fake server's
 * JSON state. Every test first calls openGoods, which logs in through the base class, taps the
 * product entry on the main screen and keeps the ShopActivity that opens. Assertions read the list
 * adapter's live data, dialogs found by fragment tag, the latest popup window and toasts, and
 * compare them with the first member's goods array on the server. Where a test edits server state
 * mid-flow, it does so between idle() calls so that the next request sees the change. Two taps on
 * the same control are separated by sleep().
 */
package com.velremex.smartshop.activity.shop;

import android.Manifest;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.os.Environment;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.velremex.smartshop.AppTestBase;
import com.velremex.smartshop.R;
import com.velremex.smartshop.activity.MainActivity;
import com.velremex.smartshop.adapter.MyShopsListAdapter;
import com.velremex.smartshop.entry.Shops;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ShopActivityTest extends AppTestBase {

    /**
     * Set by openGoods. The helpers find their views through it, so they only work after openGoods
     * has run.
     */
    private ShopActivity shop;

    @Test
    public void starGoodsShowTheChampionsOfEachPeriod() {
        openGoods();
        ViewPager pager = shop.findViewById(R.id.star_shoping_viewpager);
        // The star pager has three pages. Index 0 belongs to the yesterday label and index 2 to
        // the last-month label.
        assertEquals(3, pager.getAdapter().getCount());
        assertTrue(shop.findViewById(R.id.text_yestoday).isSelected());
        // yesterday: 3 apples (SO10010) beat 1 of G1003 in units sold
        assertEquals("有机红富士苹果", text(pager.getChildAt(0).findViewById(R.id.text_champion_sale)));
        // Tapping a period label moves the pager to that label's page and moves the selection from
        // the old label to the new one.
        click(shop.findViewById(R.id.text_last_month));
        assertEquals(2, pager.getCurrentItem());
        assertTrue(shop.findViewById(R.id.text_last_month).isSelected());
        assertFalse(shop.findViewById(R.id.text_yestoday).isSelected());

        // swiped back to yesterday, last month's label turns the pager again
        pager.setCurrentItem(0);
        // Lets the page-change callback run, so the labels follow a swipe as well as a tap.
        idle();
        assertTrue(shop.findViewById(R.id.text_yestoday).isSelected());
        // Waits just over a second, so that this second tap on the last-month label is handled and
        // not dropped as a repeat.
        sleep();
        click(shop.findViewById(R.id.text_last_month));
        assertEquals(2, pager.getCurrentItem());
    }

    @Test
    public void goodsByTabSearchAndLoadMore() {
        openGoods();
        // The first page loads 10 rows.
        assertEquals(10, goods().size());
        // the second page fails once (an answer the app cannot read); a tap on the failed row asks again
        JsonObject member = server.state().getAsJsonArray("members").get(0).getAsJsonObject();
        // The deep copy keeps intact goods for restoring later. The loop then puts an object where
        // each goodsName string should be, so the next page cannot be read.
        JsonArray stock = member.getAsJsonArray("goods").deepCopy();
        for (JsonElement g : member.getAsJsonArray("goods")) g.getAsJsonObject().add("goodsName", new JsonObject());
        RecyclerView list = shop.findViewById(R.id.shop_recycle_view);
        // Scrolling to the last row asks for the next page. Because that page fails, the list
        // keeps its 10 rows.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idle();
        assertEquals(10, goods().size());
        member.add("goods", stock);
        // The server holds its real goods again, so tapping the failed last row loads the missing
        // page: 10 rows become 12.
        click(list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1).itemView);
        assertEquals(12, goods().size());

        TabLayout tabs = shop.findViewById(R.id.my_tab_layout);
        tabs.getTabAt(1).select();
        idle();
        // Tab 1 shows only the 8 goods whose dataBillstate is "2".
        assertEquals(8, goods().size());
        for (Shops.ShopsGoodsData g : goods()) assertEquals("2", g.dataBillstate);
        tabs.getTabAt(2).select();
        idle();
        assertEquals(4, goods().size());

        SearchView search = shop.findViewById(R.id.search_view);
        // The search box must be opened before a query is set. Passing true to setQuery submits it
        // at once.
        click(search.findViewById(R.id.search_button));
        search.setQuery("苹果", true);
        idle();
        // The query matches only G1001.
        assertEquals(1, goods().size());
        assertEquals("G1001", goods().get(0).goodsCode);

        // cancelling the search lists the selected tab again
        click(shop.findViewById(R.id.toobar_cancle));
        // Cancel brings back tab 2's 4 rows, not the full list of 12.
        assertEquals(4, goods().size());
    }

    @Test
    public void rowPopupDelistsListsChangesPriceAndShares() {
        openGoods();
        // The sell entry flips G1001's state from "2" to "-1". Both the server record and the
        // adapter row change.
        popup(0, R.id.product_sell);
        assertEquals("-1", goods("G1001").get("dataBillstate").getAsString());
        assertEquals("-1", goods().get(0).dataBillstate);
        // The pause lets the second tap on the same entry go through, which flips the state back
        // to "2".
        sleep();
        popup(0, R.id.product_sell);
        assertEquals("2", goods("G1001").get("dataBillstate").getAsString());

        popup(0, R.id.product_price_fix);
        View change = dialog("ChangePriceDialog").getView();
        RecyclerView skus = change.findViewById(R.id.recycle_view);
        // G1001 has two SKUs. The change-price screen lists both.
        assertEquals(2, skus.getAdapter().getItemCount());
        // One sale price entered on the screen is applied to every SKU. The server stores it with
        // two decimals, so "59.9" becomes "59.90".
        setPrice(change.findViewById(R.id.ll_price_sale), "59.9");
        click(change.findViewById(R.id.fix_price_complete));
        assertEquals("59.90", salePrice("G1001", 0));
        assertEquals("59.90", salePrice("G1001", 1));
        assertEquals("59.90", goods().get(0).goodsSalePrice);

        popup(0, R.id.product_share);
        // Sharing without the messaging app installed only shows the not-installed toast.
        assertEquals(shop.getString(R.string.not_install_wx), toast());
    }

    @Test
    public void aPriceBelowThePurchasePriceIsRefused() {
        openGoods();
        popup(0, R.id.product_price_fix);
        View change = dialog("ChangePriceDialog").getView();
        setPrice(change.findViewById(R.id.ll_price_sale), "35.99");
        // A sale price below the purchase price is refused as soon as it is entered. Completing
        // the screen then leaves the server price at its old "49.90".
        assertEquals(shop.getString(R.string.text_price_too_low), toast());
        click(change.findViewById(R.id.fix_price_complete));
        assertEquals("49.90", salePrice("G1001", 0));
    }

    @Test
    public void goodsDetailListsDelistsChangesPriceAndSavesTheSharePicture() {
        openGoods();
        RecyclerView list = shop.findViewById(R.id.shop_recycle_view);
        click(list.findViewHolderForAdapterPosition(0).itemView);
        View detail = dialog("ShopsDetailFragmentDialog").getView();
        assertEquals("有机红富士苹果", text(detail.findViewById(R.id.shops_name)));
        assertEquals("G1001", text(detail.findViewById(R.id.text_shop_code_nub)));
        // The size field joins the two SKU specs with no separator.
        assertEquals("5斤装10斤装", text(detail.findViewById(R.id.text_shops_size_value)));
        // the struck-through price keeps its smooth edges
        assertTrue((((TextView) detail.findViewById(R.id.text_price_pur_nub)).getPaintFlags() & Paint.ANTI_ALIAS_FLAG) != 0);
        TextView state = detail.findViewById(R.id.chang_shops_state);
        // The state button's label follows the goods state. It reads "sell down" while listed and
        // "sell up" after the tap has delisted G1001 on the server.
        assertEquals(shop.getString(R.string.product_sell_down_rightnow), text(state));
        click(state);
        assertEquals("-1", goods("G1001").get("dataBillstate").getAsString());
        assertEquals(shop.getString(R.string.product_sell_up_rightnow), text(state));

        // The slide view wraps a ViewPager as its first child. Its page count is taken before the
        // price change so the test can compare it after the reload.
        ViewPager pictures = (ViewPager) ((ViewGroup) detail.findViewById(R.id.shops_slid_page)).getChildAt(0);
        int count = pictures.getAdapter().getCount();
        click(detail.findViewById(R.id.chang_shops_price));
        View change = dialog("ChangePriceDialog").getView();
        assertEquals(2, ((RecyclerView) change.findViewById(R.id.recycle_view)).getAdapter().getItemCount());
        setPrice(change.findViewById(R.id.ll_price_sale), "59.9");
        click(change.findViewById(R.id.fix_price_complete));
        assertEquals("59.90", salePrice("G1001", 0));
        // the detail reloads with its pictures once each
        assertEquals(count, pictures.getAdapter().getCount());

        click(detail.findViewById(R.id.image_share));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.share_to_wx));
        assertEquals(shop.getString(R.string.not_install_wx), toast());
        // Pauses so that the second tap on the share icon is handled.
        sleep();
        click(detail.findViewById(R.id.image_share));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.save_to_phone));
        View picture = dialog("ChangePriceDialog").getView(); // the app shows ShareCodePicDialog under this tag
        assertEquals("有机红富士苹果", text(picture.findViewById(R.id.text_shops_name)));
        int flags = ((TextView) picture.findViewById(R.id.share_shops_price_old)).getPaintFlags();
        assertTrue((flags & Paint.STRIKE_THRU_TEXT_FLAG) != 0 && (flags & Paint.ANTI_ALIAS_FLAG) != 0);
        click(picture.findViewById(R.id.button_config));
        // Robolectric only records the permission request. The test grants the permission and
        // delivers the result itself, then idles so the save can finish.
        ShadowActivity.PermissionsRequest asked = shadowOf(shop).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked.requestedPermissions[0]);
        shadowOf(shop.getApplication()).grantPermissions(asked.requestedPermissions);
        shop.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        idle();
        assertEquals("图片已保存到相册", toast());
        // The picture is saved in the public Pictures directory, named after the goods.
        assertTrue(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "有机红富士苹果.jpg").exists());
    }

    @Test
    public void aConfigurationChangeWithTheDetailOpenRecreatesTheScreen() {
        openGoods();
        RecyclerView list = shop.findViewById(R.id.shop_recycle_view);
        click(list.findViewHolderForAdapterPosition(0).itemView);
        dialog("ShopsDetailFragmentDialog");
        // Passes as long as recreating the activity with the detail dialog showing, and the work
        // that follows, throws nothing.
        shop.recreate();
        idle();
    }

    private void openGoods() {
        MainActivity main = loginToMain();
        click(main.findViewById(R.id.item_product_info));
        shop = next(ShopActivity.class);
    }

    /**
     * Returns the adapter's own data list, so it reflects the rows shown at the moment of the
     * call.
     */
    private List<Shops.ShopsGoodsData> goods() {
        RecyclerView list = shop.findViewById(R.id.shop_recycle_view);
        return ((MyShopsListAdapter) list.getAdapter()).getData();
    }

    /**
     * Looks in the first member's goods by goodsCode. An unknown code fails the test with that
     * code as the message.
     */
    private JsonObject goods(String code) {
        JsonObject member = server.state().getAsJsonArray("members").get(0).getAsJsonObject(); // 13800138000
        for (JsonElement g : member.getAsJsonArray("goods")) {
            if (code.equals(g.getAsJsonObject().get("goodsCode").getAsString())) return g.getAsJsonObject();
        }
        throw new AssertionError(code);
    }

    /**
     * The sku argument indexes the goods' skus array. The price is returned as the string stored
     * there.
     */
    private String salePrice(String code, int sku) {
        return goods(code).getAsJsonArray("skus").get(sku).getAsJsonObject().get("goodsSalePrice").getAsString();
    }

    /** Taps the change icon of a row, then an entry of its popup. */
    private void popup(int row, int entry) {
        RecyclerView list = shop.findViewById(R.id.shop_recycle_view);
        click(list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.image_change));
        PopupWindow pop = shadowOf(shop.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        click(pop.getContentView().findViewById(entry));
        // Checks that choosing an entry also closes the popup.
        assertFalse(pop.isShowing());
    }

    /** Taps a price of the change-price screen and enters a price in its box. */
    private static void setPrice(View price, String value) {
        click(price);
        // Tapping a price opens an alert box. The value is typed into it and then confirmed.
        AlertDialog box = ShadowAlertDialog.getLatestAlertDialog();
        type(box.findViewById(R.id.editText_set_price), value);
        click(box.findViewById(R.id.config_set_price));
    }

    private DialogFragment dialog(String tag) {
        DialogFragment dialog = (DialogFragment) shop.getSupportFragmentManager().findFragmentByTag(tag);
        // Requires both the fragment and its view, so a dialog that is only added, but not yet
        // created, fails here.
        assertTrue("no dialog " + tag, dialog != null && dialog.getView() != null);
        return dialog;
    }

    private static void sleep() {
        try {
            // 1.1 s clears the one-second window in which a repeated tap is ignored.
            Thread.sleep(1100);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private static String text(View view) {
        // Throws ClassCastException if the view is not a TextView.
        return ((TextView) view).getText().toString();
    }
}
