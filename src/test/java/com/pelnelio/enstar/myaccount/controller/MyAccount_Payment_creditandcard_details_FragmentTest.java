/*
 * Covers the saved payment methods screen: the seeded list, adding a card and a bank account
 * through the two pages of the add form, editing a card and deleting a bank account. After each
 * step it checks both the rows and the server's paymentProfiles table. Long pressing a row opens
 * an alert whose positive button leads to editing and whose negative button leads to deleting. The
 * tall qualifier keeps every payment row attached, so rows() and longPressRow() can reach them by
 * index.
 */
package com.pelnelio.enstar.myaccount.controller;

import static com.pelnelio.enstar.myaccount.controller.AccountTestSupport.alertMessage;
import static com.pelnelio.enstar.myaccount.controller.AccountTestSupport.ok;
import static com.pelnelio.enstar.myaccount.controller.AccountTestSupport.press;
import static com.pelnelio.enstar.myaccount.controller.AccountTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnelio.enstar.AppStart;
import com.pelnelio.enstar.AppTestSupport;
import com.pelnelio.enstar.R;
import com.pelnelio.enstar.server.StandInServer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Payment methods: the saved list, adding a card and a bank account, updating a card, deleting the bank account. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class MyAccount_Payment_creditandcard_details_FragmentTest {

    private StandInServer server;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
        AppTestSupport.reset();
    }

    private static List<String> rows(Activity screen) {
        RecyclerView list = screen.findViewById(R.id.lv_payment_detail);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // A row reads "name masked-number", showing only the last four digits.
            rows.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_cardname_details)).getText() + " "
                    + ((TextView) list.getChildAt(i).findViewById(R.id.tv_cardnumber_detail)).getText());
        }
        return rows;
    }

    private static Activity longPressRow(Activity screen, int index) throws Exception {
        RecyclerView list = screen.findViewById(R.id.lv_payment_detail);
        list.getChildAt(index).findViewById(R.id.ll_payment_row).performLongClick();
        // The row menu alert is showing after this follow, ready for press().
        return AppStart.follow(screen, 5_000);
    }

    /** The card page or the bank page of the add form (its pager's pages). */
    private static CreditCardFragment page(Activity screen, boolean bank) {
        // The add form is found by its fragment tag, and its pages live in that form's child
        // fragment manager.
        Fragment form = ((FragmentActivity) screen).getSupportFragmentManager().findFragmentByTag("MyAccount_Add_Payment_Method_Fragment_New");
        for (Fragment f : form.getChildFragmentManager().getFragments()) {
            // A BankAccountFragment also passes the CreditCardFragment check, so the bank flag
            // alone decides the match. Without the second test, the card lookup could return the
            // bank page.
            if (f instanceof CreditCardFragment && (f instanceof BankAccountFragment) == bank) {
                return (CreditCardFragment) f;
            }
        }
        // Thrown when the form holds no page of the wanted kind.
        throw new AssertionError("no page");
    }

    /**
     * Both pages use the same billing address fields, so one helper serves the card and the bank
     * form.
     */
    private static void typeAddress(Activity screen) {
        AccountTestSupport.type(screen, R.id.et_firstname, "Jane");
        AccountTestSupport.type(screen, R.id.et_lastname, "Smith");
        AccountTestSupport.type(screen, R.id.et_account_address, "12 Maple Avenue");
        AccountTestSupport.type(screen, R.id.et_city, "Springfield");
        AccountTestSupport.type(screen, R.id.et_state, "IL");
        AccountTestSupport.type(screen, R.id.et_zipcode, "62701");
    }

    @Test
    public void cardsAndBankAccountsAreAddedUpdatedAndDeleted() throws Exception {
        server = StandInServer.start(AppTestSupport.PORT);
        Activity screen = AccountTestSupport.openMyAccount("jsmith", "Summer#2024");
        screen = tap(screen, R.id.cv_payment_mode);
        // The seed holds one card and one bank account.
        assertEquals(List.of("Jane Smith ************1111", "Prairie State Bank ********6789"), rows(screen));

        // Add a card.
        screen = tap(screen, R.id.ll_paymentmethod);
        CreditCardFragment card = page(screen, false);
        card.et_name_on_card.setText("Jane Smith");
        card.et_cardnumber.setText("5555 5555 5555 4444");
        card.tv_card_expiry_date.setText("08/35");
        card.et_cvv_code.setText("321");
        typeAddress(screen);
        // The add button has to be enabled once every field is filled, before it is tapped.
        assertTrue(screen.findViewById(R.id.button_addCard).isEnabled());
        screen = tap(screen, R.id.button_addCard);
        assertEquals("Card Added Suceessfully.", alertMessage());
        screen = ok(screen);
        // The new card follows the two seeded rows, at index 2, shown by its last four digits.
        assertEquals("Jane Smith ************4444", rows(screen).get(2));

        // Add a bank account: the routing number gives the bank's name.
        screen = tap(screen, R.id.ll_paymentmethod);
        // ll_other switches the form's pager to the bank page.
        screen = tap(screen, R.id.ll_other);
        CreditCardFragment bank = page(screen, true);
        bank.et_actholdername.setText("Jane Smith");
        bank.et_routingnumber.setText("081000032");
        // Validate looks the routing number up on the server and fills in the bank's name, which
        // the new row shows later.
        bank.iv_validate.performClick();
        screen = AppStart.follow(screen, 10_000);
        assertEquals("Lincoln Land Credit Union", bank.et_bankname.getText().toString());
        bank.et_bankactnumber.setText("44001234");
        bank.et_confirm_bankactnumber.setText("44001234");
        // Spinner position 2 is stored as achType 2.
        bank.sp_bankactntype.setSelection(2);
        typeAddress(screen);
        screen = tap(screen, R.id.button_addCard);
        assertEquals("Bank Added Successfuly.", alertMessage());
        screen = ok(screen);
        assertEquals("Lincoln Land Credit Union ********1234", rows(screen).get(3));
        // The stored row holds only the last four digits of the account number, so it is found by
        // "1234".
        Map<String, Object> added = server.store().row("paymentProfiles", "bankAccountNumber", "1234");
        assertEquals(2L, ((Number) added.get("achType")).longValue());

        // Update the first card's name and expiry.
        screen = longPressRow(screen, 0);
        // On a card row, the positive button of the menu opens that card's edit form.
        screen = press(screen, DialogInterface.BUTTON_POSITIVE);
        AccountTestSupport.type(screen, R.id.et_cardname, "Jane A. Smith");
        ((TextView) screen.findViewById(R.id.tv_experydate)).setText("12/36");
        AccountTestSupport.type(screen, R.id.et_securitycode, "123");
        screen = tap(screen, R.id.btn_add_card);
        assertEquals("Card Updated Successfully.", alertMessage());
        screen = ok(screen);
        assertEquals("Jane A. Smith ************1111", rows(screen).get(0));
        // The edited expiry is stored as a single number, a four-digit year followed by a
        // two-digit month, in the card's row found by its customerRefNum.
        assertEquals(203612L, ((Number) server.store().row("paymentProfiles", "customerRefNum", "CR7K2M9A").get("ccExp")).longValue());

        // Delete the seed's bank account.
        screen = longPressRow(screen, 1);
        // On the bank row, the negative button starts the delete and the positive button of the
        // following alert confirms it.
        screen = press(screen, DialogInterface.BUTTON_NEGATIVE);
        screen = press(screen, DialogInterface.BUTTON_POSITIVE);
        assertEquals("Payment Method Deleted Successfully.", alertMessage());
        screen = ok(screen);
        // Four rows minus the deleted one leaves three, and the bank's row is gone from the table.
        assertEquals(3, rows(screen).size());
        assertEquals(null, server.store().row("paymentProfiles", "customerRefNum", "CRH4T8Q1"));
    }
}
