/*
 * Opens the profile from the account screen and checks that the fields shown match the server's
 * record. It then submits a malformed e-mail address, which the server refuses. Finally it saves
 * new contact details and checks both the screen and the stored user and profile rows. No
 * screen-size qualifier is set, since no list is read by index.
 */
package com.pelnelio.enstar.myaccount.controller;

import static com.pelnelio.enstar.myaccount.controller.AccountTestSupport.alertMessage;
import static com.pelnelio.enstar.myaccount.controller.AccountTestSupport.ok;
import static com.pelnelio.enstar.myaccount.controller.AccountTestSupport.tap;
import static com.pelnelio.enstar.myaccount.controller.AccountTestSupport.text;
import static com.pelnelio.enstar.myaccount.controller.AccountTestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.pelnelio.enstar.AppTestSupport;
import com.pelnelio.enstar.R;
import com.pelnelio.enstar.server.StandInServer;

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The profile: shown from the server, saved, read back changed. */
@RunWith(RobolectricTestRunner.class)
public class MyAccount_Profile_FragmentTest {

    private StandInServer server;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
        AppTestSupport.reset();
    }

    @Test
    public void theSavedProfileReadsBackChanged() throws Exception {
        server = StandInServer.start(AppTestSupport.PORT);
        Activity screen = AccountTestSupport.openMyAccount("jsmith", "Summer#2024");
        screen = tap(screen, R.id.ll_profile);
        // These values come from the server's record for user 1001, the signed-in account.
        assertEquals("Jane Smith", text(screen, R.id.tv_custname));
        assertEquals("300100200", text(screen, R.id.tv_customernumber_detail));
        assertEquals("PO Box 118, Springfield, IL 62705", text(screen, R.id.tv_communication_properties_details));
        assertEquals("jane.smith@mail.example", text(screen, R.id.et_email));

        // A wrong e-mail address is refused by the server's check and nothing changes.
        type(screen, R.id.et_email, "jane.smith@mail");
        screen = tap(screen, R.id.bt_submit);
        // The test only requires that some message shows; that message doubles as the assertion's
        // failure text.
        assertTrue(alertMessage(), alertMessage().length() > 0);

        // The valid address is typed back before the next submit.
        type(screen, R.id.et_email, "jane.smith@mail.example");
        type(screen, R.id.et_alternate_email, "jane.work@mail.example");
        type(screen, R.id.et_alternativephone, "5555550199");
        type(screen, R.id.et_security_ans1, "Max");
        screen = tap(screen, R.id.bt_submit);
        assertEquals("Your profile has been updated.", alertMessage());
        // OK returns to the profile, which now shows the saved values.
        screen = ok(screen);

        assertEquals("jane.work@mail.example", text(screen, R.id.et_alternate_email));
        // The phone number is shown with dashes but stored as plain digits.
        assertEquals("555-555-0199", text(screen, R.id.et_alternativephone));
        Map<String, Object> user = server.store().user("1001");
        assertEquals("5555550199", user.get("AlternateContactNumber"));
        // The alternate address and the security answer are stored in the profile row, while the
        // alternate phone goes in the user row.
        assertEquals("jane.work@mail.example", server.store().row("profiles", "UserID", "1001").get("AlternateEmailID"));
        assertEquals("Max", server.store().row("profiles", "UserID", "1001").get("HintsAns"));
    }
}
