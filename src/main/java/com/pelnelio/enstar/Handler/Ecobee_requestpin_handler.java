/*
 * Parses the PIN request response: the result string is parsed as a JSON array, and ecobeePin,
 * code, scope, expires_in and interval from its first object go into one dataset. That dataset is
 * appended to a static list that the constructor resets and fetchJobsList exposes. A literal
 * "null" result adds nothing. Malformed text, a missing key or an empty array throw a
 * JSONException that is printed and swallowed, leaving the list unchanged.
 */
package com.pelnelio.enstar.Handler;

import com.pelnelio.enstar.application.Utility.SLog;
import com.pelnelio.enstar.dataset.Ecobee_requestpin_dataset;
import com.pelnelio.enstar.api.DataEncryptDecrypt;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Ecobee_requestpin_handler {

    private static final String TAG = "Ecobee_requestpin_handler";
    JSONObject wholedata = null;
    DataEncryptDecrypt dataDecrpyt = null;
    Ecobee_requestpin_dataset requestpinObject = null;
    /**
     * Static list shared across instances and replaced on each construction.
     */
    private static ArrayList<Ecobee_requestpin_dataset> jobsList = null;

    public Ecobee_requestpin_handler() {
        jobsList = new ArrayList<Ecobee_requestpin_dataset>();
        dataDecrpyt = new DataEncryptDecrypt();
    }

    public void setParserObjIntoObj(String topDetailsJsonResponse) {
        try {
            wholedata = new JSONObject(topDetailsJsonResponse);

            String wholeresult = wholedata.optString("RequestPinMobResult");
            if (!wholeresult.equalsIgnoreCase("null")) {

                SLog.d(TAG, "wholeresult received");
               {
                    if (!wholeresult.equalsIgnoreCase("null")) {
                        JSONArray ecobee_requestpin_array = new JSONArray(wholeresult);

                        // Only the first element is read, and an empty array throws here.
                        JSONObject ecobee_requestpin_entity = ecobee_requestpin_array.getJSONObject(0);

                        requestpinObject = new Ecobee_requestpin_dataset();

                        // optString supplies "" for a missing key, so every setter runs with
                        // either the value or an empty string.
                        if (!ecobee_requestpin_entity.optString("ecobeePin").toString().equals(null)) {
                            requestpinObject.setEcobeePin(ecobee_requestpin_entity.optString("ecobeePin").toString());
                        }

                        if (!ecobee_requestpin_entity.optString("code").toString().equals(null)) {
                            requestpinObject.setCode(ecobee_requestpin_entity.optString("code").toString());
                        }

                        if (!ecobee_requestpin_entity.optString("scope").toString().equals(null)) {
                            requestpinObject.setScope(ecobee_requestpin_entity.optString("scope").toString());
                        }

                        if (!ecobee_requestpin_entity.optString("expires_in").toString().equals(null)) {
                            requestpinObject.setExpires_in(ecobee_requestpin_entity.optString("expires_in").toString());
                        }

                        if (!ecobee_requestpin_entity.optString("interval").toString().equals(null)) {
                            requestpinObject.setInterval(ecobee_requestpin_entity.optString("interval").toString());
                        }

                        // Exactly one dataset per successful call.
                        jobsList.add(requestpinObject);


                    }
                }
            }

        } catch (JSONException e) {

            e.printStackTrace();
        }

    }

    /**
     * Returns the shared static list itself.
     */
    public ArrayList<Ecobee_requestpin_dataset> fetchJobsList() {
        return jobsList;
    }
}
