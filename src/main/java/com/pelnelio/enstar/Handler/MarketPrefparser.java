/*
 * Reads the marketing-preference response: the result text is parsed as a JSON object, and each
 * element of its STATUS array becomes one MarketPref_dataset. The id, name, account number and
 * enabled flag are kept as strings. The datasets go into a list that is static. Because the
 * constructor replaces that list, fetchJobsList on any instance returns the list of the newest
 * parser. Parse errors are printed and swallowed.
 */
package com.pelnelio.enstar.Handler;

import com.pelnelio.enstar.application.Utility.SLog;
import com.pelnelio.enstar.myaccount.model.data.MarketPref_dataset;
import com.pelnelio.enstar.api.DataEncryptDecrypt;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MarketPrefparser {
    private static final String TAG = MarketPrefparser.class.getSimpleName();
    JSONObject wholedata = null;
    MarketPref_dataset marketprefObject=null;
    String wholeresult=null;
    /**
     * Static, but reassigned by every constructor. Creating a second parser therefore empties the
     * list that the first parser's fetchJobsList would return.
     */
    private static ArrayList<MarketPref_dataset> jobsList;
    DataEncryptDecrypt dataDecrpyt;

    public MarketPrefparser() {
        wholedata = null;

        jobsList=new ArrayList<MarketPref_dataset>();
        dataDecrpyt = new DataEncryptDecrypt();
    }

    public void setParserObjIntoObj(String data) {
        try {
            wholedata = new JSONObject(data);
            // The result must be text holding a JSON object with a STATUS array. If STATUS is
            // absent, getJSONArray throws, and the parse stops in the catch below.
            wholeresult = wholedata.optString("GetSetMarketingPreferenceMobResult");
            if (!wholeresult.equalsIgnoreCase("null")) {
                try {
                    SLog.d(TAG, "wholeresult : " + wholeresult);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                if (!wholeresult.equalsIgnoreCase("null")) {
                    JSONArray mJSONArray=null;
                    JSONObject responseobj=null;
                    responseobj=new JSONObject(wholeresult);
                    mJSONArray=responseobj.getJSONArray("STATUS");
                    if(mJSONArray!=null && mJSONArray.length()>0){
                        for(int i=0;i<mJSONArray.length();i++){
                            // Each STATUS element, in order, yields one new dataset appended to
                            // the shared list. Calling the method again appends duplicates.
                            marketprefObject=new MarketPref_dataset();
                            if(!mJSONArray.getJSONObject(i).optString("PreferenceId").toString().equals(null)){
                                marketprefObject.setPreferenceId(mJSONArray.getJSONObject(i).optString("PreferenceId"));;
                            }
                            if(!mJSONArray.getJSONObject(i).optString("PreferenceName").toString().equals(null)){
                                marketprefObject.setPreferenceName(mJSONArray.getJSONObject(i).optString("PreferenceName"));;
                            }
                            if(!mJSONArray.getJSONObject(i).optString("AccountNumber").toString().equals(null)){
                                marketprefObject.setAccountNumber(mJSONArray.getJSONObject(i).optString("AccountNumber"));;
                            }
                            if(!mJSONArray.getJSONObject(i).optString("IsEnabled").toString().equals(null)){
                                marketprefObject.setIsEnabled(mJSONArray.getJSONObject(i).optString("IsEnabled"));;
                            }
                            jobsList.add(marketprefObject);
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the shared static list itself, not a copy.
     */
    public ArrayList<MarketPref_dataset> fetchJobsList(){
        return jobsList;

    }
}
