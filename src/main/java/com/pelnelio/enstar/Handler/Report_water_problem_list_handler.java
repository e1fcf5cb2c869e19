/*
 * Reads a topic list from a service response into Problem_list_dataset objects that fetchJobsList
 * exposes. The response carries its payload as a JSON string under GetSetConnectMeTopicMobResult,
 * which is parsed a second time to reach TopicList. Each topic's TopicId, TopicName and ImageUrl
 * are copied as text.
 */
package com.pelnelio.enstar.Handler;

import com.pelnelio.enstar.application.Utility.SLog;
import com.pelnelio.enstar.dataset.Problem_list_dataset;
import com.pelnelio.enstar.api.DataEncryptDecrypt;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Report_water_problem_list_handler {

    private static final String TAG = "Report_water_problem_list_handler";
    JSONObject wholedata = null;
    JSONArray problem_list_array = null;
    Problem_list_dataset problem_list_object = null;
    /**
     * Static, so every instance shares one list, and each constructor replaces it with a new empty
     * list. fetchJobsList on an older instance then returns the newest list.
     */
    private static ArrayList<Problem_list_dataset> jobsList;
    DataEncryptDecrypt dataDecrpyt;

    public Report_water_problem_list_handler() {
        jobsList = new ArrayList<Problem_list_dataset>();
        dataDecrpyt = new DataEncryptDecrypt();
    }

    public void setParserObjIntoObj(String jsonObj) {
        try {

            wholedata = new JSONObject(jsonObj);
            String wholeresult = wholedata.optString("GetSetConnectMeTopicMobResult");
            // A JSON null under this key reads as the text "null" and is skipped. An absent key
            // yields text that is not a JSON object, so the inner parse throws and the catch
            // leaves the list unchanged.
            if (!wholeresult.equalsIgnoreCase("null")) {
                try {
                    SLog.d(TAG, "wholeresult : " + wholeresult);

                } catch (Throwable e) {
                    e.printStackTrace();
                }
                if (!wholeresult.equalsIgnoreCase("null")) {
                    JSONObject jsonObject = new JSONObject(wholeresult);
                    JSONArray object = jsonObject.optJSONArray("TopicList");
                    if (object != null && object.length() > 0) {
                        for (int i = 0; i < object.length(); i++) {
                            problem_list_object = new Problem_list_dataset();

                            if (!object.getJSONObject(i).optString("TopicId").toString().equals(null)) {

                                problem_list_object.setTopicId(object.getJSONObject(i).optString("TopicId"));
                            }

                            if (!object.getJSONObject(i).optString("TopicName").toString().equals(null)) {

                                problem_list_object.setTopicName(object.getJSONObject(i).optString("TopicName"));
                            }
                            if (!object.getJSONObject(i).optString("ImageUrl").toString().equals(null)) {

                                problem_list_object.setImageUrl(object.getJSONObject(i).optString("ImageUrl"));
                            }

                            // Topics are appended, so repeated calls accumulate entries in the
                            // shared list.
                            jobsList.add(problem_list_object);

                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();

        }


    }

    public ArrayList<Problem_list_dataset> fetchJobsList() {
        return jobsList;
    }

}
