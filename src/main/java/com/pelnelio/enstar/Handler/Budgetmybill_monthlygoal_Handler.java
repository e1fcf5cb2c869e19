/*
 * Parses a monthly budget response into a status and message, a list of colors, the current
 * month's budget settings and a list of chart points. setParserObjIntoObj fills each part from its
 * own array and skips any array that is missing. The fetch methods return those parts, which hold
 * empty or default values until parsing has run. Colors reuse Hyperlink objects carrying a config
 * value and option.
 */
package com.pelnelio.enstar.Handler;

import com.pelnelio.enstar.application.Utility.SLog;
import com.pelnelio.enstar.application.data.AppData;
import com.pelnelio.enstar.dataset.budgetmybill_monthlygoal_dataset;
import com.pelnelio.enstar.api.DataEncryptDecrypt;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.Hyperlink;

public class Budgetmybill_monthlygoal_Handler extends AppData {
    private static final String TAG1 = "Budgetmybill_monthlygoal_Handler";
    budgetmybill_monthlygoal_dataset budgetmybillobject = null;
    JSONArray budgetmybilldata = null, budgetmybillchartdata = null;
    /**
     * Empty until a status array is parsed; only the first element of that array is read.
     */
    String Status = "", Message = "";
    /**
     * Holds one monthly budget record; the instance made by the constructor is returned unchanged
     * when no monthly rows arrive.
     */
    private budgetmybill_monthlygoal_dataset budgetmybillList = null;
    private ArrayList<budgetmybill_monthlygoal_dataset> budgetmybill_chartList = null;
    DataEncryptDecrypt dataDecrpyt;
    ArrayList<Hyperlink> colorList;

    public Budgetmybill_monthlygoal_Handler() {
        budgetmybillList = new budgetmybill_monthlygoal_dataset();
        budgetmybill_chartList = new ArrayList<>();
        dataDecrpyt = new DataEncryptDecrypt();
        budgetmybillobject = new budgetmybill_monthlygoal_dataset();
        colorList = new ArrayList<>();
    }

    public void setParserObjIntoObj(String jsonstring) {
        try {
            // An empty string and any casing of the text null both mean no data. A null argument
            // throws NullPointerException out of this method, since only JSONException is caught.
            if (jsonstring.length() > 0 && !jsonstring.equalsIgnoreCase("null")) {
                JSONObject object = new JSONObject(jsonstring);
                JSONArray StatusMessageArray = object.optJSONArray("_BillingGetMyBudgetBillStatus");
                if (StatusMessageArray != null && StatusMessageArray.length() > 0) {
                    JSONObject object1 = StatusMessageArray.optJSONObject(0);
                    Status = object1.optString("Status");
                    Message = object1.optString("Message");
                }
                // Each optJSONArray call returns null for a missing key, and every section below
                // checks for null, so one absent section does not stop the others.
                JSONArray monthlybudgetdata = object.optJSONArray("_BillingGetMyBudgetBillMonthlybudgetData");
                budgetmybillchartdata = object.optJSONArray("_BillingGetMyBudgetBillData");
                JSONArray colorArray = object.optJSONArray("_GetColorCode");
                // colorArray is null when _GetColorCode is missing, so no colors are added and the
                // monthly and chart sections are still parsed.
                for (int i = 0; colorArray != null && i < colorArray.length(); i++) {
                    Hyperlink hyperlinkColor = new Hyperlink();
                    // Colors reuse Hyperlink, for their ConfigValue and ConfigOption.
                    hyperlinkColor.setConfigValue(colorArray.getJSONObject(i).optString("ConfigValue"));
                    hyperlinkColor.setConfigOption(colorArray.getJSONObject(i).optString("ConfigOption"));
                    colorList.add(hyperlinkColor);
                }
                if (monthlybudgetdata != null && monthlybudgetdata.length() > 0) {
                    for (int i = 0; i < monthlybudgetdata.length(); i++) {
                        // Each row replaces the field, so after the loop it holds only the last
                        // row's values, e.g. two rows leave the second row's budget and notify
                        // settings.
                        budgetmybillList = new budgetmybill_monthlygoal_dataset();
                        // Values are stored as strings, and a missing key becomes an empty string.
                        if (!monthlybudgetdata.getJSONObject(i).optString("Monthlybudget").toString().equals(null))
                            budgetmybillList.setCurrentMonthBudget(monthlybudgetdata.getJSONObject(i).optString("Monthlybudget"));

                        if (!monthlybudgetdata.getJSONObject(i).optString("Notify").toString().equals(null))
                            budgetmybillList.setBudgetNotify(monthlybudgetdata.getJSONObject(i).optString("Notify"));

                        if (!monthlybudgetdata.getJSONObject(i).optString("NotifyText").toString().equals(null))
                            budgetmybillList.setNotifyText(monthlybudgetdata.getJSONObject(i).optString("NotifyText"));
                    }
                }
                // cehck bar chartdata
                if (budgetmybillchartdata != null && budgetmybillchartdata.length() > 0) {
                    SLog.d(TAG1, "chartdata of budgetmybill : " + budgetmybillchartdata.length());
                    for (int i = 0; i < budgetmybillchartdata.length(); i++) {
                        // Unlike the monthly loop, every row here is kept, giving one chart point
                        // per element in array order.
                        budgetmybillobject = new budgetmybill_monthlygoal_dataset();
                        if (!budgetmybillchartdata.getJSONObject(i).optString("MOD").toString().equals(null))
                            budgetmybillobject.setMOD(budgetmybillchartdata.getJSONObject(i).optString("MOD").toString());

                        if (!budgetmybillchartdata.getJSONObject(i).optString("YOD").toString().equals(null))
                            budgetmybillobject.setYOD(budgetmybillchartdata.getJSONObject(i).optString("YOD").toString());

                        if (!budgetmybillchartdata.getJSONObject(i).optString("CurrentConsumed").toString().equals(null))
                            budgetmybillobject.setCurrentConsumed(budgetmybillchartdata.getJSONObject(i).optString("CurrentConsumed").toString());

                        if (!budgetmybillchartdata.getJSONObject(i).optString("MonthlyBudget").toString().equals(null))
                            budgetmybillobject.setMonthlybudget(budgetmybillchartdata.getJSONObject(i).optString("MonthlyBudget").toString());

                        if (!budgetmybillchartdata.getJSONObject(i).optString("ZipConsumed").toString().equals(null))
                            budgetmybillobject.setZipConsumed(budgetmybillchartdata.getJSONObject(i).optString("ZipConsumed").toString());

                        // The chart list and colorList grow on each call and are never cleared
                        // here, so parsing twice duplicates their entries.
                        budgetmybill_chartList.add(budgetmybillobject);
                    }
                }
            }
        } catch (JSONException e) {
            // A parse error abandons the remaining sections, but whatever was filled before the
            // failure stays in the fields.
            e.printStackTrace();
        }
    }

    public budgetmybill_monthlygoal_dataset fetchbudgetmybilldata() {
        return budgetmybillList;
    }

    // chart data list
    public ArrayList<budgetmybill_monthlygoal_dataset> fetchbudgetmybillchartdata() {
        return budgetmybill_chartList;
    }

    public String fetchbudgetmybillStatus() {
        return Status;
    }

    public String fetchbudgetmybillMessage() {
        return Message;
    }

    public ArrayList<Hyperlink> getColorList() {
        // Returns the live list, so entries added by later parses show up for callers holding it.
        return colorList;
    }
}
