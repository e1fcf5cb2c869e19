/*
 * Builds a setting from a JSON object at construction: an ID, a utility ID, a name and a boolean
 * value, with getters only and no setters.
 */
package com.pelnelio.enstar.dataset;

import com.pelnelio.enstar.application.data.AppData;

import org.json.JSONObject;

public class MultipleDashboardMessage extends AppData {
    String SettingId = "";
    String UtilityId = "" ;
    String Name  = "";
    boolean Value;


    public MultipleDashboardMessage(JSONObject jsonObject ) {
        super();
        // A null object is swapped for an empty one, so each optString returns "" and Value ends
        // up false instead of the constructor throwing.
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        SettingId = jsonObject.optString("SettingId");
        UtilityId = jsonObject.optString("UtilityId");
        Name = jsonObject.optString("Name");
        // Value is true when the text contains "true" anywhere. A JSON boolean true reads back as
        // "true" and passes, but the match is case-sensitive, so "True" gives false.
        Value = jsonObject.optString("Value").contains("true");
    }

    public String getName() {
        return Name;
    }

    public String getSettingId() {
        return SettingId;
    }

    public String getUtilityId() {
        return UtilityId;
    }

    public boolean isValue() {
        return Value;
    }
}
