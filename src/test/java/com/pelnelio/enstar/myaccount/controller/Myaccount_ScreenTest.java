/*
 * Sets the language to French, logs in a commercial customer, and checks that the account screen
 * lists that customer's sections under their French titles. The home section must be absent, and
 * opening the screen must have fetched the autopay details.
 */
package com.pelnelio.enstar.myaccount.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.pelnelio.enstar.AppStart;
import com.pelnelio.enstar.AppTestSupport;
import com.pelnelio.enstar.R;
import com.pelnelio.enstar.server.StandInServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The my account screen lists the sections the user's rights and customer type allow, in the user's language. */
@RunWith(RobolectricTestRunner.class)
public class Myaccount_ScreenTest {

    private StandInServer server;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
        AppTestSupport.reset();
    }

    @Test
    public void aCommercialCustomerSeesHisSectionsInFrench() throws Exception {
        server = StandInServer.start(AppTestSupport.PORT);
        // The language is chosen before login so the screen is built with French strings from the
        // start.
        AppTestSupport.chooseLanguage("FR");
        Activity screen = AccountTestSupport.openMyAccount("pdurand", "Automne#2024");
        assertEquals(Myaccount_Screen.class, screen.getClass());
        // describe returns the screen's visible text as one string, which serves both for the
        // contains checks and as the failure message.
        String shown = AppStart.describe(screen);
        assertTrue(shown, shown.contains("Mon compte"));
        assertTrue(shown, shown.contains("Profil"));
        assertTrue(shown, shown.contains("Moyens de paiement"));
        assertTrue(shown, shown.contains("Préférences marketing"));
        assertTrue(shown, shown.contains("Utilisateurs invités"));
        assertTrue(shown, shown.contains("À propos de mon entreprise"));
        // A commercial customer gets the business section and not the residential one.
        assertFalse(shown, shown.contains("À propos de mon logement"));
        // The server's request log must show that the autopay lookup was answered with 200 while
        // the screen opened.
        assertTrue(server.requests().toString(), server.requests().toString().contains("GET /Billing/GetCustomerAutoPayDetailsByAccountID -> 200"));

        // Back leaves the screen.
        screen.findViewById(R.id.tv_back).performClick();
        // Back finishes the activity rather than starting another one.
        assertTrue(screen.isFinishing());
    }
}
