/*
 * Reads three chart values as strings from a JSON object when constructed; there are no setters.
 */
package com.pelnelio.enstar.Billing.model.data;

import com.pelnelio.enstar.application.data.AppData;

import org.json.JSONObject;

public class RateChartData extends AppData {
    String Consumed;
    String MOD;
    String YOD;

    public RateChartData(JSONObject jsonObject) {

        // A null argument is swapped for an empty object, so construction never fails on null.
        if (jsonObject == null)
            jsonObject = new JSONObject();

        // optString gives an empty string for a missing key, so each field is empty rather than
        // null when absent.
        this.Consumed = jsonObject.optString("Consumed");
        this.MOD = jsonObject.optString("MOD");
        this.YOD = jsonObject.optString("YOD");

    }

    public String getConsumed() {
        return Consumed;
    }

    public String getMOD() {
        return MOD;
    }

    public String getYOD() {
        return YOD;
    }
}
