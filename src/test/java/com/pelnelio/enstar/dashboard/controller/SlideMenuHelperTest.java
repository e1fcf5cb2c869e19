/*
 * Turns the FootPrint feature off in the server's features table before logging in. It then opens
 * the side menu from the Menu button. The FootPrint row must be GONE and its tile missing from the
 * grid, while other rows stay visible. Clicking the View Messages row opens Notification_Screen.
 */
package com.pelnelio.enstar.dashboard.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnelio.enstar.AppStart;
import com.pelnelio.enstar.AppTestSupport;
import com.pelnelio.enstar.Notification.controller.Notification_Screen;
import com.pelnelio.enstar.R;
import com.pelnelio.enstar.server.StandInServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The side menu of the dashboard, opened by the Menu button it shows: its rows follow the utility's hide/show flags (a module turned
 * off on the server has no row and no tile), and a row opens its screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SlideMenuHelperTest {

    private StandInServer server;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
        AppTestSupport.reset();
    }

    @Test
    public void theRowsFollowTheFlagsAndARowOpensItsScreen() throws Exception {
        server = StandInServer.start(AppTestSupport.PORT);
        // The flag is changed before login, so the app reads it with FootPrint already off.
        server.store().row("features", "FeatureName", "FootPrint").put("Status", "false");
        Activity dashboard = AppTestSupport.logIn("jsmith", "Summer#2024");

        // The Menu button has to be shown before its click can open the menu.
        assertTrue(dashboard.findViewById(R.id.iv_setting_dots).isShown());
        dashboard.findViewById(R.id.iv_setting_dots).performClick();
        // The menu's rows are looked up from the window's decor view.
        View menu = dashboard.getWindow().getDecorView();
        assertTrue(menu.findViewById(R.id.linear_layout_view_message).isShown());
        // The turned-off row is GONE, taking no space, rather than merely invisible.
        assertEquals(View.GONE, menu.findViewById(R.id.linear_layout_footprint).getVisibility());
        assertEquals(View.VISIBLE, menu.findViewById(R.id.linear_layout_view_message).getVisibility());
        assertEquals(View.VISIBLE, menu.findViewById(R.id.linear_layout_ev).getVisibility());
        String screen = AppStart.describe(dashboard);
        assertTrue(screen, screen.contains("View Messages"));
        RecyclerView grid = dashboard.findViewById(R.id.recycler_view);
        // There are 11 tiles against the 12 shown with every feature on, so the turned-off module
        // loses its tile too.
        assertEquals(11, grid.getAdapter().getItemCount());

        menu.findViewById(R.id.linear_layout_view_message).performClick();
        // AppStart.follow returns the screen the row opened.
        assertEquals(Notification_Screen.class, AppStart.follow(dashboard, 10_000).getClass());
    }
}
