/*
 * Parses the "GetAppliancesResult" array into SmartHomeDataset entries. It turns the IsActive
 * boolean into 1 or 0 and copies the id, name and URL as text. The constructor replaces a static
 * list that setParserObjIntoObj appends to and fetchJobsList returns, so construct before parsing.
 */
package com.pelnelio.enstar.Handler;

import com.pelnelio.enstar.application.Utility.SLog;
import com.pelnelio.enstar.dataset.SmartHomeDataset;
import com.pelnelio.enstar.api.DataEncryptDecrypt;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SmartHomeDashboardHandler {

    private static final String TAG = "SmartHomeDashboardHandler";
    /**
     * Static and shared by all instances; each construction swaps in a new empty list.
     */
    private static ArrayList<SmartHomeDataset> jobsList;
    JSONObject wholedata = null;
    JSONArray smarthomeArray = null;
    SmartHomeDataset smarthomeObject = null;
    DataEncryptDecrypt dataDecrpyt;

    public SmartHomeDashboardHandler() {
        jobsList = new ArrayList<SmartHomeDataset>();
        dataDecrpyt = new DataEncryptDecrypt();
    }

    public void setParserObjIntoObj(String response) {

        try {
            wholedata = new JSONObject(response);

            String wholeresult = wholedata.optString("GetAppliancesResult");
            if (!wholeresult.equalsIgnoreCase("null")) {


                // Logging sits inside its own Throwable catch, so a failure while logging cannot
                // stop the parse.
                try {
                    SLog.d(TAG, "wholeresult : " + wholeresult);
                } catch (Throwable e) {
                    e.printStackTrace();
                }


                if (!wholeresult.equalsIgnoreCase("null")) {
                    JSONArray ql_tiles_JsonArray = new JSONArray(wholeresult);
                    if (ql_tiles_JsonArray.length() > 0) {
                        for (int i = 0; i < ql_tiles_JsonArray.length(); i++) {
                            smarthomeObject = new SmartHomeDataset();
                            if (!ql_tiles_JsonArray.getJSONObject(i).optString("IsActive").toString().equals(null)) {
                                // getBoolean accepts a JSON boolean or the strings "true" and
                                // "false" in any case. A missing or other value throws a
                                // JSONException, which ends the whole parse and keeps only the
                                // earlier appliances. For example, [{"IsActive":true},{}] yields
                                // one entry, with IsActive set to 1.
                                if (ql_tiles_JsonArray.getJSONObject(i).getBoolean("IsActive")) {
                                    smarthomeObject.setIsActive(1);
                                } else if (!ql_tiles_JsonArray.getJSONObject(i).getBoolean("IsActive")) {
                                    smarthomeObject.setIsActive(0);
                                }
                            }
                            if (!ql_tiles_JsonArray.getJSONObject(i).optString("SmartApplianceId").toString().equals(null)) {
                                smarthomeObject.setSmartApplianceId(ql_tiles_JsonArray.getJSONObject(i).optString("SmartApplianceId"));
                            }
                            if (!ql_tiles_JsonArray.getJSONObject(i).optString("SmartApplianceName").toString().equals(null)) {
                                smarthomeObject.setSmartApplianceName(ql_tiles_JsonArray.getJSONObject(i).optString("SmartApplianceName"));
                            }
                            if (!ql_tiles_JsonArray.getJSONObject(i).optString("URL").toString().equals(null)) {
                                // The "URL" key is stored through setURl.
                                smarthomeObject.setURl(ql_tiles_JsonArray.getJSONObject(i).optString("URL"));
                            }
                            jobsList.add(smarthomeObject);
                        }
                    }
                }

            }
        } catch (JSONException e) {

            // Only JSONException is caught, and entries added before the failure remain in the
            // list.
            e.printStackTrace();

        }


    }


    /**
     * Returns the shared static list itself, not a copy.
     */
    public ArrayList<SmartHomeDataset> fetchJobsList() {
        return jobsList;

    }

}
