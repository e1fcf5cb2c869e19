/*
 * Turns a budget response into a list of goal entries plus one saving summary for a chart.
 * setParserObjIntoObj maps each object of the Table array to a Budgetmybill_annualygoal_dataset,
 * numbered from 1 in array order. It also copies Saving and SavingPeriod from the first object of
 * Table1 into the saving dataset. The two fetch methods return these results, so they are meant to
 * be called after parsing. Both results live in the instance and grow if parsing runs more than
 * once.
 */
package com.pelnelio.enstar.Handler;

import com.pelnelio.enstar.application.Utility.SLog;
import com.pelnelio.enstar.dataset.Budgetmybill_annualygoal_dataset;
import com.pelnelio.enstar.dataset.Bugdetmybill_annualgoal_savingdataset;
import com.pelnelio.enstar.api.DataEncryptDecrypt;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Budgetmybill_annuallygoal_handler {
    private static final String TAG = "Budgetmybill_annuallygoal_handler";
    Budgetmybill_annualygoal_dataset budgetannualyObject = null;
    /**
     * These stay null until a response carries the matching key, and they are kept between calls.
     * A later response without Table therefore reuses the earlier array and appends its rows
     * again.
     */
    JSONArray budgetmybilldata = null, budgetmybillchartdata = null;
    private ArrayList<Budgetmybill_annualygoal_dataset> budgetmybillList = null;
    DataEncryptDecrypt dataDecrpyt;
    /**
     * Created up front so the chart getter never returns null; its fields stay unset when no
     * Table1 data arrives.
     */
    Bugdetmybill_annualgoal_savingdataset savingdata = new Bugdetmybill_annualgoal_savingdataset();

    public Budgetmybill_annuallygoal_handler() {
        budgetmybillList = new ArrayList<Budgetmybill_annualygoal_dataset>();

        dataDecrpyt = new DataEncryptDecrypt();
        // Only a placeholder, since the row loop replaces it with a new object for each element.
        budgetannualyObject = new Budgetmybill_annualygoal_dataset();
    }

    public void setParserObjIntoObj(String jsonstring) {
        try {
            // Any casing of the text null means no data. A null argument throws
            // NullPointerException, which the generic catch below prints.
            if (!jsonstring.equalsIgnoreCase("null")) {
                JSONObject object = new JSONObject(jsonstring);
                if (object.has("Table")) {
                    // optJSONArray gives null when Table holds something other than an array, and
                    // the null check below then skips the rows.
                    budgetmybilldata = object.optJSONArray("Table");
                }
                if (object.has("Table1")) {
                    budgetmybillchartdata = object.optJSONArray("Table1");
                }

                if (budgetmybilldata != null && budgetmybilldata.length() > 0) {

                    // getJSONObject throws if an element is not an object, which abandons the
                    // remaining rows while keeping those already added.
                    for (int i = 0; i < budgetmybilldata.length(); i++) {
                        budgetannualyObject = new Budgetmybill_annualygoal_dataset();

                        // Each setter receives optString's value, an empty string when the key is
                        // missing or the text null for a JSON null. Missing fields are therefore
                        // stored as empty text rather than left untouched.
                        if (!budgetmybilldata.getJSONObject(i)
                                .optString("CategoryName").toString().equals(null))
                            budgetannualyObject.setCategoryName(budgetmybilldata
                                    .getJSONObject(i).optString("CategoryName"));

                        if (!budgetmybilldata.getJSONObject(i)
                                .optString("Description").toString().equals(null))
                            budgetannualyObject.setDescription(budgetmybilldata
                                    .getJSONObject(i).optString("Description"));

                        if (!budgetmybilldata.getJSONObject(i).optString("ImageUrl")
                                .toString().equals(null))
                            budgetannualyObject.setImageUrl(budgetmybilldata
                                    .getJSONObject(i).optString("ImageUrl"));
                        if (!budgetmybilldata.getJSONObject(i)
                                .optString("PromotionId").toString().equals(null))
                            budgetannualyObject.setPromotionId(budgetmybilldata
                                    .getJSONObject(i).optString("PromotionId"));

                        if (!budgetmybilldata.getJSONObject(i).optString("Title")
                                .toString().equals(null))
                            budgetannualyObject.setTitle(budgetmybilldata.getJSONObject(i)
                                    .optString("Title"));

                        if (!budgetmybilldata.getJSONObject(i).optString("AddedCount")
                                .toString().equals(null))
                            budgetannualyObject.setAddedCount(budgetmybilldata
                                    .getJSONObject(i).optString("AddedCount"));

                        if (!budgetmybilldata.getJSONObject(i).optString("SavingValue")
                                .toString().equals(null))
                            budgetannualyObject.setSavingValue(budgetmybilldata
                                    .getJSONObject(i).optString("SavingValue"));

                        if (!budgetmybilldata.getJSONObject(i)
                                .optString("AccountNumber").toString().equals(null))
                            budgetannualyObject.setAccountNumber(budgetmybilldata
                                    .getJSONObject(i).optString("AccountNumber"));

                        if (!budgetmybilldata.getJSONObject(i).optString("LikeCount")
                                .toString().equals(null))
                            budgetannualyObject.setLikeCount(budgetmybilldata
                                    .getJSONObject(i).optString("LikeCount"));

                        if (!budgetmybilldata.getJSONObject(i).optString("ShareCount")
                                .toString().equals(null))
                            budgetannualyObject.setShareCount(budgetmybilldata
                                    .getJSONObject(i).optString("ShareCount"));

                        if (!budgetmybilldata.getJSONObject(i)
                                .optString("PromotionLike").toString().equals(null))
                            budgetannualyObject.setPromotionLike(budgetmybilldata
                                    .getJSONObject(i).optString("PromotionLike"));

                        if (!budgetmybilldata.getJSONObject(i).optString("Views")
                                .toString().equals(null))
                            budgetannualyObject.setViews(budgetmybilldata
                                    .getJSONObject(i).optString("Views"));

                        // Serial numbers are 1-based positions within this Table, e.g. the third
                        // element gets 3, and they restart at 1 on every call.
                        budgetannualyObject.setSerialnumber(i + 1);
                        budgetmybillList.add(budgetannualyObject);
                    }
                }
                // cehck bar chartdata
                if (budgetmybillchartdata != null
                        && budgetmybillchartdata.length() > 0) {
                    // Only the first Table1 object is read, so with two saving periods in the
                    // array just the first reaches the chart.
                    SLog.d(TAG,
                                    "chartdata of budgetmybill : "
                                            + budgetmybillchartdata.length());
                    if (!budgetmybillchartdata
                            .getJSONObject(0).optString("Saving")
                            .toString().equals(null))
                        savingdata.setSaving(budgetmybillchartdata
                                .getJSONObject(0).optString("Saving")
                                .toString());

                    if (!budgetmybillchartdata
                            .getJSONObject(0)
                            .optString("SavingPeriod")
                            .toString().equals(null))
                        savingdata.setSavingPeriod(budgetmybillchartdata
                                .getJSONObject(0).optString("SavingPeriod")
                                .toString());
                }
            }
        } catch (JSONException e) {e.printStackTrace();} catch (Exception e){
            // This also catches NullPointerException, and in every case the list keeps the rows
            // parsed before the failure.
            e.printStackTrace();
        }
    }

    public ArrayList<Budgetmybill_annualygoal_dataset> fetchbudgetmybillannualdata() {
        // Returns the live list, so the caller sees any rows added by later parses.
        return budgetmybillList;
    }

    // chart saving data
    public Bugdetmybill_annualgoal_savingdataset fetchbudgetmybillannualchartdata() {
        // Returns the same object on every call, updated in place by each parse.
        return savingdata;
    }
}
