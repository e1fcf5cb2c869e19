/*
 * Adds a utility account from the profile's properties list through a dynamic registration form.
 * The first row takes the account number and the second a mobile number, and the server accepts
 * the account only when that number matches its records. After one refusal and one success,
 * picking the new account makes it the default both on the server and in local preferences, and
 * its dashboard opens.
 */
package com.pelnelio.enstar.myaccount.controller;

import static com.pelnelio.enstar.myaccount.controller.AccountTestSupport.alertMessage;
import static com.pelnelio.enstar.myaccount.controller.AccountTestSupport.ok;
import static com.pelnelio.enstar.myaccount.controller.AccountTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnelio.enstar.AppStart;
import com.pelnelio.enstar.AppTestSupport;
import com.pelnelio.enstar.R;
import com.pelnelio.enstar.dashboard.controller.Dashboard_Screen;
import com.pelnelio.enstar.server.Json;
import com.pelnelio.enstar.server.StandInServer;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.SharedprefStorage;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Adding an account from the properties: refused with details that don't match, added with the right ones, then chosen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class MyAccount_Profile_Add_New_Account_Fragment_DynamicTest {

    private StandInServer server;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
        AppTestSupport.reset();
    }

    private static void fill(Activity screen, String account, String mobile) {
        // The form's rows each hold one et_edittext_dynamic, so fields are found per row by
        // position.
        RecyclerView form = screen.findViewById(R.id.registration_recycler_view);
        ((EditText) form.getChildAt(0).findViewById(R.id.et_edittext_dynamic)).setText(account);
        ((EditText) form.getChildAt(1).findViewById(R.id.et_edittext_dynamic)).setText(mobile);
    }

    @Test
    public void anAccountIsAddedWhenItsDetailsMatch() throws Exception {
        server = StandInServer.start(AppTestSupport.PORT);
        Activity screen = AccountTestSupport.openMyAccount("jsmith", "Summer#2024");
        screen = tap(screen, R.id.ll_profile);
        screen = tap(screen, R.id.ll_properties);
        screen = tap(screen, R.id.btn_Plus);

        // This mobile number does not match the account's record, so the server refuses.
        fill(screen, "300100202", "5555550199");
        screen = tap(screen, R.id.bt_next);
        assertEquals("The account number and the details given don't match our records.", alertMessage());
        screen = ok(screen);
        // Read from the user's stored Accounts after the refusal, to show that nothing was added.
        List<Object> accounts = Json.arr(server.store().user("1001").get("Accounts"));
        assertFalse(accounts.contains("300100202"));

        // Same account number, now with the matching mobile number.
        fill(screen, "300100202", "5555550101");
        screen = tap(screen, R.id.bt_next);
        assertEquals("Account 300100202 has been added successfully.", alertMessage());
        assertTrue(accounts.contains("300100202"));

        // Back in the properties, the added account is chosen: its dashboard opens.
        screen = ok(screen);
        RecyclerView list = screen.findViewById(R.id.my_recycler_view);
        // Three rows: the two existing accounts plus the one just added.
        assertEquals(3, list.getChildCount());
        // Row 2 is the added account. Choosing its radio button switches to that account and opens
        // its dashboard, hence the long follow.
        list.getChildAt(2).findViewById(R.id.rb_properties).performClick();
        screen = AppStart.follow(screen, 20_000);
        assertEquals(Dashboard_Screen.class, screen.getClass());
        assertEquals("300100202", server.store().user("1001").get("DefaultAccount"));
        // The choice is also kept locally, under the key Constant gives for the utility account
        // number.
        assertEquals("300100202", SharedprefStorage.getInstance(screen).loadPreferences(Constant.Companion.getUTILITY_ACCOUNT_NUMBER()));
    }
}
