/*
 * Logs in, opens the outage screen from the dashboard grid, and hands its map fragment a
 * RecordingMap, since Robolectric has no Play services to supply a real map. The markers and
 * polygons the screen draws are read from the recording. The list, detail and report screens are
 * then reached by clicking views and waiting with AppStart.follow. Report is clicked on the outage
 * activity itself after the detail screen has opened, and the last check follows the form it
 * opens.
 */
package com.pelnelio.enstar.Outage.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.pelnelio.enstar.AppStart;
import com.pelnelio.enstar.AppTestSupport;
import com.pelnelio.enstar.R;
import com.pelnelio.enstar.RecordingMap;
import com.pelnelio.enstar.activity.SmartFormActivity;
import com.pelnelio.enstar.server.StandInServer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Outages from the dashboard: the current and the planned ones the server keeps, as markers and
 * areas on the map, as a list, one in detail; Report opens the outage form.
 */
@RunWith(RobolectricTestRunner.class)
public class OutageTest {

    private StandInServer server;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
        AppTestSupport.reset();
    }

    @Test
    public void theOutagesShowOnTheMapInTheListAndInDetail() throws Exception {
        server = StandInServer.start(AppTestSupport.PORT);
        Activity dashboard = AppTestSupport.logIn("jsmith", "Summer#2024");
        RecyclerView grid = dashboard.findViewById(R.id.recycler_view);
        // Position 4 of the dashboard grid is the outage tile.
        grid.findViewHolderForAdapterPosition(4).itemView.performClick();
        OutageActivity outages = (OutageActivity) AppStart.follow(dashboard, 10_000);

        // The map Play services would hand over; the screen then asks for the current outages.
        RecordingMap map = new RecordingMap();
        // The fragment's private callback is fetched by reflection and called directly, doing the
        // handover that SupportMapFragment would do.
        mapReady(outages.outageCurrentDetailFragment).onMapReady(map.map);
        AppStart.follow(outages, 10_000);
        // Markers are compared by position in drawing order, with MarkerOptions mapped to LatLng,
        // which compares by value.
        assertEquals(positions(map.markers).toString(), List.of(new LatLng(39.8121, -89.6461), new LatLng(39.8017, -89.6437)), positions(map.markers));
        // The first polygon drawn must have four points.
        assertEquals(4, map.polygons.get(0).getPoints().size());
        // Requests are logged as "METHOD path -> status" text, so an exact match checks both the
        // call and its 200.
        assertTrue(server.requests().toString(), server.requests().contains("POST /Outagecsp/GetOutageData -> 200"));

        outages.findViewById(R.id.tv_planned).performClick();
        AppStart.follow(outages, 10_000);
        // Planned outages add markers after the current ones, so the last one drawn is the planned
        // outage.
        assertEquals(new LatLng(39.7702, -89.6801), map.markers.get(map.markers.size() - 1).getPosition());

        outages.findViewById(R.id.tv_current).performClick();
        // Back on the current outages, the list view shows them as city and zip rows.
        outages.findViewById(R.id.iv_listview).performClick();
        Activity list = AppStart.follow(outages, 10_000);
        assertEquals(OutageListActivity.class, list.getClass());
        String screen = AppStart.describe(list);
        assertTrue(screen, screen.contains("Springfield, 62702"));
        assertTrue(screen, screen.contains("Springfield, 62701"));

        ((ListView) list.findViewById(R.id.lv_current_outage_detail)).getChildAt(0).performClick();
        Activity detail = AppStart.follow(list, 10_000);
        assertEquals(OutageDetailActivity.class, detail.getClass());
        assertEquals("Crew assigned", ((TextView) detail.findViewById(R.id.tv_status_detail)).getText().toString());
        assertEquals("312", ((TextView) detail.findViewById(R.id.tv_customers_affected_details)).getText().toString());
        assertEquals("Equipment failure", ((TextView) detail.findViewById(R.id.tv_reportinfo_detail)).getText().toString());

        // Report opens the form of the outage topic (TopicType 2), its subject given.
        outages.findViewById(R.id.tv_report).performClick();
        Activity form = AppStart.follow(outages, 15_000);
        assertEquals(SmartFormActivity.class, form.getClass());
        assertEquals("Report an outage", ((TextView) form.findViewById(R.id.tv_reason)).getText().toString());
    }

    /**
     * Reads the field named onMapReady from OutageMainFagment. Renaming or retyping that field
     * breaks this lookup at run time, not at compile time.
     */
    private static OnMapReadyCallback mapReady(OutageMainFagment fragment) throws ReflectiveOperationException {
        Field field = OutageMainFagment.class.getDeclaredField("onMapReady");
        field.setAccessible(true);
        return (OnMapReadyCallback) field.get(fragment);
    }

    /**
     * Extracts the positions in order so the markers can be compared with equals.
     */
    private static List<LatLng> positions(List<MarkerOptions> markers) {
        List<LatLng> out = new ArrayList<>();
        for (MarkerOptions m : markers) {
            out.add(m.getPosition());
        }
        return out;
    }
}
