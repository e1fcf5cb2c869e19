/*
 * Unit-checks Footprintparser on a body holding a Table of kinds and a Table1 of places.
 * setParserObjIntoObj fills the parser, and the fetch methods read the lists back. The test checks
 * the places with their rounded distance, the kinds with their checked state, a kind kept through
 * a Parcel round trip, and a body without the kinds table.
 */
package com.pelnelio.enstar.FootPrint.model.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Parcel;

import com.pelnelio.enstar.AppTestSupport;
import com.pelnelio.enstar.FootPrint.model.data.Dropdowntopic_dataset;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The footprint answer: the places with their distance, the kinds for the filter. */
@RunWith(RobolectricTestRunner.class)
public class FootprintparserTest {

    @After
    public void tearDown() {
        AppTestSupport.reset();
    }

    @Test
    public void thePlacesAndTheKindsAreReadAndAKindKeepsItsIdThroughAParcel() {
        // Created but never started; it only gives the parser a context.
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        Footprintparser parser = new Footprintparser();
        parser.setParserObjIntoObj("{\"Table\":[{\"LocationTypeId\":\"0\",\"Locationtype\":\"All\"},{\"LocationTypeId\":\"2\",\"Locationtype\":\"Entertainment\"}],"
                + "\"Table1\":[{\"NAME\":\"Washington Park\",\"LocationTypeId\":\"2\",\"Distance\":\"2.1399\",\"Latitude\":\"39.7885\",\"Longitude\":\"-89.6802\"}]}", activity);

        // One place in Table1 gives one entry.
        assertEquals(1, parser.fetchfootprintdetailList().size());
        assertEquals("Washington Park", parser.fetchfootprintdetailList().get(0).getName());
        // 2.1399 is rounded to two decimals, giving 2.14.
        assertEquals("2.14", parser.fetchfootprintdetailList().get(0).getDistance());
        ArrayList<Dropdowntopic_dataset> kinds = parser.fetchfootprintdropdownList();
        assertEquals(2, kinds.size());
        // The Entertainment kind starts checked.
        assertTrue(kinds.get(1).isChecked());

        // The filter's kinds travel in bundles; the id must survive, or no place matches a kind.
        Parcel parcel = Parcel.obtain();
        kinds.get(1).writeToParcel(parcel, 0);
        // Rewinds before reading; without this, createFromParcel would start after the written
        // data.
        parcel.setDataPosition(0);
        Dropdowntopic_dataset back = Dropdowntopic_dataset.CREATOR.createFromParcel(parcel);
        assertEquals("2", back.getLocationTypeId());
        assertEquals("Entertainment", back.getTopicName());

        // Without the kinds' table nothing is read.
        Footprintparser none = new Footprintparser();
        // Without Table, even the places in Table1 are not read, so the list stays empty.
        none.setParserObjIntoObj("{\"Table1\":[{\"NAME\":\"Washington Park\",\"Distance\":\"2\"}]}", activity);
        assertTrue(none.fetchfootprintdetailList().isEmpty());
    }
}
