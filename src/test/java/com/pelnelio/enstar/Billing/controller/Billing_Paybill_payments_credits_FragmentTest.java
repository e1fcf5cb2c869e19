/*
 * Opens the payments-and-credits list by calling Billing_Screen's listener directly. It checks
 * that only the payment falling between the previous bill and the current one is listed.
 */
package com.pelnelio.enstar.Billing.controller;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.pelnelio.enstar.AppStart;
import com.pelnelio.enstar.AppTestSupport;
import com.pelnelio.enstar.server.StandInServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Payments and credits of the current bill. Billing_Screen opens it with
 * onPaybill_Payment_credit_selected, which no screen of the app calls; the test calls it.
 */
@RunWith(RobolectricTestRunner.class)
public class Billing_Paybill_payments_credits_FragmentTest {

    private StandInServer server;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
        AppTestSupport.reset();
    }

    /** The payment received between the previous bill and the current one. */
    @Test
    public void thePaymentsSinceThePreviousBillAreListed() throws Exception {
        server = BillingTestSupport.startServer();
        Activity billing = BillingTestSupport.openBilling("jsmith", "Summer#2024");

        ((Billing_Screen) billing).onPaybill_Payment_credit_selected(0);
        // Calling the listener only starts the fragment change; follow lets it complete before the
        // screen is described.
        billing = AppStart.follow(billing, 20_000);

        String screen = AppStart.describe(billing);
        assertTrue(screen, screen.contains("2024-03-21\n  $158.65"));
        // The earlier payment, made before the previous bill, must not appear, so the list is cut
        // at the previous bill's date.
        assertTrue(screen, !screen.contains("2024-02-20"));
    }
}
