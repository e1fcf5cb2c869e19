/*
 * Logs in to a local StandInServer and checks the dashboard's tile grid against the server's saved
 * module order and unread count. A drag is played through SimpleItemTouchHelperCallback.onMove,
 * and the new order must reach the user's DashboardOrder. Two stored preferences are then flipped,
 * and a fresh dashboard is built with the start helper each time. The first flip shows the classic
 * page view with weather and a bill message. The second switches to ActModernDashboard with the
 * account's bill and usage.
 */
package com.pelnelio.enstar.dashboard.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnelio.enstar.AppStart;
import com.pelnelio.enstar.AppTestSupport;
import com.pelnelio.enstar.R;
import com.pelnelio.enstar.helper.ItemTouchHelperAdapter;
import com.pelnelio.enstar.helper.SimpleItemTouchHelperCallback;
import com.pelnelio.enstar.server.StandInServer;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.SCMUtils;
import com.pelnelio.enstar.utilities.SharedprefStorage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The dashboard after login: its module tiles in the order the server keeps (a drag saves the new
 * order there), the unread badge, the banner/weather/message pages, and the modern dashboard with
 * the account's bill and usage pages.
 */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    private StandInServer server;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
        AppTestSupport.reset();
    }

    @Test
    public void theModulesFollowTheOrderDraggedToAndThePagesShowTheAccountsNews() throws Exception {
        server = StandInServer.start(AppTestSupport.PORT);
        Activity dashboard = AppTestSupport.logIn("jsmith", "Summer#2024");

        assertEquals(Dashboard_Screen.class, dashboard.getClass());
        // The greeting stands right of the top bar's Menu button, not centred over it.
        RelativeLayout.LayoutParams greeting = (RelativeLayout.LayoutParams) dashboard.findViewById(R.id.txtHeader).getLayoutParams();
        assertEquals(R.id.iv_setting_dots, greeting.getRule(RelativeLayout.RIGHT_OF));
        RecyclerView grid = dashboard.findViewById(R.id.recycler_view);
        // The server offers 12 modules for this user, and tiles 0 and 1 follow its saved order.
        assertEquals(12, grid.getAdapter().getItemCount());
        assertEquals("My Account", title(grid, 0));
        assertEquals("Billing", title(grid, 1));
        // findViewHolderForAdapterPosition returns null for a tile that is not laid out, so tile 5
        // must be on screen.
        View notifications = grid.findViewHolderForAdapterPosition(5).itemView;
        assertEquals("Notifications", ((TextView) notifications.findViewById(R.id.tv_gridmoduletext_home)).getText().toString());
        // The badge on the Notifications tile shows the server's unread count.
        assertEquals("2", ((TextView) notifications.findViewById(R.id.txtNotificationCount)).getText().toString());

        // Dragging the first tile onto the second, as the grid's touch helper does.
        new SimpleItemTouchHelperCallback((ItemTouchHelperAdapter) grid.getAdapter())
                .onMove(grid, grid.findViewHolderForAdapterPosition(0), grid.findViewHolderForAdapterPosition(1));
        // Waiting here lets the saved order reach the server before the store is read.
        AppStart.follow(dashboard, 10_000);
        assertEquals("Billing", title(grid, 0));
        // The order is saved as module names joined by commas, with only the first two swapped.
        assertEquals("Module2,Module1,Module3,Module4,Module5,Module6,Module7,Module8,Module9,Module10,Module11,Module12",
                server.store().user("1001").get("DashboardOrder"));

        // The classic dashboard's page view (banner, weather, messages), read again from the server.
        SharedprefStorage.getInstance(dashboard).savePreferences(Constant.Companion.getDASHBOARD_VIEW(), "false");
        Activity again = AppStart.follow(start(dashboard), 20_000);
        String screen = AppStart.describe(again);
        assertTrue(screen, screen.contains("Springfield"));
        assertTrue(screen, screen.contains("Your bill of $142.37 is due on 04/26/2024."));
        // The fresh dashboard reads the saved order back, so Billing is still first.
        assertEquals("Billing", title(again.findViewById(R.id.recycler_view), 0));

        // The modern dashboard: the bill and the usage of the account, page by utility.
        SharedprefStorage.getInstance(dashboard).savePreferences(Constant.Companion.getIS_MODERN_STYLE_KEY(), true);
        Activity modern = AppStart.follow(start(dashboard), 20_000);
        assertEquals(ActModernDashboard.class, modern.getClass());
        screen = AppStart.describe(modern);
        assertTrue(screen, screen.contains("300100200"));
        assertTrue(screen, screen.contains("$142.37"));
        assertTrue(screen, screen.contains("Due 04/26/2024"));
        assertTrue(screen, screen.contains("702.00 kWh"));
    }

    /** The dashboard the app opens (SCMUtils.getDashboardScreenClass), as the login screen starts it. */
    private static Activity start(Activity from) {
        // The class is looked up once for the intent and again to build the activity. asSubclass
        // throws if it is not an Activity.
        Intent intent = new Intent(from, SCMUtils.getDashboardScreenClass(from));
        return Robolectric.buildActivity(SCMUtils.getDashboardScreenClass(from).asSubclass(Activity.class), intent).setup().get();
    }

    private static String title(RecyclerView grid, int position) {
        // Reads a tile's label. This throws if the tile is not laid out, because the holder is
        // then null.
        return ((TextView) grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_gridmoduletext_home)).getText().toString();
    }
}
