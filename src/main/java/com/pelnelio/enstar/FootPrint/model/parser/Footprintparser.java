/*
 * Parses a footprint reply that holds two arrays. Table1 becomes Footprintdataset rows for
 * display, and Table becomes location-type dropdown entries that start checked. Both go into
 * static lists, which the constructor resets and the fetch methods return. Both arrays are looked
 * up before any row is built, so a reply missing either key adds nothing to either list.
 */
package com.pelnelio.enstar.FootPrint.model.parser;

import android.app.Activity;

import com.pelnelio.enstar.FootPrint.model.data.Dropdowntopic_dataset;
import com.pelnelio.enstar.FootPrint.model.data.Footprintdataset;
import com.pelnelio.enstar.api.DataEncryptDecrypt;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Footprintparser {

    /**
     * Static and therefore shared across instances. A new parser resets both lists, and two calls
     * on one instance add to the same lists.
     */
    private static ArrayList<Footprintdataset> detailList;
    private static ArrayList<Dropdowntopic_dataset> footprintdropdwonList;
    JSONObject wholedata = null;
    JSONArray footprintdetailArray = null, footprintdetailnodeArray = null;
    Footprintdataset MessageObject = null;
    DataEncryptDecrypt dataDecrpyt;

    public Footprintparser() {
        footprintdropdwonList = new ArrayList<>();
        detailList = new ArrayList<Footprintdataset>();
        dataDecrpyt = new DataEncryptDecrypt();

    }

    /**
     * response must not be null. The text "null", in any letter case, returns with nothing added.
     * activity is handed to each dataset so that its marker icon can be resolved.
     */
    public void setParserObjIntoObj(String response, Activity activity) {
        try {
            if (response.equalsIgnoreCase("null"))
                return;
            JSONObject responseObject = new JSONObject(response);

            footprintdetailArray = responseObject
                    .getJSONArray("Table");
            footprintdetailnodeArray = responseObject
                    .getJSONArray("Table1");

            if (footprintdetailnodeArray != null)
                for (int i = 0; i < footprintdetailnodeArray.length(); i++) {
                    MessageObject = new Footprintdataset(activity);
                    JSONObject childJSONObject = footprintdetailnodeArray
                            .getJSONObject(i);

                    if (!childJSONObject.optString("Locationtype").toString()
                            .equals("null")) {
                        MessageObject.setLocationtype(childJSONObject.optString("Locationtype"));
                        // The position is the row's index in Table1, for example "0" for the first
                        // row, and it is set only when the row has a type.
                        MessageObject.setPossition(i + "");
                    }
                    if (!childJSONObject.optString("LocationTypeId").toString()
                            .equals("null"))
                        MessageObject.setLocationTypeId(childJSONObject.optString("LocationTypeId"));
                    if (!childJSONObject.optString("Rating").toString()
                            .equals("null"))
                        MessageObject.setRating(childJSONObject.optString("Rating"));
                    if (!childJSONObject.optString("NAME").toString()
                            .equals("null"))
                        MessageObject.setName(childJSONObject.optString("NAME"));
                    if (!childJSONObject.optString("Longitude").toString()
                            .equals("null"))
                        MessageObject.setLongitude(childJSONObject.optString("Longitude"));
                    if (!childJSONObject.optString("Latitude").toString()
                            .equals("null"))
                        MessageObject.setLatitude(childJSONObject.optString("Latitude"));
                    if (!childJSONObject.optString("FpTitle").toString()
                            .equals("null"))
                        MessageObject.setFpTitle(childJSONObject.optString("FpTitle"));

                    if (!childJSONObject.optString("FpSubtitle").toString()
                            .equals("null"))
                        MessageObject.setFpSubTitle(childJSONObject.optString("FpSubtitle"));
                    if (!childJSONObject.optString("PhoneNo").toString()
                            .equals("null"))
                        MessageObject.setPhoneNo(childJSONObject.optString("PhoneNo"));
                    // Same "#0.00" format, e.g. "1.5" becomes "1.50"; text that is not a number
                    // leaves the distance unset.
                    if (!childJSONObject.optString("Distance").toString()
                            .equals("null")) {
                        String str = childJSONObject.optString("Distance").toString();
                        DecimalFormat df = new DecimalFormat("#0.00");
                        try {
                            str = df.format(Double.parseDouble(str));
                            MessageObject.setDistance(str);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                    // If getJSONObject fails on a later row, the JSONException ends parsing, but
                    // rows already added stay in the list. Any Table entries are then not added
                    // either.
                    detailList.add(MessageObject);
                }

            if (footprintdetailArray != null) {
                for (int i = 0; i < footprintdetailArray.length(); i++) {
                    ArrayList<Dropdowntopic_dataset> loctype = new ArrayList<>();
                    Dropdowntopic_dataset Amendmentdataset = new Dropdowntopic_dataset();
                    // An entry is checked only when it has a type name. An entry whose type is
                    // "null" keeps an empty name, stays unchecked, and is still added.
                    if (!footprintdetailArray.getJSONObject(i).optString("Locationtype").toString()
                            .equals("null")) {
                        Amendmentdataset.setTopicName(footprintdetailArray.getJSONObject(i).optString("Locationtype"));
                        Amendmentdataset.setChecked(true);
                    }
                    if (!footprintdetailArray.getJSONObject(i).optString("LocationTypeId").toString()
                            .equals("null"))
                        Amendmentdataset.setLocationTypeId(footprintdetailArray.getJSONObject(i).optString("LocationTypeId"));
                    footprintdropdwonList.add(Amendmentdataset);
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the shared list itself, not a copy. A later parser reassigns the field rather than
     * clearing this list, so a reference obtained here keeps its rows.
     */
    public ArrayList<Footprintdataset> fetchfootprintdetailList() {
        return detailList;
    }

    /**
     * Returns the shared dropdown list, which gains one entry per Table element, in reply order.
     */
    public ArrayList<Dropdowntopic_dataset> fetchfootprintdropdownList() {
        return footprintdropdwonList;
    }
}
