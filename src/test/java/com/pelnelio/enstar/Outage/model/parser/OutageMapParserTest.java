/*
 * Feeds hand-written outage answers straight into the two outage parsers, without a server, and
 * checks what the parsers hand over for the map's areas, the outage list and the message.
 * OutageMapParser reads an object with three result sets, one each for area points, outage details
 * and status. Prelogin_OutageMapParser reads an array whose items carry LatLongData and
 * LatLongDetails. tearDown only resets AppTestSupport, since no server is started here.
 */
package com.pelnelio.enstar.Outage.model.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pelnelio.enstar.AppTestSupport;
import com.pelnelio.enstar.Outage.model.data.Zipcode_outage_dataset;
import com.pelnelio.enstar.Outage.model.data.Zipcodelatlong_dataset;

import java.util.ArrayList;
import java.util.HashMap;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** What the outage answer gives the map and the list. */
@RunWith(RobolectricTestRunner.class)
public class OutageMapParserTest {

    @After
    public void tearDown() {
        // Resets shared test state even though these tests start no server.
        AppTestSupport.reset();
    }

    @Test
    public void eachOutageGetsItsOwnAreaAndOnesWithoutAPlaceStayOffTheList() {
        // Set one holds area points keyed by Outageid, set two the outage details, and set three
        // the status and message.
        OutageMapParser parser = new OutageMapParser();
        parser.setParserObjIntoObj("{\"listOutageResultSetOne\":["
                + "{\"Outageid\":\"O-1\",\"Latitude\":\"39.1\",\"Longitude\":\"-89.1\"},"
                + "{\"Outageid\":\"O-2\",\"Latitude\":\"39.5\",\"Longitude\":\"-89.5\"},"
                + "{\"Outageid\":\"O-1\",\"Latitude\":\"39.2\",\"Longitude\":\"-89.2\"},"
                + "{\"Outageid\":\"O-1\",\"Latitude\":\"\",\"Longitude\":\"-89.3\"}],"
                + "\"listOutageResultSetTwo\":["
                + "{\"Outageid\":\"O-1\",\"Title\":\"Power outage\",\"OutageLatitude\":39.15,\"OutageLongitude\":-89.15,\"CustomerAffected\":\"12\",\"CityName\":\"Springfield\",\"ServiceTypeID\":\"1\"},"
                + "{\"Outageid\":\"O-2\",\"Title\":\"Water outage\",\"OutageLatitude\":0,\"OutageLongitude\":0,\"ServiceTypeID\":\"2\"}],"
                + "\"listOutageResultSetThree\":[{\"Status\":\"1\",\"Message\":\"\"}]}");

        ArrayList<Zipcode_outage_dataset> list = parser.fetchoutagedetails();
        // O-2 has 0, 0 as its coordinates in set two and is kept off the list, leaving O-1 alone.
        assertEquals(1, list.size());
        assertEquals("12", list.get(0).getCustomersAffected());
        assertEquals("Springfield", list.get(0).getCommunityAffected());
        HashMap<String, ArrayList<Zipcodelatlong_dataset>> areas = parser.fetchareapoints();
        // O-1 has three points in set one, but the one with an empty Latitude is dropped, leaving
        // two in their order. Index 1 is therefore the 39.2 point.
        assertEquals(2, areas.get("O-1").size());
        assertEquals("39.2", areas.get("O-1").get(1).getArealattitude());
        // The service type is an int on the area point, and this one is O-1's value from set two.
        assertEquals(1, areas.get("O-1").get(0).getServiceTypeID());
        // O-2 keeps its one area point even though it is kept off the list.
        assertEquals(1, areas.get("O-2").size());
        // An empty Message in set three gives an empty error message.
        assertEquals("", parser.getErrorMessage());
    }

    @Test
    public void aRefreshOfThePreloginOutagesListsEachOutageOnce() {
        Prelogin_OutageMapParser parser = new Prelogin_OutageMapParser();
        String answer = "[{\"LatLongData\":[],\"LatLongDetails\":["
                + "{\"ZipCode\":\"62701\",\"OutageLatitude\":39.8,\"OutageLongitude\":-89.6,\"Title\":\"Power outage\"}]}]";
        parser.setParserObjIntoObj(answer);
        // The same answer is parsed twice, as a refresh would do. The list must still hold one
        // outage, not two.
        parser.setParserObjIntoObj(answer);
        assertEquals(1, parser.fetchoutagedetails().size());
        assertEquals("Power outage", parser.fetchoutagedetails().get(0).getTitle());
    }

    @Test
    public void anAnswerWithoutOutagesCarriesTheServersMessage() {
        OutageMapParser parser = new OutageMapParser();
        // Both outage sets are empty, and set three carries Status 0 with the server's text.
        parser.setParserObjIntoObj("{\"listOutageResultSetOne\":[],\"listOutageResultSetTwo\":[],"
                + "\"listOutageResultSetThree\":[{\"Status\":\"0\",\"Message\":\"There are no current outages.\"}]}");
        assertTrue(parser.fetchoutagedetails().isEmpty());
        // The message is passed on word for word from set three.
        assertEquals("There are no current outages.", parser.getErrorMessage());
    }
}
