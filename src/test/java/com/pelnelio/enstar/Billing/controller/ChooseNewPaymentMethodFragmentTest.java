/*
 * Pays the current bill with a payment method typed in instead of a saved one: a new card that is
 * also kept, and a new bank account refused while its confirmation differs, then accepted.
 * openNewPayment reaches the form, typeAddress fills the billing address both cases need, and page
 * finds the card or bank page inside the form so its fields can be set directly. Results are
 * checked in the receipt text and in the StandInServer store.
 */
package com.pelnelio.enstar.Billing.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.pelnelio.enstar.AppStart;
import com.pelnelio.enstar.AppTestSupport;
import com.pelnelio.enstar.R;
import com.pelnelio.enstar.myaccount.controller.BankAccountFragment;
import com.pelnelio.enstar.myaccount.controller.CreditCardFragment;
import com.pelnelio.enstar.server.StandInServer;
import com.pelnelio.enstar.server.handlers.BillingHandler;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Paying the bill with a new payment method (step 1's "Choose new payment method"). */
@RunWith(RobolectricTestRunner.class)
public class ChooseNewPaymentMethodFragmentTest {

    private StandInServer server;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
        AppTestSupport.reset();
    }

    /**
     * A new card with the billing address pays the amount due; "Remember this information" keeps
     * the card among the user's payment methods.
     */
    @Test
    public void aNewCardPaysTheBillAndIsRemembered() throws Exception {
        server = BillingTestSupport.startServer();
        Activity billing = openNewPayment();

        // The form view stays in use across the clicks; the card and bank pages are looked up
        // separately with page.
        View form = BillingTestSupport.fragment(billing, "chooseNewPaymentMethodFragment").getView();
        assertTrue(AppStart.describe(billing), AppStart.describe(billing).contains("$142.37"));
        typeAddress(form);
        // Remember is ticked here, and below the store must hold exactly one profile for the new
        // card.
        form.findViewById(R.id.cbRememberThisInfo).performClick();
        CreditCardFragment card = (CreditCardFragment) page(billing, CreditCardFragment.class);
        // The card page's fields are set through the fragment's own fields rather than found by
        // id.
        card.et_name_on_card.setText("Jane Smith");
        card.et_cardnumber.setText("4012888888881881");
        // The expiry is typed as month/year; the store keeps it as a single number, year first and
        // then month.
        card.tv_card_expiry_date.setText("09/29");
        card.et_cvv_code.setText("321");
        billing = BillingTestSupport.click(billing, form.findViewById(R.id.btnPay));

        String receipt = AppStart.describe(billing);
        assertTrue(receipt, receipt.contains("Thank you, your payment has been received."));
        assertTrue(receipt, receipt.contains("Payment amount: $142.37"));
        assertEquals("0.00", BillingHandler.due(server.store(), "300100200").toPlainString());
        // ccAccountNumber holds the card's last four digits; one row means the card was saved
        // once.
        List<Map<String, Object>> cards = server.store().rows("paymentProfiles", "ccAccountNumber", "1881");
        assertEquals(1, cards.size());
        // The profile belongs to the logged-in user's UserID in the store.
        assertEquals("1001", cards.get(0).get("UserID"));
        assertEquals(202909L, ((Number) cards.get(0).get("ccExp")).longValue());
    }

    /**
     * A new bank account whose confirmation differs from its number is refused and nothing is
     * paid; with the same number confirmed, the bank account pays the amount due.
     */
    @Test
    public void aNewBankAccountPaysOnlyWhenItsNumberIsConfirmed() throws Exception {
        server = BillingTestSupport.startServer();
        Activity billing = openNewPayment();
        View form = BillingTestSupport.fragment(billing, "chooseNewPaymentMethodFragment").getView();
        // The "Bank account" tab.
        billing = BillingTestSupport.click(billing, (View) AppTestSupport.findText(form, "Bank account").getParent());
        typeAddress(form);
        BankAccountFragment bank = (BankAccountFragment) page(billing, BankAccountFragment.class);
        bank.et_actholdername.setText("Jane Smith");
        bank.et_routingnumber.setText("081000032");
        // The routing number is validated before the account fields are filled; follow lets that
        // check finish.
        billing = BillingTestSupport.click(billing, bank.getView().findViewById(R.id.iv_validate));
        bank.et_bankactnumber.setText("20461397");
        // The confirmation swaps the last two digits, so the form refuses it before anything is
        // sent, and the due stays 142.37.
        bank.et_confirm_bankactnumber.setText("20461379");
        bank.sp_bankactntype.setSelection(1);
        billing = BillingTestSupport.click(billing, form.findViewById(R.id.btnPay));

        String refused = AppStart.describe(billing);
        assertTrue(refused, refused.contains("Bank Account Numbers do not match, please enter the same Bank Account Number."));
        assertEquals("142.37", BillingHandler.due(server.store(), "300100200").toPlainString());
        // pressOk closes the refusal dialog; the form keeps what was typed, so only the
        // confirmation is corrected.
        AppTestSupport.pressOk();

        bank.et_confirm_bankactnumber.setText("20461397");
        billing = BillingTestSupport.click(billing, form.findViewById(R.id.btnPay));
        String receipt = AppStart.describe(billing);
        assertTrue(receipt, receipt.contains("Payment amount: $142.37"));
        assertEquals("0.00", BillingHandler.due(server.store(), "300100200").toPlainString());
    }

    /** The current bill's Pay Bill, then "Choose new payment method". */
    private static Activity openNewPayment() throws Exception {
        // Needs the server already started by the calling test.
        Activity billing = BillingTestSupport.openBilling("jsmith", "Summer#2024");
        billing = BillingTestSupport.click(billing, billing.findViewById(R.id.cv_utility));
        billing = BillingTestSupport.click(billing, billing.findViewById(R.id.bt_paybill));
        return BillingTestSupport.click(billing, billing.findViewById(R.id.rl_ChooseNewPayment));
    }

    /**
     * The address fields belong to the form fragment, not to the card or bank page, so both tests
     * fill them the same way.
     */
    private static void typeAddress(View form) {
        ((EditText) form.findViewById(R.id.et_firstname)).setText("Jane");
        ((EditText) form.findViewById(R.id.et_lastname)).setText("Smith");
        ((EditText) form.findViewById(R.id.et_account_address)).setText("12 Maple Avenue");
        ((EditText) form.findViewById(R.id.et_city)).setText("Springfield");
        ((EditText) form.findViewById(R.id.et_state)).setText("IL");
        ((EditText) form.findViewById(R.id.et_zipcode)).setText("62701");
    }

    /** The payment form's page of the given kind (card or bank account). */
    private static Fragment page(Activity billing, Class<? extends Fragment> kind) {
        // Searches the fragments attached to the activity's manager and matches by exact class, so
        // a subclass would not match; returns null when none is attached.
        for (Fragment f : ((FragmentActivity) billing).getSupportFragmentManager().getFragments()) {
            if (f.getClass() == kind) {
                return f;
            }
        }
        return null;
    }
}
