/*
 * Turns a search reply into Footprintdataset objects. setParserObjIntoObj reads the Table1 array
 * and copies each known field whose text is not "null". It formats the distance and appends every
 * row to the list that fetchfootprintdetailList returns. The lists are static, so each new parser
 * instance replaces them for all users of the class, while repeated calls on one instance add to
 * the same list.
 */
package com.pelnelio.enstar.FootPrint.model.parser;

import android.app.Activity;

import com.pelnelio.enstar.FootPrint.model.data.Footprintdataset;
import com.pelnelio.enstar.api.DataEncryptDecrypt;
import com.pelnelio.enstar.utilities.GlobalAccess;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Footprint_Search_Parser {

    /**
     * Static and therefore shared by all instances. The constructor reassigns them, so lists
     * fetched earlier keep their old contents.
     */
    private static ArrayList<Footprintdataset> detailList, footprintdropdwonList;
    JSONObject wholedata = null;
    Footprintdataset MessageObject = null;
    DataEncryptDecrypt dataDecrpyt;
    GlobalAccess globalvariables;
    Activity activity;

    public Footprint_Search_Parser(Activity activity) {
        footprintdropdwonList = new ArrayList<>();
        detailList = new ArrayList<>();
        dataDecrpyt = new DataEncryptDecrypt();
        this.activity = activity;

    }

    public void setParserObjIntoObj(String response) {
        try {
            // response must not be null. The text "null", in any letter case, ends parsing with
            // the list unchanged.
            if (response.equalsIgnoreCase("null"))
                return;
            // A missing Table1 key or malformed JSON throws JSONException, which is caught below,
            // so the list stays as it was.
            JSONArray userinfodetailnodeArray = new JSONObject(response)
                    .getJSONArray("Table1");
            if (userinfodetailnodeArray == null)
                return;
            for (int i = 0; i < userinfodetailnodeArray.length(); i++) {
                // Built with the Activity so that setLocationtype can resolve the marker icon as
                // soon as the type is set.
                MessageObject = new Footprintdataset(activity);
                JSONObject childJSONObject = userinfodetailnodeArray
                        .getJSONObject(i);
                // optString returns the text "null" for a JSON null, and these checks skip such
                // values so the defaults remain. A missing key instead gives an empty string,
                // which is copied.
                if (!childJSONObject.optString("NAME").toString()
                        .equals("null"))
                    MessageObject.setName(childJSONObject.optString("NAME"));
                if (!childJSONObject.optString("Locationtype").toString()
                        .equals("null"))
                    MessageObject.setLocationtype(childJSONObject.optString("Locationtype"));
                if (!childJSONObject.optString("LocationTypeId").toString()
                        .equals("null"))
                    MessageObject.setLocationTypeId(childJSONObject.optString("LocationTypeId"));
                if (!childJSONObject.optString("Rating").toString()
                        .equals("null"))
                    MessageObject.setRating(childJSONObject.optString("Rating"));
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
                if (!childJSONObject.optString("Distance").toString()
                        .equals("null")) {
                    try {
                        String str = childJSONObject.optString("Distance").toString();
                        // Uses at least one integer digit and exactly two decimals, so "3.14159"
                        // becomes "3.14" and ".5" becomes "0.50". The decimal separator follows
                        // the default locale.
                        DecimalFormat df = new DecimalFormat("#0.00");
                        // falls back to "0.0" when the distance is not a number
                        String formatted = "0.0";
                        try {
                            formatted = df.format(Double.parseDouble(str));
                        } catch (NumberFormatException e) {
                        }
                        MessageObject.setDistance(formatted);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Every row is added, even one whose fields were all "null".
                detailList.add(MessageObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public ArrayList<Footprintdataset> fetchfootprintdetailList() {
        return detailList;
    }

    /**
     * Returns the shared dropdown list, which setParserObjIntoObj in this class does not add to.
     */
    public ArrayList<Footprintdataset> fetchfootprintdropdownList() {
        return footprintdropdwonList;
    }
}
