/*
 * Parses a category list: the result string is parsed as a JSON array, and every element becomes a
 * dataset with CategoryId, CategoryName and Description. Each dataset is appended to a static list
 * that the constructor resets and fetchJobsList returns. A literal "null" result adds nothing, and
 * a JSONException is printed and swallowed.
 */
package com.pelnelio.enstar.Handler;

import com.pelnelio.enstar.application.Utility.SLog;
import com.pelnelio.enstar.dataset.Efficiency_Module_Dataset;
import com.pelnelio.enstar.api.DataEncryptDecrypt;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Efficiency_Modules_Parser {
    private static final String TAG = "Efficiency_Modules_Parser";
    JSONObject wholedata = null;
    DataEncryptDecrypt dataDecrpyt = null;
    Efficiency_Module_Dataset efficiency_module_dataset = null;
    /**
     * Static and shared by all instances; each construction replaces it with an empty list.
     */
    private static ArrayList<Efficiency_Module_Dataset> jobsList = null;
    public Efficiency_Modules_Parser() {
        jobsList = new ArrayList<Efficiency_Module_Dataset>();
        dataDecrpyt = new DataEncryptDecrypt();
    }


    public void setParserObjIntoObj(String topDetailsJsonResponse) {
        try {
            wholedata = new JSONObject(topDetailsJsonResponse);
            String wholeresult = wholedata.optString("AddPromotionCategoryMobResult");
            if (!wholeresult.equalsIgnoreCase("null")) {

                try {

                    SLog.d(TAG, "wholeresult : " + wholeresult);

                } catch (Throwable tx) {
                    tx.printStackTrace();
                }

                if (!wholeresult.equalsIgnoreCase("null")) {
                    // A missing key yields "", which fails array parsing and adds nothing.
                    JSONArray arrayObj = new JSONArray(wholeresult);

                    if (arrayObj.length() > 0) {
                        for (int i = 0; i < arrayObj.length(); i++) {
                            // An element that is not an object makes getJSONObject throw, which
                            // ends the loop in the catch while keeping the datasets already added.
                            efficiency_module_dataset = new Efficiency_Module_Dataset();

                            // optString returns "" for missing keys, so each field is set either
                            // to its value or to an empty string.
                            if (!arrayObj.getJSONObject(i).optString("CategoryId").toString().equals(null))
                                efficiency_module_dataset.setCategoryId(arrayObj.getJSONObject(i).optString("CategoryId"));
                            if (!arrayObj.getJSONObject(i).optString("CategoryName").toString().equals(null))
                                efficiency_module_dataset.setCategoryName(arrayObj.getJSONObject(i).optString("CategoryName"));
                            if (!arrayObj.getJSONObject(i).optString("Description").toString().equals(null))
                                efficiency_module_dataset.setDescription(arrayObj.getJSONObject(i).optString("Description"));


                            jobsList.add(efficiency_module_dataset);

                        }
                    }
                }
            }
        } catch (JSONException e) {

            e.printStackTrace();
        }

    }

    /**
     * Returns the shared static list, not a copy.
     */
    public ArrayList<Efficiency_Module_Dataset> fetchJobsList() {
        return jobsList;
    }
}
