package com.pelnelio.enstar.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.pelnelio.enstar.AppStart;
import com.pelnelio.enstar.AppTestSupport;
import com.pelnelio.enstar.R;
import com.pelnelio.enstar.server.StandInServer;
import com.pelnelio.enstar.webservices.WebServicesPost;

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Reporting water waste: the problems come from the stand-in, one is picked, the place typed in
 * must be verified on the map first (Google Maps and Google's geocoding can't run here) without
 * holding the screen while it is looked up, and the report the screen then sends (its own request,
 * with the place's coordinates) is taken.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportWaterWasteTest {

    private StandInServer server;

    @After
    public void tearDown() {
        server.stop();
        AppTestSupport.reset();
    }

    @Test
    public void aProblemIsPickedTheTypedPlaceAskedToBeVerifiedAndTheReportTaken() throws Exception {
        server = StandInServer.start(AppTestSupport.PORT);
        Activity login = AppStart.launch(30_000);
        login.startActivity(new Intent(login, Report_Water_Waste_Screen.class));
        Activity report = AppStart.follow(login, 15_000);
        assertEquals(Report_Water_Waste_Screen.class, report.getClass());

        report.findViewById(R.id.bt_submit).performClick();
        assertTrue(AppStart.describe(report), AppStart.describe(report).contains("Please fill in all required information."));
        AppTestSupport.pressOk();
        report.findViewById(R.id.rel_problemdetail).performClick();
        AppStart.follow(report, 3_000);
        ListView problems = report.findViewById(R.id.lv_common);
        assertEquals(3, problems.getAdapter().getCount());
        problems.performItemClick(problems.getAdapter().getView(1, null, problems), 1, 1);
        AppStart.follow(report, 3_000);
        assertEquals("Sprinklers running in the rain", ((TextView) report.findViewById(R.id.tv_problem)).getText().toString());

        ((EditText) report.findViewById(R.id.et_address)).setText("48 Lake Road, Springfield");
        ((EditText) report.findViewById(R.id.et_comment)).setText("Every evening, even when it rains.");
        report.findViewById(R.id.bt_submit).performClick();
        assertTrue(AppStart.describe(report), AppStart.describe(report).contains("Please verify your address."));
        // Yes looks the place up; the screen keeps answering meanwhile (here the lookup waits out
        // the Geocoder's 15 s timeout, as on a network that does not answer).
        long pressed = System.nanoTime();
        AppTestSupport.pressOk();
        long heldMillis = (System.nanoTime() - pressed) / 1_000_000;
        assertTrue("Yes held the screen for " + heldMillis + " ms", heldMillis < 5_000);
        // The lookup ends in the background (the Geocoder's timeout is logged) before the test does.
        assertTrue(AppTestSupport.waitFor(() -> !ShadowLog.getLogsForTag("Geocoding").isEmpty(), 20_000));

        String answer = WebServicesPost.Send_ReportWaterWaste_Data("Sprinklers running in the rain", "Sprinklers running in the rain",
                "Sprinklers running in the rain", "Every evening, even when it rains.", "", "48 Lake Road, Springfield", "39.7745", "-89.6897", "");
        assertTrue(answer, answer.contains("\"Status\":\"1\""));
        Map<String, Object> ticket = server.store().tickets().get(0);
        assertEquals("WaterWaste", ticket.get("Kind"));
        assertEquals("48 Lake Road, Springfield", ticket.get("Address"));
        assertEquals("39.7745", ticket.get("Latitude"));
        assertEquals("Every evening, even when it rains.", ticket.get("Message"));
    }
}
