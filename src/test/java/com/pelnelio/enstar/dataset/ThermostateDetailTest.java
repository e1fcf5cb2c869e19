/*
 * Builds ThermostateDetail from two JSON shapes and checks its set points, limits, mode, fan and
 * units. One shape has settings and runtime objects with temperatures in tenths of a degree
 * Fahrenheit. The other has desired_state and last_reading objects with set points in degrees
 * Celsius.
 */
package com.pelnelio.enstar.dataset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pelnelio.enstar.utilities.ICommonData;

import org.json.JSONObject;
import org.junit.Test;

/** How the Ecobee and Wink thermostat answers become the screen's set points, limits, mode and fan. */
public class ThermostateDetailTest {

    @Test
    public void anEcobeeThermostatReadsTenthsOfADegreeIncludingItsRanges() throws Exception {
        ThermostateDetail detail = new ThermostateDetail(new JSONObject("{\"settings\":{\"hvacMode\":\"heat\",\"useCelsius\":false,"
                + "\"coolMaxTemp\":920,\"coolMinTemp\":450,\"heatMaxTemp\":790,\"heatMinTemp\":450,\"fanControlRequired\":true},"
                + "\"runtime\":{\"desiredCool\":760,\"desiredHeat\":690,\"actualHumidity\":41,\"actualTemperature\":702,"
                + "\"desiredFanMode\":\"on\",\"desiredHeatRange\":[450,790],\"desiredCoolRange\":[650,920]}}"));

        // Tenths are divided by ten: 760 becomes 76 and 690 becomes 69.
        assertEquals(76, detail.getCoolTemp());
        assertEquals(69, detail.getHeatTemp());
        // The limits come from the desired ranges: the cool range 650..920 gives 65..92, although
        // coolMinTemp is 450.
        assertEquals(65, detail.getCoolTempMin());
        assertEquals(92, detail.getCoolTempMax());
        assertEquals(45, detail.getHeatTempMin());
        assertEquals(79, detail.getHeatTempMax());
        assertEquals(ICommonData.Modes.HEAT, detail.getModeSelected());
        assertEquals(ICommonData.FanOption.FAN_ON, detail.getFanState());
        assertFalse(detail.isUseCelsius());
        // 702 tenths is 70.2, shown as the string "70".
        assertEquals("70", detail.getEcoActualTemp());
    }

    @Test
    public void anEcobeeThermostatInCelsiusRoundsItsCurrentTemperatureAsItsSetPoints() throws Exception {
        ThermostateDetail detail = new ThermostateDetail(new JSONObject("{\"settings\":{\"hvacMode\":\"heat\",\"useCelsius\":true,\"coolMaxTemp\":920,\"coolMinTemp\":450,\"heatMaxTemp\":790},"
                + "\"runtime\":{\"desiredCool\":760,\"desiredHeat\":690,\"actualHumidity\":41,\"actualTemperature\":702}}"));

        // 760 tenths is 76.0 °F, and (76 − 32) × 5 / 9 is 24.4, which gives 24.
        assertEquals(24, detail.getCoolTemp());
        // 702 tenths is 70.2 °F, which is 21.2 °C, shown as "21".
        assertEquals("21", detail.getEcoActualTemp());
    }

    @Test
    public void aWinkThermostatInFahrenheitConvertsItsCelsiusSetPointsAndAPoweredOffOneIsOff() throws Exception {
        ThermostateDetail on = new ThermostateDetail(new JSONObject("{\"name\":\"Den\",\"thermostat_id\":\"w-1\",\"desired_state\":"
                + "{\"mode\":\"cool_only\",\"powered\":true,\"max_set_point\":23.9,\"min_set_point\":20.0,\"units\":\"f\"},"
                + "\"last_reading\":{\"temperature\":22.5,\"powered\":true,\"modes_allowed\":[\"auto\",\"cool_only\"]}}"));
        // With units "f", the Celsius points are converted. The maximum 23.9 °C is 75.02 °F, so
        // the cool point is 75. The minimum 20.0 °C is 68 °F, the heat point.
        assertEquals(75, on.getCoolTemp());
        assertEquals(68, on.getHeatTemp());
        // cool_only maps to COOL.
        assertEquals(ICommonData.Modes.COOL, on.getModeSelected());
        assertTrue(on.isWinkConnection());

        ThermostateDetail off = new ThermostateDetail(new JSONObject("{\"desired_state\":{\"mode\":\"heat_only\",\"powered\":false,"
                + "\"max_set_point\":24,\"min_set_point\":19,\"units\":\"c\"}}"));
        // powered false overrides the heat_only mode, so the mode is OFF.
        assertEquals(ICommonData.Modes.OFF, off.getModeSelected());
        // With units "c", the set points are kept as given: 24 stays 24.
        assertEquals(24, off.getCoolTemp());
        assertTrue(off.isUseCelsius());
    }
}
