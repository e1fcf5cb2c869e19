/*
 * Parses an electric vehicle list: the result string is parsed as a JSON array, and each element's
 * EVId, Status and Name become one dataset appended to a static list. The constructor resets that
 * list and fetchJobsList returns it. Unlike the other handlers, there is no check for a literal
 * "null", so that value, like a missing key, fails array parsing and is swallowed with nothing
 * added.
 */
package com.pelnelio.enstar.Handler;

import com.pelnelio.enstar.dataset.Electric_Vehicle_Carlist_Dataset;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Electric_Vehicle_Carlist_Parser {
    JSONObject wholedata = null;
    Electric_Vehicle_Carlist_Dataset electric_vehicle_carlist_dataset = null;
    /**
     * Static list shared by all instances and replaced on each construction.
     */
    private static ArrayList<Electric_Vehicle_Carlist_Dataset> jobsList = null;
    public Electric_Vehicle_Carlist_Parser() {
        jobsList = new ArrayList<>();
    }

    public void setParserObjIntoObj(String topDetailsJsonResponse) {
        try {
            wholedata = new JSONObject(topDetailsJsonResponse);
            String wholeresult = wholedata.optString("GetSetElectricVehicle_List_MobResult");
            JSONArray arrayObj = new JSONArray(wholeresult);

            if (arrayObj.length() > 0) {
                if (arrayObj.length() > 0) {
                    for (int i = 0; i < arrayObj.length(); i++) {
                        electric_vehicle_carlist_dataset = new Electric_Vehicle_Carlist_Dataset();

                        // EVId is stored as the customer car id and Name as the customer car name;
                        // missing keys become "".
                        if (!arrayObj.getJSONObject(i).optString("EVId").toString().equals(null))
                            electric_vehicle_carlist_dataset.setCustomerCarId(arrayObj.getJSONObject(i).optString("EVId"));
                        if (!arrayObj.getJSONObject(i).optString("Status").toString().equals(null))
                            electric_vehicle_carlist_dataset.setStatus(arrayObj.getJSONObject(i).optString("Status"));
                        if (!arrayObj.getJSONObject(i).optString("Name").toString().equals(null))
                            electric_vehicle_carlist_dataset.setCustomerCarName(arrayObj.getJSONObject(i).optString("Name"));

                        // One dataset per array element; a non-object element throws and stops the
                        // loop, keeping the datasets already added.
                        jobsList.add(electric_vehicle_carlist_dataset);

                    }
                }
            }
        } catch (JSONException e) {

            e.printStackTrace();
        }

    }

    public ArrayList<Electric_Vehicle_Carlist_Dataset> fetchJobsList() {
        return jobsList;
    }
}
