/*
 * Shows the recharge fragment inside the billing screen against the StandInServer. It checks that,
 * with no saved payment method selected, Recharge asks for one and sends nothing to the payment
 * service; tearDown stops the server and resets app state after each test.
 */
package com.pelnelio.enstar.Billing.controller;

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

/**
 * Prepayment (recharge). Nothing in the app opens BillingUtilityPrePaymentFragment; the test shows
 * it in the billing screen, whose listener methods it calls back.
 */
@RunWith(RobolectricTestRunner.class)
public class BillingUtilityPrePaymentFragmentTest {

    /**
     * Set inside each test and left null if startServer throws, which is why tearDown checks it
     * before stopping.
     */
    private StandInServer server;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
        // AppTestSupport.reset runs whether or not the server started, so each test begins from
        // the same app state.
        AppTestSupport.reset();
    }

    /**
     * The screen asks the older payment service for the saved methods; Payment_details_Handler
     * keeps none of them (as written), so no method is selected and Recharge asks for one.
     */
    @Test
    public void rechargeAsksForAPaymentMethod() throws Exception {
        server = BillingTestSupport.startServer();
        Activity billing = BillingTestSupport.openBilling("jsmith", "Summer#2024");

        billing = BillingTestSupport.show(billing, new BillingUtilityPrePaymentFragment(), "BillingUtilityPrePaymentFragment");
        // The log entry, with method, path and status, is checked only after show's follow has let
        // the fragment's request complete.
        assertTrue(server.requests().toString(), server.requests().contains("POST /UserBilling.svc/GetPaymentsDetailsMob -> 200"));
        assertTrue(AppStart.describe(billing), AppStart.describe(billing).contains("$0.00"));

        billing = BillingTestSupport.click(billing, billing.findViewById(R.id.btn_recharge));

        assertTrue(AppStart.describe(billing), AppStart.describe(billing).contains("Please choose a payment method."));
        // No request path may contain "Payment/Bank", so the refusal must happen in the app before
        // any payment call.
        assertTrue(server.requests().toString(), !server.requests().toString().contains("Payment/Bank"));
    }
}
