/*
 * Opens payment locations from a logged-in dashboard and checks the list order, a search that
 * narrows it to one entry, that entry's detail screen, and the full list handed to the map screen.
 * The list is read through its adapter, so the checks see the filtered data and not the views
 * drawn on screen.
 */
package com.pelnelio.enstar.Login.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;
import android.widget.SearchView;

import com.pelnelio.enstar.AppStart;
import com.pelnelio.enstar.AppTestSupport;
import com.pelnelio.enstar.R;
import com.pelnelio.enstar.activity.PaymentLocation.PaymentDetailActivity;
import com.pelnelio.enstar.activity.PaymentLocation.PaymentLocationMapActivity;
import app.model.LocationInfo;
import com.pelnelio.enstar.server.StandInServer;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Payment locations from the dashboard's side menu: the list (the user's ZIP codes first), the
 * search, a location's details, and the locations handed to the map (the map itself draws no
 * tiles here).
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentLocationTest {

    private StandInServer server;

    @After
    public void tearDown() {
        server.stop();
        AppTestSupport.reset();
    }

    @Test
    public void theListIsSearchedAndOpensADetailAndTheMap() throws Exception {
        server = StandInServer.start(AppTestSupport.PORT);
        Activity dashboard = AppTestSupport.logIn("jsmith", "Summer#2024");
        dashboard.findViewById(R.id.linear_layout_payment_location).performClick();
        Activity screen = AppStart.follow(dashboard, 15_000);
        assertEquals(PaymentLocationActivity.class, screen.getClass());

        ListView list = screen.findViewById(R.id.lv_paylocation_detail);
        assertEquals(5, list.getAdapter().getCount());
        assertEquals("Utility Customer Center", ((LocationInfo) list.getAdapter().getItem(0)).getLocationName());
        assertEquals("Lakeside Grocery", ((LocationInfo) list.getAdapter().getItem(1)).getLocationName());

        ((SearchView) screen.findViewById(R.id.sv_message)).setQuery("chatham", false);
        AppStart.follow(screen, 2_000);
        // After the filter, the adapter reports only the match, so position 0 is that location.
        assertEquals(1, list.getAdapter().getCount());
        list.getAdapter().getView(0, null, list).performClick();
        Activity detail = AppStart.follow(screen, 5_000);
        assertEquals(PaymentDetailActivity.class, detail.getClass());
        String shown = AppStart.describe(detail);
        assertTrue(shown, shown.contains("Chatham Town Hall"));
        assertTrue(shown, shown.contains("Hours: 8:30 AM - 4:30 PM (Mon - Fri)"));

        // The map button is on the list screen, and the detail screen opened above does not block
        // it.
        screen.findViewById(R.id.iv_listview).performClick();
        Activity map = AppStart.follow(screen, 5_000);
        assertEquals(PaymentLocationMapActivity.class, map.getClass());
        @SuppressWarnings("unchecked")
        ArrayList<LocationInfo> markers = (ArrayList<LocationInfo>) map.getIntent().getSerializableExtra("paymentlocationList");
        assertEquals(5, markers.size());
        // Coordinates travel as strings, so they are compared as text exactly as the server sent
        // them.
        assertEquals("39.6762", markers.get(4).getLatitude());
        assertEquals("-89.7045", markers.get(4).getLongitude());
    }
}
