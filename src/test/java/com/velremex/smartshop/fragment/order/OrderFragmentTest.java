/*
 * Robolectric tests for the orders tab (index 1) of the main screen: the monthly report, the
 * per-state badges and the shortcuts into the sales order list. Expected report figures are
 * counted straight from the first member's `orders` in the server JSON, with the same filter the
 * report applies, so the tests follow the seed data. `assertReport` checks the year label, the
 * order count and the chart together for one year and month. The fragment is found by type among
 * the attached fragments, and its private `badges` map is read through reflection.
 */
package com.velremex.smartshop.fragment.order;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.velremex.smartshop.AppTestBase;
import com.velremex.smartshop.R;
import com.velremex.smartshop.activity.MainActivity;
import com.velremex.smartshop.activity.sellorder.SellOrderActivity;
import com.velremex.smartshop.adapter.SellOredrAdapter;
import com.velremex.smartshop.entry.SellOrderBean;
import com.velremex.smartshop.view.barge.Badge;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.Calendar;
import java.util.Locale;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OrderFragmentTest extends AppTestBase {

    /**
     * Selecting the tab alone does not load the fragment; `idle()` lets its requests and layout
     * finish before any view is read.
     */
    private MainActivity openOrdersTab() {
        MainActivity main = loginToMain();
        TabLayout tabs = main.findViewById(R.id.main_tab_layout);
        tabs.getTabAt(1).select();
        idle();
        return main;
    }

    /** The seed's orders that the report counts for that month: plain orders, not cancelled. */
    private int ordersOf(int year, int month) {
        int n = 0;
        // Builds a "year-MM" prefix that is matched against `createDate`; `%02d` pads month 3 to
        // "03", so a March prefix does not also match months 30 to 39.
        String prefix = String.format(Locale.US, "%d-%02d", year, month);
        for (JsonElement e : server.state().getAsJsonArray("members").get(0).getAsJsonObject().getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject();
            // Only entries with `isMain` 1 are counted, and any with `dataBillstate` "-3" are
            // skipped even when the month matches.
            if (o.get("isMain").getAsInt() == 1 && !"-3".equals(o.get("dataBillstate").getAsString())
                    && o.get("createDate").getAsString().startsWith(prefix)) n++;
        }
        return n;
    }

    private void assertReport(MainActivity main, int year, int month) {
        int count = ordersOf(year, month);
        assertEquals(String.valueOf(year), ((TextView) main.findViewById(R.id.text_select_years)).getText().toString());
        assertEquals(String.valueOf(count), ((TextView) main.findViewById(R.id.text_order_nub)).getText().toString());
        // The first data set of the bar chart holds the month; its label joins the year and month
        // with the 年 and 月份 characters.
        IBarDataSet bars = ((BarChart) main.findViewById(R.id.chart_view)).getData().getDataSets().get(0);
        assertEquals(year + "年" + month + "月份", bars.getLabel());
        // The chart entry at index 2 is the one expected to carry the month's order count.
        assertEquals(count, (int) bars.getEntryForIndex(2).getY());
    }

    private static Fragment orderFragment(MainActivity main) {
        Fragment fragment = null;
        // Returns null when no OrderFragment is attached; if there are several, the last one in
        // the list wins.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof OrderFragment) fragment = f;
        return fragment;
    }

    @Test
    public void monthlyReportFollowsTheMonthTabsAndTheYearPopup() {
        MainActivity main = openOrdersTab();
        Calendar now = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so 1 is added to get 1 to 12.
        int year = now.get(Calendar.YEAR), month = now.get(Calendar.MONTH) + 1;
        assertReport(main, year, month);

        // Picks a month other than the current one: January gives 2, and any other month gives the
        // one before it.
        int other = month == 1 ? 2 : month - 1;
        ((TabLayout) main.findViewById(R.id.my_tab_layout)).getTabAt(other - 1).select();
        idle();
        assertReport(main, year, other);

        click(main.findViewById(R.id.text_select_years));
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView years = pop.getContentView().findViewById(R.id.my_recycle_view);
        // a year in the popup's first show takes the tap
        click(years.findViewHolderForAdapterPosition(5).itemView);
        assertFalse(pop.isShowing());
        assertReport(main, 2022, other);

        // a refresh keeps the picked year and month
        ((SmartRefreshLayout) orderFragment(main).getView().findViewById(R.id.smartLayout)).autoRefresh();
        idle();
        assertReport(main, 2022, other);
    }

    @Test
    public void badgesShowTheOrderCountsOfTheServer() {
        MainActivity main = openOrdersTab();
        // `badges` is a private field, so ReflectionHelpers reads it; its keys name the order
        // group and state each badge counts.
        Map<String, Badge> badges = ReflectionHelpers.getField(orderFragment(main), "badges");
        assertEquals(4, badges.get("sale_unsend").getBadgeNumber()); // SO10001-SO10003 and the merged HB10001
        assertEquals(2, badges.get("sale_unpay").getBadgeNumber());
        assertEquals(2, badges.get("sale_unback").getBadgeNumber());
        assertEquals(1, badges.get("send_unpay").getBadgeNumber());
        assertEquals(4, badges.get("send_unget").getBadgeNumber());
    }

    @Test
    public void orderItemsOpenTheSalesOrdersAtTheirState() {
        MainActivity main = openOrdersTab();
        // Each row holds a clickable view id, the tab title expected in SellOrderActivity, and the
        // `dataBillstate` every listed order must have; null means any state.
        Object[][] items = {{R.id.order_unsend, "等待发货", "1"}, {R.id.order_unpay, "等待付款", "2"},
                {R.id.order_refund, "退款订单", "-2"}, {R.id.order_sell_all, "全部订单", null},
                {R.id.order_send_unsend, "等待发货", "1"}, {R.id.order_send_unpay, "等待付款", "2"},
                {R.id.order_send_refund, "退款订单", "-2"}, {R.id.order_send_all, "全部订单", null}};
        for (Object[] item : items) {
            click(main.findViewById((Integer) item[0]));
            SellOrderActivity orders = next(SellOrderActivity.class);
            TabLayout tabs = orders.findViewById(R.id.my_tab_layout);
            assertEquals(item[1], tabs.getTabAt(tabs.getSelectedTabPosition()).getText().toString());
            RecyclerView list = orders.findViewById(R.id.my_recycle_view);
            SellOredrAdapter adapter = (SellOredrAdapter) list.getAdapter();
            // More than one row is required, so the state check below cannot pass on an empty
            // list.
            assertTrue(adapter.getData().size() > 1);
            for (SellOrderBean.OrderBean o : adapter.getData()) {
                if (item[2] != null) assertEquals(o.orderCode, item[2], o.dataBillstate);
            }
        }
    }
}
