/*
 * Checks what fragments inherit from BaseFragment. The first test opens the login help's
 * forgot-user-id page in Spanish and reads the fragment's language code, a translated label from
 * the database, the module show flags, and showDialog. Because that page inflates its own view,
 * showDialog shows nothing there. The second test needs no server or activity: it feeds JSON
 * strings to the billing and autopay readers and checks how far each reading gets.
 */
package com.pelnelio.enstar.application.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.pelnelio.enstar.AppStart;
import com.pelnelio.enstar.AppTestSupport;
import com.pelnelio.enstar.Login.controller.LoginSupport_Activity;
import com.pelnelio.enstar.R;
import com.pelnelio.enstar.Usage.model.data.AutoPayInfoData;
import com.pelnelio.enstar.Usage.model.data.BillingInfoData;
import com.pelnelio.enstar.server.StandInServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * What every fragment inherits from BaseFragment, on the login help's "forgot user id" page in
 * Spanish: the chosen language, the local labels and hide/show flags (the progress dialogs need
 * the view made by setLayout); and how it reads the billing and autopay answers.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseFragmentTest {

    private StandInServer server;

    @After
    public void tearDown() {
        // The second test never starts a server, so stop is only called when one was assigned.
        if (server != null) {
            server.stop();
        }
        AppTestSupport.reset();
    }

    @Test
    public void aFragmentSpeaksTheChosenLanguage() throws Exception {
        server = StandInServer.start(AppTestSupport.PORT);
        AppTestSupport.chooseLanguage("ES");
        Activity login = AppStart.launch(30_000);
        login.findViewById(R.id.llLayoutLoginHelp).performClick();
        LoginSupport_Activity help = (LoginSupport_Activity) AppStart.follow(login, 10_000);
        // Choosing type 1 adds the forgot-user-id fragment. executePendingTransactions commits it
        // at once so findFragmentByTag can find it.
        help.LoginSupport_Typeselected(1);
        help.getSupportFragmentManager().executePendingTransactions();
        BaseFragment page = (BaseFragment) help.getSupportFragmentManager().findFragmentByTag("forgotuserid_fragment");

        assertEquals("ES", page.getLanguageCode());
        // getControlText looks the key up for the given language code; with "ES" chosen, Common_OK
        // reads "Aceptar".
        assertEquals("Aceptar", page.getDBNew().getControlText("Common_OK", page.getLanguageCode()));
        // Module flags come from the database: a known module reads true, an unknown name false.
        assertTrue(page.isModuleShowInDB("Billing"));
        assertFalse(page.isModuleShowInDB("NoSuchModule"));
        // This page inflates its own view (no setLayout), so it has no list of progress dialogs:
        // the inherited showDialog shows nothing.
        Dialog before = ShadowDialog.getLatestDialog();
        // Comparing the latest dialog before and after the call proves no dialog was opened, and
        // getProgress stays null.
        page.showDialog(page.getDBNew().getControlText("Common_Please_Wait", page.getLanguageCode()));
        assertNull(page.getProgress());
        assertSame(before, ShadowDialog.getLatestDialog());
    }

    @Test
    public void billingAndAutopayAnswersAreReadAsFarAsTheyGo() {
        // A bare, unattached BaseFragment is enough here, since the readers only take JSON
        // strings.
        BaseFragment reader = new BaseFragment();

        // With both the bill summary and the budget block present, the bill id, balance and budget
        // flag are all copied into BillingInfoData.
        BillingInfoData bill = reader.getBillingInfoModel("{\"latestBillSummaryField\":{\"billIdField\":\"B-7\",\"remainingBalanceDueField\":\"42.10\"},"
                + "\"budgetDetailsField\":{\"budgetEnrolledField\":\"true\"}}");
        assertEquals("B-7", bill.getBillIdField());
        assertEquals("42.10", bill.getRemainingBalanceDueField());
        assertEquals("true", bill.getBudgetEnrolledField());
        // Without the budget block nothing is read, not even the bill summary.
        assertNull(reader.getBillingInfoModel("{\"latestBillSummaryField\":{\"billIdField\":\"B-7\"}}").getBillIdField());

        // The account id sits at the top level and the method inside autopayDetailsField; both are
        // read.
        AutoPayInfoData autopay = reader.getAutoPayInfoModel("{\"accountIdField\":\"300100200\",\"autopayDetailsField\":{\"autopayMethodField\":\"ACH\"}}");
        assertEquals("300100200", autopay.getAccountIdField());
        assertEquals("ACH", autopay.getAutopayMethodField());
        // An autopay block that is "null" is skipped; one that is no object stops the reading there.
        assertNull(reader.getAutoPayInfoModel("{\"accountIdField\":\"1\",\"autopayDetailsField\":\"null\"}").getAutopayMethodField());
        // Reading stops at the block that is not an object, so only fields read before it, such as
        // the account id, are kept.
        AutoPayInfoData broken = reader.getAutoPayInfoModel("{\"accountIdField\":\"1\",\"autopayDetailsField\":\"ACH\"}");
        assertEquals("1", broken.getAccountIdField());
        assertNull(broken.getAutopayMethodField());
    }
}
