/*
 * Reads the stored user id once, then walks the array text given to setParserObjIntoObj and
 * appends one LocationInfo per element to a static list that fetchJobsList returns. Each item gets
 * its array position, the location's fields and that user id. The constructor replaces the static
 * list for every instance, so the caller constructs, parses and fetches in that order, and a
 * second parse on the same instance appends to the first. JSON errors are caught and printed,
 * keeping whatever items were already added.
 */
package com.pelnelio.enstar.Handler;

import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.api.DataEncryptDecrypt;
import com.pelnelio.enstar.utilities.GlobalAccess;
import com.pelnelio.enstar.utilities.SharedprefStorage;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.LocationInfo;

/**
 * Parses a JSON array of payment locations into LocationInfo items, each server field through the
 * setter named after it.
 */
public class PayLocationHandler {
    private static ArrayList<LocationInfo> jobsList;
    JSONObject wholedata = null;
    LocationInfo paylocationObject = null;
    DataEncryptDecrypt dataDecrpyt;

    public PayLocationHandler() {
        jobsList = new ArrayList<LocationInfo>();
        dataDecrpyt = new DataEncryptDecrypt();

    }

    /**
     * The input must be the array text itself, not an object wrapping it; a null argument throws
     * NullPointerException, which the JSONException handler does not catch.
     */
    public void setParserObjIntoObj(String paymentLocationString) {
        String userId = "";
        try {
            // Input equal to the text null in any letter case is skipped, leaving the list
            // unchanged.
            if (!paymentLocationString.equalsIgnoreCase("null")) {

                // Loaded once per call, before the loop, through the application context held by
                // GlobalAccess, and shared by every item from this parse.
                userId = SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getUSERID());

                // An empty string or text that is not an array throws here, so nothing is added.
                JSONArray paylocationArray = new JSONArray(paymentLocationString);
                // An empty array adds nothing and is not treated as an error.
                if (paylocationArray.length() <= 0) {

                } else {
                    for (int i = 0; i < paylocationArray.length(); i++) {
                        // A new item for each element, so no field carries over from the previous
                        // location.
                        paylocationObject = new LocationInfo();

                        // Position holds the item's position in the array, for example "0", "1", "2",
                        // rather than any server field.
                        paylocationObject.setPosition(Integer.toString(i));

                        // optString never returns null, so these checks always pass and a missing
                        // key sets an empty string on the item.
                        if (!paylocationArray.getJSONObject(i).optString("PaylocationId")
                                .toString().equals(null)) {
                            paylocationObject.setPaylocationId(paylocationArray
                                    .getJSONObject(i).optString("PaylocationId"));
                        }

                        if (!paylocationArray.getJSONObject(i).optString("LocationName")
                                .toString().equals(null)) {
                            paylocationObject.setLocationName(paylocationArray
                                    .getJSONObject(i).optString("LocationName"));
                        }

                        if (!paylocationArray.getJSONObject(i).optString("Address1")
                                .toString().equals(null)) {
                            paylocationObject.setAddress1(paylocationArray
                                    .getJSONObject(i).optString("Address1"));
                        }

                        if (!paylocationArray.getJSONObject(i).optString("Address2")
                                .toString().equals(null)) {
                            paylocationObject.setAddress2(paylocationArray
                                    .getJSONObject(i).optString("Address2"));
                        }
                        // Server key names differ from the setter names from here on, for example
                        // Emailid feeds setEmailAddress and ContactNo feeds setPhoneNumber.
                        if (!paylocationArray.getJSONObject(i).optString("Emailid")
                                .toString().equals(null)) {
                            paylocationObject.setEmailAddress(paylocationArray
                                    .getJSONObject(i).optString("Emailid"));
                        }
                        if (!paylocationArray.getJSONObject(i).optString("ContactNo")
                                .toString().equals(null)) {
                            paylocationObject.setPhoneNumber(paylocationArray
                                    .getJSONObject(i).optString("ContactNo"));
                        }
                        if (!paylocationArray.getJSONObject(i).optString("CityId")
                                .toString().equals(null)) {
                            paylocationObject.setCityId(paylocationArray
                                    .getJSONObject(i).optString("CityId"));
                        }
                        if (!paylocationArray.getJSONObject(i).optString("CityName")
                                .toString().equals(null)) {
                            paylocationObject.setCityname(paylocationArray
                                    .getJSONObject(i).optString("CityName"));
                        }
                        if (!paylocationArray.getJSONObject(i).optString("ZipCode")
                                .toString().equals(null)) {
                            paylocationObject.setZipCode(paylocationArray
                                    .getJSONObject(i).optString("ZipCode"));
                        }

                        if (!paylocationArray.getJSONObject(i).optString("PayFromDay")
                                .toString().equals(null)) {
                            paylocationObject.setTimingFrom(paylocationArray
                                    .getJSONObject(i).optString("PaymentFromDay"));
                        }
                        if (!paylocationArray.getJSONObject(i).optString("PayToday")
                                .toString().equals(null)) {
                            paylocationObject.setTimingTo(paylocationArray
                                    .getJSONObject(i).optString("PaymentToDay"));
                        }
                        if (!paylocationArray.getJSONObject(i).optString("PayTimeFrom")
                                .toString().equals(null)) {
                            paylocationObject.setStartTime(paylocationArray
                                    .getJSONObject(i).optString("PayTimeFrom"));
                        }
                        if (!paylocationArray.getJSONObject(i).optString("PayTimeTo")
                                .toString().equals(null)) {
                            paylocationObject.setEndTime(paylocationArray
                                    .getJSONObject(i).optString("PayTimeTo"));
                        }
                        // Coordinates stay as strings; no numeric parsing happens here, so a value
                        // is stored exactly as the server sent it.
                        if (!paylocationArray.getJSONObject(i).optString("PaymentLatitude")
                                .toString().equals(null)) {
                            paylocationObject.setLatitude(paylocationArray
                                    .getJSONObject(i).optString("PaymentLatitude"));
                        }
                        if (!paylocationArray.getJSONObject(i).optString("PaymentLongitude")
                                .toString().equals(null)) {
                            paylocationObject.setLongitude(paylocationArray
                                    .getJSONObject(i).optString("PaymentLongitude"));
                        }
                        if (!paylocationArray.getJSONObject(i).optString("PaymentLocWebsite")
                                .toString().equals(null)) {
                            paylocationObject.setWebsiteUrl(paylocationArray
                                    .getJSONObject(i).optString("PaymentLocWebsite"));
                        }
                        // When no user is stored, the user id is set to "0", so it always holds a
                        // value.
                        if (userId.isEmpty()) {
                            paylocationObject.setUserId("0");
                        } else {
                            paylocationObject.setUserId(userId);
                        }

                        // Items are appended in array order, so on a fresh instance the list index
                        // matches the Position value set above.
                        jobsList.add(paylocationObject);
                    }
                }


            }
        } catch (JSONException e) {
            // A JSONException from any element, such as one that is not an object, stops the loop;
            // items added before it stay in the list.
            e.printStackTrace();
        }
    }

    /**
     * Returns the static list itself, shared with every other instance of this handler.
     */
    public ArrayList<LocationInfo> fetchJobsList() {

        return jobsList;
    }
}
