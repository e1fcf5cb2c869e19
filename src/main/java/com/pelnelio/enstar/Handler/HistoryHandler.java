/*
 * Turns a bill history response into Historydataset entries, one for each element of the JSON
 * array carried as text in GetBillHistoryMobResult. Plain fields are copied as strings. Each of
 * the three description fields that holds array text is mapped by Gson into a list of
 * Billing_detail_dataset. The list is a static field that each constructor call replaces;
 * setParserObjIntoObj appends to it, and fetchJobsList returns it.
 */
package com.pelnelio.enstar.Handler;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.pelnelio.enstar.Billing.model.data.Billing_detail_dataset;
import com.pelnelio.enstar.application.Utility.SLog;
import com.pelnelio.enstar.dataset.Historydataset;
import com.pelnelio.enstar.api.DataEncryptDecrypt;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HistoryHandler {
    private static final String TAG = "HistoryHandler";

    JSONObject wholedata = null;

    Historydataset historyObject = null;
    /**
     * Static and shared by every instance; the constructor swaps in a new empty list, and each
     * parse appends to the current one.
     */
    private static ArrayList<Historydataset> jobsList;
    DataEncryptDecrypt dataDecrpyt;

    public HistoryHandler() {
        jobsList = new ArrayList<Historydataset>();
        dataDecrpyt = new DataEncryptDecrypt();
    }

    /**
     * A missing GetBillHistoryMobResult gives "" from optString, which fails to parse as an array
     * and ends in the catch. The literal text null skips parsing, and an empty array adds nothing.
     */
    public void setParserObjIntoObj(String DetailData) {
        try {
            wholedata = new JSONObject(DetailData);
            String wholeresult = wholedata.optString("GetBillHistoryMobResult");

            if (!wholeresult.equalsIgnoreCase("null")) {
                try {
                    SLog.d(TAG, "wholeresult : " + wholeresult);
                } catch (Throwable e) {
                    e.printStackTrace();
                }

                if (!wholeresult.equalsIgnoreCase("null")) {
                    // The result is the text of a JSON array and is parsed a second time here;
                    // text that is not an array throws into the catch.
                    JSONArray history_detailArray = new JSONArray(wholeresult);
                    if (history_detailArray != null) {
                        if (history_detailArray.length() > 0) {
                            for (int i = 0; i < history_detailArray.length(); i++) {
                                historyObject = new Historydataset();
                                // The equals(null) test on a String never holds, so each setter
                                // here runs for every entry, and a missing key stores the empty
                                // string that optString returns.
                                if (!history_detailArray.getJSONObject(i).optString("BillAmountThisPeriod").toString().equals(null)) {
                                    historyObject.setBillAmountThisPeriod(history_detailArray.getJSONObject(i).optString("BillAmountThisPeriod"));
                                }
                                if (!history_detailArray.getJSONObject(i).optString("PerviousBalanceAmount").toString().equals(null)) {
                                    historyObject.setPerviousBalanceAmount(history_detailArray.getJSONObject(i).optString("PerviousBalanceAmount"));
                                }
                                if (!history_detailArray.getJSONObject(i).optString("BillingPeriod").toString().equals(null)) {
                                    historyObject.setBillingPeriod(history_detailArray.getJSONObject(i).optString("BillingPeriod"));
                                }
                                if (!history_detailArray.getJSONObject(i).optString("PaidDate").toString().equals(null)) {
                                    historyObject.setPaidDate(history_detailArray.getJSONObject(i).optString("PaidDate"));
                                }
                                // Amounts are stored as the response text; this method does no
                                // number parsing.
                                if (!history_detailArray.getJSONObject(i).optString("TotalPayable").toString().equals(null)) {
                                    historyObject.setTotalPayable(history_detailArray.getJSONObject(i).optString("TotalPayable"));
                                }
                                if (!history_detailArray.getJSONObject(i).optString("TotalTransations").toString().equals(null)) {
                                    historyObject.setTotalTransations(history_detailArray.getJSONObject(i).optString("TotalTransations"));
                                }
                                if (!history_detailArray.getJSONObject(i).optString("TotalDueAmount").toString().equals(null)) {
                                    historyObject.setTotalDueAmount(history_detailArray.getJSONObject(i).optString("TotalDueAmount"));
                                }
                                if (!history_detailArray.getJSONObject(i).optString("Billingid").toString().equals(null)) {
                                    historyObject.setBillingid(history_detailArray.getJSONObject(i).optString("Billingid"));
                                }
                                if (!history_detailArray.getJSONObject(i).optString("ElectricCharges").toString().equals(null)) {
                                    historyObject.setElectricCharges(history_detailArray.getJSONObject(i).optString("ElectricCharges"));
                                }
                                if (!history_detailArray.getJSONObject(i).optString("WaterCharges").toString().equals(null)) {
                                    historyObject.setWaterCharges(history_detailArray.getJSONObject(i).optString("WaterCharges"));
                                }
                                if (!history_detailArray.getJSONObject(i).optString("OtherCharges").toString().equals(null)) {
                                    historyObject.setOtherCharges(history_detailArray.getJSONObject(i).optString("OtherCharges"));
                                }
                                if (!history_detailArray.getJSONObject(i).optString("CurrentBillPaid").toString().equals(null)) {
                                    historyObject.setCurrentBillPaid(history_detailArray.getJSONObject(i).optString("CurrentBillPaid"));
                                }

                                // Each description field holds a JSON array in string form, which
                                // Gson maps to Billing_detail_dataset. An empty or non-array
                                // string is skipped, so the entry keeps no list for it.
                                if (history_detailArray.getJSONObject(i).optString("ElectricDescription").trim().startsWith("[")) {
                                    // Gson's JsonParser reads the text into a JsonArray. Malformed
                                    // text that still starts with [ raises Gson's unchecked
                                    // JsonSyntaxException, which the JSONException catch does not
                                    // handle, so it reaches the caller.
                                    JsonParser parser = new JsonParser();
                                    JsonArray array = (JsonArray) parser.parse(history_detailArray.getJSONObject(i).optString("ElectricDescription"));
                                    Type listType = new TypeToken<List<Billing_detail_dataset>>() {
                                    }.getType();
                                    // For a List type Gson builds an ArrayList by default, which
                                    // is why the cast on the next line holds; element keys are
                                    // mapped onto Billing_detail_dataset fields by Gson.
                                    ArrayList<?> connectme_topiclist = new Gson().fromJson(array, listType);
                                    historyObject.setPowerList((ArrayList<Billing_detail_dataset>) connectme_topiclist);
                                    SLog.d("**connectme_topiclist***", "connectme_topiclist size " + connectme_topiclist.size());
                                }
                                // Water charges go through the same steps and end up in the water
                                // list.
                                if (history_detailArray.getJSONObject(i).optString("WaterDescription").trim().startsWith("[")) {
                                    JsonParser parser = new JsonParser();
                                    JsonArray array = (JsonArray) parser.parse(history_detailArray.getJSONObject(i).optString("WaterDescription"));
                                    Type listType = new TypeToken<List<Billing_detail_dataset>>() {
                                    }.getType();
                                    ArrayList<?> connectme_topiclist = new Gson().fromJson(array, listType);
                                    historyObject.setWaterList((ArrayList<Billing_detail_dataset>) connectme_topiclist);
                                    SLog.d("**connectme_topiclist***", "connectme_topiclist size " + connectme_topiclist.size());
                                }
                                // Other charges go through the same steps and end up in the
                                // other-charge list.
                                if (history_detailArray.getJSONObject(i).optString("OtherDescription").trim().startsWith("[")) {
                                    JsonParser parser = new JsonParser();
                                    JsonArray array = (JsonArray) parser.parse(history_detailArray.getJSONObject(i).optString("OtherDescription"));
                                    Type listType = new TypeToken<List<Billing_detail_dataset>>() {
                                    }.getType();
                                    ArrayList<?> connectme_topiclist = new Gson().fromJson(array, listType);
                                    historyObject.setOtherchargeList((ArrayList<Billing_detail_dataset>) connectme_topiclist);
                                    SLog.d("**connectme_topiclist***", "connectme_topiclist size " + connectme_topiclist.size());
                                }
                                // Every element is added, even when none of its fields were
                                // present.
                                jobsList.add(historyObject);
                            }
                        }
                    }

                }
            }
        } catch (JSONException e) {
            // One catch covers the whole loop, so a JSONException on any element, such as one that
            // is not an object, stops parsing and keeps only the entries added before it.
            e.printStackTrace();
        }
    }

    /**
     * Returns the shared list itself, so a later parse with no new constructor call adds to the
     * list a caller already holds.
     */
    public ArrayList<Historydataset> fetchJobsList() {
        return jobsList;
    }
}
