package com.pelnelio.enstar.Efficiency.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.pelnelio.enstar.AppStart;
import com.pelnelio.enstar.AppTestSupport;
import com.pelnelio.enstar.R;
import com.pelnelio.enstar.server.StandInServer;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.SharedprefStorage;

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Low-income programs: eligibility, the estimated saving, and registering the household. */
@RunWith(RobolectricTestRunner.class)
public class LowIncomeTest {

    private StandInServer server;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
        AppTestSupport.reset();
    }

    /** Clicks the nearest view with a click listener that holds the text. */
    static void tap(Activity screen, String text) {
        View view = AppTestSupport.findText(screen.getWindow().getDecorView(), text);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void anEligibleHouseholdSeesWhatTheProgramsSaveAndAnIneligibleOneIsToldSo() throws Exception {
        server = StandInServer.start(AppTestSupport.PORT);
        Activity efficiency = EfficiencyProgramsTest.openEfficiency("jsmith", "Summer#2024");
        // The account's ZIP code, as the dashboard's property answer stores it (Utils.saveDefaultUserAccount).
        SharedprefStorage.getInstance(efficiency).savePreferences(Constant.Companion.getZipcode(), "62701");
        efficiency.findViewById(R.id.cv_lowincome).performClick();
        Activity low = AppStart.follow(efficiency, 30_000);
        assertEquals(LowIncomeActivity.class, low.getClass());
        // The form starts from the utility's default household: 2 people, $100 to $200 a month.
        assertEquals("2", text(low, R.id.tv_household_size_details));
        assertEquals("$100 to $200", text(low, R.id.tv_typical_bill_details));

        low.findViewById(R.id.cv_income).performClick();
        low = AppStart.follow(low, 30_000);
        tap(low, "Over $50,000");
        low = AppStart.follow(low, 30_000);
        low.findViewById(R.id.bt_submit).performClick();
        low = AppStart.follow(low, 30_000);
        assertTrue(AppStart.describe(low), AppStart.describe(low).contains("Your household does not qualify for an assistance program."));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        low.findViewById(R.id.cv_income).performClick();
        low = AppStart.follow(low, 30_000);
        tap(low, "Under $25,000");
        low = AppStart.follow(low, 30_000);
        assertEquals("Under $25,000", text(low, R.id.tv_income_range_details));
        low.findViewById(R.id.bt_submit).performClick();
        low = AppStart.follow(low, 30_000);
        // LIHEAP $300, CARE 20 % of 12 x $150, weatherization $150, lighting $25.
        String screen = AppStart.describe(low);
        assertTrue(screen, screen.contains("You may save up to $835.00 a year with these programs."));
        assertEquals("+ $300.00", text(low, R.id.tv_liheap_details));
        assertEquals("+ $360.00", text(low, R.id.tv_care_details));
        assertEquals("+ $150.00", text(low, R.id.tv_weatherization_details));
        assertEquals("+ $25.00", text(low, R.id.tv_lighting_details));
        // The household given is kept for the account, for the next time the form opens.
        assertEquals(Map.of("HouseHoldId", "2", "BillId", "2"), server.store().account("300100200").get("Household"));

        // Applying opens the registration form.
        low.findViewById(R.id.bt_submit).performClick();
        low = AppStart.follow(low, 30_000);
        assertTrue(AppStart.describe(low).contains("Household members"));
    }
}
