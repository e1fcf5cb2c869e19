/*
 * Turns a web service reply about electric vehicles into a list of Pevdataset items, one per
 * element of the array held under the GetElectricVehicleMobResult key. setParserObjIntoObj fills a
 * static list that the constructor creates, and fetchJobsList hands that list back, so a caller
 * constructs, parses, then fetches. Because the list is static, building another instance replaces
 * it for every instance, and parsing twice on one instance appends to it. JSON errors are caught
 * and printed, leaving whatever items were added before them.
 */
package com.pelnelio.enstar.Handler;

import com.pelnelio.enstar.application.Utility.SLog;
import com.pelnelio.enstar.dataset.Pevdataset;
import com.pelnelio.enstar.api.DataEncryptDecrypt;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PEVParser {
    private static final String TAG = PEVParser.class.getSimpleName();
    /**
     * Shared by all instances; only the constructor resets it, never a parse.
     */
    private static ArrayList<Pevdataset> jobsList;
    JSONObject wholedata = null;
    JSONArray pevArray = null;
    Pevdataset pevObject = null;
    DataEncryptDecrypt dataDecrpyt;

    public PEVParser() {
        jobsList = new ArrayList<Pevdataset>();
        dataDecrpyt = new DataEncryptDecrypt();

    }

    public void setParserObjIntoObj(String PEVJSONString) {
        String WholeResult = null;
        try {
            // Text that is not a JSON object throws here and goes straight to the catch below, so
            // the list stays as it was.
            wholedata = new JSONObject(PEVJSONString);
            // A missing key yields an empty string, which passes the check below and then makes
            // the JSONArray constructor throw, so nothing is added.
            WholeResult = wholedata.optString("GetElectricVehicleMobResult");
            // A reply whose result is the text null, in any letter case, adds no items.
            if (!WholeResult.equalsIgnoreCase("null")) {
                // Logging failures of any kind are swallowed so they cannot stop the parse.
                try {
                    SLog.d(TAG, "wholeresult : "+WholeResult);
                } catch (Throwable e) {
                    e.printStackTrace();
                }

                if (!WholeResult.equalsIgnoreCase("null")) {
                    // The result may be an array or a string holding array text; optString gives
                    // text in both cases, which is parsed again here.
                    JSONArray Result = new JSONArray(WholeResult);
                    if (Result.length() <= 0) {

                    } else {
                        int i = 0;
                        while (i < Result.length()) {
                            pevObject = new Pevdataset();
                            // optString returns an empty string, never null, for an absent key, so
                            // each of these checks passes and every setter runs, receiving an
                            // empty string for missing fields.
                            if (!Result.getJSONObject(i).optString("CarID").toString().equals(null)) {
                                // Unlike the other fields, CarID is read with getInt, so a missing
                                // or non-numeric CarID throws, ends the whole loop and leaves only
                                // the earlier items in the list; a numeric string such as "12" is
                                // accepted as 12.
                                pevObject.setCarID(Result.getJSONObject(i).getInt("CarID"));
                            }

                            if (!Result.getJSONObject(i).optString("CarImage").toString().equals(null)) {
                                pevObject.setCarImage(Result.getJSONObject(i).optString("CarImage"));
                            }
                            if (!Result.getJSONObject(i).optString("CarName").toString().equals(null)) {
                                pevObject.setCarName(Result.getJSONObject(i).optString("CarName"));
                            }
                            if (!Result.getJSONObject(i).optString("ChargeOn").toString().equals(null)) {
                                pevObject.setChargeOn(Result.getJSONObject(i).optString("ChargeOn"));
                            }
                            if (!Result.getJSONObject(i).optString("CurrentChargeTime").toString().equals(null)) {
                                pevObject.setCurrentChargeTime(Result.getJSONObject(i).optString("CurrentChargeTime"));
                            }
                            if (!Result.getJSONObject(i).optString("CurrentPlan").toString().equals(null)) {
                                pevObject.setCurrentPlan(Result.getJSONObject(i).optString("CurrentPlan"));
                            }
                            if (!Result.getJSONObject(i).optString("CurrentRate").toString().equals(null)) {
                                pevObject.setCurrentRate(Result.getJSONObject(i).optString("CurrentRate"));
                            }
                            if (!Result.getJSONObject(i).optString("RecomendChargeTime").toString().equals(null)) {
                                pevObject.setRecomendChargeTime(Result.getJSONObject(i).optString("RecomendChargeTime"));
                            }
                            if (!Result.getJSONObject(i).optString("TimeRemainingCharge").toString().equals(null)) {
                                pevObject.setTimeRemainingCharge(Result.getJSONObject(i).optString("TimeRemainingCharge"));
                            }
                            if (!Result.getJSONObject(i).optString("URL").toString().equals(null)) {
                                pevObject.setURL(Result.getJSONObject(i).optString("URL"));
                            }

                            if (!Result.getJSONObject(i).optString("BatteryStatus").toString().equals(null)) {
                                pevObject.setBatteryStatus(Result.getJSONObject(i).optString("BatteryStatus"));
                            }
                            if (!Result.getJSONObject(i).optString("CurrentMonthCost").toString().equals(null)) {
                                pevObject.setCurrentMonthCost(Result.getJSONObject(i).optString("CurrentMonthCost"));
                            }
                            if (!Result.getJSONObject(i).optString("DrivingRange").toString().equals(null)) {
                                pevObject.setDrivingRange(Result.getJSONObject(i).optString("DrivingRange"));
                            }
                            if (!Result.getJSONObject(i).optString("InteriorTemprature").toString().equals(null)) {
                                pevObject.setInteriorTemprature(Result.getJSONObject(i).optString("InteriorTemprature"));
                            }
                            if (!Result.getJSONObject(i).optString("MonthlySavings").toString().equals(null)) {
                                pevObject.setMonthlySavings(Result.getJSONObject(i).optString("MonthlySavings"));
                            }
                            if (!Result.getJSONObject(i).optString("RecomendChargeTime").toString().equals(null)) {
                                pevObject.setRecomendChargeTime(Result.getJSONObject(i).optString("RecomendChargeTime"));
                            }
                            if (!Result.getJSONObject(i).optString("ScheduleChargeTime").toString().equals(null)) {
                                pevObject.setScheduleChargeTime(Result.getJSONObject(i).optString("ScheduleChargeTime"));
                            }
                            if (!Result.getJSONObject(i).optString("Description").toString().equals(null)) {
                                pevObject.setDescription(Result.getJSONObject(i).optString("Description"));
                            }
                            // Each item is added only after all its fields are set, so a throw
                            // partway through an element never leaves that element in the list.
                            jobsList.add(pevObject);
                            i = i + 1;
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the shared list itself, so changes made by the caller are seen by later fetches from
     * any instance.
     */
    public ArrayList<Pevdataset> fetchJobsList() {

        return jobsList;
    }
}
