/*
 * Turns the outage-map response into Java objects. The response is a JSON array string whose first
 * object carries a LatLongData array of outage areas and a LatLongDetails array of outage records.
 * setParserObjIntoObj must run first. After that, fetchareapoints returns the vertex lists that
 * OutageMapdataset holds for each outage id, and fetchoutagedetails returns one
 * Zipcode_outage_dataset for each details entry. Each parse replaces the two result holders, and
 * the details list is static, so every instance of the parser shares it.
 */
package com.pelnelio.enstar.Outage.model.parser;

import com.pelnelio.enstar.Outage.model.data.OutageMapdataset;
import com.pelnelio.enstar.Outage.model.data.Zipcode_outage_dataset;
import com.pelnelio.enstar.Outage.model.data.Zipcodelatlong_dataset;
import com.pelnelio.enstar.application.Utility.SLog;
import com.pelnelio.enstar.api.DataEncryptDecrypt;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Prelogin_OutageMapParser {
    private static final String TAG = "Prelogin_OutageMapParser";
    JSONObject wholedata = null;
    JSONArray pevArray = null, mainpevArray = null;
    JSONObject pevmainObj = null, pevsubObj = null;
    /**
     * Replaced by a fresh holder only when a parse finds a non-empty LatLongData array. Otherwise
     * fetchareapoints keeps returning the points from the previous parse, or the empty holder made
     * by the constructor.
     */
    OutageMapdataset zipcodeobject = null;
    Zipcodelatlong_dataset latlongobject = null;
    /**
     * Static, so one list serves all instances. Constructing a new parser, or parsing with any
     * instance, swaps in a new list, and fetchoutagedetails on every instance then returns that
     * list.
     */
    private static ArrayList<Zipcode_outage_dataset> latlongdetaislist;
    Zipcode_outage_dataset latlongdetailsobject = null;
    JSONArray latLongData = null;
    JSONArray latLongDetails = null;
    DataEncryptDecrypt dataDecrpyt;

    /**
     * Creates empty holders, so fetchareapoints has a holder to read and fetchoutagedetails has a
     * list to return before any parse.
     */
    public Prelogin_OutageMapParser() {
        latlongdetaislist = new ArrayList<>();
        dataDecrpyt = new DataEncryptDecrypt();
        zipcodeobject = new OutageMapdataset();
        latlongdetailsobject = new Zipcode_outage_dataset();
    }

    /**
     * Only a JSONException is caught. It is printed and ends the parse at that point, leaving
     * whatever was already stored. For example, if the third details entry has a non-numeric
     * OutageLatitude, the list keeps the first two records.
     */
    public void setParserObjIntoObj(String Fetchdata) {
        try {
            // The literal text "null", in any letter case, counts as no data and leaves every
            // result untouched. A null reference instead throws NullPointerException from
            // equalsIgnoreCase, and the catch below does not handle that.
            if (!Fetchdata.equalsIgnoreCase("null")) {
                // Only the object at index 0 is read. With an empty array, getJSONObject(0) throws
                // after latLongData, latLongDetails and the details list have been reset. The
                // details then come back empty while the area points stay from the previous parse.
                JSONArray pevwholedata = new JSONArray(Fetchdata);
                latLongData = null;
                latLongDetails = null;
                latlongdetaislist = new ArrayList<>();
                // optString returns "" for a missing key, so a missing key passes this check. For
                // LatLongData, optJSONArray then gives null; for LatLongDetails, getJSONArray throws.
                // The explicit JSON null is skipped, because optString renders it as "null".
                if (!pevwholedata.getJSONObject(0).optString("LatLongData").equalsIgnoreCase("null")) {
                    latLongData = pevwholedata.getJSONObject(0).optJSONArray("LatLongData");
                }
                if (!pevwholedata.getJSONObject(0).optString("LatLongDetails").equalsIgnoreCase("null")) {
                    latLongDetails = pevwholedata.getJSONObject(0).getJSONArray("LatLongDetails");
                }
                String zipcode = "";
                if (latLongData != null && latLongData.length() > 0) {
                    SLog.d("Prelogin_OutageMapParser", "outage whole length : " + latLongData.length());
                    zipcodeobject = new OutageMapdataset();
                    // Each area entry gets its own vertex list, built fresh in each iteration, so
                    // no two entries share a list.
                    for (int i = 0; i < latLongData.length(); i++) {
                        ArrayList<Zipcodelatlong_dataset> locationcoordinatelist = new ArrayList<>();
                        // String.equals(null) is false for any String, so neither this guard nor
                        // the similar ones below ever skip their assignment. A missing key yields
                        // "" from optString.
                        if (!latLongData.getJSONObject(i).optString("ZipCode").toString().equals(null)) {
                            zipcode = latLongData.getJSONObject(i).optString("ZipCode");
                        }
                        String outgeid = "";
                        if (!latLongData.getJSONObject(i).optString("Outageid").toString().equals(null)) {
                            outgeid = latLongData.getJSONObject(i).optString("Outageid");
                        }
                        if (!latLongData.getJSONObject(i).optString("LatLongData").toString().equals(null)) {
                            // optJSONArray returns null when the entry has no LatLongData array,
                            // and then the polygon is left empty.
                            JSONArray arealatlon = latLongData.getJSONObject(i).optJSONArray("LatLongData");
                            // Each element of the inner array is one vertex, read as strings with
                            // no numeric conversion. An entry with three points yields three
                            // Zipcodelatlong_dataset objects in array order.
                            for (int verticalpoint = 0; arealatlon != null && verticalpoint < arealatlon.length(); verticalpoint++) {
                                latlongobject = new Zipcodelatlong_dataset();
                                if (!arealatlon.getJSONObject(verticalpoint).optString("Latitude").toString().equals(null)) {
                                    latlongobject.setArealattitude(arealatlon.getJSONObject(verticalpoint).optString("Latitude"));
                                }
                                if (!latLongData.getJSONObject(i).optString("Longitude").toString().equals(null)) {
                                    latlongobject.setArealongitude(arealatlon.getJSONObject(verticalpoint).optString("Longitude"));
                                }
                                locationcoordinatelist.add(latlongobject);
                            }
                        }
                        // Hands the outage id and its vertex list to the holder. An entry without
                        // Outageid passes "" as the id.
                        zipcodeobject.setLatlongdata(outgeid, locationcoordinatelist);
                    }
                }

                // *********************************Latlongdetails section*******************************************************

                if (latLongDetails != null && latLongDetails.length() > 0) {
                    SLog.d("Prelogin_OutageMapParser", "outage details whole length : " + latLongDetails.length());
                    for (int i = 0; i < latLongDetails.length(); i++) {
                        latlongdetailsobject = new Zipcode_outage_dataset();
                        if (!latLongDetails.getJSONObject(i).optString("ZipCode").toString().equals(null)) {
                            latlongdetailsobject.setZipCode(latLongDetails.getJSONObject(i).optString("ZipCode"));
                        }
                        if (!latLongDetails.getJSONObject(i).optString("OutageLatitude").toString().equals(null)) {
                            // Unlike the string fields, the coordinates use getDouble. It accepts
                            // numbers or numeric strings, and it throws JSONException for a
                            // missing or non-numeric value, which ends the parse.
                            latlongdetailsobject.setOutageLatitude(latLongDetails.getJSONObject(i).getDouble("OutageLatitude"));
                        }
                        if (!latLongDetails.getJSONObject(i).optString("OutageLongitude").toString().equals(null)) {
                            latlongdetailsobject.setOutageLongitude(latLongDetails.getJSONObject(i).getDouble("OutageLongitude"));
                        }
                        if (!latLongDetails.getJSONObject(i).optString("Title").toString().equals(null)) {
                            latlongdetailsobject.setTitle(latLongDetails.getJSONObject(i).optString("Title"));
                            // Position records the entry's index in LatLongDetails as text, for
                            // example "2" for the third record.
                            latlongdetailsobject.setPosition("" + i);
                        }
                        if (!latLongDetails.getJSONObject(i).optString("Area").toString().equals(null)) {
                            latlongdetailsobject.setArea(latLongDetails.getJSONObject(i).optString("Area"));
                        }
                        if (!latLongDetails.getJSONObject(i).optString("Status").toString().equals(null)) {
                            latlongdetailsobject.setStatus(latLongDetails.getJSONObject(i).optString("Status"));
                        }
                        if (!latLongDetails.getJSONObject(i).optString("RestorationTime").toString().equals(null)) {
                            latlongdetailsobject.setRestorationTime(latLongDetails.getJSONObject(i).optString("RestorationTime"));
                        }

                        if (!latLongDetails.getJSONObject(i).optString("Outagedate").toString().equals(null)) {
                            latlongdetailsobject.setOutagedate(latLongDetails.getJSONObject(i).optString("Outagedate"));
                        }
                        // Status is read a second time with the same key, so the stored value is
                        // the same as the one set above.
                        if (!latLongDetails.getJSONObject(i).optString("Status").toString().equals(null)) {
                            latlongdetailsobject.setStatus(latLongDetails.getJSONObject(i).optString("Status"));
                        }
                        if (!latLongDetails.getJSONObject(i).optString("OutageReportInfo").toString().equals(null)) {
                            latlongdetailsobject.setOutageReportInfo(latLongDetails.getJSONObject(i).optString("OutageReportInfo"));
                        }
                        if (!latLongDetails.getJSONObject(i).optString("Circuit").toString().equals(null)) {
                            latlongdetailsobject.setCircuit(latLongDetails.getJSONObject(i).optString("Circuit"));
                        }
                        if (!latLongDetails.getJSONObject(i).optString("Restorationdate").toString().equals(null)) {
                            latlongdetailsobject.setRestorationdate(latLongDetails.getJSONObject(i).optString("Restorationdate"));
                        }
                        if (!latLongDetails.getJSONObject(i).optString("CommunityAffected").toString().equals(null)) {
                            latlongdetailsobject.setCommunityAffected(latLongDetails.getJSONObject(i).optString("CommunityAffected"));
                        }
                        if (!latLongDetails.getJSONObject(i).optString("CustomersAffected").toString().equals(null)) {
                            latlongdetailsobject.setCustomersAffected(latLongDetails.getJSONObject(i).optString("CustomersAffected"));
                        }
                        // The list is started afresh by each parse, so a second parse of the same
                        // data does not repeat its records. A list handed out earlier keeps its
                        // records.
                        latlongdetaislist.add(latlongdetailsobject);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns whatever getLatlongdata gives on the current holder, which reflects the last parse
     * that found area data.
     */
    public HashMap<String, ArrayList<Zipcodelatlong_dataset>> fetchareapoints() {
        return zipcodeobject.getLatlongdata();
    }

    /**
     * Returns the shared static list itself, not a copy. Changes the caller makes are seen by
     * every instance until the next parse or construction swaps the list.
     */
    public ArrayList<Zipcode_outage_dataset> fetchoutagedetails() {
        return latlongdetaislist;
    }
}
