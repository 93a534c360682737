/*
 * Robolectric tests for the performance tab (index 2): the order, access and performance figures,
 * the spending and income pie for seven or thirty days, and the version check that may show an
 * update dialog. The figures come from the seed data in `server.state()`; one test edits an order
 * there and refreshes to see the counts and the pie change. The other tests change the installed
 * version name or a server version entry before `openTab`, because the update dialog appears as
 * the tab opens.
 */
package com.velremex.smartshop.fragment.performance;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.razerdp.widget.animatedpieview.AnimatedPieView;
import com.razerdp.widget.animatedpieview.data.SimplePieInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velremex.smartshop.AppTestBase;
import com.velremex.smartshop.R;
import com.velremex.smartshop.activity.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PerformanceFragmentTest extends AppTestBase {

    /**
     * Set by `openTab`; used by the forced-update test to read the activity it started.
     */
    private MainActivity main;

    /** Logs in and selects the performance tab; answers the tab's view. */
    private View openTab() {
        main = loginToMain();
        ((TabLayout) main.findViewById(R.id.main_tab_layout)).getTabAt(2).select();
        idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof PerformanceFragment) return f.getView();
        }
        throw new AssertionError("performance tab not shown");
    }

    /**
     * The description of each slice, in the chart's config order: spending first, then income.
     */
    private static List<String> pie(View tab) {
        List<String> slices = new ArrayList<>();
        for (SimplePieInfo info : ((AnimatedPieView) tab.findViewById(R.id.pie_chart_view)).getConfig().getDatas()) {
            slices.add(info.getDesc());
        }
        return slices;
    }

    private static String text(View tab, int id) {
        return ((TextView) tab.findViewById(id)).getText().toString();
    }

    @Test
    public void figuresAndPieComeFromTheOrdersAndTheTabsSwitchSevenAndThirtyDays() {
        View tab = openTab();
        // Seed totals for the seven-day view: 13 orders, 4 accesses and a performance figure of
        // 98.70.
        assertEquals("13", text(tab, R.id.textView_order));
        assertEquals("4", text(tab, R.id.textView_access));
        assertEquals("98.70", text(tab, R.id.shop_performance));
        assertEquals("[支出108.0元, 收入790.8元]", pie(tab).toString());

        TabLayout days = tab.findViewById(R.id.my_tab_layout);
        // The second tab switches the pie and the description to thirty days; the first tab
        // switches them back.
        days.getTabAt(1).select();
        assertEquals("[支出422.0元, 收入1225.5元]", pie(tab).toString());
        assertEquals("近30天", text(tab, R.id.text_des));
        days.getTabAt(0).select();
        assertEquals("[支出108.0元, 收入790.8元]", pie(tab).toString());

        // today's unpaid order gets paid: a pull to refresh counts it
        JsonObject order = server.state().getAsJsonArray("members").get(0).getAsJsonObject()
                .getAsJsonArray("orders").get(3).getAsJsonObject();
        assertEquals("SO10004", order.get("orderCode").getAsString());
        // Marking the order with state "1" makes it count as paid, so after the refresh the order
        // figure rises from 13 to 14.
        order.addProperty("dataBillstate", "1");
        ((SmartRefreshLayout) tab.findViewById(R.id.smartLayout)).autoRefresh();
        idle();
        assertEquals("14", text(tab, R.id.textView_order));
        // Rounds the new income to two places and parses it back, so the expected text matches the
        // label's Double form, such as 790.8 plus the order's total.
        double income = Double.valueOf(String.format(Locale.ROOT, "%.2f", 790.8 + order.get("orderTotalMoney").getAsDouble()));
        assertEquals("收入" + income + "元", pie(tab).get(1));

        // above 100000 the label is in 万元
        order.addProperty("orderTotalMoney", "156800.00");
        ((SmartRefreshLayout) tab.findViewById(R.id.smartLayout)).autoRefresh();
        idle();
        assertEquals("收入15.76万元", pie(tab).get(1));

        // a refresh on the 30-day tab draws the 30 days
        days.getTabAt(1).select();
        ((SmartRefreshLayout) tab.findViewById(R.id.smartLayout)).autoRefresh();
        idle();
        assertEquals("近30天", text(tab, R.id.text_des));
        assertEquals("支出422.0元", pie(tab).get(0));
    }

    @Test
    public void aNewerVersionShowsTheUpdateDialogThatCanBeCancelled() {
        openTab();
        // The seed has a newer version than the installed one, so opening the tab leaves the
        // update dialog as the latest dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        View cancel = dialog.findViewById(R.id.cancel);
        assertEquals(View.VISIBLE, cancel.getVisibility());
        click(cancel);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void theInstalledVersionIsTheOneChecked() {
        // Setting the installed version name to 1.1.0 before opening the tab means no update
        // dialog may show; the loop looks for a shown dialog that has a `config` button.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionName = "1.1.0";
        openTab();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.isShowing() && dialog.findViewById(R.id.config) != null);
        }
    }

    @Test
    public void aForcedUpdateHasNoCancelAndUpdateOpensTheDownloadPage() {
        // A `versionTips` value of 2 on the second version entry makes the update forced, so the
        // cancel button is hidden.
        server.state().getAsJsonArray("versions").get(1).getAsJsonObject().addProperty("versionTips", 2);
        openTab();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(View.GONE, dialog.findViewById(R.id.cancel).getVisibility());
        click(dialog.findViewById(R.id.config));
        // The update button opens the download page with ACTION_VIEW rather than downloading
        // inside the app.
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertTrue(page.getDataString().startsWith("https://a.app.qq.com/"));
    }
}
