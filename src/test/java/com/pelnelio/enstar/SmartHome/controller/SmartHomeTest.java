/*
 * Drives the app's thermostat screens under Robolectric against a StandInServer, then checks both
 * what the screens show and what the server's in-memory store holds afterwards. Each test starts
 * from the screen that the dashboard's side menu opens for appliances. It taps through one maker's
 * screen with real view clicks and waits on AppStart.follow for the next activity or network
 * reply. The helpers device, link and honeywellDevice walk the store's "smartHome" object to read
 * back what a submit wrote, and type sets a NumberPicker the way a keyboard user would.
 */
package com.pelnelio.enstar.SmartHome.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.pelnelio.enstar.AppStart;
import com.pelnelio.enstar.AppTestSupport;
import com.pelnelio.enstar.R;
import com.pelnelio.enstar.server.Json;
import com.pelnelio.enstar.server.StandInServer;
import com.pelnelio.smarthome.nestlibrary.activity.SmartHomeMediateThermostatActivityKotlin;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Smart home from the side menu of the dashboard: the thermostat list, connecting a thermostat,
 * and viewing and setting each maker's thermostat through the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1400dp")
public class SmartHomeTest {

    /**
     * A new server is started before every test and stopped after it, so each test sees the seeded
     * thermostats and none of the changes another test made.
     */
    private StandInServer server;
    private Activity thermostats;

    /**
     * Runs before each test. The server must already be listening on AppTestSupport.PORT before
     * logIn, because logging in talks to it; each test then begins on the screen that the side
     * menu's appliance row opens.
     */
    @Before
    public void openSmartHome() throws Exception {
        server = StandInServer.start(AppTestSupport.PORT);
        Activity dashboard = AppTestSupport.logIn("jsmith", "Summer#2024");
        thermostats = AppTestSupport.fromSideMenu(dashboard, R.id.linear_layout_eye_on_appliance);
    }

    @After
    public void tearDown() {
        // The field is still null when start threw in openSmartHome, and JUnit runs @After even
        // then; this check keeps a NullPointerException from hiding that first failure.
        if (server != null) {
            server.stop();
        }
        // Runs whether or not a server was started, so the app state held by AppTestSupport is
        // cleared before the next test.
        AppTestSupport.reset();
    }

    @Test
    public void theListShowsTheConnectedThermostatsAndAHoneywellOneCanBeAddedAndSet() throws Exception {
        assertEquals(AddThermosatetActivity.class, thermostats.getClass());
        String list = AppStart.describe(thermostats);
        // Honeywell must be absent at first, so its later appearance in the list can only come
        // from the connection made below.
        assertTrue(list, list.contains("Nest") && list.contains("Ecobee") && list.contains("Wink") && !list.contains("Honeywell"));

        thermostats.findViewById(R.id.layAddThermostate).performClick();
        // Waits up to 3 s for the list of makers that the add row opens.
        AppStart.follow(thermostats, 3_000);
        AppTestSupport.clickText(thermostats.getWindow().getDecorView(), "Honeywell");
        Activity product = AppStart.follow(thermostats, 10_000);
        product.findViewById(R.id.txtLoginWink).performClick();
        ((EditText) AppTestSupport.dialog().findViewById(R.id.et_honeywellpin)).setText("LYRIC5521");
        AppTestSupport.dialog().findViewById(R.id.continue_button).performClick();
        AppStart.follow(product, 10_000);
        assertTrue(AppStart.describe(product), AppStart.describe(product).contains("Your thermostat has been connected."));
        // The new link is stored under DeviceID "4" for account "2001", the only account link()
        // searches.
        assertEquals("Honeywell", link("4").get("DeviceName"));

        // Dismisses the connected alert before going back; the list is then reloaded, which the 5
        // s follow waits for, and it now offers Honeywell.
        AppTestSupport.pressAlertButton(DialogInterface.BUTTON_POSITIVE);
        thermostats.onBackPressed();
        AppStart.follow(thermostats, 5_000);
        AppTestSupport.clickText(thermostats.getWindow().getDecorView(), "Honeywell");
        Activity honeywell = AppStart.follow(thermostats, 15_000);
        assertEquals(SmartHomeMediateThermostatActivityKotlin.class, honeywell.getClass());
        // U+2109 is the single Fahrenheit character the screen writes after the temperature.
        assertTrue(AppStart.describe(honeywell), AppStart.describe(honeywell).contains("Upstairs") && AppStart.describe(honeywell).contains("71\u2109"));
        assertEquals(50, ((NumberPicker) honeywell.findViewById(R.id.np_cool_temperature)).getMinValue());

        honeywell.findViewById(R.id.btn_cool).performClick();
        // Cool mode is chosen first, so the submit sends the cool set point typed here.
        type(honeywell.findViewById(R.id.np_cool_temperature), 74);
        honeywell.findViewById(R.id.bt_submit).performClick();
        AppStart.follow(honeywell, 10_000);

        assertTrue(AppStart.describe(honeywell), AppStart.describe(honeywell).contains("Your thermostat settings have been updated."));
        Map<String, Object> values = Json.obj(honeywellDevice().get("changeableValues"));
        assertEquals("Cool", values.get("mode"));
        // Stored numbers are compared as Long, because assertEquals(Object, Object) uses equals,
        // and an int 74 boxed as an Integer would not equal a Long.
        assertEquals(74L, values.get("coolSetpoint"));

        // Auto with heat below cool is sent.
        AppTestSupport.pressAlertButton(DialogInterface.BUTTON_POSITIVE);
        // No temperatures are typed here, so the submit carries the pickers' current values with
        // auto mode.
        honeywell.findViewById(R.id.btn_auto1).performClick();
        honeywell.findViewById(R.id.bt_submit).performClick();
        AppStart.follow(honeywell, 10_000);
        assertEquals(true, Json.obj(honeywellDevice().get("changeableValues")).get("autoChangeoverActive"));
    }

    /** A Honeywell thermostat whose report has no fan values takes a new mode without a fan mode chosen. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aHoneywellThermostatWithoutFanValuesTakesANewMode() throws Exception {
        // The edit goes straight into the server's live store before the screen is opened, so the
        // report the screen fetches already lacks the fan's changeable values.
        Json.obj(Json.obj(honeywellDevice().get("settings")).get("fan")).remove("changeableValues");
        thermostats.findViewById(R.id.layAddThermostate).performClick();
        AppStart.follow(thermostats, 3_000);
        AppTestSupport.clickText(thermostats.getWindow().getDecorView(), "Honeywell");
        Activity product = AppStart.follow(thermostats, 10_000);
        product.findViewById(R.id.txtLoginWink).performClick();
        ((EditText) AppTestSupport.dialog().findViewById(R.id.et_honeywellpin)).setText("LYRIC5521");
        AppTestSupport.dialog().findViewById(R.id.continue_button).performClick();
        AppStart.follow(product, 10_000);
        AppTestSupport.pressAlertButton(DialogInterface.BUTTON_POSITIVE);
        thermostats.onBackPressed();
        AppStart.follow(thermostats, 5_000);
        AppTestSupport.clickText(thermostats.getWindow().getDecorView(), "Honeywell");
        Activity honeywell = AppStart.follow(thermostats, 15_000);

        honeywell.findViewById(R.id.btn_cool).performClick();
        type(honeywell.findViewById(R.id.np_cool_temperature), 74);
        honeywell.findViewById(R.id.bt_submit).performClick();
        AppStart.follow(honeywell, 10_000);
        // Saves the rendered screen as a PNG under target/ before the assertions run.
        AppStart.writePng(honeywell, "target/smarthome-honeywell-nofan.png");

        assertTrue(AppStart.describe(honeywell), AppStart.describe(honeywell).contains("Your thermostat settings have been updated."));
        Map<String, Object> values = Json.obj(honeywellDevice().get("changeableValues"));
        assertEquals("Cool", values.get("mode"));
        assertEquals(74L, values.get("coolSetpoint"));
    }

    @Test
    public void aNestThermostatShowsItsTemperatureAndTakesANewModeAndSetPoint() throws Exception {
        AppTestSupport.clickText(thermostats.getWindow().getDecorView(), "Nest");
        // The 15 s wait covers both the activity start and the thermostat fetch it makes.
        Activity nest = AppStart.follow(thermostats, 15_000);
        String screen = AppStart.describe(nest);
        assertTrue(screen, screen.contains("Living Room") && screen.contains("68\u2109") && screen.contains("Heat"));

        nest.findViewById(R.id.btn_cool).performClick();
        type(nest.findViewById(R.id.np_cool_temperature), 74);
        nest.findViewById(R.id.bt_submit).performClick();
        AppStart.follow(nest, 10_000);

        assertTrue(AppStart.describe(nest), AppStart.describe(nest).contains("Your thermostat settings have been updated."));
        Map<String, Object> device = device("N-1", "devices", 0);
        // The server keeps the mode in lower case ("cool") and the Fahrenheit set point in
        // target_temperature_f.
        assertEquals("cool", device.get("hvac_mode"));
        assertEquals(74L, device.get("target_temperature_f"));
    }

    /** A heat-cool Nest thermostat shows its low target on the heat picker and its high one on the cool picker. */
    @Test
    public void aHeatCoolNestThermostatIsShownAndSentBackUnchanged() throws Exception {
        AppTestSupport.clickText(thermostats.getWindow().getDecorView(), "Nest");
        Activity nest = AppStart.follow(thermostats, 15_000);
        // In auto, a Nest takes two targets: 66 on the heat picker becomes
        // target_temperature_low_f and 75 on the cool picker becomes target_temperature_high_f, as
        // the last asserts check.
        nest.findViewById(R.id.btn_auto1).performClick();
        type(nest.findViewById(R.id.np_heat_temperature), 66);
        type(nest.findViewById(R.id.np_cool_temperature), 75);
        nest.findViewById(R.id.bt_submit).performClick();
        AppStart.follow(nest, 10_000);
        AppTestSupport.pressAlertButton(DialogInterface.BUTTON_POSITIVE);

        // After tv_ecobeethemostate is tapped and its alert confirmed, the heat picker must still
        // read 66. A submit with no changes must then leave heat-cool with 66 and 75 on the
        // server.
        nest.findViewById(R.id.tv_ecobeethemostate).performClick();
        AppTestSupport.pressAlertButton(DialogInterface.BUTTON_POSITIVE);
        AppStart.follow(nest, 2_000);
        assertEquals(66, ((NumberPicker) nest.findViewById(R.id.np_heat_temperature)).getValue());
        nest.findViewById(R.id.bt_submit).performClick();
        AppStart.follow(nest, 10_000);
        assertTrue(AppStart.describe(nest), AppStart.describe(nest).contains("Your thermostat settings have been updated."));
        Map<String, Object> device = device("N-1", "devices", 0);
        assertEquals("heat-cool", device.get("hvac_mode"));
        assertEquals(66L, device.get("target_temperature_low_f"));
        assertEquals(75L, device.get("target_temperature_high_f"));
    }

    @Test
    public void anEcobeeThermostatShowsItsSetPointsAndTakesNewOnes() throws Exception {
        AppTestSupport.clickText(thermostats.getWindow().getDecorView(), "Ecobee");
        Activity ecobee = AppStart.follow(thermostats, 15_000);
        assertEquals(EcoBeeActivity.class, ecobee.getClass());
        String screen = AppStart.describe(ecobee);
        // In its heat mode the screen shows the heat set point and not the cool one.
        assertTrue(screen, screen.contains("Hallway") && screen.contains("69\u00b0") && screen.contains("70\u00b0") && !screen.contains("76\u00b0"));

        // One tap of txtHeatUp in heat mode, then Done, sends the change; the test expects
        // desiredHeat 700 in the stored runtime.
        ecobee.findViewById(R.id.txtHeatUp).performClick();
        ecobee.findViewById(R.id.txtDone).performClick();
        AppStart.follow(ecobee, 10_000);

        assertTrue(AppStart.describe(ecobee), AppStart.describe(ecobee).contains("Your thermostat settings have been changed."));
        assertEquals("heat", Json.obj(device("E-1", "thermostats", 0).get("settings")).get("hvacMode"));
        assertEquals(700L, Json.obj(device("E-1", "thermostats", 0).get("runtime")).get("desiredHeat"));

        AppTestSupport.pressAlertButton(DialogInterface.BUTTON_POSITIVE);
        // Auto brings the cool set point (76° here) onto the screen. One txtCoalDown and Done then
        // store desiredCool 750, while desiredHeat stays at the 700 set above.
        ecobee.findViewById(R.id.txtAuto).performClick();
        assertTrue(AppStart.describe(ecobee), AppStart.describe(ecobee).contains("76\u00b0"));
        ecobee.findViewById(R.id.txtCoalDown).performClick();
        ecobee.findViewById(R.id.txtDone).performClick();
        AppStart.follow(ecobee, 10_000);

        Map<String, Object> runtime = Json.obj(device("E-1", "thermostats", 0).get("runtime"));
        assertEquals(750L, runtime.get("desiredCool"));
        assertEquals(700L, runtime.get("desiredHeat"));
        assertEquals("auto", Json.obj(device("E-1", "thermostats", 0).get("settings")).get("hvacMode"));
    }

    @Test
    public void aWinkThermostatTakesHeatModeAndARaisedSetPoint() throws Exception {
        AppTestSupport.clickText(thermostats.getWindow().getDecorView(), "Wink");
        Activity wink = AppStart.follow(thermostats, 15_000);
        assertEquals(WinkThermoActivity.class, wink.getClass());
        String screen = AppStart.describe(wink);
        assertTrue(screen, screen.contains("Den Thermostat") && screen.contains("75\u00b0") && screen.contains("Cool"));

        // Heat mode, then one raise. The stored min_set_point is a fractional double (20.6), so it
        // is compared with a 0.001 tolerance.
        wink.findViewById(R.id.txtHeat).performClick();
        wink.findViewById(R.id.txtHeatUp).performClick();
        wink.findViewById(R.id.txtDone).performClick();
        AppStart.follow(wink, 10_000);

        assertTrue(AppStart.describe(wink), AppStart.describe(wink).contains("Your thermostat settings have been changed."));
        Map<String, Object> desired = Json.obj(device("W-1", "devices", 0).get("desired_state"));
        assertEquals("heat_only", desired.get("mode"));
        assertEquals(20.6, ((Number) desired.get("min_set_point")).doubleValue(), 0.001);
    }

    @Test
    public void aCelsiusWinkThermostatShowsAndTakesCelsius() throws Exception {
        // Switches the stored device to Celsius before the Wink screen loads it, so the screen
        // must show °C values and the raise must be stored as 21.0.
        Json.obj(device("W-1", "devices", 0).get("desired_state")).put("units", "c");
        AppTestSupport.clickText(thermostats.getWindow().getDecorView(), "Wink");
        Activity wink = AppStart.follow(thermostats, 15_000);
        String screen = AppStart.describe(wink);
        assertTrue(screen, screen.contains("22.5\u00b0") && screen.contains("24\u00b0") && screen.contains("\u00b0 C"));

        wink.findViewById(R.id.txtHeat).performClick();
        wink.findViewById(R.id.txtHeatUp).performClick();
        wink.findViewById(R.id.txtDone).performClick();
        AppStart.follow(wink, 10_000);
        Map<String, Object> desired = Json.obj(device("W-1", "devices", 0).get("desired_state"));
        assertEquals(21.0, ((Number) desired.get("min_set_point")).doubleValue(), 0.001);
        assertEquals(24.0, ((Number) desired.get("max_set_point")).doubleValue(), 0.001);
    }

    /**
     * Returns entry index of the list named list in the home whose "Home" equals home; a missing
     * home fails the test with an AssertionError naming it.
     */
    private Map<String, Object> device(String home, String list, int index) {
        for (Object o : Json.arr(server.store().object("smartHome").get("homes"))) {
            Map<String, Object> h = Json.obj(o);
            if (home.equals(h.get("Home"))) return Json.obj(Json.arr(h.get(list)).get(index));
        }
        throw new AssertionError("no home " + home);
    }

    /**
     * Only links of account "2001" are searched, and the first one whose DeviceID matches is
     * returned.
     */
    private Map<String, Object> link(String deviceId) {
        for (Object o : Json.arr(server.store().object("smartHome").get("links"))) {
            Map<String, Object> link = Json.obj(o);
            if (link.get("AccountNumber").equals("2001") && link.get("DeviceID").equals(deviceId)) return link;
        }
        throw new AssertionError("no link " + deviceId);
    }

    /**
     * Honeywell devices sit under the home's "location" object rather than in a top-level list, so
     * device() can't reach them; this returns the first device of home H-1.
     */
    private Map<String, Object> honeywellDevice() {
        for (Object o : Json.arr(server.store().object("smartHome").get("homes"))) {
            Map<String, Object> home = Json.obj(o);
            if ("H-1".equals(home.get("Home"))) {
                return Json.obj(Json.arr(Json.obj(home.get("location")).get("devices")).get(0));
            }
        }
        throw new AssertionError("no Honeywell home");
    }

    /** Types a value into a number picker, as a user does on its text field. */
    private static void type(View picker, int value) {
        // NumberPicker commits the text of its field when that field loses focus. Focus is
        // therefore taken, the text set and focus cleared in that order; setText alone would leave
        // the picker's value unchanged.
        EditText input = input((NumberPicker) picker);
        input.requestFocus();
        input.setText(String.valueOf(value));
        input.clearFocus();
    }

    /**
     * Searches only the picker's direct children and returns the first EditText; a picker without
     * one fails the test.
     */
    private static EditText input(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof EditText) return (EditText) group.getChildAt(i);
        }
        throw new AssertionError("no text field in the picker");
    }
}
