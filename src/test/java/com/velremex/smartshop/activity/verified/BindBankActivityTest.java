/*
 * Robolectric tests for binding a bank card after real-name verification, run against the fake
 * server's JSON state. verifiedNewMember registers a new phone by SMS login, marks it verified
 * directly in the server state and logs in again, which opens the binding guard. On the binding
 * form the order is bank, then area, then branch: the branch search needs both of the others, and
 * the helpers follow that order. sendCode waits for the code button to be disabled as its
 * countdown starts, because the server's answer arrives asynchronously. Results are read from the
 * activities opened, from toasts and from the member's cards array.
 */
package com.velremex.smartshop.activity.verified;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.velremex.smartshop.AppTestBase;
import com.velremex.smartshop.R;
import com.velremex.smartshop.activity.MainActivity;
import com.velremex.smartshop.activity.login.CheckPresenter;
import com.velremex.smartshop.activity.login.LoginActivity;
import com.velremex.smartshop.dialog.SupportBandDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BindBankActivityTest extends AppTestBase {

    private static final String NEW_PHONE = "13700137000";
    private static final String ID_NUMBER = "110101199003076632";
    /**
     * A card number the server accepts. The validation test replaces it with "6222", which is
     * refused.
     */
    private static final String CARD = "6222021234567890123";

    /**
     * Fails inside next() unless the login opens an activity of the given type. This is how the
     * tests check where the bind check routes.
     */
    private <T extends android.app.Activity> T smsLogin(Class<T> type) {
        LoginActivity login = start(LoginActivity.class);
        type(login.findViewById(R.id.editText_phone), NEW_PHONE);
        click(login.findViewById(R.id.button_verification_code));
        type(login.findViewById(R.id.editText_check), server.smsCode(NEW_PHONE));
        click(login.findViewById(R.id.button_login));
        return next(type);
    }

    private static JsonObject member(JsonObject state, String phone) {
        for (JsonElement e : state.getAsJsonArray("members")) {
            if (e.getAsJsonObject().get("operatorPhone").getAsString().equals(phone)) return e.getAsJsonObject();
        }
        throw new AssertionError("no member " + phone);
    }

    /** A new phone registers by SMS login and is verified (AuthActivityTest drives that); its next login opens the guard. */
    private BindBandGuardActivity verifiedNewMember() {
        smsLogin(AuthActivity.class);
        // Setting the flag in the server state skips the verification form. The second login
        // therefore goes to the guard.
        member(server.state(), NEW_PHONE).addProperty("memberRealnameAuth", "1");
        return smsLogin(BindBandGuardActivity.class);
    }

    private BindBankActivity bindBankOfNewMember() {
        click(verifiedNewMember().findViewById(R.id.button_next_step));
        return next(BindBankActivity.class);
    }

    private static void pickBank(BindBankActivity bank, int index) {
        click(bank.findViewById(R.id.select_bank_which));
        // The bank list dialog is found under the "MyShopDialog" tag. It lists 15 banks, and
        // tapping one dismisses it.
        SupportBandDialog dialog = (SupportBandDialog) bank.getSupportFragmentManager().findFragmentByTag("MyShopDialog");
        RecyclerView banks = dialog.getView().findViewById(R.id.recycleView);
        assertEquals(15, banks.getAdapter().getItemCount());
        // getChildAt only reaches rows that have been laid out, so the index must be one of the
        // visible rows.
        click(banks.getChildAt(index));
        assertFalse(dialog.isAdded());
    }

    /** Picks province and city in the two-level picker and confirms. */
    private static void pickArea(BindBankActivity bank, int province, int city) {
        click(bank.findViewById(R.id.select_bank_where));
        Dialog picker = ShadowDialog.getLatestDialog();
        List<ListView> levels = new ArrayList<>();
        // The picker's ListViews are collected in tree order: the first is the province level and
        // the second the city level.
        views(picker.getWindow().getDecorView(), ListView.class, levels);
        // The same index is passed as both position and id. The picker is then confirmed by
        // tapping each TextView that shows the confirm label.
        levels.get(0).performItemClick(null, province, province);
        levels.get(1).performItemClick(null, city, city);
        List<TextView> texts = new ArrayList<>();
        views(picker.getWindow().getDecorView(), TextView.class, texts);
        for (TextView t : texts) {
            if ("确定".contentEquals(t.getText())) click(t);
        }
    }

    private static <V extends View> void views(View v, Class<V> type, List<V> into) {
        // Depth-first search in child order. A matching parent is added before its children.
        if (type.isInstance(v)) into.add(type.cast(v));
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) views(((ViewGroup) v).getChildAt(i), type, into);
        }
    }

    private static void fill(BindBankActivity bank, String card, String phone) {
        type(bank.findViewById(R.id.editText_name), "李四");
        // editText_card_nub is the ID-number field. Only the bank card and the reserved phone
        // differ from test to test.
        type(bank.findViewById(R.id.editText_card_nub), ID_NUMBER);
        type(bank.findViewById(R.id.editText_bank_nub), card);
        type(bank.findViewById(R.id.editText_bank_phone_nub), phone);
    }

    /** Sends the bank SMS code; its answer comes back through Retrofit's enqueue on the main looper. */
    private static void sendCode(BindBankActivity bank) throws InterruptedException {
        View button = bank.findViewById(R.id.button_verification_code);
        click(button);
        // Polls for up to 250 × 20 ms = 5 s so the queued response can run on the main looper.
        for (int i = 0; i < 250 && button.isEnabled(); i++) {
            Thread.sleep(20);
            idle();
        }
        assertFalse("the countdown runs", button.isEnabled());
    }

    @Test
    public void guardGoesOnToBindingOrSkipsToMain() {
        BindBandGuardActivity guard = verifiedNewMember();
        guard.onBackPressed();
        // The guard ignores back. The member can only bind a card or cancel.
        assertFalse(guard.isFinishing());
        click(guard.findViewById(R.id.button_next_step));
        next(BindBankActivity.class);
        // The guard is still there after binding opened, and cancelling from it opens the main
        // screen.
        click(guard.findViewById(R.id.cancle_bind));
        next(MainActivity.class);
    }

    @Test
    public void bankAreaAndBranchArePickedFromTheirLists() {
        BindBankActivity bank = bindBankOfNewMember();
        pickBank(bank, 0);
        assertEquals("工商银行", ((TextView) bank.findViewById(R.id.bank_name)).getText().toString());
        pickArea(bank, 0, 1);
        assertEquals("广东省深圳市", ((TextView) bank.findViewById(R.id.bank_where)).getText().toString());

        click(bank.findViewById(R.id.select_bank_full_name));
        Dialog search = ShadowDialog.getLatestDialog();
        RecyclerView branches = search.findViewById(R.id.recycleView);
        // The picked bank and area give two branches. A keyword search narrows them to one.
        assertEquals("ICBC branches in Shenzhen", 2, branches.getAdapter().getItemCount());
        TextView key = search.findViewById(R.id.editText_key);
        key.requestFocus();
        type(key, "福田");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        assertEquals(1, branches.getAdapter().getItemCount());
        // Confirm stays disabled until a branch row is chosen. Confirming fills in the branch name
        // and closes the search dialog.
        assertFalse(search.findViewById(R.id.button_config).isEnabled());
        click(branches.getChildAt(0));
        click(search.findViewById(R.id.button_config));
        assertEquals("中国工商银行股份有限公司深圳福田支行", ((TextView) bank.findViewById(R.id.bank_full_name)).getText().toString());
        assertFalse(search.isShowing());
    }

    @Test
    public void bankSmsCodeAndBindingStoreTheCardAndOpenMain() throws Exception {
        BindBankActivity bank = bindBankOfNewMember();
        pickBank(bank, 0);
        pickArea(bank, 0, 1);
        click(bank.findViewById(R.id.select_bank_full_name));
        click(((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.recycleView)).getChildAt(0));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.button_config));
        fill(bank, CARD, NEW_PHONE);
        sendCode(bank);
        type(bank.findViewById(R.id.editText_bank_sms_code), server.bankSmsCode(NEW_PHONE));
        click(bank.findViewById(R.id.button_config));

        assertTrue(bank.isFinishing());
        next(MainActivity.class);
        JsonArray cards = member(server.state(), NEW_PHONE).getAsJsonArray("cards");
        assertEquals(1, cards.size());
        assertEquals(CARD, cards.get(0).getAsJsonObject().get("cardAccountNo").getAsString());
        // The stored card takes its bankCode from the chosen branch.
        assertEquals("102440300011", cards.get(0).getAsJsonObject().get("bankCode").getAsString());
        // the member now counts as bound: the bind check routes to the main screen
        new CheckPresenter(bank, null).checkBindState();
        idle();
        next(MainActivity.class);
    }

    @Test
    public void branchNeedsBankAndAreaAndTheCodeNeedsEveryFieldAndAValidCard() throws Exception {
        BindBankActivity bank = bindBankOfNewMember();
        View branch = bank.findViewById(R.id.select_bank_full_name);
        click(branch);
        // Searching for a branch before a bank is picked only shows a toast. Once the bank is
        // picked, the missing area is reported next.
        assertEquals(bank.getString(R.string.bind_bank_no_bankcode), toast());
        pickBank(bank, 0);
        Thread.sleep(1100);
        click(branch);
        assertEquals(bank.getString(R.string.bind_bank_no_areacode), toast());

        fill(bank, CARD, "14,00138000");
        // A malformed reserved phone keeps the code button disabled.
        assertFalse(bank.findViewById(R.id.button_verification_code).isEnabled());
        fill(bank, CARD, NEW_PHONE);
        click(bank.findViewById(R.id.button_verification_code));
        // With every field filled but no branch yet, asking for a code is refused as incomplete.
        assertEquals("no branch yet", bank.getString(R.string.content_cannot_empity), toast());

        pickArea(bank, 0, 1);
        Thread.sleep(1100);
        click(branch);
        click(((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.recycleView)).getChildAt(0));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.button_config));
        type(bank.findViewById(R.id.editText_bank_nub), "6222");
        Thread.sleep(1100);
        // The button still starts its countdown. The server rejects the short card with a format
        // message and keeps no code for the phone.
        sendCode(bank);
        assertEquals("银行卡号格式不正确", toast());
        assertNull(server.bankSmsCode(NEW_PHONE));
    }

    @Test
    public void aWrongCodeIsRefusedAndBindingFromTheCardListReturnsToIt() throws Exception {
        // PHONE is an existing member from the base class. Starting with the extra "from" = 1
        // makes the finished binding return to the card list.
        loginToMain();
        Intent fromList = new Intent(RuntimeEnvironment.getApplication(), BindBankActivity.class).putExtra("from", 1);
        BindBankActivity bank = start(BindBankActivity.class, fromList);
        pickBank(bank, 0);
        pickArea(bank, 0, 1);
        click(bank.findViewById(R.id.select_bank_full_name));
        click(((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.recycleView)).getChildAt(1));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.button_config));
        fill(bank, "6222021111222233334", PHONE);
        sendCode(bank);
        // Cards are counted after the code is sent, so a successful bind must add exactly one.
        int before = member(server.state(), PHONE).getAsJsonArray("cards").size();

        // Picks whichever of "000000" and "111111" differs from the server's code, so this entry
        // is always wrong.
        type(bank.findViewById(R.id.editText_bank_sms_code), "000000".equals(server.bankSmsCode(PHONE)) ? "111111" : "000000");
        click(bank.findViewById(R.id.button_config));
        assertEquals("验证码错误", toast());
        assertFalse(bank.isFinishing());

        type(bank.findViewById(R.id.editText_bank_sms_code), server.bankSmsCode(PHONE));
        Thread.sleep(1100);
        click(bank.findViewById(R.id.button_config));
        assertTrue(bank.isFinishing());
        // After a correct code the activity finishes without starting another one, which leaves
        // the card list showing.
        assertNull("back to the list, not the main screen", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(before + 1, member(server.state(), PHONE).getAsJsonArray("cards").size());
    }
}
