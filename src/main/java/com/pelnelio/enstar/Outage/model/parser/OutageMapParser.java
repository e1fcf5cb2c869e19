/*
 * Turns outage-service answers into AppData by tag, and separately parses an outage JSON into
 * outage records and polygon point lists. setParserObjIntoObj reads listOutageResultSetOne as
 * polygon points, listOutageResultSetTwo as outage records and listOutageResultSetThree as a
 * status message, matching points to records by Outageid. Results live in fields read by
 * fetchareapoints, fetchoutagedetails and getErrorMessage, so those must be called after
 * setParserObjIntoObj. Nothing clears the record list or the point map, so repeated calls on one
 * instance add to what earlier calls left.
 */
package com.pelnelio.enstar.Outage.model.parser;

import com.pelnelio.enstar.Outage.model.constant.OutageTagConstant;
import com.pelnelio.enstar.Outage.model.data.OutageMapdataset;
import com.pelnelio.enstar.Outage.model.data.Zipcode_outage_dataset;
import com.pelnelio.enstar.Outage.model.data.Zipcodelatlong_dataset;
import com.pelnelio.enstar.R;
import com.pelnelio.enstar.application.data.AppData;
import com.pelnelio.enstar.application.parser.ApiParser;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.api.DataEncryptDecrypt;
import com.pelnelio.enstar.utilities.GlobalAccess;
import com.pelnelio.enstar.utilities.SharedprefStorage;
import com.pelnelio.room.db.ScmDBHelper;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OutageMapParser extends ApiParser {


    DataEncryptDecrypt dataDecrpyt;

    /**
     * Last polygon array read; a later response without listOutageResultSetOne leaves this array
     * from the earlier call in place.
     */
    JSONArray polygonArray = null;
    /**
     * Outage id to polygon point list, shared across every setParserObjIntoObj call on this
     * instance.
     */
    OutageMapdataset zipcodeobject = null;
    /**
     * Replaced by a fresh object for each record row, so this initial instance only matters if no
     * row is parsed.
     */
    Zipcode_outage_dataset latLongDetailsObject = null;
    /**
     * Set only when the first status row has Status "0"; otherwise it keeps "" or the message from
     * an earlier call.
     */
    String outageMessage = "";
    JSONArray latLongDetails = null;
    JSONArray outageStatus = null;
    /**
     * Outage records with a nonzero latitude, in row order.
     */
    private ArrayList<Zipcode_outage_dataset> latlongdetaislist = null;

    public OutageMapParser() {
        latlongdetaislist = new ArrayList<Zipcode_outage_dataset>();
        dataDecrpyt = new DataEncryptDecrypt();
        zipcodeobject = new OutageMapdataset();
        latLongDetailsObject = new Zipcode_outage_dataset();

    }

    /**
     * Puts the raw response into AppData without parsing it; if setData throws, the error message
     * becomes the localized Common_Service_Unavailable text, taken from the in-memory control text
     * map when present or else from the database using the saved language code.
     */
    private AppData OutageResponseCurrent(String response) {
        AppData appData = new AppData();
        try {
            appData.setData(response);
        } catch (Exception e) {
            if (GlobalAccess.getInstance().getControlTextMap() != null) {
                appData.setErrorMessage((GlobalAccess.getInstance().getControlTextMap()).get(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable)));
            } else {
                appData.setErrorMessage(ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
            }
        }
        return appData;
    }

    /**
     * Identical to OutageResponseCurrent; serves both the planned and the search tags.
     */
    private AppData OutageResponsePlanned(String response) {
        AppData appData = new AppData();
        try {
            appData.setData(response);
        } catch (Exception e) {
            if (GlobalAccess.getInstance().getControlTextMap() != null) {
                appData.setErrorMessage((GlobalAccess.getInstance().getControlTextMap()).get(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable)));
            } else {
                appData.setErrorMessage(ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
            }
        }
        return appData;
    }

    /**
     * Returns null when tag or response is null or the tag is not one of the three outage tags, so
     * callers get no AppData for unknown tags.
     */
    @Override
    public AppData parseApiResponse(String response, String tag) throws JSONException {
        if (tag != null && response != null) {
            switch (tag) {
                case OutageTagConstant.OUTAGE_DETAIL_PLANNED:
                    return OutageResponsePlanned(response);
                case OutageTagConstant.OUTAGE_DETAIL_CURRENT:
                    return OutageResponseCurrent(response);
                // Search answers go through the planned path, since both only wrap the raw
                // response.
                case OutageTagConstant.OUTAGE_SEARCH:
                    return OutageResponsePlanned(response);
                default:
                    break;
            }
        }

        return null;
    }

    /**
     * Fills the result fields from one JSON answer; a JSONException is printed and stops parsing,
     * leaving whatever was already stored.
     */
    public void setParserObjIntoObj(String result) {
        try {
            // The literal text "null", in any case, is treated like a missing answer and leaves
            // all state unchanged.
            if ((result != null) && (!result.equalsIgnoreCase("null"))) {
                JSONObject object = new JSONObject(result);
                // optString gives "" for a missing key, which passes the "null" test, so the first
                // key is also checked with has; for the other keys getJSONArray then throws and
                // the catch skips everything after it.
                if (object.has("listOutageResultSetOne") && !object.optString("listOutageResultSetOne").equalsIgnoreCase("null")) {
                    polygonArray = object.getJSONArray("listOutageResultSetOne");
                }

                if (!object.optString("listOutageResultSetTwo").equalsIgnoreCase("null")) {
                    latLongDetails = object.getJSONArray("listOutageResultSetTwo");
                }

                if (!object.optString("listOutageResultSetThree").equalsIgnoreCase("null")) {
                    outageStatus = object.getJSONArray("listOutageResultSetThree");
                }


                // Example: two records with Outageid A and B and four points, three tagged A, give
                // map entry A with three points, no entry for B, and two records in the list if
                // both latitudes are nonzero.
                if (latLongDetails != null && latLongDetails.length() > 0) {
                    System.out
                            .println("outage details whole length : " + latLongDetails.length());
                    // Declared outside the loop, so a row without a usable Outageid keeps the
                    // previous row's id and is matched against that id's points.
                    String outageid = null;
                    for (int i = 0; i < latLongDetails.length(); i++) {
                        // A new object per row keeps one row's fields from leaking into the next
                        // record.
                        latLongDetailsObject = new Zipcode_outage_dataset();
                        // The id is taken only when it is neither the text "null" nor empty.
                        if ((!latLongDetails.getJSONObject(i).optString("Outageid").toString().equals(null)) && (!latLongDetails.getJSONObject(i).optString("Outageid").toString().equalsIgnoreCase("null")) && (!latLongDetails.getJSONObject(i).optString("Outageid").isEmpty())) {
                            outageid = latLongDetails.getJSONObject(i).optString("Outageid");
                            latLongDetailsObject.setOutageid(outageid);
                        }
                        if (latLongDetails.getJSONObject(i).optString("ZipCode").toString().equals(null) == false && latLongDetails.getJSONObject(i).optString("ZipCode").toString().equalsIgnoreCase("null") == false) {
                            latLongDetailsObject.setZipCode(latLongDetails.getJSONObject(i).optString("ZipCode"));
                        }
                        if ((latLongDetails.getJSONObject(i).optString("OutageLatitude").toString().equals(null) == false) && (latLongDetails.getJSONObject(i).optString("OutageLatitude").toString().equalsIgnoreCase("null") == false)) {
                            // getDouble throws when OutageLatitude is missing or not numeric, and
                            // the catch then drops this row, all later rows and the status
                            // message.
                            latLongDetailsObject.setOutageLatitude(latLongDetails.getJSONObject(i).getDouble("OutageLatitude"));
                        }
                        if (latLongDetails.getJSONObject(i).optString("OutageLongitude").toString().equals(null) == false && latLongDetails.getJSONObject(i).optString("OutageLongitude").toString().equalsIgnoreCase("null") == false) {
                            latLongDetailsObject.setOutageLongitude(latLongDetails.getJSONObject(i).getDouble("OutageLongitude"));
                        }
                        if (latLongDetails.getJSONObject(i).optString("Title").toString().equals(null) == false && latLongDetails.getJSONObject(i).optString("Title").toString().equalsIgnoreCase("null") == false) {
                            latLongDetailsObject.setTitle(latLongDetails.getJSONObject(i).optString("Title"));
                            // Example: a Title on the row at index 2 sets position to "2".
                            latLongDetailsObject.setPosition(i + "");
                        }
                        if (latLongDetails.getJSONObject(i).optString("Area").toString().equals(null) == false && latLongDetails.getJSONObject(i).optString("Area").toString().equalsIgnoreCase("null") == false) {
                            latLongDetailsObject.setArea(latLongDetails.getJSONObject(i).optString("Area"));
                        }
                        if ((latLongDetails.getJSONObject(i).optString("STATUS").toString().equals(null) == false) && (latLongDetails.getJSONObject(i).optString("STATUS").toString().equalsIgnoreCase("null") == false)) {
                            latLongDetailsObject.setStatus(latLongDetails.getJSONObject(i).optString("STATUS"));
                        }
                        if (latLongDetails.getJSONObject(i).optString("RestorationTime").toString().equals(null) == false && latLongDetails.getJSONObject(i).optString("RestorationTime").toString().equalsIgnoreCase("null") == false) {
                            latLongDetailsObject.setRestorationTime(latLongDetails.getJSONObject(i).optString("RestorationTime"));
                        }
                        if ((latLongDetails.getJSONObject(i).optString("Outagedate").toString().equals(null) == false) && (latLongDetails.getJSONObject(i).optString("Outagedate").toString().equalsIgnoreCase("null") == false)) {
                            latLongDetailsObject.setOutagedate(latLongDetails.getJSONObject(i).optString("Outagedate"));
                        }
                        if ((latLongDetails.getJSONObject(i).optString("OutageReportInfo").toString().equals(null) == false) && (latLongDetails.getJSONObject(i).optString("OutageReportInfo").toString().equalsIgnoreCase("null") == false)) {
                            latLongDetailsObject.setOutageReportInfo(latLongDetails.getJSONObject(i).optString("OutageReportInfo"));
                        }
                        if ((latLongDetails.getJSONObject(i).optString("Circuit").toString().equals(null) == false) && !latLongDetails.getJSONObject(i).optString("Circuit").toString().equalsIgnoreCase("null")) {
                            latLongDetailsObject.setCircuit(latLongDetails.getJSONObject(i).optString("Circuit"));
                        }
                        if ((latLongDetails.getJSONObject(i).optString("Restorationdate").toString().equals(null) == false) && (latLongDetails.getJSONObject(i).optString("Restorationdate").toString().equalsIgnoreCase("null") == false)) {
                            latLongDetailsObject.setRestorationdate(latLongDetails.getJSONObject(i).optString("Restorationdate"));
                        }
                        // The JSON key is CustomerAffected, stored in the CustomersAffected field.
                        if ((latLongDetails.getJSONObject(i).optString("CustomerAffected").toString().equals(null) == false) && (latLongDetails.getJSONObject(i).optString("CustomerAffected").toString().equalsIgnoreCase("null") == false)) {
                            latLongDetailsObject.setCustomersAffected(latLongDetails.getJSONObject(i).optString("CustomerAffected"));
                        }
                        // CityName is stored as the community affected.
                        if ((latLongDetails.getJSONObject(i).optString("CityName").toString().equals(null) == false) && (latLongDetails.getJSONObject(i).optString("CityName").toString().equalsIgnoreCase("null") == false)) {
                            latLongDetailsObject.setCommunityAffected(latLongDetails.getJSONObject(i).optString("CityName"));
                        }
                        if ((latLongDetails.getJSONObject(i).optString("ServiceTypeID").toString().equals(null) == false) && (latLongDetails.getJSONObject(i).optString("ServiceTypeID").toString().equalsIgnoreCase("null") == false)) {
                            // optInt yields 0 for a non-numeric value, which downstream code
                            // treats as no service type.
                            latLongDetailsObject.setServiceTypeID(latLongDetails.getJSONObject(i).optInt("ServiceTypeID"));

                        }
                        // Each record scans the whole polygon array, so the work grows as records
                        // times points.
                        if (polygonArray != null && polygonArray.length() > 0) {
                            // A new list per record, so each outage id gets its own point list.
                            ArrayList<Zipcodelatlong_dataset> areadata = new ArrayList<Zipcodelatlong_dataset>();
                            String polygonid = null;
                            for (int j = 0; j < polygonArray.length(); j++) {
                                // polygonid keeps the previous point's id when this point's
                                // Outageid is the text "null", attaching the point to that earlier
                                // outage.
                                if ((!polygonArray.getJSONObject(j).optString("Outageid").equalsIgnoreCase("null"))) {
                                    polygonid = polygonArray.getJSONObject(j).optString("Outageid");
                                }
                                // Matching ignores case, so ids "a1" and "A1" pair up.
                                if (polygonid != null && outageid != null && outageid.equalsIgnoreCase(polygonid)) {
                                    Zipcodelatlong_dataset areadataobject = new Zipcodelatlong_dataset();
                                    if ((polygonArray.getJSONObject(j).optString("Latitude").toString().equals(null) == false) && (polygonArray.getJSONObject(j).optString
                                            ("Latitude").toString().equalsIgnoreCase("null") == false)) {
                                        areadataobject.setArealattitude(polygonArray.getJSONObject(j).optString("Latitude"));
                                    }
                                    if (polygonArray.getJSONObject(j).optString("Longitude").toString()
                                            .equals(null) == false && polygonArray.getJSONObject(j).optString("Longitude").toString().equalsIgnoreCase("null") == false) {
                                        areadataobject.setArealongitude(polygonArray.getJSONObject(j).optString("Longitude"));
                                    }
                                    // The record's service type is copied only after all its
                                    // fields are read, which is why the fields come before the
                                    // polygon scan.
                                    if (latLongDetailsObject.getServiceTypeID() != 0) {
                                        areadataobject.setServiceTypeID(latLongDetailsObject.getServiceTypeID());
                                    }
                                    // A point with either coordinate empty or skipped is dropped.
                                    if ((areadataobject.getArealattitude() != null) && (areadataobject.getArealattitude().isEmpty() == false) && (areadataobject.getArealongitude() != null) && (areadataobject.getArealongitude().isEmpty() == false))
                                        areadata.add(areadataobject);
                                }
                            }//for j loop
                            // Stores the list only for a non-empty id with at least one point; a
                            // later row with the same id replaces it.
                            if ((outageid != null) && (outageid.isEmpty() == false) && areadata.size() > 0) {
                                zipcodeobject.setLatlongdata(outageid, areadata);
                            }
                        }//if for polygon array
                        // A record whose latitude stayed 0.0 is left out of the list even though
                        // its polygon points were already stored above.
                        if (latLongDetailsObject.getOutageLatitude() != 0.0d) {
                            latlongdetaislist.add(latLongDetailsObject);
                        }
                    }// for i for latlongdetails arary
                }//if for lat long array
                // Only the first status row is read; its Message is kept only when its Status is
                // "0".
                if ((outageStatus != null) && (outageStatus.optJSONObject(0) != null) && (outageStatus.optJSONObject(0).optString("Message").toString().equals(null) == false)) {
                    if (outageStatus.optJSONObject(0).optString("Status").equalsIgnoreCase("0")) {
                        outageMessage = outageStatus.optJSONObject(0).optString("Message");
                    }

                }
            }//if null result
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the live map, so later parses change what the caller holds.
     */
    public HashMap<String, ArrayList<Zipcodelatlong_dataset>> fetchareapoints() {
        return zipcodeobject.getLatlongdata();
    }

    /**
     * Returns the live list, not a copy.
     */
    public ArrayList<Zipcode_outage_dataset> fetchoutagedetails() {
        return latlongdetaislist;
    }

    /**
     * Empty until a status row with Status "0" has been parsed.
     */
    public String getErrorMessage() {
        return outageMessage;
    }


}
