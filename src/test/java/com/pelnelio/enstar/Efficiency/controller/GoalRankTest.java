/*
 * Checks the goals and rank screen against a local server. It covers the annual goal and the
 * amount saved, the goal's bar chart, taking the planned tip out through its detail, and the rank
 * among similar homes with its monthly chart. Every move clicks a view and reassigns goal to the
 * activity that AppStart.follow reports, so each step starts from the screen the previous one
 * left. Texts come from views or AppStart.describe, and chart values come from the MPAndroidChart
 * data objects.
 */
package com.pelnelio.enstar.Efficiency.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.CombinedData;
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

/** Goals and rank: the annual saving goal, its chart and details, and the rank among similar homes. */
@RunWith(RobolectricTestRunner.class)
public class GoalRankTest {

    /**
     * Stopped in tearDown only when set.
     */
    private StandInServer server;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
        AppTestSupport.reset();
    }

    /**
     * Reads a TextView's text by id. A missing id or a view of another type throws.
     */
    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void theAnnualGoalSumsThePlannedTipsAgainstWhatTheBillsSavedAndTheRankPlacesTheHome() throws Exception {
        server = StandInServer.start(AppTestSupport.PORT);
        Activity efficiency = EfficiencyProgramsTest.openEfficiency("jsmith", "Summer#2024");
        efficiency.findViewById(R.id.cv_goal).performClick();
        Activity goal = AppStart.follow(efficiency, 30_000);
        assertEquals(GoalRankActivity.class, goal.getClass());
        // The goal: the saving of the one tip in the plan (program 6, $8.50); saved: the 2024 power bills
        // against January to March 2023 (8.32 + 6.45 + 5.86).
        assertEquals("$8.50", text(goal, R.id.tv_totalsavinggoalvalue));
        // The three months add up: 8.32 + 6.45 + 5.86 = 20.63.
        assertEquals("$20.63", text(goal, R.id.tv_currentmonthlysavingvalue));
        String screen = AppStart.describe(goal);
        // The saved share of the goal: 20.63 / 8.50 × 100 = 242.71, to two places, which is above
        // 100%.
        assertTrue(screen, screen.contains("242.71%"));

        goal.findViewById(R.id.ll_goal).performClick();
        goal = AppStart.follow(goal, 30_000);
        BarData chart = AppTestSupport.findView(goal.getWindow().getDecorView(), BarChart.class).getData();
        // Entry 0 of the first data set holds the saved 20.63 and entry 1 holds zero. The 0.001
        // tolerance absorbs float rounding.
        assertEquals(20.63f, chart.getDataSetByIndex(0).getEntryForIndex(0).getY(), 0.001f);
        assertEquals(0f, chart.getDataSetByIndex(0).getEntryForIndex(1).getY(), 0.001f);
        screen = AppStart.describe(goal);
        assertTrue(screen, screen.contains("Jan 2024 - Dec 2024"));

        // The tip's details: taking it out of the plan.
        goal.onBackPressed();
        goal = AppStart.follow(goal, 30_000);
        ListView plan = goal.findViewById(R.id.lv_annuallydetail);
        plan.getChildAt(0).performClick();
        goal = AppStart.follow(goal, 30_000);
        goal.findViewById(R.id.iv_closeicon).performClick();
        // Idles the main looper so the confirmation raised by the close icon is showing before
        // getLatestDialog reads it.
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        goal = AppStart.follow(goal, 30_000);
        // After OK, the store's Added list for program 6 is empty, so the plan was changed on the
        // server.
        assertEquals(List.of(), server.store().row("programs", "ProgramId", "6").get("Added"));

        // Rank by March's power use among the four residential homes with a reading: 424, 471, 519, 611 kWh.
        goal.findViewById(R.id.li_rank).performClick();
        goal = AppStart.follow(goal, 30_000);
        screen = AppStart.describe(goal);
        // The neighbor count of 4 matches the four residential homes with a March reading listed
        // above.
        assertTrue(screen, screen.contains("#4") && screen.contains("out of 4 neighbors") && screen.contains("1850 sq ft home"));
        CombinedData ranks = AppTestSupport.findView(goal.getWindow().getDecorView(), CombinedChart.class).getData();
        // January and February: second after cdurand's home; March: fourth.
        List<Float> monthly = new ArrayList<>();
        // Collects the y value of each entry of the first data set, one per month, in chart order.
        for (int i = 0; i < ranks.getDataSets().get(0).getEntryCount(); i++) {
            monthly.add(ranks.getDataSets().get(0).getEntryForIndex(i).getY());
        }
        // Ranks are plotted rather than kWh: 2 for January and February, 4 for March.
        assertEquals(List.of(2f, 2f, 4f), monthly);
    }
}
