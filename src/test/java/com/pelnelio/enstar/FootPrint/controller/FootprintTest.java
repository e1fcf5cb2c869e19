/*
 * Drives the green footprint screen against a local server. It covers the places near the account
 * on a recording map, the list ordered nearest first, and the list filtered to one kind. The map
 * fragment's onMapReady is called directly with a RecordingMap, with PlayServicesShadow covering
 * the Play services calls, so the markers can be counted. The filter switches kinds in the
 * dropdown, waits after each switch, and only then submits.
 */
package com.pelnelio.enstar.FootPrint.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CompoundButton;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.model.LatLng;
import com.pelnelio.enstar.AppStart;
import com.pelnelio.enstar.AppTestSupport;
import com.pelnelio.enstar.PlayServicesShadow;
import com.pelnelio.enstar.R;
import com.pelnelio.enstar.RecordingMap;
import com.pelnelio.enstar.server.StandInServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The green footprint from the side menu: the places near the account's address on the map and in
 * the list, nearest first, and the list filtered to one kind of place.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlayServicesShadow.class, instrumentedPackages = "com.google.android.gms.common")
public class FootprintTest {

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

    @Test
    public void thePlacesNearbyShowOnTheMapAndInTheListFilteredByKind() throws Exception {
        server = StandInServer.start(AppTestSupport.PORT);
        Activity dashboard = AppTestSupport.logIn("jsmith", "Summer#2024");
        dashboard.findViewById(R.id.iv_setting_dots).performClick();
        dashboard.getWindow().getDecorView().findViewById(R.id.linear_layout_footprint).performClick();
        Footprint_Screen footprint = (Footprint_Screen) AppStart.follow(dashboard, 20_000);

        // The map Play services would hand over: one marker a place within 50 miles, nearest first.
        RecordingMap map = new RecordingMap();
        // Found by its tag and called as the callback itself, because the fragment implements
        // onMapReady.
        Fragment mapFragment = footprint.getSupportFragmentManager().findFragmentByTag("Footprint_googlemap_Fragment");
        ((Footprint_googlemap_Fragment) mapFragment).onMapReady(map.map);
        // Five places give five markers. The first marker is the nearest one, compared by its
        // exact position.
        assertEquals(5, map.markers.size());
        assertEquals(new LatLng(39.8006, -89.6488), map.markers.get(0).getPosition());

        footprint.findViewById(R.id.iv_listview).performClick();
        AppStart.follow(footprint, 5_000);
        String screen = AppStart.describe(footprint);
        // Nearest first: the farmers market comes before the recycling depot in the described
        // text.
        assertTrue(screen, screen.indexOf("Old Capitol Farmers Market") < screen.indexOf("Springfield Appliance Recycling Depot"));
        // Distances are shown to two decimals, followed by "Miles away".
        assertTrue(screen, screen.contains("0.28 Miles away"));

        footprint.findViewById(R.id.iv_filter).performClick();
        AppStart.follow(footprint, 5_000);
        // In the kinds list, row 0 is All and row 2 is Entertainment.
        ListView kinds = footprint.findViewById(R.id.lv_footprint_dropdown_details);
        // "All" off, then "Entertainment" on; the rows are drawn again after each switch.
        ((CompoundButton) kinds.getChildAt(0).findViewById(R.id.sw_footprint)).setChecked(false);
        // A short wait lets the rows be drawn again before the next getChildAt, whose views a
        // redraw replaces.
        AppStart.follow(footprint, 2_000);
        ((CompoundButton) kinds.getChildAt(2).findViewById(R.id.sw_footprint)).setChecked(true);
        AppStart.follow(footprint, 2_000);
        // Submitting applies the switches to the list of places.
        footprint.findViewById(R.id.bt_submit).performClick();
        AppStart.follow(footprint, 5_000);

        screen = AppStart.describe(footprint);
        assertTrue(screen, screen.contains("Washington Park"));
        // With only Entertainment on, Washington Park stays and the farmers market row is gone.
        assertFalse(screen, screen.contains("Old Capitol Farmers Market"));
    }
}
