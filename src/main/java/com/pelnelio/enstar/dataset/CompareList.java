/*
 * Reads a plan entry from a JSON object at construction and exposes its id, name and a description
 * through read-only getters, keeping the source object too.
 */
package com.pelnelio.enstar.dataset;

import com.pelnelio.enstar.application.data.AppData;

import org.json.JSONObject;

public class CompareList extends AppData {
    JSONObject jsonObject;
    String PlanId;
    String PlanName;
    String Description;

    public CompareList(JSONObject jsonObject){
        // Null becomes an empty object, so the fields come out as "" instead of the constructor
        // throwing.
        if(jsonObject == null){
            jsonObject = new JSONObject();
        }
        this.jsonObject = jsonObject;
        PlanId = jsonObject.optString("PlanId");
        PlanName = jsonObject.optString("PlanName");
        // The description comes from the "ControlId" key; a "Description" key in the JSON is never
        // read.
        Description = jsonObject.optString("ControlId");
    }

    public JSONObject getJsonObject() {
        return jsonObject;
    }

    public String getPlanId() {
        return PlanId;
    }

    public String getPlanName() {
        return PlanName;
    }

    public String getDescription() {
        return Description;
    }
}
