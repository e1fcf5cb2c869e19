/*
 * Drives the spending comparison screens end to end under Robolectric, against a StandInServer
 * started on AppTestSupport.PORT and a login as jsmith. Each tap that starts an activity is
 * followed by AppStart.follow, which hands back the activity now showing. Chart contents are read
 * back through sets, which flattens the CombinedChart's data sets into lists of y values, and
 * compared with lists built by floats, so expected and actual hold the same Float type. Each test
 * starts its own server; tearDown stops it and calls AppTestSupport.reset.
 */
package com.pelnelio.enstar.Compare.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.google.android.material.tabs.TabLayout;
import com.pelnelio.enstar.AppStart;
import com.pelnelio.enstar.AppTestSupport;
import com.pelnelio.enstar.R;
import com.pelnelio.enstar.server.StandInServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Comparing spending, from the side menu's "Compare Spending" to the comparison chart of a utility. */
@RunWith(RobolectricTestRunner.class)
public class CompareSpendingTest {

    /**
     * Set by each test. It stays null if a test fails before the server starts, which is why
     * tearDown checks it.
     */
    private StandInServer server;

    /**
     * Runs after every test, including a failed one, so the port is free again for the next test's
     * StandInServer.start.
     */
    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
        AppTestSupport.reset();
    }

    /** The entries' values of each data set of the chart on the screen, one list a set. */
    static List<List<Float>> sets(View root) {
        // The chart is found by its class under the given root, so the helper works both on a
        // whole window and on one tab's page view.
        CombinedData data = AppTestSupport.findView(root, CombinedChart.class).getData();
        List<List<Float>> sets = new ArrayList<>();
        // Data sets come in the order CombinedData reports them, and the expected lists depend on
        // that order: 0 is this year, 1 is 2023, and in the "All" view 2 is the utility average
        // and 3 the ZIP average.
        for (IDataSet<?> set : data.getDataSets()) {
            List<Float> values = new ArrayList<>();
            for (int i = 0; i < set.getEntryCount(); i++) {
                // Only the y value of each entry is compared; x positions and labels are not
                // checked here.
                values.add(set.getEntryForIndex(i).getY());
            }
            sets.add(values);
        }
        return sets;
    }

    /**
     * The values are narrowed to float because Float.equals never matches a Double, so a list of
     * doubles could never equal the lists that sets returns.
     */
    static List<Float> floats(double... values) {
        List<Float> list = new ArrayList<>();
        for (double v : values) {
            list.add((float) v);
        }
        return list;
    }

    @Test
    public void powerIsComparedWithLastYearTheZipAndTheUtility() throws Exception {
        server = StandInServer.start(AppTestSupport.PORT);
        Activity dashboard = AppTestSupport.logIn("jsmith", "Summer#2024");
        dashboard.findViewById(R.id.linear_layout_compare_spending).performClick();
        // Waits up to 30 seconds for the activity started by the menu entry.
        Activity compare = AppStart.follow(dashboard, 30_000);
        assertEquals(CompareSpending_Screen.class, compare.getClass());

        compare.findViewById(R.id.cv_power).performClick();
        Activity chart = AppStart.follow(compare, 30_000);
        assertEquals(CompareSpendingActivity.class, chart.getClass());
        View root = chart.getWindow().getDecorView();
        // "Me": this year's months against the same months of 2023.
        assertEquals(List.of(floats(702, 655, 611), floats(748, 690, 642)), sets(root));
        // March is the last entry of sets 0 and 1, so the screen's top values here are 611 kWh
        // (2024) and 642 kWh (2023).
        String screen = AppStart.describe(chart);
        assertTrue(screen, screen.contains("Mar 2024") && screen.contains("611.00 kWh") && screen.contains("642.00 kWh"));

        chart.findViewById(R.id.ll_unitLayout).performClick();
        // Idling the main looper lets the unit dialog show before ShadowDialog.getLatestDialog
        // reads it.
        shadowOf(Looper.getMainLooper()).idle();
        // Item 3 of the unit dialog's list is the "All" view, which adds the two averages as data
        // sets 2 and 3. This dialog is an androidx AlertDialog, unlike the period dialog further
        // on.
        shadowOf(((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(3);
        chart = AppStart.follow(chart, 30_000);
        // "All": with the average of the residential accounts (utility) and of ZIP 62701 (this account alone).
        assertEquals(List.of(floats(702, 655, 611), floats(748, 690, 642), floats(598.5, 560, 506.25), floats(702, 655, 611)), sets(root));

        // Switching to dollars keeps the order of the sets, so index 0 is still this year and
        // index 2 is still the utility average.
        chart.findViewById(R.id.ll_dollar).performClick();
        chart = AppStart.follow(chart, 30_000);
        assertEquals(floats(96.4, 90.15, 84.02), sets(root).get(0));
        assertEquals(floats(82.2, 77, 69.59), sets(root).get(2));

        // The month picked in the period dialog fills the top values.
        chart.findViewById(R.id.ll_periodDetail).performClick();
        // The period dialog is a framework android.app.AlertDialog, so its cast differs from the
        // unit dialog's.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(0);
        shadowOf(Looper.getMainLooper()).idle();
        screen = AppStart.describe(chart);
        // $ 96.40 is January's dollar value, the first entry of set 0 checked above.
        assertTrue(screen, screen.contains("Jan 2024") && screen.contains("$ 96.40") && screen.contains("$ 104.72"));
    }

    @Test
    public void theModernScreenComparesEachUtilityOnItsTab() throws Exception {
        server = StandInServer.start(AppTestSupport.PORT);
        Activity dashboard = AppTestSupport.logIn("jsmith", "Summer#2024");
        // The modern compare screen, with the Intent SCMUtils.openCompareScreen builds for it.
        dashboard.startActivity(new Intent(dashboard, ActModernCompare.class));
        Activity compare = AppStart.follow(dashboard, 30_000);
        assertEquals(ActModernCompare.class, compare.getClass());
        View power = page(compare, 0);
        assertEquals(List.of(floats(702, 655, 611), floats(748, 690, 642)), sets(power));
        // The "all" toggle redraws the same page in place, so idling the looper is enough and no
        // new activity is followed.
        power.findViewById(R.id.all).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(floats(702, 655, 611), floats(748, 690, 642), floats(598.5, 560, 506.25), floats(702, 655, 611)), sets(power));

        ((TabLayout) compare.findViewById(R.id.tabLayout)).getTabAt(1).select();
        // Tab 1 is water. Worked number for the third set: 2 x 4000 = 8000 gallons, and 8000 /
        // 748.052 ≈ 10.69 HCF for each of the two periods.
        compare = AppStart.follow(compare, 30_000);
        // Water by two months in HCF (gallons / 748.052), against the allotment of 2 x 4000 gallons.
        assertEquals(List.of(floats(10.79, 5.36), floats(0, 0), floats(10.69, 10.69)), sets(page(compare, 1)));
    }

    @Test
    public void theNewCompareScreenShowsAPageForEachUtility() throws Exception {
        server = StandInServer.start(AppTestSupport.PORT);
        Activity dashboard = AppTestSupport.logIn("jsmith", "Summer#2024");
        dashboard.startActivity(new Intent(dashboard, CompareNewActivity.class));
        Activity compare = AppStart.follow(dashboard, 30_000);
        assertEquals(CompareNewActivity.class, compare.getClass());
        TabLayout tabs = compare.findViewById(R.id.tabLayout);
        // The new screen is expected to have three tabs, water first, with the first page already
        // on screen.
        assertEquals(3, tabs.getTabCount());
        assertEquals("Water", tabs.getTabAt(0).getText().toString());
        assertTrue(((CompareNewActivity) compare).getUsageShowItemList().get(0).getFragment().getView().isShown());
    }

    /** The view of the compare tab at the position. */
    static View page(Activity screen, int position) {
        // The cast means page only works on an ActModernCompare; any other screen throws a
        // ClassCastException.
        return ((ActModernCompare) screen).getUsageShowItemList().get(position).getFragment().getView();
    }
}
