/*
 * Checks that the parser reads the car list when the service's answer carries it as a JSON array
 * encoded inside a string, and that an answer without that result gives an empty list rather than
 * an error.
 */
package com.pelnelio.enstar.Handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pelnelio.enstar.dataset.Electric_Vehicle_Carlist_Dataset;

import java.util.ArrayList;

import org.junit.Test;

public class Electric_Vehicle_Carlist_ParserTest {

    @Test
    public void readsTheCarsOfTheAnswer() {
        Electric_Vehicle_Carlist_Parser parser = new Electric_Vehicle_Carlist_Parser();
        // The value under GetSetElectricVehicle_List_MobResult is a string holding escaped JSON,
        // so the parser has to parse the outer object and then the inner array.
        parser.setParserObjIntoObj("{\"GetSetElectricVehicle_List_MobResult\":"
                + "\"[{\\\"EVId\\\":\\\"7\\\",\\\"Status\\\":\\\"1\\\",\\\"Name\\\":\\\"Leaf\\\"},{\\\"EVId\\\":\\\"9\\\",\\\"Name\\\":\\\"Bolt\\\"}]\"}");
        ArrayList<Electric_Vehicle_Carlist_Dataset> cars = parser.fetchJobsList();
        assertEquals(2, cars.size());
        assertEquals("7", cars.get(0).getCustomerCarId());
        assertEquals("Leaf", cars.get(0).getCustomerCarName());
        assertEquals("1", cars.get(0).getStatus());
        // The second car has no Status key, and the parser must turn that into an empty string,
        // not null.
        assertEquals("", cars.get(1).getStatus());
    }

    @Test
    public void anAnswerWithoutTheResultLeavesTheListEmpty() {
        Electric_Vehicle_Carlist_Parser parser = new Electric_Vehicle_Carlist_Parser();
        // An answer with only an Error key must not throw; fetchJobsList then returns an empty
        // list.
        parser.setParserObjIntoObj("{\"Error\":\"session expired\"}");
        assertTrue(parser.fetchJobsList().isEmpty());
    }
}
