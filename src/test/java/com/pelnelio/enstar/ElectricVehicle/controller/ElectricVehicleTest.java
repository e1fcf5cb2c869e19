/*
 * Drives the electric vehicle screens against a local server. It covers my car with its state,
 * adding a car and reading back the saved list, and the charging stations on a recording map, as a
 * list and in detail, before and after sorting. PlayServicesShadow stands in for Play services,
 * and the fragment's own OnMapReadyCallback, taken by reflection, is given a RecordingMap so the
 * markers can be counted. Most clicks after the first screen leave ev as the same activity, so the
 * result of follow is not kept there.
 */
package com.pelnelio.enstar.ElectricVehicle.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.pelnelio.enstar.AppStart;
import com.pelnelio.enstar.AppTestSupport;
import com.pelnelio.enstar.PlayServicesShadow;
import com.pelnelio.enstar.R;
import com.pelnelio.enstar.RecordingMap;
import com.pelnelio.enstar.server.StandInServer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Electric vehicles from the side menu: my car with its charging state, a car added to my cars
 * (saved on the server), the charging stations near the account on the map, as a list and one in
 * detail.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlayServicesShadow.class, instrumentedPackages = "com.google.android.gms.common")
public class ElectricVehicleTest {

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
    public void myCarsAreSavedAndTheStationsNearbyShowOnTheMapInTheListAndInDetail() throws Exception {
        server = StandInServer.start(AppTestSupport.PORT);
        Activity dashboard = AppTestSupport.logIn("jsmith", "Summer#2024");
        dashboard.findViewById(R.id.iv_setting_dots).performClick();
        dashboard.getWindow().getDecorView().findViewById(R.id.linear_layout_ev).performClick();
        // The cast fails the test if the menu entry led to another screen.
        Electricvehicle_Screen ev = (Electricvehicle_Screen) AppStart.follow(dashboard, 20_000);

        ev.findViewById(R.id.cv_electric_vehicle).performClick();
        AppStart.follow(ev, 10_000);
        String screen = AppStart.describe(ev);
        assertTrue(screen, screen.contains("Nissan Leaf"));
        // 76% is the battery status of the Nissan Leaf, shown next to the car.
        assertTrue(screen, screen.contains("76%"));
        assertTrue(screen, screen.contains("EV Time-of-Use"));

        // Adding the Tesla Model 3 (third of the models) to my cars.
        ev.findViewById(R.id.btn_Plus).performClick();
        AppStart.follow(ev, 10_000);
        ((ListView) ev.findViewById(R.id.lv_common)).setItemChecked(2, true);
        ev.findViewById(R.id.bt_save).performClick();
        AppStart.follow(ev, 10_000);
        assertTrue(AppStart.describe(ev), AppStart.describe(ev).contains("Your cars have been saved."));
        List<String> mine = new ArrayList<>();
        // Takes every evCars row for UserID 1001 and keeps each EVId as text, in the store's row
        // order.
        for (Map<String, Object> car : server.store().rows("evCars", "UserID", "1001")) {
            mine.add(String.valueOf(car.get("EVId")));
        }
        // The car already owned (1) stays and the new one (3) joins it, so saving adds to the list
        // rather than replacing it.
        assertEquals(List.of("1", "3"), mine);

        // The charging stations: with the map Play services would hand over, Refresh draws them.
        ev.goTo_ChargingStation();
        ChargingStationActivity stations = (ChargingStationActivity) AppStart.follow(ev, 10_000);
        RecordingMap map = new RecordingMap();
        // The fragment is found by its tag, and its private callback is given the recording map,
        // as Play services would once a map is ready.
        mapReady((ChargingStation_googlemap_Fragment) stations.getSupportFragmentManager()
                .findFragmentByTag("ChargingStation_googleMap_Fragment")).onMapReady(map.map);
        // Refresh comes after the map is set, so the stations it fetches are drawn on that map.
        stations.findViewById(R.id.iv_refresh).performClick();
        AppStart.follow(stations, 10_000);
        // Four stations give four markers. The first position is compared exactly, so the
        // coordinates must pass through unchanged.
        assertEquals(4, map.markers.size());
        assertEquals(new LatLng(39.7985, -89.647), map.markers.get(0).getPosition());

        stations.findViewById(R.id.iv_listview).performClick();
        Activity list = AppStart.follow(stations, 10_000);
        assertEquals(ChargingStationListActivity.class, list.getClass());
        screen = AppStart.describe(list);
        assertTrue(screen, screen.contains("Lincoln Library Lot"));
        // Lincoln Library Lot comes before Capitol Plaza Garage in the described list.
        assertTrue(screen, screen.indexOf("Lincoln Library Lot") < screen.indexOf("Capitol Plaza Garage"));

        ((ListView) list.findViewById(R.id.lv_chargingstationdetail)).getChildAt(0).performClick();
        Activity detail = AppStart.follow(list, 10_000);
        assertEquals(ChargingStationDetailActivity.class, detail.getClass());
        screen = AppStart.describe(detail);
        assertTrue(screen, screen.contains("Lincoln Library Lot"));
        assertTrue(screen, screen.contains("326 S 7th St Springfield, IL 62701"));

        // Sorted by name, then by rate: the first row, the free Lincoln Library Lot, opens its own detail.
        detail.finish();
        list.findViewById(R.id.iv_filter).performClick();
        // Sorting by rate puts the free Lincoln Library Lot in the first row.
        list.findViewById(R.id.li_rate).performClick();
        AppStart.follow(list, 10_000);
        ((ListView) list.findViewById(R.id.lv_chargingstationdetail)).getChildAt(0).performClick();
        detail = AppStart.follow(list, 10_000);
        assertEquals(ChargingStationDetailActivity.class, detail.getClass());
        screen = AppStart.describe(detail);
        assertTrue(screen, screen.contains("Lincoln Library Lot"));
    }

    /**
     * Reads the private onMapReady field by reflection. If the field is renamed, a
     * NoSuchFieldException fails the test.
     */
    private static OnMapReadyCallback mapReady(ChargingStation_googlemap_Fragment fragment) throws ReflectiveOperationException {
        Field field = ChargingStation_googlemap_Fragment.class.getDeclaredField("onMapReady");
        field.setAccessible(true);
        return (OnMapReadyCallback) field.get(fragment);
    }
}
