/*
 * Drives the My Account profile screen under Robolectric against a StandInServer, checking that
 * the screen shows what the server's store holds, and that saved edits reach the store and show
 * again once the confirmation is dismissed. Each test starts its own server on AppTestSupport.PORT
 * and logs in through AccountTestSupport.openMyAccount. tearDown stops that server and resets the
 * app's shared test state, so every test begins from the same seed.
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
import android.app.Dialog;
import android.widget.EditText;

import com.pelnelio.enstar.AppStart;
import com.pelnelio.enstar.AppTestSupport;
import com.pelnelio.enstar.R;
import com.pelnelio.enstar.server.Json;
import com.pelnelio.enstar.server.StandInServer;

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** The profile: shown from the server, saved, read back changed. */
@RunWith(RobolectricTestRunner.class)
public class MyAccount_Profile_FragmentTest {

    /**
     * Stays null when a test fails before starting its server, which is why tearDown checks it.
     */
    private StandInServer server;

    /**
     * Runs after every test, failing ones included; stopping the server lets the next test start
     * its own on the same port.
     */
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
        // The test always carries on with the activity that tap returns, since a tap can bring a
        // different screen to the front.
        screen = tap(screen, R.id.ll_profile);
        assertEquals("Jane Smith", text(screen, R.id.tv_custname));
        assertEquals("300100200", text(screen, R.id.tv_customernumber_detail));
        assertEquals("PO Box 118, Springfield, IL 62705", text(screen, R.id.tv_communication_properties_details));
        assertEquals("jane.smith@mail.example", text(screen, R.id.et_email));

        // A wrong e-mail address is refused by the server's check and nothing changes.
        type(screen, R.id.et_email, "jane.smith@mail");
        // Only a non-empty alert is required, so the refusal's wording can change; the assertion
        // shows the text if it is empty.
        screen = tap(screen, R.id.bt_submit);
        assertTrue(alertMessage(), alertMessage().length() > 0);

        // The valid address goes back in before the real save, or the same refusal would return.
        type(screen, R.id.et_email, "jane.smith@mail.example");
        type(screen, R.id.et_alternate_email, "jane.work@mail.example");
        type(screen, R.id.et_alternativephone, "5555550199");
        type(screen, R.id.et_security_ans1, "Max");
        screen = tap(screen, R.id.bt_submit);
        assertEquals("Your profile has been updated.", alertMessage());
        // ok dismisses the alert and returns the screen the saved values are then read from.
        screen = ok(screen);

        assertEquals("jane.work@mail.example", text(screen, R.id.et_alternate_email));
        // The ten digits typed are shown grouped 3-3-4, while the store keeps them as typed.
        assertEquals("555-555-0199", text(screen, R.id.et_alternativephone));
        // The alternate phone lives on the user record, but the alternate e-mail and the security
        // answer live on the profiles row keyed by UserID.
        Map<String, Object> user = server.store().user("1001");
        assertEquals("5555550199", user.get("AlternateContactNumber"));
        assertEquals("jane.work@mail.example", server.store().row("profiles", "UserID", "1001").get("AlternateEmailID"));
        assertEquals("Max", server.store().row("profiles", "UserID", "1001").get("HintsAns"));
    }

    /** A post office box chosen for the mailing address is what the server keeps, marked as one. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPostOfficeBoxMailingAddressIsSaved() throws Exception {
        // NATIVE graphics mode lets writePng draw the screen into a PNG file.
        server = StandInServer.start(AppTestSupport.PORT);
        Activity screen = AccountTestSupport.openMyAccount("jsmith", "Summer#2024");
        screen = tap(screen, R.id.ll_profile);
        screen.findViewById(R.id.cv_mailing_address).performClick();
        // The mailing address card opens its editor as a dialog, so it is taken from ShadowDialog
        // rather than from the screen.
        Dialog edit = ShadowDialog.getLatestDialog();
        edit.findViewById(R.id.rb_po_box).performClick();
        ((EditText) edit.findViewById(R.id.et_po_box)).setText("PO Box 240");
        edit.findViewById(R.id.btn_update).performClick();
        // The update is a server request; follow, given 15 000 ms, returns the activity to carry
        // on with.
        screen = AppStart.follow(screen, 15_000);
        assertEquals("Your mailing address has been updated.", alertMessage());
        screen = ok(screen);
        AppStart.writePng(screen, "target/acct-profile-po-box.png");
        assertEquals("PO Box 240, Springfield, IL 62705", text(screen, R.id.tv_communication_properties_details));
        // Mailing holds a JSON array, and its first element is the saved mailing address.
        Map<String, Object> mailing = Json.obj(Json.arr(server.store().row("profiles", "UserID", "1001").get("Mailing")).get(0));
        assertEquals("PO Box 240", mailing.get("Address1"));
        // IsPOBox is kept as the string "1", not as a boolean.
        assertEquals("1", mailing.get("IsPOBox"));
    }
}
