/*
 * Turns a dashboard JSON response into one settings record holding a module display order and
 * weather fields, and returns it in a list. The entity array's first object supplies a
 * comma-separated module order. Tokens of the form "Module" plus a number are kept in the order
 * they arrive, then every missing Module1 to Module12 is appended, and the numbers are joined into
 * the record's order string. If parsing throws at any point, a default record is added instead,
 * with order 1 to 12 and empty weather strings.
 */
package com.pelnelio.enstar.Handler;

import com.pelnelio.enstar.application.Utility.SLog;
import com.pelnelio.enstar.application.data.AppData;
import com.pelnelio.enstar.dataset.CustomDashBoardorderDetail_Dataset;
import com.pelnelio.enstar.api.DataEncryptDecrypt;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CustomerDashBoardorderDetail_Handler extends AppData {

    private static final String TAG = "CustomerDashBoardorderDetail_Handler";
    JSONObject wholedata = null;
    DataEncryptDecrypt dataDecrpyt = null;
    String module_array[] = null;
    /**
     * Comma-joined module numbers, for example "3,1,2,4,5,6,7,8,9,10,11,12", which become the
     * record's order.
     */
    String dashboard_array = "";
    CustomDashBoardorderDetail_Dataset customDashBoardorderDetail_Dataset = null;
    /**
     * Per-instance result list; each call to the parse method appends at most one record to it and
     * returns it.
     */
    private ArrayList<CustomDashBoardorderDetail_Dataset> dashBoardList = null;

    public CustomerDashBoardorderDetail_Handler() {
        dashBoardList = new ArrayList<CustomDashBoardorderDetail_Dataset>();
        dataDecrpyt = new DataEncryptDecrypt();
    }

    public ArrayList<CustomDashBoardorderDetail_Dataset> setParserObjIntoObj(String topDetailsJsonResponse) {
        try {
            // optString gives an empty string when the key is missing, and new JSONArray rejects
            // that with a JSONException, so a missing entity ends in the default record.
            String wholeresult = new JSONObject(topDetailsJsonResponse).optString("objCustomerDashBoardorderDetailEntity");
            SLog.d(TAG, "wholeresult : " + wholeresult);

            try {
                SLog.d(TAG, "wholeresult : " + wholeresult);

            } catch (Throwable tx) {
                tx.printStackTrace();
            }
            // A literal "null" (any case) skips parsing and adds nothing, so the list comes back
            // without a new record.
            if (!wholeresult.equalsIgnoreCase("null")) {

                JSONArray dashboardarray = new JSONArray(wholeresult);
                customDashBoardorderDetail_Dataset = new CustomDashBoardorderDetail_Dataset();

                // The order is rebuilt only when CustModuleOrder is neither empty nor "0";
                // otherwise setOrder is not called and the record's order stays at whatever the
                // dataset defaults to.
                if (!dashboardarray.getJSONObject(0).optString("CustModuleOrder").toString().equalsIgnoreCase("") && !dashboardarray.getJSONObject(0).optString("CustModuleOrder").toString().equalsIgnoreCase("0")) {
                    String order = dashboardarray.getJSONObject(0).optString("CustModuleOrder").toString();
                    if (!order.equalsIgnoreCase("")) {
                        if (order.contains(",")) {
                            module_array = order.split(",");
                        }
                    }


                    ArrayList<String> strArr = new ArrayList<String>();
                    // Keeps only tokens that still parse as an int once "Module" is removed, in
                    // their original form. " Module2" becomes " 2", which parseInt rejects, and
                    // "ModuleX" is dropped too. "Module13" passes, and a repeated token is kept
                    // twice.
                    for (int i = 0; i < module_array.length; i++) {
                        String str = module_array[i];
                        if (str.contains("Module")) {
                            str = str.replace("Module", "");
                            try {

                                Integer.parseInt(str);
                                strArr.add(module_array[i]);
                            } catch (Exception ex) {

                            }
                        }
                    }
                    // Saved order first, then any of modules 1-12 still missing
                    ArrayList<String> allModules = new ArrayList<String>();
                    allModules.addAll(strArr);
                    // Appends each of Module1 to Module12 not already present, using exact string
                    // matching. For "Module3,Module1,Foo", the kept tokens [Module3, Module1]
                    // become Module3, Module1, Module2, Module4 and so on through Module12.
                    for(int i = 1 ; i < 13;i++){
                        if(!allModules.contains("Module"+i)){
                            allModules.add("Module"+i);
                        }
                    }

                    module_array=allModules.toArray(new String[allModules.size()]);

                    SLog.e(TAG,"Module Array"+module_array.length);
                    // Strips "Module" from each entry in place and joins the numbers with commas,
                    // without a trailing comma after the last one; the example above yields
                    // "3,1,2,4,5,6,7,8,9,10,11,12".
                    for (int i = 0; i < module_array.length; i++) {
                        module_array[i] = module_array[i].replace("Module", "");
                        String module = module_array[i];
                        if (i == module_array.length - 1) {
                            dashboard_array = dashboard_array + module;
                        } else {
                            dashboard_array = dashboard_array + module + ",";
                        }
                    }
                    customDashBoardorderDetail_Dataset.setOrder(dashboard_array);
                }

                // Each weather field is copied from the first object only when the key exists and
                // its value is non-empty; otherwise its setter is not called.
                if (dashboardarray.getJSONObject(0).has("High_fahrenheit") && !dashboardarray.getJSONObject(0).optString("High_fahrenheit").toString().equalsIgnoreCase("")) {
                    customDashBoardorderDetail_Dataset.setHigh_fahrenheit(dashboardarray.getJSONObject(0).optString("High_fahrenheit").toString());
                }
                if (dashboardarray.getJSONObject(0).has("Low_fahrenheit") && !dashboardarray.getJSONObject(0).optString("Low_fahrenheit").toString().equalsIgnoreCase("")) {
                    customDashBoardorderDetail_Dataset.setLow_fahrenheit(dashboardarray.getJSONObject(0).optString("Low_fahrenheit").toString());
                }
                if (dashboardarray.getJSONObject(0).has("Avg_fahrenheit") && !dashboardarray.getJSONObject(0).optString("Avg_fahrenheit").toString().equalsIgnoreCase("")) {
                    customDashBoardorderDetail_Dataset.setAvg_fahrenheit(dashboardarray.getJSONObject(0).optString("Avg_fahrenheit").toString());
                }
                if (dashboardarray.getJSONObject(0).has("Icon") && !dashboardarray.getJSONObject(0).optString("Icon").toString().equalsIgnoreCase("")) {
                    customDashBoardorderDetail_Dataset.setIcon(dashboardarray.getJSONObject(0).optString("Icon").toString());
                }
                if (dashboardarray.getJSONObject(0).has("CityName") && !dashboardarray.getJSONObject(0).optString("CityName").toString().equalsIgnoreCase("")) {
                    customDashBoardorderDetail_Dataset.setCityName(dashboardarray.getJSONObject(0).optString("CityName").toString());
                }
                if (dashboardarray.getJSONObject(0).has("Icon_url") && !dashboardarray.getJSONObject(0).optString("Icon_url").toString().equalsIgnoreCase("")) {
                    customDashBoardorderDetail_Dataset.setIcon_url(dashboardarray.getJSONObject(0).optString("Icon_url").toString());
                }
                // The record is added only after every step has succeeded, so a failure never
                // leaves a partly filled record in the list.
                dashBoardList.add(customDashBoardorderDetail_Dataset);
            }
        } catch (JSONException e) {

            e.printStackTrace();
            // The JSON fallback covers malformed text, an empty array and a first element that is
            // not an object. It adds a record with the default order and every weather field set
            // to an empty string.
            dashboard_array = "1,2,3,4,5,6,7,8,9,10,11,12";
            customDashBoardorderDetail_Dataset = new CustomDashBoardorderDetail_Dataset();
            customDashBoardorderDetail_Dataset.setOrder(dashboard_array);
            customDashBoardorderDetail_Dataset.setHigh_fahrenheit("");
            customDashBoardorderDetail_Dataset.setLow_fahrenheit("");
            customDashBoardorderDetail_Dataset.setAvg_fahrenheit("");
            customDashBoardorderDetail_Dataset.setIcon("");
            customDashBoardorderDetail_Dataset.setCityName("");
            customDashBoardorderDetail_Dataset.setIcon_url("");
            dashBoardList.add(customDashBoardorderDetail_Dataset);
        }
        catch (Exception ex) {
            // Any other runtime failure gets the same default record, so the caller still receives
            // a usable order.
            ex.printStackTrace();
            dashboard_array = "1,2,3,4,5,6,7,8,9,10,11,12";
            customDashBoardorderDetail_Dataset = new CustomDashBoardorderDetail_Dataset();
            customDashBoardorderDetail_Dataset.setOrder(dashboard_array);
            customDashBoardorderDetail_Dataset.setHigh_fahrenheit("");
            customDashBoardorderDetail_Dataset.setLow_fahrenheit("");
            customDashBoardorderDetail_Dataset.setAvg_fahrenheit("");
            customDashBoardorderDetail_Dataset.setIcon("");
            customDashBoardorderDetail_Dataset.setCityName("");
            customDashBoardorderDetail_Dataset.setIcon_url("");
            dashBoardList.add(customDashBoardorderDetail_Dataset);
        }
        // The same list instance is returned on every call, so it grows by one record per call.
        return dashBoardList;
    }
}
