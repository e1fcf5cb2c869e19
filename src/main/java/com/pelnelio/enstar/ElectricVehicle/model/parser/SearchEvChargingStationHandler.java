/*
 * Turns a JSON array response of charging stations into PevChargeStationdataset objects and
 * collects them in a list that fetchJobsList returns. If the first element's Status is "0", a
 * single object holding only that status and message is added; otherwise each element becomes a
 * station record with location name, addresses, coordinates, rate, unit and a distance rounded to
 * two decimals. The list is static, so each new handler swaps in an empty one, and every
 * setParserObjIntoObj call appends to it. The expected order is constructor, then
 * setParserObjIntoObj, then fetchJobsList.
 */
package com.pelnelio.enstar.ElectricVehicle.model.parser;

import android.util.Log;

import com.pelnelio.enstar.ElectricVehicle.model.data.PevChargeStationdataset;
import com.pelnelio.enstar.application.Utility.SLog;
import com.pelnelio.enstar.api.DataEncryptDecrypt;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchEvChargingStationHandler {
    private static final String TAG = "searchevchargingstationhandler";
    /**
     * Shared by every instance of the handler; only the constructor replaces it, and only
     * setParserObjIntoObj adds to it.
     */
    private static ArrayList<PevChargeStationdataset> jobsList = null;
    JSONObject wholedata = null;
    JSONArray pevArray = null;
    DataEncryptDecrypt dataDecrpyt;
    PevChargeStationdataset pevObject = null;

    public SearchEvChargingStationHandler() {
        // A list returned by an earlier fetchJobsList keeps its contents, because this assigns a
        // new list object rather than clearing the old one.
        jobsList = new ArrayList<>();
        dataDecrpyt = new DataEncryptDecrypt();
    }


    public void setParserObjIntoObj(String WholeReponse) {
        try {
            // Matching ignores case, so a response of "NULL" is skipped as well; a null argument
            // throws NullPointerException, which the JSONException handler below does not catch.
            if (!WholeReponse.equalsIgnoreCase("null")) {
                try {
                    SLog.d(TAG, "wholeresult : " + WholeReponse);
                } catch (Throwable e) {
                    e.printStackTrace();
                }


                if (!WholeReponse.equalsIgnoreCase("null")) {
                    // Text that is not a JSON array throws JSONException here, which the outer
                    // catch prints, so nothing is added.
                    JSONArray pevArray = new JSONArray(WholeReponse);
                    if (pevArray.length() > 0) {
                        // Only the first element's Status is checked: "0" makes the whole response
                        // a single status and message record, and any other value, including a
                        // missing one, treats every element as a station.
                        if (pevArray.optJSONObject(0).optString("Status").equalsIgnoreCase("0")) {
                            pevObject = new PevChargeStationdataset();
                            pevObject.setStatus(pevArray.getJSONObject(0).optString("Status"));
                            pevObject.setMesssage(pevArray.getJSONObject(0).optString("Message"));
                            jobsList.add(pevObject);
                        } else {
                            // getJSONObject throws JSONException for an element that is not an
                            // object, which ends the loop in the outer catch; stations added
                            // before that element stay in the list.
                            for (int i = 0; i < pevArray.length(); i++) {
                                pevObject = new PevChargeStationdataset();
                                if (!pevArray.getJSONObject(i).optString("LocationName").toString().equals(null)) {
                                    // optString returns an empty string for a missing key, so
                                    // absent fields are stored as "".
                                    pevObject.setLocationName(pevArray.getJSONObject(i).optString("LocationName"));
                                }

                                if (!pevArray.getJSONObject(i).optString("Address1").toString().equals(null)) {
                                    pevObject.setAddress1(pevArray.getJSONObject(i).optString("Address1"));
                                }

                                if (!pevArray.getJSONObject(i).optString("Address2").toString().equals(null)) {
                                    pevObject.setAddress2(pevArray.getJSONObject(i).optString("Address2"));
                                }

                                if (!pevArray.getJSONObject(i).optString("Longitude").toString().equals(null)) {
                                    pevObject.setLongitude(pevArray.getJSONObject(i).optString("Longitude"));
                                }


                                if (!pevArray.getJSONObject(i).optString("Latitude").toString().equals(null)) {
                                    pevObject.setLatitude(pevArray.getJSONObject(i).optString("Latitude"));
                                }


                                if (!pevArray.getJSONObject(i).optString("Rate").toString().equals(null)) {
                                    pevObject.setRate(pevArray.getJSONObject(i).optString("Rate"));
                                }


                                if (!pevArray.getJSONObject(i).optString("UOM").toString().equals(null)) {
                                    pevObject.setUOM(pevArray.getJSONObject(i).optString("UOM"));
                                }

                                if (!pevArray.getJSONObject(i).optString("Distance").toString().equals(null)) {
                                    try {
                                        // For example "3.14159" becomes "3.14" and "2" becomes
                                        // "2.00"; the decimal separator follows the default
                                        // locale.
                                        DecimalFormat df = new DecimalFormat("#0.00");
                                        // A missing or non-numeric Distance gives a
                                        // NumberFormatException, which is caught, so the distance
                                        // stays unset and the station is still added.
                                        String numberAsString = df.format(Double.parseDouble(pevArray.getJSONObject(i).optString("Distance")));
                                        pevObject.setDistance(numberAsString);
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                }

                                Log.e("@@@@@", pevObject.getLocationName() + " | ");
                                jobsList.add(pevObject);
                            }
                        }

                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the shared list itself, so later parsing calls add to the list the caller holds
     * until a new handler is constructed.
     */
    public ArrayList<PevChargeStationdataset> fetchJobsList() {
        return jobsList;
    }
}
