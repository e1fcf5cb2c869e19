/*
 * Pays the current bill through both steps and checks each outcome on the screen and in the
 * StandInServer store: a full payment, a second same-day payment that is declined, and an expired
 * saved card. pay() is the shared path, and each test changes the store before it runs to set up
 * its case. BillingHandler.due reads what remains owed straight from the store.
 */
package com.pelnelio.enstar.Billing.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.pelnelio.enstar.AppStart;
import com.pelnelio.enstar.AppTestSupport;
import com.pelnelio.enstar.R;
import com.pelnelio.enstar.server.Json;
import com.pelnelio.enstar.server.StandInServer;
import com.pelnelio.enstar.server.handlers.BillingHandler;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Paying the bill in two steps with the saved payment method. */
@RunWith(RobolectricTestRunner.class)
public class Billing_UtilityBillPayBillFragment_step2Test {

    private StandInServer server;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
        AppTestSupport.reset();
    }

    /** From the current bill through step 1 (the amount due and the saved card) to step 2, and pays. */
    private Activity pay(String due) throws Exception {
        // Needs the server already started by the calling test.
        Activity billing = BillingTestSupport.openBilling("jsmith", "Summer#2024");
        billing = BillingTestSupport.click(billing, billing.findViewById(R.id.cv_utility));
        billing = BillingTestSupport.click(billing, billing.findViewById(R.id.bt_paybill));
        String stepOne = AppStart.describe(billing);
        // due is the amount step 1 must show; a test that seeds a payment passes the reduced
        // amount.
        assertTrue(stepOne, stepOne.contains(due));
        // Step 1 shows the saved card's holder and its masked number.
        assertTrue(stepOne, stepOne.contains("Jane Smith\n  ************1111"));
        billing = BillingTestSupport.click(billing, billing.findViewById(R.id.btn_next));
        Fragment stepTwo = BillingTestSupport.fragment(billing, "Billing_UtilityBillPayBillFragment_step2");
        ((EditText) stepTwo.getView().findViewById(R.id.et_security_code_value)).setText("123");
        // Returns the activity after the payment call, whether it shows the receipt or a question,
        // for the caller to check.
        return BillingTestSupport.click(billing, stepTwo.getView().findViewById(R.id.btn_next));
    }

    /**
     * Step 1 shows the amount due and the saved card, step 2 takes the card's security code; the
     * tokenized payment goes to the server, which records it: what is due drops to zero, the
     * receipt shows the confirmation number, and the bill shows $0.00 afterwards.
     */
    @Test
    public void payingWithTheSavedCardLowersWhatIsDue() throws Exception {
        server = BillingTestSupport.startServer();

        Activity billing = pay("$142.37");

        List<Map<String, Object>> paid = server.store().rows("payments", "UtilityAccountNumber", "300100200");
        // The last row is taken because the store can hold earlier payments for this account.
        Map<String, Object> payment = paid.get(paid.size() - 1);
        assertEquals(142.37, ((Number) payment.get("Amount")).doubleValue(), 0.001);
        assertEquals("Card", payment.get("Method"));
        // toPlainString keeps the two-place scale without exponent notation, so nothing due reads
        // "0.00".
        assertEquals("0.00", BillingHandler.due(server.store(), "300100200").toPlainString());
        String receipt = AppStart.describe(billing);
        assertTrue(receipt, receipt.contains("Thank you, your payment has been received."));
        assertTrue(receipt, receipt.contains("Payment amount: $142.37"));
        assertTrue(receipt, receipt.contains("Confirmation number: " + payment.get("Confirmation")));

        // Closing the receipt returns to the current bill, which still shows the period's total
        // but $0.00 owed.
        billing = BillingTestSupport.answerDialog(billing, android.R.id.button1);
        String bill = AppStart.describe(billing);
        assertTrue(bill, bill.contains("Total Bill This Period\n  $142.37"));
        assertTrue(bill, bill.contains("$0.00"));
    }

    /**
     * When the account was paid today already, the server says so and the app asks before paying
     * again; "No" sends nothing.
     */
    @Test
    public void aSecondPaymentTheSameDayIsAskedForFirst() throws Exception {
        server = BillingTestSupport.startServer();
        // Seeds a 20.00 card payment dated from the store's own stamp so the server sees it as
        // today's, and what is due drops to 142.37 - 20.00 = 122.37 before pay starts.
        server.store().list("payments").add(Json.map("PaymentId", "P-99999", "UtilityAccountNumber", "300100200",
                "Date", server.store().stamp().substring(0, 10), "Amount", 20.0, "Method", "Card", "Confirmation", "AB12CD"));

        Activity billing = pay("$122.37");

        String asked = AppStart.describe(billing);
        assertTrue(asked, asked.contains("A payment was already made on this account today. Do you want to pay again?"));
        // button2 is the negative answer; afterwards the due is unchanged and no TokenizedPayment
        // request appears in the log.
        BillingTestSupport.answerDialog(billing, android.R.id.button2);
        assertEquals("122.37", BillingHandler.due(server.store(), "300100200").toPlainString());
        assertTrue(server.requests().toString(), !server.requests().toString().contains("TokenizedPayment"));
    }

    /** A saved card whose expiry month is past is refused on step 1; nothing goes to step 2 or the server. */
    @Test
    public void anExpiredSavedCardIsRefusedOnStepOne() throws Exception {
        server = BillingTestSupport.startServer();
        // Gives the saved card's payment profile a ccExp already in the past; step 1 shows it in
        // month/year form.
        server.store().row("paymentProfiles", "customerRefNum", "CR7K2M9A").put("ccExp", 202001);

        Activity billing = BillingTestSupport.openBilling("jsmith", "Summer#2024");
        billing = BillingTestSupport.click(billing, billing.findViewById(R.id.cv_utility));
        billing = BillingTestSupport.click(billing, billing.findViewById(R.id.bt_paybill));
        String stepOne = AppStart.describe(billing);
        assertTrue(stepOne, stepOne.contains("01/20"));
        billing = BillingTestSupport.click(billing, billing.findViewById(R.id.btn_next));

        String refused = AppStart.describe(billing);
        assertTrue(refused, refused.contains("This card has expired. Please choose another payment method."));
        // No fragment under the step 2 tag means step 2 never opened.
        assertNull(BillingTestSupport.fragment(billing, "Billing_UtilityBillPayBillFragment_step2"));
        assertEquals("142.37", BillingHandler.due(server.store(), "300100200").toPlainString());
    }
}
