/*
 * Walks the guest user flow end to end against a StandInServer: the list, the terms screen, the
 * invitation form, a resend and a revoke. It checks both what the screen shows and what the
 * server's store holds. The tall-screen qualifier keeps every list row laid out, because the
 * helpers read RecyclerView children and getChildCount counts only attached rows.
 */
package com.pelnelio.enstar.myaccount.controller;

import static com.pelnelio.enstar.myaccount.controller.AccountTestSupport.alertMessage;
import static com.pelnelio.enstar.myaccount.controller.AccountTestSupport.ok;
import static com.pelnelio.enstar.myaccount.controller.AccountTestSupport.tap;
import static com.pelnelio.enstar.myaccount.controller.AccountTestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnelio.enstar.AppStart;
import com.pelnelio.enstar.AppTestSupport;
import com.pelnelio.enstar.R;
import com.pelnelio.enstar.server.StandInServer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Guest users: the list, the terms, an invitation sent, sent again and revoked. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class GuestUserFragmentTest {

    /**
     * Started inside the test rather than in a setup method, so tearDown must allow for null if
     * the test fails before starting it.
     */
    private StandInServer server;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
        // Runs after the server stops, so the next test begins from a fresh app state.
        AppTestSupport.reset();
    }

    private static List<String> guests(Activity screen) {
        RecyclerView list = screen.findViewById(R.id.guest_recycler_view);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Each row is read as "name status", the form the assertions compare against.
            rows.add(((TextView) list.getChildAt(i).findViewById(R.id.guest_name)).getText() + " "
                    + ((TextView) list.getChildAt(i).findViewById(R.id.status)).getText());
        }
        return rows;
    }

    /** Picks a row of the drop-down list the form opens. */
    private static void pick(Activity screen, int rowId, int index) throws Exception {
        // The drop-down opens asynchronously, so after a short follow the newest dialog is taken
        // to be the list.
        screen.findViewById(rowId).performClick();
        AppStart.follow(screen, 3_000);
        Dialog dropdown = ShadowDialog.getLatestDialog();
        RecyclerView rows = dropdown.findViewById(R.id.recycler_view);
        // index counts attached rows, so 1 means the second entry shown.
        rows.getChildAt(index).performClick();
    }

    @Test
    public void aGuestIsInvitedInvitedAgainAndRevoked() throws Exception {
        server = StandInServer.start(AppTestSupport.PORT);
        Activity screen = AccountTestSupport.openMyAccount("jsmith", "Summer#2024");
        screen = tap(screen, R.id.rl_invite_mode);
        // The seed holds a single guest, already accepted.
        assertEquals(List.of("Tom Smith Accepted"), guests(screen));

        screen = tap(screen, R.id.btn_Plus);
        // The terms link opens its own activity; finishing it returns to the form, whose fields
        // are then filled.
        Activity terms = tap(screen, R.id.tv_termsCondition);
        assertEquals(GuestUserTermsAndCondition.class, terms.getClass());
        assertTrue(AppStart.describe(terms), AppStart.describe(terms).contains("guest"));
        terms.finish();

        // Picking the second entry of each list is what the store later shows as account 300100201
        // and RoleId "2".
        pick(screen, R.id.ll_account_no, 1);
        pick(screen, R.id.ll_RoleLayout, 1);
        type(screen, R.id.et_Name, "Ann Lee");
        type(screen, R.id.et_Email_ID, "ann.lee@mail.example");
        ((CheckBox) screen.findViewById(R.id.cb_termsCondition)).setChecked(true);
        screen = tap(screen, R.id.btn_Submit);
        assertEquals("An invitation has been sent to ann.lee@mail.example.", alertMessage());
        screen = ok(screen);
        assertEquals(List.of("Tom Smith Accepted", "Ann Lee Pending"), guests(screen));
        // Store rows are looked up by a column's value; here the guest's row is found by the
        // invited address.
        Map<String, Object> invited = server.store().row("guestUsers", "GuestEmailAddress", "ann.lee@mail.example");
        assertEquals("300100201", invited.get("UtilityAccountNumber"));
        assertEquals("2", invited.get("RoleId"));
        // The newest mail in the outbox is the invitation, addressed to the guest.
        assertEquals("ann.lee@mail.example", server.store().outbox().get(server.store().outbox().size() - 1).get("To"));

        // Sent again from the list.
        RecyclerView list = screen.findViewById(R.id.guest_recycler_view);
        // Row 1 is the new pending guest. The click goes to a view inside the row rather than
        // through tap(), so follow is called separately.
        list.getChildAt(1).findViewById(R.id.tvResendInvitation).performClick();
        screen = AppStart.follow(screen, 10_000);
        assertEquals("The invitation has been sent again to ann.lee@mail.example.", alertMessage());
        screen = ok(screen);
        // The invitation count is 2: one from the original invite and one from this resend.
        assertEquals(2L, ((Number) invited.get("Invitations")).longValue());

        // Revoked from the guest's own page.
        list = screen.findViewById(R.id.guest_recycler_view);
        // Opens the guest's own page, where btn_Plus is the revoke control.
        list.getChildAt(1).findViewById(R.id.ll_mailing_address).performClick();
        screen = AppStart.follow(screen, 10_000);
        screen = tap(screen, R.id.btn_Plus);
        // The first OK confirms the revoke; the second dismisses the result message.
        screen = ok(screen);
        assertEquals("The access of Ann Lee has been revoked.", alertMessage());
        screen = ok(screen);
        assertEquals(List.of("Tom Smith Accepted"), guests(screen));
    }
}
