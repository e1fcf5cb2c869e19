/*
 * Checks ScmDBHelper's Room tables in two ways. The first test flips one feature flag in the
 * StandInServer's store, then signs in so the splash and login chain fill the tables. It compares
 * the helper's lookups with the store, then reads and writes the same user rows through
 * UserLoginDaoImpl and saves parsed payment locations. The second test starts no server and does
 * not sign in; it checks the defaults the lookups give over empty tables, and that one inserted
 * rule overrides a default. DAO calls go through off() because Room rejects them on the main
 * thread.
 */
package com.pelnelio.room.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.pelnelio.enstar.AppTestSupport;
import com.pelnelio.enstar.Handler.PayLocationHandler;
import com.pelnelio.enstar.server.StandInServer;
import com.pelnelio.enstar.server.Store;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.data.dao.UserLoginDaoImpl;
import app.model.Choice;
import app.model.ControlValue;
import app.model.CustomerAccount;
import app.model.LocationInfo;

/** The local database (Room, ScmDBHelper and its DAOs): what the app writes into it and reads back. */
@RunWith(RobolectricTestRunner.class)
public class ScmDBHelperTest {

    private StandInServer server;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
        AppTestSupport.reset();
    }

    /** Room refuses the main thread; the app calls its DAOs from worker threads. */
    private static <T> T off(Callable<T> work) throws Exception {
        // Each call gets a fresh single-thread executor; get() blocks until the work ends and
        // rethrows its failure wrapped in an ExecutionException.
        return Executors.newSingleThreadExecutor().submit(work).get();
    }

    @Test
    public void theSplashAndLoginChainFillTheTablesAndEachReadsBack() throws Exception {
        server = StandInServer.start(AppTestSupport.PORT);
        Store store = server.store();
        // The flag is set before logIn because the tables are filled during the login chain; the
        // assertion on Billing.BudgetMyBill expects this "false".
        store.row("features", "FeatureName", "Billing.BudgetMyBill").put("Status", "false");

        AppTestSupport.logIn("jsmith", "Summer#2024");
        ScmDBHelper db = ScmDBHelper.getInstance(AppTestSupport.context());

        @SuppressWarnings("unchecked")
        Map<String, Object> label = (Map<String, Object>) store.object("labels").get("Common_Service_Unavailable");
        // The expected text comes from the same store the server answers from, so no label is
        // hard-coded.
        assertEquals(label.get("EN"), db.getControlText("Common_Service_Unavailable", "EN"));
        assertTrue(db.isFeatureShown("Billing"));
        // The parent feature is shown while its child is hidden, so flags are looked up by full
        // name, not inherited.
        assertFalse(db.isFeatureShown("Billing.BudgetMyBill"));
        assertEquals("8", db.getMinLength("Password"));
        assertEquals("true", db.getUppercaseRule("Password"));
        assertEquals(Store.text(store.row("masterData", "MasterID", "8"), "LastUpdated"), db.getMasterLastUpdated("8"));
        Choice maintenance = db.getFirstMaintenance();
        assertEquals("0", maintenance.getStatus());
        assertEquals("180", maintenance.getDuration());
        assertNotNull(db.getFirstConfig());

        CustomerAccount account = db.getUserRecord("300100200");
        assertEquals("1001", account.getUserId());
        // The token in the local row must be one the server holds as a session for that user id.
        assertNotNull(store.sessionUser("1001", account.getSessionToken()));

        // The hand-kept DAO of the same table reads and writes the rows Room wrote.
        UserLoginDaoImpl dao = new UserLoginDaoImpl(db);
        CustomerAccount same = off(() -> dao.getByUtilityAccountNumber("300100200").get(0));
        assertEquals(account.getSessionToken(), same.getSessionToken());
        assertEquals(account.getAccountNumber(), same.getAccountNumber());
        assertEquals(2, (int) off(() -> dao.getAll().size()));
        // The returned count is the number of rows changed; 1 means exactly this account's row.
        assertEquals(1, (int) off(() -> dao.updateLanguageCode("300100200", "FR")));
        assertEquals("FR", db.getUserRecord("300100200").getLanguageCode());
        off(() -> {
            // Inserting a row that already exists must not fail, and the token check below shows
            // the stored row still carries the same session token.
            dao.insertAll(Collections.singletonList(same));
            return null;
        });
        assertEquals(account.getSessionToken(), db.getUserRecord("300100200").getSessionToken());

        // Payment locations, as PayLocationHandler reads them, under the user who loaded them.
        PayLocationHandler handler = new PayLocationHandler();
        handler.setParserObjIntoObj("[{\"PaylocationId\":\"7\",\"LocationName\":\"City Hall\",\"Address1\":\"300 S Monroe St\","
                + "\"CityName\":\"Springfield\",\"ZipCode\":\"62701\"}]");
        off(() -> {
            db.savePaymentLocations(handler.fetchJobsList());
            return null;
        });
        // The location JSON carries no user id, yet the rows are read back under the signed-in
        // user's id, so saving attaches the current user.
        ArrayList<LocationInfo> places = db.getPaymentLocations("1001");
        assertEquals(1, places.size());
        assertEquals("7", places.get(0).getPaylocationId());
        assertEquals("City Hall", places.get(0).getLocationName());
    }

    @Test
    public void withNothingStoredTheLookupsFallBackToTheirDefaults() throws Exception {
        AppTestSupport.chooseLanguage("EN");
        ScmDBHelper db = ScmDBHelper.getInstance(AppTestSupport.context());

        assertEquals("5", db.getMinLength("ZipCode"));
        assertEquals("8", db.getMinLength("Account"));
        // Lower-case "account" still yields a max length, while "Account" yields the min length of
        // 8.
        assertEquals("12", db.getMaxLength("account"));
        assertEquals("50", db.getMaxLength("Email"));
        // A control with no default gives an empty string, not null.
        assertEquals("", db.getMaxLength("Question"));
        assertEquals("", db.getControlText("Login_UserID", "EN"));
        // translate falls back to the key itself when no text is stored, whereas getControlText
        // gives an empty string.
        assertEquals("Login_UserID", ScmDBHelper.translate(AppTestSupport.context(), "Login_UserID"));
        assertFalse(db.isFeatureShown("Billing"));

        ControlValue rule = new ControlValue();
        rule.setControlName("ZipCode");
        rule.setRuleName("Min_Length");
        rule.setValue("9");
        List<ControlValue> rules = Collections.singletonList(rule);
        off(() -> {
            db.insertValidationRules(rules);
            return null;
        });
        // The inserted rule value 9 replaces the default of 5 that was read at the start of this
        // test.
        assertEquals("9", db.getMinLength("ZipCode"));
    }
}
