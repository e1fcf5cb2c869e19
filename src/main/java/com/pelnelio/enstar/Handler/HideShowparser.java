/*
 * Pulls two arrays, ConfigureBillingList and PaymentValues, out of the MobConfigureBillingResult
 * text of a billing configuration response and keeps them for fetchJobsList and fetchpaymentArray,
 * which return null until a parse succeeds.
 */
package com.pelnelio.enstar.Handler;

import com.pelnelio.enstar.application.Utility.SLog;
import com.pelnelio.enstar.api.DataEncryptDecrypt;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HideShowparser {
    private static final String TAG = "HideShowparser";
    JSONArray hideshowArray = null;
    JSONArray paymentArray = null;
    JSONObject wholedata = null;
    JSONObject hidshowObject=null;
    DataEncryptDecrypt dataDecrpyt;

    public HideShowparser() {
        dataDecrpyt = new DataEncryptDecrypt();
    }

    public void setParserObjIntoObj(String DetailData) {
        try {
            wholedata = new JSONObject(DetailData);
            String wholeresult = wholedata.optString("MobConfigureBillingResult");

            if (!wholeresult.equalsIgnoreCase("null")) {
                try {
                    SLog.d(TAG, "wholeresult : " + wholeresult);
                } catch (Throwable e) {
                    e.printStackTrace();
                }

                if (!wholeresult.equalsIgnoreCase("null")) {
                    // The result is text holding a JSON object, so it is parsed a second time
                    // here.
                    hidshowObject = new JSONObject(wholeresult);
                    if(hidshowObject!=null){
                        // getJSONArray throws rather than returning null, so a missing
                        // ConfigureBillingList also skips the payment lookup, and the catch leaves
                        // both fields as they were.
                        if(hidshowObject.getJSONArray("ConfigureBillingList") != null){
                            hideshowArray=hidshowObject.getJSONArray("ConfigureBillingList");
                        }
                        if(hidshowObject.getJSONArray("PaymentValues") != null){
                            paymentArray=hidshowObject.getJSONArray("PaymentValues");
                        }
                    }
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the field itself, the same array on each call until another parse replaces it.
     */
    public JSONArray fetchJobsList() {
        return hideshowArray;
    }
    public JSONArray fetchpaymentArray() {
        return paymentArray;
    }
}
