/*
 * Parses the "GetServiceRequestMobResult" array into ServiceRequestdataset entries and collects
 * holiday date strings into a second list. Both lists are static and are replaced by the
 * constructor, so a parser must be constructed before setParserObjIntoObj is called; after that,
 * the static fetchers return the shared results. Reason lists pass from org.json to Gson, which
 * maps each reason object onto Service_reason_detail_dataset.
 */
package com.pelnelio.enstar.Handler;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.pelnelio.enstar.application.Utility.SLog;
import com.pelnelio.enstar.dataset.ServiceRequestdataset;
import com.pelnelio.enstar.dataset.Service_reason_detail_dataset;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServiceRequestparser {

    private static final String TAG = "ServiceRequestparser";
    /**
     * Static and shared by all instances. It is null until the first constructor runs, so calling
     * fetchJobsList before any construction returns null.
     */
    private static ArrayList<ServiceRequestdataset> jobsList;

    /**
     * An instance field that is not cleared between calls. A later call on the same instance whose
     * response has no HolidayList adds the earlier holidays again.
     */
    private JSONArray holidayArray = null;
    /**
     * Has the same lifetime as jobsList: null before the first constructor, and replaced by each
     * new instance.
     */
    private static ArrayList<String> holidayList;

    public ServiceRequestparser() {
        holidayList = new ArrayList<String>();
        jobsList = new ArrayList<ServiceRequestdataset>();
    }

    /**
     * Returns the same static list that fetchJobsList exposes. A missing result key yields "",
     * which fails to parse as a JSONArray and returns the list unchanged. A JSONException partway
     * through keeps the entries added before it.
     */
    public ArrayList<ServiceRequestdataset> setParserObjIntoObj(String response) {

        try {
            JSONObject wholedata = new JSONObject(response);

            String wholeresult = wholedata.optString("GetServiceRequestMobResult");
            if (!wholeresult.equalsIgnoreCase("null")) {

                SLog.d(TAG, "wholeresult : " + wholeresult);
                JSONArray ql_tiles_JsonArray = new JSONArray(wholeresult);
                if (ql_tiles_JsonArray.length() > 0) {
                    for (int i = 0; i < ql_tiles_JsonArray.length(); i++) {
                        ServiceRequestdataset srDataset = new ServiceRequestdataset();

                        if (!ql_tiles_JsonArray.getJSONObject(i).optString("AccountNumber").toString().equals(null)) {
                            srDataset.setAccountNumber(ql_tiles_JsonArray.getJSONObject(i).optString("AccountNumber"));
                        }
                        if (!ql_tiles_JsonArray.getJSONObject(i).optString("FirstName").toString().equals(null)) {
                            srDataset.setFirstName(ql_tiles_JsonArray.getJSONObject(i).optString("FirstName"));
                        }
                        if (!ql_tiles_JsonArray.getJSONObject(i).optString("HomePhone").toString().equals(null)) {
                            srDataset.setHomePhone(ql_tiles_JsonArray.getJSONObject(i).optString("HomePhone"));
                        }
                        if (!ql_tiles_JsonArray.getJSONObject(i).optString("BusinessPhone").toString().equals(null)) {
                            srDataset.setBusinessPhone(ql_tiles_JsonArray.getJSONObject(i).optString("BusinessPhone"));
                        }
                        if (!ql_tiles_JsonArray.getJSONObject(i).optString("LastName").toString().equals(null)) {
                            srDataset.setLastName(ql_tiles_JsonArray.getJSONObject(i).optString("LastName"));
                        }
                        if (!ql_tiles_JsonArray.getJSONObject(i).optString("MiddleName").toString().equals(null)) {
                            srDataset.setMiddleName(ql_tiles_JsonArray.getJSONObject(i).optString("MiddleName"));
                        }
                        // ReasonList is only read when it is a JSON array; a missing, null or
                        // non-array value leaves the topic list unset.
                        if (ql_tiles_JsonArray.getJSONObject(i).optJSONArray("ReasonList") != null) {
                            JsonParser parser = new JsonParser();
                            // optString renders the array back to JSON text, which Gson parses
                            // again. The cast holds because optJSONArray has already confirmed the
                            // value is an array.
                            JsonArray array = (JsonArray) parser.parse(ql_tiles_JsonArray.getJSONObject(i).optString("ReasonList"));
                            // The anonymous TypeToken subclass captures the generic List type, so
                            // Gson knows which element class to build.
                            Type listType = new TypeToken<List<Service_reason_detail_dataset>>() {
                            }.getType();
                            Gson gsonObject = new Gson();
                            ArrayList<Service_reason_detail_dataset> reasonlist = gsonObject.fromJson(array, listType);
                            srDataset.setTopicList(reasonlist);
                        }
                        if (!ql_tiles_JsonArray.getJSONObject(i).optString("EmailId").toString().equals(null)) {
                            srDataset.setEmailId(ql_tiles_JsonArray.getJSONObject(i).optString("EmailId"));
                        }
                        if (!ql_tiles_JsonArray.getJSONObject(i).optString("RequestDate").toString().equals(null)) {
                            srDataset.setRequestDate(ql_tiles_JsonArray.getJSONObject(i).optString("RequestDate"));
                        }
                        if (!ql_tiles_JsonArray.getJSONObject(i).optString("RequestTime").toString().equals(null)) {
                            srDataset.setRequestTime(ql_tiles_JsonArray.getJSONObject(i).optString("RequestTime"));
                        }

                        jobsList.add(srDataset);
                        // Reassigns jobsList to the list it already holds, so the static field is
                        // unchanged.
                        setJobsList(jobsList);

                        // Each element with a HolidayList overwrites holidayArray, so only the
                        // last such element's holidays are kept. Elements without a HolidayList
                        // array are skipped.
                        if (ql_tiles_JsonArray.getJSONObject(i).optJSONArray("HolidayList") != null) {

                            // getJSONArray cannot throw here, because optJSONArray above has
                            // already found an array.
                            holidayArray = ql_tiles_JsonArray.getJSONObject(i).getJSONArray("HolidayList");
                        }
                    }
                }
                // Runs after the loop, so holidays come from the last element that holds a
                // HolidayList; if no element has one, holidayArray keeps its earlier value. Each
                // holiday element must be an object, or getJSONObject throws and the remaining
                // dates are skipped.
                if (holidayArray != null && holidayArray.length() > 0) {
                    for (int i = 0; i < holidayArray.length(); i++) {
                        if (!holidayArray.getJSONObject(i).optString("HolidayDate").toString().equals(null)) {
                            // A missing HolidayDate adds "", and repeated dates are added again,
                            // since nothing checks for duplicates.
                            String date1 = holidayArray.getJSONObject(i).optString("HolidayDate");
                            holidayList.add(date1);


                        }
                    }
                }



            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jobsList;

    }

    /**
     * Static; returns the shared list itself, which keeps growing across calls on the same
     * instance.
     */
    public static ArrayList<String> fetchHolidayList() {
        return holidayList;
    }

    public static ArrayList<ServiceRequestdataset> fetchJobsList() {
        return jobsList;

    }

    public static void setJobsList(ArrayList<ServiceRequestdataset> jobsList1) {
        jobsList = jobsList1;

    }
}
