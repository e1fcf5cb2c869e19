/*
 * Shows the level payment fragment under its tag, reads the monthly amount it offers, accepts the
 * terms and enrols. It then checks both the screen's enrolled state and the account's
 * billingSettings row in the StandInServer store.
 */
package com.pelnelio.enstar.Billing.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.pelnelio.enstar.AppStart;
import com.pelnelio.enstar.AppTestSupport;
import com.pelnelio.enstar.R;
import com.pelnelio.enstar.server.StandInServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Level payment. The billing menu's "Level pay" row opens the budget billing smart form (another
 * part's screen); nothing in the app opens Billing_Level_Payment_Fragment, though Billing_Screen's
 * voice commands look it up by its tag: the test shows it in the billing screen under that tag.
 */
@RunWith(RobolectricTestRunner.class)
public class Billing_Level_Payment_FragmentTest {

    /**
     * Null until startServer returns; tearDown then skips stopping it.
     */
    private StandInServer server;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
        AppTestSupport.reset();
    }

    /** The screen shows the average of the last bills; Enroll (terms accepted) enrols on the server. */
    @Test
    public void enrollingInLevelPaymentAtTheAverageBill() throws Exception {
        server = BillingTestSupport.startServer();
        Activity billing = BillingTestSupport.openBilling("jsmith", "Summer#2024");

        billing = BillingTestSupport.show(billing, new Billing_Level_Payment_Fragment(), "Billing_Level_Payment_Fragment");
        String screen = AppStart.describe(billing);
        // describe puts each view's text on its own indented line, so the label and the amount
        // appear as two lines. The amount equals the mean of the three bills the budget test
        // charts: (171.20 + 158.65 + 142.37) / 3 = 157.407, shown as 157.41.
        assertTrue(screen, screen.contains("Your level payment amount $\n  157.41"));
        assertTrue(screen, screen.contains("Enroll"));

        View level = BillingTestSupport.fragment(billing, "Billing_Level_Payment_Fragment").getView();
        // Ticking the terms box needs no app run, so it is a plain performClick; only the Enroll
        // click is followed.
        level.findViewById(R.id.cb_tearm_condiion).performClick();
        billing = BillingTestSupport.click(billing, level.findViewById(R.id.bt_enroll));

        String enrolled = AppStart.describe(billing);
        assertTrue(enrolled, enrolled.contains("You are enrolled in level payment: $157.41 a month."));
        assertTrue(enrolled, enrolled.contains("Disenroll"));
        // The store keeps the flag as a Boolean, so it is compared with true and not with a
        // string.
        assertEquals(true, server.store().row("billingSettings", "UtilityAccountNumber", "300100200").get("LevelPlanEnrolled"));
    }
}
