/*
 * Drives the efficiency programs area after a login and checks both the screens and the rows the
 * StandInServer keeps in its store. openEfficiency opens the area from the dashboard menu, and
 * clickRow finds a list row by its visible text and clicks the enclosing llEfficiencyRow. The
 * first test covers listing rebates, counting views, liking, leaving a program and then the
 * applications list. The second enrols in a rebate by sending its form. The efficiency activity
 * stays beneath the screens it opens, so the test clicks on it again to open the next module.
 */
package com.pelnelio.enstar.Efficiency.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pelnelio.enstar.AppStart;
import com.pelnelio.enstar.AppTestSupport;
import com.pelnelio.enstar.R;
import com.pelnelio.enstar.activity.SmartFormActivity;
import com.pelnelio.enstar.server.StandInServer;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Efficiency programs and rebates, from the side menu's "Efficiency Programs". */
@RunWith(RobolectricTestRunner.class)
public class EfficiencyProgramsTest {

    private StandInServer server;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
        AppTestSupport.reset();
    }

    static Activity openEfficiency(String user, String password) throws Exception {
        Activity dashboard = AppTestSupport.logIn(user, password);
        dashboard.findViewById(R.id.linear_layout_enroll_rebate_program).performClick();
        // Returns whatever activity the menu click leads to, for the caller to check.
        return AppStart.follow(dashboard, 30_000);
    }

    /** Clicks the list row (llEfficiencyRow) that shows the text. */
    static void clickRow(Activity screen, String text) {
        View view = AppTestSupport.findText(screen.getWindow().getDecorView(), text);
        // Climbs from the text view through its parents to the row container; if the text is not
        // inside such a row, the climb reaches a parent that is not a View and the cast fails.
        while (view.getId() != R.id.llEfficiencyRow) {
            view = (View) view.getParent();
        }
        // Clicking the row container opens that entry's detail screen.
        view.performClick();
    }

    @Test
    public void rebatesAreListedADetailCountsItsViewAndTakesALikeAndAPeakProgramCanBeLeft() throws Exception {
        server = StandInServer.start(AppTestSupport.PORT);
        Activity efficiency = openEfficiency("jsmith", "Summer#2024");
        assertEquals(EnergyEfficiencyActivity.class, efficiency.getClass());

        efficiency.findViewById(R.id.cv_rebates).performClick();
        Activity rebates = AppStart.follow(efficiency, 30_000);
        assertEquals(EnergyEfficiencySelectedModuleListScreen.class, rebates.getClass());
        String screen = AppStart.describe(rebates);
        assertTrue(screen, screen.contains("Heat pump water heater rebate") && screen.contains("Smart thermostat rebate"));
        // The rebates list leaves out that program.
        assertTrue(screen, !screen.contains("Home energy audit"));

        clickRow(rebates, "Smart thermostat rebate");
        rebates = AppStart.follow(rebates, 30_000);
        // row returns the store's map for program 1, and the like below shows up in this same map
        // without another lookup.
        Map<String, Object> rebate = server.store().row("programs", "ProgramId", "1");
        // Opening the detail counted one more view, stored as a Long, and the screen shows the
        // same count.
        assertEquals(13L, rebate.get("Views"));
        assertEquals("13", ((TextView) rebates.findViewById(R.id.tv_viewed_details)).getText().toString());
        // The incentive rate is shown with a dollar sign and one decimal place.
        assertEquals("$75.0", ((TextView) rebates.findViewById(R.id.tv_incentiverate_details)).getText().toString());
        rebates.findViewById(R.id.iv_likeicon).performClick();
        rebates = AppStart.follow(rebates, 30_000);
        // The like adds this account after the account already listed, giving two likes.
        assertEquals(List.of("300100300", "300100200"), rebate.get("Likes"));
        assertTrue(AppStart.describe(rebates).contains("Likes: 2"));

        efficiency.findViewById(R.id.cv_programs).performClick();
        Activity programs = AppStart.follow(efficiency, 30_000);
        clickRow(programs, "Peak time rewards");
        programs = AppStart.follow(programs, 30_000);
        // The same register button reads Disenroll while the account is enrolled.
        Button leave = programs.findViewById(R.id.bt_register);
        assertEquals("Disenroll", leave.getText().toString());
        leave.performClick();
        programs = AppStart.follow(programs, 30_000);
        // Leaving empties the program's enrolled list in the store.
        assertEquals(List.of(), server.store().row("programs", "ProgramId", "5").get("Enrolled"));
        // The button read earlier is still on screen, with its text updated in place.
        assertEquals("Enroll", leave.getText().toString());

        // My applications: what the account is enrolled in now.
        efficiency.findViewById(R.id.lay_my_app).performClick();
        Activity applications = AppStart.follow(efficiency, 30_000);
        screen = AppStart.describe(applications);
        // The audit is still enrolled, and the program just left is gone.
        assertTrue(screen, screen.contains("Home energy audit") && !screen.contains("Peak time rewards"));
    }

    /** Enroll on a rebate opens the rebates form (TopicType 4); sending it enrols the account in the rebate. */
    @Test
    public void enrollingInARebateThroughItsForm() throws Exception {
        server = StandInServer.start(AppTestSupport.PORT);
        Activity efficiency = openEfficiency("jsmith", "Summer#2024");
        efficiency.findViewById(R.id.cv_rebates).performClick();
        Activity rebates = AppStart.follow(efficiency, 30_000);
        clickRow(rebates, "Heat pump water heater rebate");
        rebates = AppStart.follow(rebates, 30_000);
        // For a rebate not yet joined, the register button opens the form instead of enrolling
        // directly.
        rebates.findViewById(R.id.bt_register).performClick();
        Activity form = AppStart.follow(rebates, 30_000);
        assertEquals(SmartFormActivity.class, form.getClass());
        // The form's reason shows Rebates for this topic.
        assertEquals("Rebates", ((TextView) form.findViewById(R.id.tv_reason)).getText().toString());

        form.findViewById(R.id.btn_submit).performClick();
        // The answer to the submit is shown on the form itself, so the form is described rather
        // than the activity that follow returns.
        AppStart.follow(form, 10_000);
        assertTrue(AppStart.describe(form), AppStart.describe(form).contains("You are enrolled in Heat pump water heater rebate. Your request number is 1001."));
        // Afterwards only this account is enrolled in program 4.
        assertEquals(List.of("300100200"), server.store().row("programs", "ProgramId", "4").get("Enrolled"));
        // Sending the form also files a ticket with the topic Rebates; at index 0, it is the first
        // ticket in the store.
        assertEquals("Rebates", server.store().tickets().get(0).get("Topic"));
    }
}
