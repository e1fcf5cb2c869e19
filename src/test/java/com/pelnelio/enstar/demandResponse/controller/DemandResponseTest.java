/*
 * Drives the demand response screens end to end in Robolectric against a local StandInServer. One
 * test logs in and reaches the event list; the other opens the program page from the login screen.
 * Each step taps a view and then waits with AppStart.follow for the screen or request that the tap
 * triggers. It then checks either the visible text through AppStart.describe or the server's
 * stored JSON through event. The server field is filled per test and stopped by tearDown, which
 * also resets AppTestSupport for the next test.
 */
package com.pelnelio.enstar.demandResponse.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.pelnelio.enstar.AppStart;
import com.pelnelio.enstar.AppTestSupport;
import com.pelnelio.enstar.R;
import com.pelnelio.enstar.server.Json;
import com.pelnelio.enstar.server.StandInServer;

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Demand response events, from the efficiency module of the side menu. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1400dp")
public class DemandResponseTest {

    /**
     * Null until a test starts it; a test that fails before that leaves it null, hence the check
     * in tearDown.
     */
    private StandInServer server;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
        AppTestSupport.reset();
    }

    @Test
    public void theEventsCanBeOptedInAndOutAndAPastEventShowsItsSavings() throws Exception {
        server = StandInServer.start(AppTestSupport.PORT);
        Activity dashboard = AppTestSupport.logIn("jsmith", "Summer#2024");
        Activity efficiency = AppTestSupport.fromSideMenu(dashboard, R.id.linear_layout_enroll_rebate_program);
        efficiency.findViewById(R.id.cv_demandRespose).performClick();
        // follow waits up to 15 s for the activity the card starts; after login this must be
        // DemandResponseActivityPost, while the path before login in the second test lands on
        // DemandResponseActivity.
        Activity events = AppStart.follow(efficiency, 15_000);
        assertEquals(DemandResponseActivityPost.class, events.getClass());
        String upcoming = AppStart.describe(events);
        // The describe text is passed as the assertion message, so a failure prints what the
        // screen showed.
        assertTrue(upcoming, upcoming.contains("Summer Peak Saver") && upcoming.contains("Tomorrow")
                && upcoming.contains("Heat Wave Alert") && upcoming.contains("This week"));

        // Opting in needs no confirmation: after follow the success message is showing and the
        // store already reads Opt In for DR-2001-2, and only then is the message dismissed.
        row(events, "Heat Wave Alert").findViewById(R.id.sw_button).performClick();
        AppStart.follow(events, 5_000);
        assertTrue(AppStart.describe(events), AppStart.describe(events).contains("You have opted in to the Heat Wave Alert event."));
        assertEquals("Opt In", event("DR-2001-2").get("OptStatus"));
        AppTestSupport.pressAlertButton(DialogInterface.BUTTON_POSITIVE);

        // Opting out takes the reverse order: the positive button confirms first, then follow
        // waits until the store reads Opt Out for DR-2001-1.
        row(events, "Summer Peak Saver").findViewById(R.id.sw_button).performClick();
        AppTestSupport.pressAlertButton(DialogInterface.BUTTON_POSITIVE);
        AppStart.follow(events, 5_000);
        assertEquals("Opt Out", event("DR-2001-1").get("OptStatus"));

        // Tabs are picked by index: index 1 must list another event, index 2 the one whose card
        // shows 2.0 kW and whose savings are opened below.
        TabLayout tabs = events.findViewById(R.id.tab_layout);
        tabs.getTabAt(1).select();
        AppStart.follow(events, 3_000);
        assertTrue(AppStart.describe(events), AppStart.describe(events).contains("Evening Peak Event"));

        tabs.getTabAt(2).select();
        AppStart.follow(events, 5_000);
        assertTrue(AppStart.describe(events), AppStart.describe(events).contains("2.0 kW"));
        row(events, "Heat Wave Alert").performClick();
        AppStart.follow(events, 3_000);
        // visibleTexts gathers the savings panel's texts; all three amounts must appear, and a
        // positive height shows the panel was laid out, not just present.
        String savings = AppStart.visibleTexts(events.findViewById(R.id.ll_top)).toString();
        assertTrue(savings, savings.contains("6.80") && savings.contains("1.49") && savings.contains("7.50"));
        assertTrue(events.findViewById(R.id.ll_top).getHeight() > 0);
    }

    @Test
    public void beforeLoginTheProgramPageOpensTheDetailsOfAStep() throws Exception {
        server = StandInServer.start(AppTestSupport.PORT);
        // Before login, the login screen's own energy rebate icon leads to the efficiency screen,
        // so no credentials are used in this test.
        Activity login = AppStart.launch(30_000);
        login.findViewById(R.id.iv_energy_rebate).performClick();
        Activity efficiency = AppStart.follow(login, 10_000);
        efficiency.findViewById(R.id.cv_demandRespose).performClick();
        Activity program = AppStart.follow(efficiency, 10_000);
        assertEquals(DemandResponseActivity.class, program.getClass());
        assertTrue(AppStart.describe(program), AppStart.describe(program).contains("How to get started"));

        // Clicking a step's text must swap DemandResponseDetailsFragment into li_fragmentlayout
        // and put the step's name in tv_title, both checked below.
        AppTestSupport.clickText(program.getWindow().getDecorView(), "Enjoy the savings");
        AppStart.follow(program, 3_000);

        TextView title = program.findViewById(R.id.tv_title);
        assertEquals("Enjoy the savings", title.getText().toString());
        assertTrue(((androidx.fragment.app.FragmentActivity) program).getSupportFragmentManager().findFragmentById(R.id.li_fragmentlayout) instanceof DemandResponseDetailsFragment);
    }

    /**
     * Reads the server's saved state rather than the screen: it walks the demandResponse events
     * array and returns the entry whose CampaignUserEventId matches, failing the test when none
     * does.
     */
    private Map<String, Object> event(String id) {
        for (Object o : Json.arr(server.store().object("demandResponse").get("events"))) {
            if (id.equals(Json.obj(o).get("CampaignUserEventId"))) return Json.obj(o);
        }
        throw new AssertionError("no event " + id);
    }

    /** The card of the list that shows the event's name. */
    private static View row(Activity screen, String name) {
        ViewGroup list = screen.findViewById(R.id.recyclerView);
        // Only the list's current children are searched, and a RecyclerView holds children only
        // for rows it has laid out; the tall screen qualifier on the class leaves room for every
        // row. The card is returned, not the title, because the tests click the card or its
        // switch.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.txtEventDetails);
            if (name.contentEquals(title.getText())) return list.getChildAt(i).findViewById(R.id.cardview);
        }
        throw new AssertionError("no row " + name + " in " + AppStart.visibleTexts(list));
    }
}
