/*
 * Exercises SellOrderActivity against the test server's first member and that member's order
 * records. It covers tab listing and paging, refund approval, shipping to a dropshipping address,
 * WeChat payment, merging and splitting orders, the order detail dialog, and reloading on a
 * broadcast. Most tests log in with `openSales`, act on a row found by `row`, and then check the
 * server record through `order` and `state`. They also check the visible list through `codes`.
 * Dialogs are fragments and are found by their tags.
 */
package com.velremex.smartshop.activity.sellorder;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.velremex.smartshop.AppTestBase;
import com.velremex.smartshop.R;
import com.velremex.smartshop.activity.MainActivity;
import com.velremex.smartshop.activity.generation.MyGenerationAddressActivity;
import com.velremex.smartshop.adapter.SellOredrAdapter;
import com.velremex.smartshop.dialog.MergeOrderDialog;
import com.velremex.smartshop.entry.SellOrderBean;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SellOrderActivityTest extends AppTestBase {

    /** Opens the orders tab of the main screen and taps one of its sales order items. */
    private SellOrderActivity openSales(int item) {
        MainActivity main = loginToMain();
        ((TabLayout) main.findViewById(R.id.main_tab_layout)).getTabAt(1).select();
        idle();
        click(main.findViewById(item));
        return next(SellOrderActivity.class);
    }

    private static List<String> codes(SellOrderActivity a) {
        List<String> codes = new ArrayList<>();
        // Returns the order codes in the adapter's order, which is the order the rows show.
        for (SellOrderBean.OrderBean o : ((SellOredrAdapter) list(a).getAdapter()).getData()) codes.add(o.orderCode);
        return codes;
    }

    private static RecyclerView list(SellOrderActivity a) {
        return a.findViewById(R.id.my_recycle_view);
    }

    private static View row(SellOrderActivity a, String code) {
        int position = codes(a).indexOf(code);
        // The row is scrolled into view first because `findViewHolderForAdapterPosition` finds
        // only rows that have been laid out.
        list(a).scrollToPosition(position);
        idle();
        return list(a).findViewHolderForAdapterPosition(position).itemView;
    }

    private JsonObject order(String code) {
        // Looks only in the first member's orders, the member these tests log in as.
        for (Object o : server.state().getAsJsonArray("members").get(0).getAsJsonObject().getAsJsonArray("orders")) {
            if (code.equals(((JsonObject) o).get("orderCode").getAsString())) return (JsonObject) o;
        }
        // An unknown code fails the test, with the code as the message.
        throw new AssertionError(code);
    }

    private static String state(JsonObject order) {
        return order.get("dataBillstate").getAsString();
    }

    private static DialogFragment dialog(SellOrderActivity a, String tag) {
        return (DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void listsOrdersByTabAndLoadsMore() {
        SellOrderActivity a = openSales(R.id.order_sell_all);
        // The first page holds 10 orders.
        assertEquals(10, codes(a).size());
        // the second page fails once (an answer the app cannot read); a tap on the failed row asks again
        JsonObject member = server.state().getAsJsonArray("members").get(0).getAsJsonObject();
        // A deep copy of the good orders is kept so they can be put back after the broken answer.
        JsonArray orders = member.getAsJsonArray("orders").deepCopy();
        for (Object o : member.getAsJsonArray("orders")) ((JsonObject) o).add("orderBuyRemark", new JsonObject());
        // Scrolling to the last row asks for the next page; the broken answer leaves the list at
        // 10.
        list(a).scrollToPosition(list(a).getAdapter().getItemCount() - 1);
        idle();
        assertEquals(10, codes(a).size());
        member.add("orders", orders);
        // The last row is now the failed-load row; tapping it loads the second page from the
        // restored orders. That gives 10 + 6 = 16 orders, with SO10015 last.
        click(list(a).findViewHolderForAdapterPosition(list(a).getAdapter().getItemCount() - 1).itemView);
        assertEquals(16, codes(a).size());
        assertEquals("SO10015", codes(a).get(15));

        ((TabLayout) a.findViewById(R.id.my_tab_layout)).getTabAt(10).select(); // 拼单订单
        idle();
        // Only the merged order HB10001 is listed under that tab.
        assertEquals(Arrays.asList("HB10001"), codes(a));
    }

    @Test
    public void openedAtTheCustomerUnpaidTabItListsThoseOrders() {
        loginToMain();
        SellOrderActivity a = start(SellOrderActivity.class, new Intent(RuntimeEnvironment.getApplication(), SellOrderActivity.class)
                .putExtra("typeIndex", 1));
        TabLayout tabs = a.findViewById(R.id.my_tab_layout);
        assertEquals("客户待付", tabs.getTabAt(tabs.getSelectedTabPosition()).getText().toString());
        assertEquals(Arrays.asList("SO10004"), codes(a));
    }

    @Test
    public void agreesRefundsByTheirReverseType() {
        SellOrderActivity a = openSales(R.id.order_refund);
        assertEquals(Arrays.asList("SO10007", "SO10008"), codes(a));
        click(row(a, "SO10007").findViewById(R.id.item_order_control)); // reverseType 3: unpaid
        // Agreeing to the refund sets the server state to "-3" and drops the order from the refund
        // list. The same happens for both reverse types.
        assertEquals("-3", state(order("SO10007")));
        assertEquals(Arrays.asList("SO10008"), codes(a));
        click(row(a, "SO10008").findViewById(R.id.item_order_control)); // reverseType 2: unshipped
        assertEquals("-3", state(order("SO10008")));
        assertTrue(codes(a).isEmpty());
    }

    @Test
    public void shipsToTheFirstDropshippingAddress() {
        SellOrderActivity a = openSales(R.id.order_unsend);
        click(row(a, "SO10001").findViewById(R.id.item_order_control));
        // The ship button opens SendOrderDialog, which preselects the member's first dropshipping
        // address.
        View send = dialog(a, "SendOrderDialog").getView();
        assertEquals("陈代发", ((TextView) send.findViewById(R.id.select_button)).getText().toString());
        type(send.findViewById(R.id.set_message), "放门口");
        click(send.findViewById(R.id.config));

        JsonObject shipped = order("SO10001");
        // Shipping sets the state to "2" and records the chosen address code and the seller's
        // remark. It then closes the dialog and removes the row.
        assertEquals("2", state(shipped));
        assertEquals("DS00001", shipped.get("dropshippingCode").getAsString());
        assertEquals("放门口", shipped.get("orderSellRemark").getAsString());
        assertNull(dialog(a, "SendOrderDialog"));
        assertFalse(codes(a).contains("SO10001"));
    }

    @Test
    public void shipsToAPickedDropshippingAddress() {
        SellOrderActivity a = openSales(R.id.order_unsend);
        click(row(a, "SO10002").findViewById(R.id.item_order_control));
        View send = dialog(a, "SendOrderDialog").getView();
        click(send.findViewById(R.id.select_button));
        MyGenerationAddressActivity picker = next(MyGenerationAddressActivity.class);
        RecyclerView addresses = picker.findViewById(R.id.recyclerView);
        // Position 1 picks the second address, which finishes the picker with a result.
        click(addresses.findViewHolderForAdapterPosition(1).itemView);
        assertTrue(picker.isFinishing());
        ShadowActivity picked = shadowOf(picker);
        // The picker's result is handed back to the sales screen by hand, using the picker's own
        // result code and intent.
        shadowOf(a).receiveResult(picker.getIntent(), picked.getResultCode(), picked.getResultIntent());
        idle();
        assertEquals("刘代发", ((TextView) send.findViewById(R.id.select_button)).getText().toString());
        click(send.findViewById(R.id.config));
        assertEquals("DS00002", order("SO10002").get("dropshippingCode").getAsString());
    }

    @Test
    public void shippingWithoutADropshippingAddressIsRefused() {
        JsonArray addresses = server.state().getAsJsonArray("members").get(0).getAsJsonObject().getAsJsonArray("dropshippings");
        while (addresses.size() > 0) addresses.remove(0);
        SellOrderActivity a = openSales(R.id.order_unsend);
        click(row(a, "SO10001").findViewById(R.id.item_order_control));
        click(dialog(a, "SendOrderDialog").getView().findViewById(R.id.config));
        assertEquals("请选择或添加代发地址", toast());
        // The refused order keeps state "1" and the dialog stays open.
        assertEquals("1", state(order("SO10001")));
        assertTrue(dialog(a, "SendOrderDialog").isAdded());
    }

    @Test
    public void paysAnUnpaidOrderThroughWeChatAndItStaysUnpaid() {
        SellOrderActivity a = openSales(R.id.order_unpay);
        click(row(a, "SO10005").findViewById(R.id.item_order_control));
        assertTrue(order("SO10005").has("prepayid")); // the server made the pay parameters
        // Payment stops at the WeChat-not-installed toast, so the state stays "2" and the order
        // stays listed.
        assertEquals(a.getString(R.string.not_install_wx), toast());
        assertEquals("2", state(order("SO10005")));
        assertTrue(codes(a).contains("SO10005"));
    }

    @Test
    public void mergesOrdersTellsTheListenerAndSplitsThem() {
        SellOrderActivity a = openSales(R.id.order_unsend);
        click(row(a, "SO10001").findViewById(R.id.item_order_merge));
        MergeOrderDialog merge = (MergeOrderDialog) dialog(a, "mergeOrderDialog");
        boolean[] told = {false};
        // The one-element array lets the lambda record that the listener was called.
        merge.setOnListener(() -> told[0] = true);
        // The merge dialog lists the two orders that can be merged with SO10001.
        assertEquals(2, ((RecyclerView) merge.getView().findViewById(R.id.my_recycle_view)).getAdapter().getItemCount());
        click(merge.getView().findViewById(R.id.check_all));
        click(merge.getView().findViewById(R.id.order_operation));
        assertTrue(told[0]);
        assertFalse(merge.isAdded());
        // The server records the new merged order's code on SO10001, and that code heads the list.
        String merged = order("SO10001").get("mergedInto").getAsString();
        assertEquals(Arrays.asList(merged, "SO10003", "HB10001"), codes(a));

        click(row(a, "HB10001").findViewById(R.id.item_order_split));
        // Splitting HB10001 brings back its separate orders, SO10016 and SO10017.
        assertTrue(codes(a).containsAll(Arrays.asList("SO10016", "SO10017")));
        assertFalse(codes(a).contains("HB10001"));
    }

    @Test
    public void appendsOrdersToAMergedOrder() {
        order("SO10013").addProperty("dataBillstate", "1"); // same receiver as HB10001
        SellOrderActivity a = openSales(R.id.order_unsend);
        click(row(a, "HB10001").findViewById(R.id.item_order_merge));
        MergeOrderDialog merge = (MergeOrderDialog) dialog(a, "mergeOrderDialog");
        click(merge.getView().findViewById(R.id.check_all));
        click(merge.getView().findViewById(R.id.order_operation));
        // SO10013 is appended to the existing merged order rather than forming a new one.
        assertEquals("HB10001", order("SO10013").get("mergedInto").getAsString());
        assertFalse(codes(a).contains("SO10013"));
    }

    @Test
    public void detailCopiesTheOrderCodeAndShips() {
        SellOrderActivity a = openSales(R.id.order_unsend);
        order("SO10001").addProperty("represenDeliveryContact", "陈代发"); // a dropship contact without a phone
        RecyclerView goods = row(a, "SO10001").findViewById(R.id.item_recycle_view);
        // Tapping the first goods item of the row opens the detail dialog.
        click(goods.getChildAt(0));
        View detail = dialog(a, "SellOrderDetailDialog").getView();
        assertEquals("SO10001", ((TextView) detail.findViewById(R.id.order_number_code)).getText().toString());
        assertEquals("陈代发", ((TextView) detail.findViewById(R.id.order_daifa)).getText().toString().trim());
        click(detail.findViewById(R.id.copy_order_code));
        ClipboardManager clipboard = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("SO10001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The copy button puts the order code on the clipboard and confirms with a toast.
        assertEquals("已复制到剪切板", toast());

        TextView operation = detail.findViewById(R.id.order_operation);
        // For an unshipped order the detail's action is "发货" (ship), and it opens the same
        // SendOrderDialog.
        assertEquals("发货", operation.getText().toString());
        click(operation);
        click(dialog(a, "SendOrderDialog").getView().findViewById(R.id.config));
        assertEquals("2", state(order("SO10001")));
        // Shipping from the detail also closes the detail dialog.
        assertNull(dialog(a, "SellOrderDetailDialog"));
        assertFalse(codes(a).contains("SO10001"));
    }

    @Test
    public void reloadsOnTheOrderBroadcast() {
        SellOrderActivity a = openSales(R.id.order_unsend);
        assertTrue(codes(a).contains("SO10003"));
        order("SO10003").addProperty("dataBillstate", "2"); // changed elsewhere
        // The broadcast's message is shown as a toast, and the list reloads so SO10003, now in
        // state "2", drops out.
        a.sendBroadcast(new Intent("BROADCAST_ACTION_ORDER").putExtra("message", "订单已更新"));
        idle();
        assertEquals("订单已更新", toast());
        assertFalse(codes(a).contains("SO10003"));
    }
}
