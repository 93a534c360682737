/*
 * Drives the delivery address screens as a user would. After logging in, the main screen's
 * item_address_info opens MyAddressActivity. Its list, search, add, edit, delete and input checks
 * are verified against both the views and the server's deliverys array. The server is reset before
 * each test, so the seeded member starts with two addresses and each test sees the same data.
 */
package com.velremex.smartshop.activity.address;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.TextView;


import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.velremex.smartshop.AppTestBase;
import com.velremex.smartshop.R;
import com.velremex.smartshop.activity.MainActivity;
import com.velremex.smartshop.activity.login.LoginActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MyAddressActivityTest extends AppTestBase {

    @Test
    public void searchThenEditOpensTheFoundAddress() {
        MyAddressActivity list = openList(loginToMain());
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        assertEquals(2, rv.getAdapter().getItemCount());

        SearchView search = list.findViewById(R.id.search_view);
        // Opening the search field and submitting the query (true) fires the submit listener;
        // idle() lets the filtered list settle, leaving one matching row.
        search.setIconified(false);
        search.setQuery("仓库", true);
        idle();
        assertEquals(1, rv.getAdapter().getItemCount());

        // Position 0 is counted in the filtered list, so the edit screen must open the found
        // address, not the list's first original entry.
        click(row(rv, 0, R.id.image_edit));
        AddAddressActivity edit = next(AddAddressActivity.class);
        assertEquals("李仓管", text(edit, R.id.editText_name));
        assertEquals("文三路90号仓库", text(edit, R.id.editText_address));
    }

    @Test
    public void addedDefaultAddressShowsFirstOnReturn() {
        MyAddressActivity list = openList(loginToMain());
        click(list.findViewById(R.id.add_address));
        AddAddressActivity add = next(AddAddressActivity.class);
        assertEquals("新增收货地址", text(add, R.id.toolbar_title));
        fill(add, "王收货", "13612345678", "北京市北京市朝阳区", "建国路1号");
        // The new address is saved as default. On return it must come first with its default mark,
        // and the server's second entry reports deliveryDefault "0".
        click(add.findViewById(R.id.set_default));
        click(add.findViewById(R.id.button_config));
        assertTrue(add.isFinishing());

        // The list reaches three rows only after this pause and resume, so the list is refreshed
        // when the screen comes back to the front.
        returnTo(list);
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        assertEquals(3, rv.getAdapter().getItemCount());
        assertEquals("王收货", ((TextView) row(rv, 0, R.id.text_myName)).getText().toString());
        assertEquals(View.VISIBLE, row(rv, 0, R.id.text_default).getVisibility());
        // The detail line is the area and the street joined with nothing between them.
        assertEquals("北京市北京市朝阳区建国路1号", ((TextView) row(rv, 0, R.id.text_address_detail)).getText().toString());
        assertEquals("0", addresses().get(1).getAsJsonObject().get("deliveryDefault").getAsString());
    }

    @Test
    public void editAndDeleteChangeTheList() {
        MyAddressActivity list = openList(loginToMain());
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        click(row(rv, 1, R.id.image_edit));
        AddAddressActivity edit = next(AddAddressActivity.class);
        assertEquals("编辑收货地址", text(edit, R.id.toolbar_title));
        type(edit.findViewById(R.id.editText_address), "文三路100号");
        click(edit.findViewById(R.id.button_config));
        assertTrue(edit.isFinishing());
        returnTo(list);
        assertEquals("浙江省杭州市西湖区文三路100号", ((TextView) row(rv, 1, R.id.text_address_detail)).getText().toString());

        click(row(rv, 1, R.id.image_edit));
        AddAddressActivity delete = next(AddAddressActivity.class);
        // Delete is reached from the edit screen of row 1; afterwards both the list and the server
        // hold one address.
        click(delete.findViewById(R.id.dele_address));
        assertTrue(delete.isFinishing());
        returnTo(list);
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals(1, addresses().size());
    }

    @Test
    public void incompleteInfoOrABadPhoneIsNotSaved() throws InterruptedException {
        MyAddressActivity list = openList(loginToMain());
        click(list.findViewById(R.id.add_address));
        AddAddressActivity add = next(AddAddressActivity.class);
        // An empty area field is enough for the "incomplete" toast; the screen stays open.
        fill(add, "王收货", "13612345678", "", "建国路1号");
        click(add.findViewById(R.id.button_config));
        assertEquals("请完善信息", toast());

        fill(add, "王收货", "12345678901", "北京市北京市朝阳区", "建国路1号");
        // Without this wait the second click would be ignored and toast() would still return the
        // first message.
        Thread.sleep(1100); // a second tap on save within 1 s is dropped
        click(add.findViewById(R.id.button_config));
        assertEquals("请输入正确的手机号", toast());
        assertFalse(add.isFinishing());
        // Still two addresses on the server, so neither rejected attempt reached it.
        assertEquals(2, addresses().size());
    }

    @Test
    public void memberWithoutAddressesSeesTheEmptyViewAndCanAddFromIt() {
        // A different seeded member, one with no saved addresses, logs in through the same
        // account-and-password steps that loginToMain uses.
        LoginActivity login = start(LoginActivity.class);
        click(login.findViewById(R.id.button_login_acount));
        type(login.findViewById(R.id.editText_phone), "13900139000");
        type(login.findViewById(R.id.editText_check), PASSWORD);
        click(login.findViewById(R.id.button_login));
        MyAddressActivity list = openList(next(MainActivity.class));
        assertEquals(View.VISIBLE, list.findViewById(R.id.constrain_no_address).getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.recyclerView).getVisibility());

        click(list.findViewById(R.id.add_right_now));
        AddAddressActivity add = next(AddAddressActivity.class);
        // The add screen opened from the empty view is for a new address, so its delete control is
        // hidden.
        assertEquals(View.GONE, add.findViewById(R.id.dele_address).getVisibility());
    }

    private MyAddressActivity openList(MainActivity main) {
        click(main.findViewById(R.id.item_address_info));
        return next(MyAddressActivity.class);
    }

    private static void fill(Activity add, String name, String phone, String area, String address) {
        type(add.findViewById(R.id.editText_name), name);
        type(add.findViewById(R.id.editText_phone), phone);
        type(add.findViewById(R.id.editText_area), area);
        type(add.findViewById(R.id.editText_address), address);
    }


    /**
     * The RecyclerView is measured and laid out at 1080 by 1920 before each lookup. Without a
     * layout pass no holders are bound and findViewHolderForAdapterPosition returns null.
     * Repeating it on every call also picks up adapter changes made since the last lookup.
     */
    private static View row(RecyclerView rv, int position, int id) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /** The user leaves the add/edit screen and the list comes to the front again. */

    private JsonArray addresses() {
        // The first member in the server state is taken to be the logged-in one; deliverys is the
        // key under which that member's addresses are stored.
        JsonObject member = server.state().getAsJsonArray("members").get(0).getAsJsonObject();
        return member.getAsJsonArray("deliverys");
    }
}
