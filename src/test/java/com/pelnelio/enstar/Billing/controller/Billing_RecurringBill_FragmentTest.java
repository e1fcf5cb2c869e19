/*
 * Walks AutoPay from its voice command: the card tab, the payment-method list, picking the saved
 * card, authorizing and enrolling, then the enrolment's details and their deletion. recurring()
 * reads the account's Recurring entry from the StandInServer store after each server-side step, so
 * the test checks what the server kept as well as what the screen says. Each dialog is answered
 * with its positive button before the next screen is checked.
 */
package com.pelnelio.enstar.Billing.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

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

/** AutoPay (recurring bill): enrolment with a saved card, the enrolment's details, and its removal. */
@RunWith(RobolectricTestRunner.class)
public class Billing_RecurringBill_FragmentTest {

    private StandInServer server;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
        AppTestSupport.reset();
    }

    /**
     * Reads the account's billingSettings row and turns its Recurring value into a map with
     * Json.obj; the test expects null once the enrolment is removed.
     */
    private Map<String, Object> recurring() {
        return Json.obj(server.store().row("billingSettings", "UtilityAccountNumber", "300100200").get("Recurring"));
    }

    /**
     * Not enrolled yet: the card tab, the saved card picked from the payment methods, the terms
     * accepted and Enroll; the server keeps the enrolment and the screen turns to its details
     * (the card, its expiry). Delete removes it again and the enrolment screen comes back.
     */
    @Test
    public void enrollingWithTheSavedCardShowsTheEnrolmentAndDeleteEndsIt() throws Exception {
        server = BillingTestSupport.startServer();
        Activity billing = BillingTestSupport.openBilling("jsmith", "Summer#2024");

        // The owner's role hides the AutoPay row (Billing_Selection_Screen_Fragment); the voice
        // command opens it for every role.
        billing = BillingTestSupport.speak(billing, "auto pay");
        View autoPay = BillingTestSupport.fragment(billing, "Billing_RecurringBill_Fragment").getView();
        // The card tab is clicked without follow; the next click's follow lets the app catch up.
        autoPay.findViewById(R.id.li_recurringcredit).performClick();
        billing = BillingTestSupport.click(billing, autoPay.findViewById(R.id.li_selectcardbank));
        RecyclerView methods = BillingTestSupport.fragment(billing, "Billing_RecurringBill_Payment_details_Fragment").getView().findViewById(R.id.lv_payment_detail);
        assertTrue(AppStart.describe(billing), AppStart.describe(billing).contains("Card number ************1111"));
        // row makes sure the first method's view is bound before its inner row is clicked; picking
        // it returns to Billing_RecurringBill_Fragment.
        billing = BillingTestSupport.click(billing, BillingTestSupport.row(methods, 0).findViewById(R.id.ll_payment_row));
        // The view is fetched again because the earlier one belonged to the fragment before the
        // method list replaced it.
        autoPay = BillingTestSupport.fragment(billing, "Billing_RecurringBill_Fragment").getView();
        autoPay.findViewById(R.id.rb_authorize).performClick();
        billing = BillingTestSupport.click(billing, autoPay.findViewById(R.id.bt_enroll));

        assertTrue(AppStart.describe(billing), AppStart.describe(billing).contains("You are now enrolled in AutoPay."));
        assertNotNull(recurring());
        // The enrolment stores the saved card's customer reference, the same key the
        // paymentProfiles rows use in the pay-bill tests.
        assertEquals("CR7K2M9A", recurring().get("CardId"));
        // Confirming the success dialog is what moves the screen to the enrolment details.
        billing = BillingTestSupport.answerDialog(billing, android.R.id.button1);
        String enrolled = AppStart.describe(billing);
        assertTrue(enrolled, BillingTestSupport.fragment(billing, "BillingRecurringBillEnrolledFragment").isVisible());
        assertTrue(enrolled, enrolled.contains("************1111"));
        assertTrue(enrolled, enrolled.contains("11/34"));

        View details = BillingTestSupport.fragment(billing, "BillingRecurringBillEnrolledFragment").getView();
        billing = BillingTestSupport.click(billing, details.findViewById(R.id.ivDeleteIcon));
        // This answer confirms the delete; the Recurring entry goes only after it. The next answer
        // closes the removal message, and the enrolment form returns.
        billing = BillingTestSupport.answerDialog(billing, android.R.id.button1);
        assertTrue(AppStart.describe(billing), AppStart.describe(billing).contains("Your AutoPay enrollment has been removed."));
        assertNull(recurring());
        billing = BillingTestSupport.answerDialog(billing, android.R.id.button1);
        assertTrue(BillingTestSupport.fragment(billing, "Billing_RecurringBill_Fragment").isVisible());
    }
}
