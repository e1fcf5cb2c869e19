/*
 * Logs in to a local StandInServer, then builds TutorialActivity from an intent made on the
 * dashboard. It checks the four pages and the Skip text. Jumping to the last page must finish the
 * tutorial and lead to Dashboard_Screen.
 */
package com.pelnelio.enstar.dashboard.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.pelnelio.enstar.AppStart;
import com.pelnelio.enstar.AppTestSupport;
import com.pelnelio.enstar.R;
import com.pelnelio.enstar.server.StandInServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The tutorial after login: four pages; paging to the last one leaves it for the dashboard (the
 * user has told about the home already). Nothing in the app starts TutorialActivity, so the test
 * starts it after logging in, as the login screen would.
 */
@RunWith(RobolectricTestRunner.class)
public class TutorialTest {

    private StandInServer server;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
        AppTestSupport.reset();
    }

    @Test
    public void pagingToTheLastStepOpensTheDashboard() throws Exception {
        server = StandInServer.start(AppTestSupport.PORT);
        Activity dashboard = AppTestSupport.logIn("jsmith", "Summer#2024");
        TutorialActivity tutorial = Robolectric.buildActivity(TutorialActivity.class, new Intent(dashboard, TutorialActivity.class)).setup().get();

        ViewPager pager = tutorial.findViewById(R.id.pager);
        // Four pages, numbered 0 to 3.
        assertEquals(4, pager.getAdapter().getCount());
        assertTrue(AppStart.describe(tutorial), AppStart.describe(tutorial).contains("Skip"));

        // Passing false jumps to page 3 with no animation, so the page change takes effect at
        // once.
        pager.setCurrentItem(3, false);
        Activity shown = AppStart.follow(tutorial, 20_000);

        // The tutorial finishes itself, and the screen that follows is the dashboard.
        assertTrue(tutorial.isFinishing());
        assertEquals(Dashboard_Screen.class, shown.getClass());
    }
}
