/*
 * Reaches rate analysis by voice command, checks the account's own plans and the two other plans
 * offered, and opens the comparison for the first of them. Each charted month is checked against a
 * cost the test works out itself. Finally it opens the rate popup through Billing_Screen's
 * listener. Each step reads fragments by tag from the activity returned by the step before it.
 */
package com.pelnelio.enstar.Billing.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.data.CombinedData;
import com.pelnelio.enstar.AppStart;
import com.pelnelio.enstar.AppTestSupport;
import com.pelnelio.enstar.R;
import com.pelnelio.enstar.server.StandInServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Rate analysis and rate comparison. */
@RunWith(RobolectricTestRunner.class)
public class Billing_Rate_Analysis_FragmentTest {

    private StandInServer server;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
        AppTestSupport.reset();
    }

    /**
     * The billing screen's voice command "rate analysis" shows the account's plans and the other
     * residential power plans; picking one charts, a month a pair, what the account paid for power
     * against what the same use costs on that plan (kWh x rate + the fixed charge).
     * Billing_Popup_Fragment, the rate popup, shows its headings.
     */
    @Test
    public void thePlansAreListedAndAComparisonChartsBothCosts() throws Exception {
        server = BillingTestSupport.startServer();
        Activity billing = BillingTestSupport.openBilling("jsmith", "Summer#2024");

        billing = BillingTestSupport.speak(billing, "rate analysis");

        String plans = AppStart.describe(billing);
        assertTrue(plans, plans.contains("Power plan\n  Residential Time of Use"));
        assertTrue(plans, plans.contains("Water plan\n  Residential Water Tiers"));
        ViewGroup others = BillingTestSupport.fragment(billing, "Billing_Rate_Analysis_Fragment").getView().findViewById(R.id.layCompareItems);
        // Exactly two rows: the comparison lists only the other residential power plans, not the
        // account's own.
        assertEquals(2, others.getChildCount());
        assertTrue(plans, plans.contains("Residential Flat Rate\n  One price for every kilowatt-hour, whatever the hour."));

        // Clicking the first row replaces the list with Billing_Rate_Compare_Fragment for that
        // plan.
        billing = BillingTestSupport.click(billing, others.getChildAt(0));

        assertTrue(AppStart.describe(billing), AppStart.describe(billing).contains("Residential Flat Rate"));
        CombinedData chart = ((CombinedChart) BillingTestSupport.fragment(billing, "Billing_Rate_Compare_Fragment").getView()
                .findViewById(R.id.rate_analysis_mpchart)).getData();
        // Data set 0 holds what was paid and set 1 the cost on the chosen plan, with one entry per
        // month, six here.
        assertEquals(2, chart.getDataSetCount());
        float[] paid = {104.72f, 96.6f, 89.88f, 96.4f, 90.15f, 84.02f};
        float[] kwh = {748, 690, 642, 702, 655, 611};
        for (int month = 0; month < 6; month++) {
            assertEquals(paid[month], chart.getDataSetByIndex(0).getEntryForIndex(month).getY(), 0.01f);
            // Cost on the flat plan is kWh x 0.131 + 5. For the first month 748 x 0.131 = 97.99,
            // plus 5 gives 102.99, charted against the 104.72 paid; the 0.01 tolerance absorbs
            // float rounding.
            assertEquals(kwh[month] * 0.131f + 5f, chart.getDataSetByIndex(1).getEntryForIndex(month).getY(), 0.01f);
        }

        // The rate popup: Billing_Screen opens it for the bill's info icons, which the bill's list
        // never shows, and nothing fills its rate lists, so it shows its headings only.
        ((Billing_Screen) billing).onRateInfoClick("Power Icon");
        billing = AppStart.follow(billing, 5_000);
        String popup = AppStart.describe(billing);
        // describe lists dialogs under a "Dialog:" line, so this confirms the heading sits in the
        // popup and not in the screen beneath it.
        assertTrue(popup, popup.contains("Dialog:\n  How your charges are calculated"));
        assertTrue(popup, popup.contains("Charge = energy used x rate of the tier"));
    }
}
