/*
 * Reads the token result string from the response, parses it as a JSON array and copies five token
 * fields from its first object into one dataset. That dataset is then appended to a static list,
 * which the constructor resets and fetchJobsList returns. A literal "null" result adds nothing. A
 * missing key yields an empty string that fails array parsing, and an empty array fails at index
 * 0; both are swallowed by the JSONException catch with nothing added.
 */
package com.pelnelio.enstar.Handler;

import com.pelnelio.enstar.application.Utility.SLog;
import com.pelnelio.enstar.dataset.Ecobeee_Requesttokendataset;
import com.pelnelio.enstar.api.DataEncryptDecrypt;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Ecobee_Requesttokenhandler {

    private static final String TAG = "Ecobee_Requesttokenhandler";
    JSONObject wholedata = null;
    DataEncryptDecrypt dataDecrpyt = null;
    Ecobeee_Requesttokendataset requesttokenObject = null;
    /**
     * Static list shared by all instances; each constructor call replaces it with a new empty
     * list.
     */
    private static ArrayList<Ecobeee_Requesttokendataset> jobsList = null;

    public Ecobee_Requesttokenhandler() {
        jobsList = new ArrayList<Ecobeee_Requesttokendataset>();
        dataDecrpyt = new DataEncryptDecrypt();
    }

    public void setParserObjIntoObj(String topDetailsJsonResponse) {
        try {
            wholedata = new JSONObject(topDetailsJsonResponse);

            String wholeresult = wholedata.optString("RequestTokenMobResult");
            if (!wholeresult.equalsIgnoreCase("null")) {

                SLog.d(TAG, "wholeresult received");
                {
                    if (!wholeresult.equalsIgnoreCase("null")) {
                        JSONArray ecobee_access_requesttoken_array = new JSONArray(wholeresult);

                        // Only the first element is read; any further elements in the array are
                        // ignored.
                        JSONObject ecobee_access_requesttoken_entity = ecobee_access_requesttoken_array.getJSONObject(0);

                        requesttokenObject = new Ecobeee_Requesttokendataset();

                        // optString returns an empty string for a missing key, so each field is
                        // always set, at worst to "".
                        if (!ecobee_access_requesttoken_entity.optString("access_token").toString().equals(null)) {
                            requesttokenObject.setAccess_token(ecobee_access_requesttoken_entity.optString("access_token").toString());
                        }

                        if (!ecobee_access_requesttoken_entity.optString("expires_in").toString().equals(null)) {
                            requesttokenObject.setExpires_in(ecobee_access_requesttoken_entity.optString("expires_in").toString());
                        }

                        if (!ecobee_access_requesttoken_entity.optString("refresh_token").toString().equals(null)) {
                            requesttokenObject.setRefresh_token(ecobee_access_requesttoken_entity.optString("refresh_token").toString());
                        }

                        if (!ecobee_access_requesttoken_entity.optString("scope").toString().equals(null)) {
                            requesttokenObject.setScope(ecobee_access_requesttoken_entity.optString("scope").toString());
                        }

                        if (!ecobee_access_requesttoken_entity.optString("token_type").toString().equals(null)) {
                            requesttokenObject.setToken_type(ecobee_access_requesttoken_entity.optString("token_type").toString());
                        }

                        // At most one dataset is appended per call, so repeated calls without a
                        // new instance accumulate entries.
                        jobsList.add(requesttokenObject);


                    }
                }
            }

        } catch (JSONException e) {

            e.printStackTrace();
        }

    }

    /**
     * Returns the shared static list itself, reflecting every parse made since the last
     * construction.
     */
    public ArrayList<Ecobeee_Requesttokendataset> fetchJobsList() {
        return jobsList;
    }
}
