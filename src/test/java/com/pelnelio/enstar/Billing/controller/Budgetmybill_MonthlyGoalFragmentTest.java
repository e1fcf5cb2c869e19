/*
 * Opens the monthly goal by voice command, checks the saved goal in its field and the chart's data
 * sets, then saves a new goal. It checks both the confirmation message and the account's
 * billingSettings row.
 */
package com.pelnelio.enstar.Billing.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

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

/** Budget my bill: the monthly goal against the bills. */
@RunWith(RobolectricTestRunner.class)
public class Budgetmybill_MonthlyGoalFragmentTest {

    private StandInServer server;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
        AppTestSupport.reset();
    }

    /**
     * The billing screen's voice command "budget" opens the monthly goal: the chart holds a bar a
     * bill for the bills, the goal and the average bill of the same customers; a new goal is saved
     * on the server.
     */
    @Test
    public void theChartShowsTheBillsAgainstTheGoalAndANewGoalIsSaved() throws Exception {
        server = BillingTestSupport.startServer();
        Activity billing = BillingTestSupport.openBilling("jsmith", "Summer#2024");

        billing = BillingTestSupport.speak(billing, "budget");

        View budget = BillingTestSupport.fragment(billing, "Budgetmybill_MonthlyGoalFragment").getView();
        EditText goal = budget.findViewById(R.id.et_totalsavinggoalvalue);
        // The existing goal is shown with two decimals.
        assertEquals("150.00", goal.getText().toString());
        CombinedData chart = ((CombinedChart) budget.findViewById(R.id.chart1)).getData();
        // Three data sets; set 0 and set 1 are checked month by month below, the third only by its
        // presence in this count.
        assertEquals(3, chart.getDataSetCount());
        float[] bills = {171.2f, 158.65f, 142.37f};
        for (int month = 0; month < 3; month++) {
            // Each bill is compared with a flat goal line of 150: the first, 171.20, is over the
            // goal and the last, 142.37, under it.
            assertEquals(bills[month], chart.getDataSetByIndex(0).getEntryForIndex(month).getY(), 0.01f);
            assertEquals(150f, chart.getDataSetByIndex(1).getEntryForIndex(month).getY(), 0.01f);
        }

        // Typed without decimals; the store then holds the string "175.00", formatted to two
        // places, not a number.
        goal.setText("175");
        billing = BillingTestSupport.click(billing, budget.findViewById(R.id.bt_submit));

        assertTrue(AppStart.describe(billing), AppStart.describe(billing).contains("Your monthly budget of $175.00 has been saved."));
        assertEquals("175.00", server.store().row("billingSettings", "UtilityAccountNumber", "300100200").get("MonthlyBudget"));
    }
}
