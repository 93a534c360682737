/*
 * Drives the dropshipping address screens as a user would. After login, the main screen's
 * item_address opens MyGenerationAddressActivity. Its list, search, add, edit, delete and input
 * checks are verified against the views and the server's dropshippings array. One test registers a
 * contacts provider to follow the permission request and contact pick that fill the phone field.
 * Another opens the list with the ACTION extra set and checks that a tapped row is handed back to
 * the caller as the activity's result.
 */
package com.velremex.smartshop.activity.generation;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.TextView;


import com.google.gson.JsonArray;
import com.velremex.smartshop.AppTestBase;
import com.velremex.smartshop.R;
import com.velremex.smartshop.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyGenerationAddressActivityTest extends AppTestBase {

    @Test
    public void searchThenEditOpensTheFoundAddress() {
        MyGenerationAddressActivity list = openList(loginToMain());
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        assertEquals(2, rv.getAdapter().getItemCount());

        SearchView search = list.findViewById(R.id.search_view);
        search.setIconified(false);
        // Submitting the query filters the two seeded entries down to one; row 0 below is counted
        // in that filtered list.
        search.setQuery("刘", true);
        idle();
        assertEquals(1, rv.getAdapter().getItemCount());

        click(row(rv, 0, R.id.image_edit));
        AddGenerationAddressActivity edit = next(AddGenerationAddressActivity.class);
        assertEquals("刘代发", text(edit, R.id.editText_name));
        // The edit screen is filled from the found entry, both name and phone.
        assertEquals("13698765432", text(edit, R.id.editText_phone));
    }

    @Test
    public void addedAddressShowsOnReturn() {
        MyGenerationAddressActivity list = openList(loginToMain());
        click(list.findViewById(R.id.add_address));
        AddGenerationAddressActivity add = next(AddGenerationAddressActivity.class);
        type(add.findViewById(R.id.editText_name), "赵代发");
        type(add.findViewById(R.id.editText_phone), "13712340000");
        click(add.findViewById(R.id.button_config));
        assertTrue(add.isFinishing());

        returnTo(list);
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        assertEquals(3, rv.getAdapter().getItemCount());
        // A new entry is appended after the two seeded ones, at position 2, and is not marked as
        // default.
        assertEquals("赵代发", ((TextView) row(rv, 2, R.id.text_myName)).getText().toString());
        assertEquals(View.GONE, row(rv, 2, R.id.text_default).getVisibility());
    }

    @Test
    public void editAndDeleteChangeTheList() {
        MyGenerationAddressActivity list = openList(loginToMain());
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        click(row(rv, 0, R.id.image_edit));
        AddGenerationAddressActivity edit = next(AddGenerationAddressActivity.class);
        // The dropshipping edit screen hides the default_address control. Yet row 0 keeps its
        // default mark after the edit, so renaming does not clear that flag.
        assertEquals(View.GONE, edit.findViewById(R.id.default_address).getVisibility());
        type(edit.findViewById(R.id.editText_name), "陈二代发");
        click(edit.findViewById(R.id.button_config));
        returnTo(list);
        assertEquals("陈二代发", ((TextView) row(rv, 0, R.id.text_myName)).getText().toString());
        assertEquals(View.VISIBLE, row(rv, 0, R.id.text_default).getVisibility());

        click(row(rv, 1, R.id.image_edit));
        AddGenerationAddressActivity delete = next(AddGenerationAddressActivity.class);
        click(delete.findViewById(R.id.dele_address));
        // Delete finishes the edit screen; after returning, the list and the server each keep one
        // entry.
        assertTrue(delete.isFinishing());
        returnTo(list);
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals(1, addresses().size());
    }

    @Test
    public void incompleteInfoOrABadPhoneIsNotSaved() throws InterruptedException {
        MyGenerationAddressActivity list = openList(loginToMain());
        click(list.findViewById(R.id.add_address));
        AddGenerationAddressActivity add = next(AddGenerationAddressActivity.class);
        type(add.findViewById(R.id.editText_name), "赵代发");
        click(add.findViewById(R.id.button_config));
        // Only the name is filled, which is enough for the "incomplete" toast.
        assertEquals("请完善信息", toast());

        // An eleven-digit number that the app's phone check rejects; the save is refused with the
        // phone toast, not the incomplete one.
        type(add.findViewById(R.id.editText_phone), "15412345678");
        Thread.sleep(1100); // a second tap on save within 1 s is dropped
        click(add.findViewById(R.id.button_config));
        assertEquals("请输入正确的手机号", toast());
        assertFalse(add.isFinishing());
        // Two entries remain on the server, so neither rejected attempt reached it.
        assertEquals(2, addresses().size());
    }

    @Test
    public void phoneComesFromAPickedContactOnceReadingContactsIsAllowed() throws InterruptedException {
        // Registers Contacts under the platform's contacts authority, so the app's contact and
        // phone queries reach the provider defined below.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        MyGenerationAddressActivity list = openList(loginToMain());
        click(list.findViewById(R.id.add_address));
        AddGenerationAddressActivity add = next(AddGenerationAddressActivity.class);
        ShadowActivity shadow = shadowOf(add);
        // Drains every start-for-result queued so far, so the next poll returns only what the
        // contact tap starts.
        while (shadow.getNextStartedActivityForResult() != null) {
            // forget the starts that led here
        }
        String[] contacts = {Manifest.permission.READ_CONTACTS};

        click(add.findViewById(R.id.imageView_contact));
        // The request code of the permission request is kept and reused for both the denial and
        // the grant below.
        int request = shadow.getLastRequestedPermission().requestCode;
        // Robolectric records the permission request as a started activity; it is discarded so the
        // assertion below sees only what follows the answer.
        shadow.getNextStartedActivityForResult(); // the system's permission dialog
        // The denial is delivered by calling the activity's result callback directly, as the
        // system would after the user answers.
        add.onRequestPermissionsResult(request, contacts, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("你拒绝了此应用对读取联系人权限的申请！", toast());
        // After a denial nothing further is started, in particular no contact picker.
        assertNull(shadow.getNextStartedActivityForResult());

        // Waits over a second before tapping again, as with the save button above.
        Thread.sleep(1100);
        click(add.findViewById(R.id.imageView_contact));
        shadow.getNextStartedActivityForResult();
        // Granting in the shadow application first means a later permission check inside the app
        // also passes, not only the callback's result array.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(contacts);
        add.onRequestPermissionsResult(request, contacts, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Contact 7 has HAS_PHONE_NUMBER "1" and the number "136-1234 5678" in the provider. The
        // field ends up as 13612345678, so the dash and the space are removed before it is filled
        // in.
        shadow.receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7")));
        idle();
        assertEquals("13612345678", text(add, R.id.editText_phone));

        // a contact without a number leaves the typed phone alone
        type(add.findViewById(R.id.editText_phone), "13800001111");
        // Contact 8 reports HAS_PHONE_NUMBER "0" and the phone query returns no row, so the typed
        // number must stay.
        shadow.receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "8")));
        idle();
        assertEquals("13800001111", text(add, R.id.editText_phone));
    }

    @Test
    public void pickModeReturnsTheTappedAddressToTheCaller() {
        loginToMain();
        // As SendOrderDialog opens it to choose the shipping address
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyGenerationAddressActivity.class);
        // ACTION true opens the list in pick mode, where a tap returns the entry instead of
        // opening the edit screen.
        intent.putExtra("ACTION", true);
        MyGenerationAddressActivity list = start(MyGenerationAddressActivity.class, intent);
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        click(item(rv, 1));
        assertTrue(list.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        // The picked row's name comes back under "result" and its code under "dropshippingCode",
        // both with RESULT_OK.
        assertEquals("刘代发", shadowOf(list).getResultIntent().getStringExtra("result"));
        assertEquals("DS00002", shadowOf(list).getResultIntent().getStringExtra("dropshippingCode"));
    }

    /** The phone's contacts: contact 7 with the number 136-1234-5678. */
    public static class Contacts extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // A query under Contacts.CONTENT_URI returns one row whose _ID is the URI's last
            // segment. HAS_PHONE_NUMBER is "1" only for contact "7", "0" for any other.
            if (uri.toString().startsWith(ContactsContract.Contacts.CONTENT_URI.toString())) {
                MatrixCursor cursor = new MatrixCursor(new String[]{ContactsContract.Contacts._ID,
                        ContactsContract.Contacts.HAS_PHONE_NUMBER});
                cursor.addRow(new Object[]{uri.getLastPathSegment(), "7".equals(uri.getLastPathSegment()) ? "1" : "0"});
                return cursor;
            }
            // Every other URI is treated as the phone lookup: it returns a number only when the
            // first selection argument is "7", and an empty cursor otherwise.
            MatrixCursor cursor = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER});
            if ("7".equals(args[0])) cursor.addRow(new Object[]{"136-1234 5678"});
            return cursor;
        }

        @Override
        public boolean onCreate() {
            // Returning true tells the platform the provider loaded; the write methods below do
            // nothing and report no rows.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private MyGenerationAddressActivity openList(MainActivity main) {
        click(main.findViewById(R.id.item_address));
        return next(MyGenerationAddressActivity.class);
    }


    private static View row(RecyclerView rv, int position, int id) {
        return item(rv, position).findViewById(id);
    }

    /**
     * Measures and lays the list out at 1080 by 1920 so holders are bound; without it
     * findViewHolderForAdapterPosition returns null.
     */
    private static View item(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The user leaves the add/edit screen and the list comes to the front again. */

    private JsonArray addresses() {
        // Reads the first member's dropshippings from the server state, taking that member to be
        // the one logged in.
        return server.state().getAsJsonArray("members").get(0).getAsJsonObject().getAsJsonArray("dropshippings");
    }
}
