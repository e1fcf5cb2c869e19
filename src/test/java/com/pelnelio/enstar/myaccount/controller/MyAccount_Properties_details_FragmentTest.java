/*
 * Drives the properties list and the mailing-address editor of My Account against a StandInServer,
 * checking both the screens and what the server's store keeps. A RecyclerView only has children
 * for rows it has laid out, so the tall h2000dp screen keeps every property row reachable by
 * getChildAt. Tests go to the profile and then the properties through tap, pick rows by child
 * index and let AppStart.follow settle each request before asserting. One test turns connectivity
 * off through the ConnectivityManager shadow, one stops the server midway, and one replaces a
 * route to force a failed answer.
 */
package com.pelnelio.enstar.myaccount.controller;

import static com.pelnelio.enstar.myaccount.controller.AccountTestSupport.alertMessage;
import static com.pelnelio.enstar.myaccount.controller.AccountTestSupport.ok;
import static com.pelnelio.enstar.myaccount.controller.AccountTestSupport.tap;
import static com.pelnelio.enstar.myaccount.controller.AccountTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnelio.enstar.AppStart;
import com.pelnelio.enstar.AppTestSupport;
import com.pelnelio.enstar.R;
import com.pelnelio.enstar.dashboard.controller.Dashboard_Screen;
import com.pelnelio.enstar.server.Json;
import com.pelnelio.enstar.server.Reply;
import com.pelnelio.enstar.server.Router;
import com.pelnelio.enstar.server.StandInServer;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.SharedprefStorage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Property and mailing addresses: the mailing address edited, the default property changed, a property removed. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class MyAccount_Properties_details_FragmentTest {

    /**
     * Set to null by a test that stops the server itself, so tearDown does not stop it a second
     * time.
     */
    private StandInServer server;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
        AppTestSupport.reset();
    }

    /**
     * Returns the account number of each row the RecyclerView holds as a child, in display order;
     * with no rows laid out the list is empty.
     */
    private static List<String> properties(Activity screen) {
        RecyclerView list = screen.findViewById(R.id.my_recycler_view);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_service_actdetail)).getText().toString());
        }
        return rows;
    }

    @Test
    public void addressesAreEditedAndTheDefaultPropertyChanges() throws Exception {
        server = StandInServer.start(AppTestSupport.PORT);
        Activity screen = AccountTestSupport.openMyAccount("jsmith", "Summer#2024");
        screen = tap(screen, R.id.ll_profile);

        // The mailing address: a street address replaces the post office box.
        screen.findViewById(R.id.cv_mailing_address).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        // rb_standard switches the editor to the street form whose fields are filled next.
        edit.findViewById(R.id.rb_standard).performClick();
        ((EditText) edit.findViewById(R.id.et_address_line_1)).setText("77 Elm Street");
        ((EditText) edit.findViewById(R.id.et_city_name)).setText("Springfield");
        ((TextView) edit.findViewById(R.id.et_state_detail)).setText("Illinois");
        ((EditText) edit.findViewById(R.id.et_zip_code)).setText("62702");
        edit.findViewById(R.id.btn_update).performClick();
        screen = AppStart.follow(screen, 15_000);
        assertEquals("Your mailing address has been updated.", alertMessage());
        screen = ok(screen);
        // The summary joins street, city, state code and zip with commas.
        assertEquals("77 Elm Street, Springfield, IL 62702", text(screen, R.id.tv_communication_properties_details));
        Map<String, Object> mailing = Json.obj(Json.arr(server.store().row("profiles", "UserID", "1001").get("Mailing")).get(0));
        assertEquals("77 Elm Street", mailing.get("Address1"));

        // The properties: the default account can't be removed; choosing the other one makes it the default.
        screen = tap(screen, R.id.ll_properties);
        // The first row is the account that is the default at the start.
        assertEquals(List.of("300100200", "300100201"), properties(screen));
        RecyclerView list = screen.findViewById(R.id.my_recycler_view);
        assertEquals("Property owner", ((TextView) list.getChildAt(0).findViewById(R.id.tv_role_id)).getText().toString());
        // Deleting the default account is refused with an alert and no confirmation; only a
        // non-empty message is checked.
        list.getChildAt(0).findViewById(R.id.tvDelete).performClick();
        screen = AppStart.follow(screen, 5_000);
        assertTrue(alertMessage(), alertMessage().length() > 0);
        screen = ok(screen);
        // list still holds the rows drawn before the alert, so the second row's radio button can
        // be clicked directly.
        list.getChildAt(1).findViewById(R.id.rb_properties).performClick();
        // Choosing a new default ends on the dashboard, and follow gets up to 20 000 ms to reach
        // it.
        screen = AppStart.follow(screen, 20_000);
        assertEquals(Dashboard_Screen.class, screen.getClass());
        assertEquals("300100201", server.store().user("1001").get("DefaultAccount"));

        // Back in the properties, the former default is removed from the profile.
        screen.startActivity(new Intent(screen, Myaccount_Screen.class));
        screen = AppStart.follow(screen, 20_000);
        screen = tap(screen, R.id.ll_profile);
        // The customer number on the profile now follows the new default.
        assertEquals("300100201", text(screen, R.id.tv_customernumber_detail));
        screen = tap(screen, R.id.ll_properties);
        list = screen.findViewById(R.id.my_recycler_view);
        // The former default, still the first row, can now be deleted; a confirmation comes first,
        // and press answers it with the positive button.
        list.getChildAt(0).findViewById(R.id.tvDelete).performClick();
        screen = AccountTestSupport.press(AppStart.follow(screen, 5_000), DialogInterface.BUTTON_POSITIVE);
        assertEquals("Account 300100200 has been removed from your profile.", alertMessage());
        screen = ok(screen);
        assertEquals(List.of("300100201"), properties(screen));
        // The user's Accounts array must no longer hold the removed number.
        assertFalse(Json.arr(server.store().user("1001").get("Accounts")).contains("300100200"));
    }

    /**
     * A default chosen while offline isn't sent; when a later request of the screen fails, the
     * choice is undone and the saved default stays the one the list shows again.
     */
    @Test
    public void aFailedRequestAfterAnUnsentDefaultChoiceKeepsTheSavedDefault() throws Exception {
        server = StandInServer.start(AppTestSupport.PORT);
        Activity screen = AccountTestSupport.openMyAccount("jsmith", "Summer#2024");
        screen = tap(screen, R.id.ll_profile);
        screen = tap(screen, R.id.ll_properties);
        // The default saved on the device before anything changes; the test needs it non-empty, or
        // the final comparison would prove nothing.
        String saved = SharedprefStorage.getInstance(screen).loadPreferences(Constant.Companion.getDEFAULTACCOUNTNUMBER());
        assertFalse(saved.isEmpty());

        ConnectivityManager network = (ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept so the connection can be restored after the offline
        // choice.
        NetworkInfo online = network.getActiveNetworkInfo();
        // With no active network the app treats itself as offline, so the choice of the second row
        // is not sent.
        shadowOf(network).setActiveNetworkInfo(null);
        RecyclerView list = screen.findViewById(R.id.my_recycler_view);
        list.getChildAt(1).findViewById(R.id.rb_properties).performClick();
        screen = AppStart.follow(screen, 5_000);
        // The network is back before the next action, so the failure that follows comes from the
        // stopped server and not from the offline check.
        shadowOf(network).setActiveNetworkInfo(online);

        server.stop();
        server = null;
        // Asking for the second row's plans now fails; afterwards the saved default must still be
        // the one read at the start.
        list.getChildAt(1).findViewById(R.id.tv_properties_plan_details).performClick();
        screen = AppStart.follow(screen, 10_000);
        assertEquals(saved, SharedprefStorage.getInstance(screen).loadPreferences(Constant.Companion.getDEFAULTACCOUNTNUMBER()));
    }

    /**
     * Viewing the plans of a property that isn't the default shows that property's plans and
     * leaves the default one checked when the list is drawn again (here by a search).
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void viewingAnotherPropertysPlansLeavesTheDefaultChecked() throws Exception {
        server = StandInServer.start(AppTestSupport.PORT);
        Activity screen = AccountTestSupport.openMyAccount("jsmith", "Summer#2024");
        screen = tap(screen, R.id.ll_profile);
        screen = tap(screen, R.id.ll_properties);
        RecyclerView list = screen.findViewById(R.id.my_recycler_view);
        // The plan details of the non-default second row open in a dialog.
        list.getChildAt(1).findViewById(R.id.tv_properties_plan_details).performClick();
        screen = AppStart.follow(screen, 10_000);
        Dialog plans = ShadowDialog.getLatestDialog();
        assertTrue(plans.isShowing());
        // 300100201 has power only; the default 300100200 has power, water and gas.
        assertEquals(View.VISIBLE, plans.findViewById(R.id.pp).getVisibility());
        assertEquals(View.GONE, plans.findViewById(R.id.wp).getVisibility());
        AppStart.writePng(screen, "target/acct-properties-plans.png");
        // iv_cross closes the dialog before the list is drawn again.
        plans.findViewById(R.id.iv_cross).performClick();

        ((SearchView) screen.findViewById(R.id.sv_message)).setQuery("Springfield", false);
        screen = AppStart.follow(screen, 5_000);
        assertEquals(List.of("300100200", "300100201"), properties(screen));
        list = screen.findViewById(R.id.my_recycler_view);
        AppStart.writePng(screen, "target/acct-properties-after-plans.png");
        // The check must stay on the default first row and not move to the row whose plans were
        // viewed.
        assertTrue(((RadioButton) list.getChildAt(0).findViewById(R.id.rb_properties)).isChecked());
        assertFalse(((RadioButton) list.getChildAt(1).findViewById(R.id.rb_properties)).isChecked());
    }

    /** A failed delete whose answer carries no data ends with the service message. */
    @Test
    public void aFailedDeleteWithoutDataShowsTheServiceMessage() throws Exception {
        server = StandInServer.start(AppTestSupport.PORT);
        // Replaces the delete route: every session request gets a raw answer holding only an error
        // object and no data.
        server.router().add("Account/DeleteAccount", Router.Access.SESSION, (q, s) -> Reply.raw(Json.map("error", Json.map("Code", "500"))));
        Activity screen = AccountTestSupport.openMyAccount("jsmith", "Summer#2024");
        screen = tap(screen, R.id.ll_profile);
        screen = tap(screen, R.id.ll_properties);
        RecyclerView list = screen.findViewById(R.id.my_recycler_view);
        // The second row is not the default, so its delete goes to the server after confirmation.
        list.getChildAt(1).findViewById(R.id.tvDelete).performClick();
        screen = AccountTestSupport.press(AppStart.follow(screen, 5_000), DialogInterface.BUTTON_POSITIVE);
        assertEquals("We apologize for the inconvenience but the service is currently unavailable, please try again later.", alertMessage());
        // The failure leaves both properties in the list.
        assertEquals(List.of("300100200", "300100201"), properties(screen));
    }
}
