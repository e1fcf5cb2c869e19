/*
 * Parses a device response whose first array element carries a "revisionList" array of "key:value"
 * strings. For each entry it creates a dataset, attaches a one-item list holding the key and value
 * split from that string, and adds the dataset to a static list. The list is reset by the
 * constructor and read back through fetchJobsList. Only JSONException is caught; on failure the
 * records added before it stay in the list.
 */
package com.pelnelio.enstar.Handler;

import com.pelnelio.enstar.application.Utility.SLog;
import com.pelnelio.enstar.dataset.Ecobee_Getdevicedetaildataset;
import com.pelnelio.enstar.api.DataEncryptDecrypt;

import java.util.ArrayList;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Ecobee_Getdevicehandler {

    private static final String TAG = "Ecobee_Getdevicehandler";
    JSONObject wholedata = null;
    JSONArray ecobee_array = null;
    DataEncryptDecrypt dataDecrpyt = null;
    Ecobee_Getdevicedetaildataset ecobeeObject = null;
    /**
     * The list is static, so every instance shares it. Constructing any instance replaces it with
     * a new empty list, and fetchJobsList on any instance returns the same list.
     */
    private static ArrayList<Ecobee_Getdevicedetaildataset> jobsList = null;
    String Attributekey, Attributevalue;

    public Ecobee_Getdevicehandler() {
        jobsList = new ArrayList<Ecobee_Getdevicedetaildataset>();
        dataDecrpyt = new DataEncryptDecrypt();
    }

    ArrayList<Ecobee_Getdevicedetaildataset> revisionList = null;

    /**
     * Splits on a literal ":" and records the first two parts as key and value, so "a:b:c" gives
     * key "a" and value "b" and drops "c". A string with no colon leaves revisionList empty. A new
     * list is created on each call, so the field holds only the latest entry.
     */
    private void splitEcobeedeviceValue(String desc) {
        revisionList = new ArrayList<Ecobee_Getdevicedetaildataset>();
        String[] POwersublog = desc.split(Pattern.quote(":"));

        if (POwersublog.length > 1) {
            Ecobee_Getdevicedetaildataset doorObj_value = new Ecobee_Getdevicedetaildataset();
            doorObj_value.setAttributeKey(POwersublog[0]);
            doorObj_value.setAttributeValue(POwersublog[1]);

            SLog.d(TAG, "POwersubvalue[0]" + POwersublog[0]);

            revisionList.add(doorObj_value);

        }
    }

    public void setParserObjIntoObj(String topDetailsJsonResponse) {
        try {
            wholedata = new JSONObject(topDetailsJsonResponse);

            String wholeresult = wholedata.optString("GetDevicesMobResult");
            if (!wholeresult.equalsIgnoreCase("null")) {

                try {


                    SLog.d(TAG, "wholeresult : " + wholeresult);


                } catch (Throwable tx) {
                    tx.printStackTrace();
                }
                // The result is itself JSON text, parsed here; an empty array makes
                // getJSONObject(0) throw, and a missing "revisionList" makes getJSONArray throw.
                // Both end the parse in the catch.
                ecobee_array = new JSONArray(wholeresult);

                wholedata = ecobee_array.getJSONObject(0);

                JSONArray jobs_array = wholedata.getJSONArray("revisionList");
                if (jobs_array != null) {
                    if (jobs_array.length() > 0) {
                        for (int i = 0; i < jobs_array.length(); i++) {
                            // Every entry adds a dataset to the list, including empty strings,
                            // which get no revision list attached.
                            ecobeeObject = new Ecobee_Getdevicedetaildataset();

                            if (!jobs_array.optString(i).toString().equals(null) && !jobs_array.optString(i).toString().equalsIgnoreCase("")) {

                                // The split result comes back through the revisionList field
                                // rather than a return value, so it has to be read right after
                                // this call and before the next entry.
                                splitEcobeedeviceValue(jobs_array.optString(i).toString());
                                ecobeeObject.setRevisionList(revisionList);
                                Attributekey = ecobeeObject.getAttributeKey();
                                Attributevalue = ecobeeObject.getAttributeValue();
                            }

                            jobsList.add(ecobeeObject);
                        }
                    }
                }

            }
        } catch (JSONException e) {

            e.printStackTrace();
        }

    }

    public ArrayList<Ecobee_Getdevicedetaildataset> fetchJobsList() {
        return jobsList;
    }
}
