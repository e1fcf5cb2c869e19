/*
 * Walks a guest through paying a bill from the login screen without signing in, with the
 * StandInServer holding the account data. stepOne launches the app, follows the "Pay Bill" click
 * into PreBillingActivity, fills in the account and phone, clicks the agreement box and submits.
 * Each test then reads the screen text through AppStart.describe. The paying path goes on to step
 * 3, finds the card form among that step's child fragments, pays, and checks both the receipt and
 * the balance the server stores. The refusal path checks that the account lookup request never
 * reaches the server.
 */
package com.pelnelio.enstar.Billing.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.pelnelio.enstar.AppStart;
import com.pelnelio.enstar.AppTestSupport;
import com.pelnelio.enstar.R;
import com.pelnelio.enstar.myaccount.controller.CreditCardFragment;
import com.pelnelio.enstar.server.StandInServer;
import com.pelnelio.enstar.server.handlers.BillingHandler;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Paying a bill before login: the login screen's "Pay bill" module. */
@RunWith(RobolectricTestRunner.class)
public class PreBillingActivityTest {

    private StandInServer server;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
        AppTestSupport.reset();
    }

    /** The login screen's "Pay bill" module, with an account number and a phone number entered. */
    private Activity stepOne(String accountNumber, String phone) throws Exception {
        // launch is given a 30_000 limit to reach the login screen before its "Pay Bill" text is
        // clicked.
        Activity login = AppStart.launch(30_000);
        AppTestSupport.clickText(login.getWindow().getDecorView(), "Pay Bill");
        Activity pay = AppStart.follow(login, 20_000);
        // Fails early if the click opened some other screen, so later id lookups don't search the
        // wrong activity.
        assertEquals(PreBillingActivity.class, pay.getClass());
        ((EditText) pay.findViewById(R.id.et_account_number)).setText(accountNumber);
        ((EditText) pay.findViewById(R.id.et_phone_number)).setText(phone);
        pay.findViewById(R.id.cb_agreement).performClick();
        // Returns whatever activity the submit click leads to; callers read step 2 or the refusal
        // from it.
        return BillingTestSupport.click(pay, pay.findViewById(R.id.bt_submit));
    }

    /**
     * Step 1 checks the account against its phone number, step 2 shows the holder and what is due,
     * step 3 takes a card: the server records the guest payment and what is due goes down.
     */
    @Test
    public void aGuestPaysTheBillWithACard() throws Exception {
        server = BillingTestSupport.startServer();

        Activity pay = stepOne("300100200", "5555550101");

        // describe gives the screen's text as one string, which also serves as the assertion
        // message, so a failure shows what was on screen.
        String stepTwo = AppStart.describe(pay);
        assertTrue(stepTwo, stepTwo.contains("$142.37"));
        // The trailing newline checks that the holder's first name ends a line, not just that it
        // appears inside longer text.
        assertTrue(stepTwo, stepTwo.contains("Jane\n"));
        assertTrue(stepTwo, stepTwo.contains("jane.smith@mail.example"));
        // Moves on from step 2 to step 3.
        pay = BillingTestSupport.click(pay, pay.findViewById(R.id.onPreLogin_PayBill_step1_new));
        CreditCardFragment card = null;
        // The card form is a child fragment of the step 3 fragment, so it is searched for in that
        // child manager. If several match, the last one wins; if none match, card stays null and
        // the next line throws a NullPointerException.
        for (Fragment f : BillingTestSupport.fragment(pay, "Prelogin_Paybill_Step3").getChildFragmentManager().getFragments()) {
            if (f.getClass() == CreditCardFragment.class) {
                card = (CreditCardFragment) f;
            }
        }
        // The card fields are set directly on the fragment's views.
        card.et_name_on_card.setText("Jane Smith");
        card.et_cardnumber.setText("4012888888881881");
        card.tv_card_expiry_date.setText("09/29");
        card.et_cvv_code.setText("321");
        pay = BillingTestSupport.click(pay, pay.findViewById(R.id.btnPay));

        String receipt = AppStart.describe(pay);
        assertTrue(receipt, receipt.contains("Thank you, your payment has been received."));
        assertTrue(receipt, receipt.contains("Payment amount: $142.37"));
        // Reads the balance from the server's store, so the payment must have been recorded there
        // and not only shown: paying the full amount leaves 0.00.
        assertEquals("0.00", BillingHandler.due(server.store(), "300100200").toPlainString());
    }

    /** A phone number that is not the account's is refused with the server's reason, and step 1 stays. */
    @Test
    public void aPhoneNumberOfAnotherAccountIsRefused() throws Exception {
        server = BillingTestSupport.startServer();

        // The same account, but with a phone number that doesn't belong to it.
        Activity pay = stepOne("300100200", "5555550199");

        String screen = AppStart.describe(pay);
        assertTrue(screen, screen.contains("The phone number does not match the one on file for this account."));
        // Step 1 is still the visible fragment, so the flow did not move on.
        assertTrue(screen, BillingTestSupport.fragment(pay, "Prelogin_paybill_step1_new").isVisible());
        // The request log must not hold the account info call, which shows that the refusal
        // stopped the flow before any account lookup.
        assertTrue(server.requests().toString(), !server.requests().toString().contains("GetCustomerAccountInfoAccountId"));
    }
}
