/*
 * Unit-checks ElectricVehicleParser on JSON arrays, each read under the request name passed with
 * it. GET_ALL_ELECTRIC_VEHICLE gives the car list, and
 * GET_ELECTRIC_VEHICLE_SEARCH_CHARGING_STATION gives the station search. Results come back in
 * AppData, whose data is cast to the lists of data sets the assertions read.
 */
package com.pelnelio.enstar.ElectricVehicle.model.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pelnelio.enstar.AppTestSupport;
import com.pelnelio.enstar.ElectricVehicle.model.data.PevChargeStationdataset;
import com.pelnelio.enstar.ElectricVehicle.model.data.Pevdataset;
import com.pelnelio.enstar.application.data.AppData;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The electric vehicle answers: my cars, and the station search that found nothing. */
@RunWith(RobolectricTestRunner.class)
public class ElectricVehicleParserTest {

    /**
     * JUnit builds a new test object for each test method, so this parser carries no state from
     * one test to the next.
     */
    private final ElectricVehicleParser parser = new ElectricVehicleParser();

    @After
    public void tearDown() {
        AppTestSupport.reset();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aCarWithoutANumberSpoilsTheWholeList() throws Exception {
        // An EVId given as a number becomes car ID 1.
        AppData cars = parser.parseApiResponse("[{\"EVId\":1,\"Name\":\"Nissan Leaf\",\"ChargeOn\":\"True\",\"BatteryStatus\":\"76%\"}]", "GET_ALL_ELECTRIC_VEHICLE");
        ArrayList<Pevdataset> list = (ArrayList<Pevdataset>) cars.getData();
        assertEquals(1, list.get(0).getCarID());
        assertEquals("76%", list.get(0).getBatteryStatus());

        // An EVId that is not a number fails the whole answer: isSucceeded is false, and the list
        // does not simply skip that car.
        AppData broken = parser.parseApiResponse("[{\"EVId\":\"leaf\",\"Name\":\"Nissan Leaf\"}]", "GET_ALL_ELECTRIC_VEHICLE");
        assertFalse(broken.isSucceeded());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aSearchWithoutStationsGivesOneRecordWithTheMessage() throws Exception {
        // A search that found nothing gives one record holding the status and message, not an
        // empty list.
        ArrayList<PevChargeStationdataset> found = (ArrayList<PevChargeStationdataset>) parser.parseApiResponse(
                "[{\"Status\":\"0\",\"Message\":\"No charging station was found for Peoria.\"}]", "GET_ELECTRIC_VEHICLE_SEARCH_CHARGING_STATION").getData();
        assertEquals(1, found.size());
        assertEquals("0", found.get(0).getStatus());
        assertTrue(found.get(0).getMesssage().contains("Peoria"));
    }
}
