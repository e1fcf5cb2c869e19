/*
 * Turns the "GetMyAccountSettingMobResult" array of a JSON response into SettingDataSet entries,
 * one per element. The fields cover contact details, notification switches per channel, plan and
 * billing values, quiet hours and display units. Each field is copied as the text optString
 * returns, so booleans and numbers reach the dataset as strings; only LanguageList is converted,
 * through Gson, into Setting_Laguage_Dataset objects. The constructor replaces the static list
 * that setParserObjIntoObj fills and fetchJobsList returns, so the order is construct, parse, then
 * fetch.
 */
package com.pelnelio.enstar.Handler;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.pelnelio.enstar.application.Utility.SLog;
import com.pelnelio.enstar.dataset.Setting_Laguage_Dataset;
import com.pelnelio.enstar.sidedrawer.setting.model.data.SettingDataSet;
import com.pelnelio.enstar.api.DataEncryptDecrypt;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SettingInfoParser {

    private static final String TAG = "SettingInfoParser";
    /**
     * Static, so every SettingInfoParser shares it. A new instance swaps in an empty list, and
     * lists handed out earlier keep their contents.
     */
    private static ArrayList<SettingDataSet> jobsList;

    DataEncryptDecrypt dataDecrpyt;

    /**
     * Creates the list that parsing appends to, so it has to run before setParserObjIntoObj.
     */
    public SettingInfoParser() {
        jobsList = new ArrayList<SettingDataSet>();
        dataDecrpyt = new DataEncryptDecrypt();
    }

    /**
     * Reads the result value as text and parses it again as a JSONArray. A missing key gives "",
     * which makes the JSONArray constructor throw a JSONException; it is printed and the list is
     * left as it was. The text "null" in any case skips parsing. Repeated calls on one instance
     * append, so the list can hold settings from several responses.
     */
    public void setParserObjIntoObj(String response) {
        try {
            JSONObject wholedata = new JSONObject(response);

            String wholeresult = wholedata.optString("GetMyAccountSettingMobResult");
            if (!wholeresult.equalsIgnoreCase("null")) {

                SLog.d(TAG, "wholeresult : " + wholeresult);
                // Every element becomes one SettingDataSet, and entries are added in array order.
                JSONArray ql_tiles_JsonArray = new JSONArray(wholeresult);
                if (ql_tiles_JsonArray.length() > 0) {
                    for (int i = 0; i < ql_tiles_JsonArray.length(); i++) {
                        SettingDataSet settingdataset = new SettingDataSet();
                        // The element is fetched once, so each key lookup reads the same object.
                        // getJSONObject throws if the element is not an object, which ends the
                        // loop and keeps the earlier entries.
                        JSONObject object = ql_tiles_JsonArray.getJSONObject(i);

                        // optString gives the value's text, or "" for a missing key. A server
                        // value of true or 1 therefore arrives as "true" or "1", and a missing
                        // setting is stored as an empty string rather than left unset.
                        if (!object.optString("BudgetNotify").toString().equals(null)) {
                            settingdataset.setBudgetNotify(object.optString("BudgetNotify"));
                        }
                        if (!object.optString("IsTextMsg").toString().equals(null)) {
                            settingdataset.setIsTextMsg(object.optString("IsTextMsg"));
                        }

                        if (!object.optString("Paperless").toString().equals(null)) {
                            settingdataset.setPaperless(object.optString("Paperless"));
                        }
                        if (!object.optString("ElectricVehiclePlan").toString().equals(null)) {
                            settingdataset.setElectricVehiclePlan(object.optString("ElectricVehiclePlan"));
                        }
                        if (!object.optString("EmailID").toString().equals(null)) {
                            settingdataset.setEmailID(object.optString("EmailID"));

                        }
                        if (!object.optString("EmailNotify").toString().equals(null)) {
                            settingdataset.setEmailNotify(object.optString("EmailNotify"));

                        }
                        if (!object.optString("FullName").toString().equals(null)) {
                            settingdataset.setFullName(object.optString("FullName"));

                        }
                        // Reads the same element as object, only by going through the array again.
                        if (!ql_tiles_JsonArray.getJSONObject(i).optString("MobileNumber").toString().equals(null)) {
                            settingdataset.setMobileNumber(ql_tiles_JsonArray.getJSONObject(i).optString("MobileNumber"));
                        }
                        if (!object.optString("PayFourteenNotify").toString().equals(null)) {
                            settingdataset.setPayFourteenNotify(object.optString("PayFourteenNotify"));

                        }
                        if (!object.optString("PaySevenNotify").toString().equals(null)) {
                            settingdataset.setPaySevenNotify(object.optString("PaySevenNotify"));

                        }
                        if (!object.optString("PayTenNotify").toString().equals(null)) {
                            settingdataset.setPayTenNotify(object.optString("PayTenNotify"));

                        }
                        // Each budget threshold key has its own setter. The values are stored
                        // unchanged, with no check that they are "true" or "false".
                        if (!object.optString("BudgetFiftyNotify").toString().equals(null)) {
                            settingdataset.setBudgetFiftyNotify(object.optString("BudgetFiftyNotify"));

                        }
                        if (!object.optString("BudgetSeventyFiveNotify").toString().equals(null)) {
                            settingdataset.setBudgetSeventyFiveNotify(object.optString("BudgetSeventyFiveNotify"));

                        }
                        if (!object.optString("BudgetNinetyNotify").toString().equals(null)) {
                            settingdataset.setBudgetNinetyNotify(object.optString("BudgetNinetyNotify"));

                        }
                        if (!object.optString("BudgetOtherNotify").toString().equals(null)) {
                            settingdataset.setBudgetOtherNotify(object.optString("BudgetOtherNotify"));

                        }
                        // A missing LanguageList gives "", and parsing "" does not yield a
                        // JsonArray. Any value that does not parse to a JsonArray is skipped and
                        // the language list is left unset.
                        if (new JsonParser().parse(object.optString("LanguageList")).isJsonArray()) {


                            // Parses the same text a second time; the cast holds because the check
                            // above saw a JsonArray for this exact string. Text that Gson cannot
                            // read at all makes that check throw a Gson exception, which the
                            // JSONException catch does not handle.
                            JsonParser parser = new JsonParser();
                            JsonArray array = (JsonArray) parser.parse(object.optString("LanguageList"));
                            // The anonymous TypeToken subclass keeps the generic element type, so
                            // Gson builds Setting_Laguage_Dataset objects rather than untyped
                            // maps.
                            Type listType = new TypeToken<List<Setting_Laguage_Dataset>>() {
                            }.getType();
                            Gson gsonObject = new Gson();
                            // Gson copies the keys of each language object onto matching fields of
                            // Setting_Laguage_Dataset, and ignores keys that have no matching
                            // field.
                            ArrayList<Setting_Laguage_Dataset> reasonlist = gsonObject.fromJson(array, listType);
                            settingdataset.setLanguageList(reasonlist);
                        }


                        // Payment, power and unit values are kept as the server's text, so no
                        // number parsing or rounding happens here.
                        if (!object.optString("PaymentConfig").toString().equals(null)) {
                            settingdataset.setPaymentConfig(object.optString("PaymentConfig"));

                        }   if (!object.optString("NoOfPowerConsumed").toString().equals(null)) {
                            settingdataset.setNoOfPowerConsumed(object.optString("NoOfPowerConsumed"));

                        }
                        if (!object.optString("PowerDueAmount").toString().equals(null)) {
                            settingdataset.setPowerDueAmount(object.optString("PowerDueAmount"));

                        }
                        if (!object.optString("PowerPlan").toString().equals(null)) {
                            settingdataset.setPowerPlan(object.optString("PowerPlan"));

                        }if (!object.optString("UOM").toString().equals(null)) {
                            settingdataset.setUOM(object.optString("UOM"));

                        }

                        // These email switches are separate keys from the per-channel groups
                        // further down; both sets are copied independently.
                        if (!object.optString("EmailBillingNotify").toString().equals(null)) {
                            settingdataset.setEmailBillingNotify(object.optString("EmailBillingNotify"));
                        }
                        if (!object.optString("EmailOtherNotify").toString().equals(null)) {
                            settingdataset.setEmailOtherNotify(object.optString("EmailOtherNotify"));
                        }
                        if (!object.optString("EmailOutageNotify").toString().equals(null)) {
                            settingdataset.setEmailOutageNotify(object.optString("EmailOutageNotify"));
                        }
                        // The recurring payment amount and status are copied as two independent
                        // strings, with no numeric check on the amount.
                        if (!object.optString("RecurringPayAmount").toString().equals(null)) {
                            settingdataset.setRecurringPayAmount(object.optString("RecurringPayAmount"));
                        }
                        if (!object.optString("RecurringPayStatus").toString().equals(null)) {
                            settingdataset.setRecurringPayStatus(object.optString("RecurringPayStatus"));
                        }
                        // Gas and water plans each arrive as an id and a name that are copied
                        // separately, so an id can be stored without its name.
                        if (!object.optString("GasPlanId").toString().equals(null)) {
                            settingdataset.setGasPlanId(object.optString("GasPlanId"));
                        }
                        if (!object.optString("GasPlanName").toString().equals(null)) {
                            settingdataset.setGasPlanName(object.optString("GasPlanName"));
                        }

                        if (!object.optString("WaterPlanId").toString().equals(null)) {
                            settingdataset.setWaterPlanId(object.optString("WaterPlanId"));
                        }

                        if (!object.optString("WaterPlanName").toString().equals(null)) {
                            settingdataset.setWaterPlanName(object.optString("WaterPlanName"));
                        }

                       // Outage notification fields

                        if (!object.optString("OutageEmailNotify").toString().equals(null)) {
                            // Each channel (email, IVR, push, text) is read from its own key. The
                            // same four-key pattern repeats for the billing, budget and leak alert
                            // groups below.
                            settingdataset.setOutageEmailNotify(object.optString("OutageEmailNotify"));
                        }

                        if (!object.optString("OutageIvrNotify").toString().equals(null)) {
                            settingdataset.setOutageIvrNotify(object.optString("OutageIvrNotify"));
                        }

                        if (!object.optString("OutagePushNotify").toString().equals(null)) {
                            settingdataset.setOutagePushNotify(object.optString("OutagePushNotify"));
                        }

                        if (!object.optString("OutageTextNotify").toString().equals(null)) {
                            settingdataset.setOutageTextNotify(object.optString("OutageTextNotify"));
                        }

                        // Billing notification fields

                        if (!object.optString("BillingEmailNotify").toString().equals(null)) {
                            settingdataset.setBillingEmailNotify(object.optString("BillingEmailNotify"));
                        }

                        if (!object.optString("BillingIvrNotify").toString().equals(null)) {
                            settingdataset.setBillingIvrNotify(object.optString("BillingIvrNotify"));
                        }

                        if (!object.optString("BillingPushNotify").toString().equals(null)) {
                            settingdataset.setBillingPushNotify(object.optString("BillingPushNotify"));
                        }

                        if (!object.optString("BillingTextNotify").toString().equals(null)) {
                            settingdataset.setBillingTextNotify(object.optString("BillingTextNotify"));
                        }

                        // Budget notification fields

                        if (!object.optString("BudgetEmailNotify").toString().equals(null)) {
                            settingdataset.setBudgetEmailNotify(object.optString("BudgetEmailNotify"));
                        }

                        if (!object.optString("BudgetIvrNotify").toString().equals(null)) {
                            settingdataset.setBudgetIvrNotify(object.optString("BudgetIvrNotify"));
                        }

                        if (!object.optString("BudgetPushNotify").toString().equals(null)) {
                            settingdataset.setBudgetPushNotify(object.optString("BudgetPushNotify"));
                        }

                        if (!object.optString("BudgetTextNotify").toString().equals(null)) {
                            settingdataset.setBudgetTextNotify(object.optString("BudgetTextNotify"));
                        }

                        // Leak alert fields

                        if (!object.optString("LeakAlertText").toString().equals(null)) {
                            // The leak alert keys put the channel last (LeakAlertText), unlike the
                            // groups above, which put it before Notify.
                            settingdataset.setLeakAlertText(object.optString("LeakAlertText"));
                        }

                        if (!object.optString("LeakAlertEmail").toString().equals(null)) {
                            settingdataset.setLeakAlertEmail(object.optString("LeakAlertEmail"));
                        }

                        if (!object.optString("LeakAlertPushNotification").toString().equals(null)) {
                            settingdataset.setLeakAlertPushNotification(object.optString("LeakAlertPushNotification"));
                        }

                        if (!object.optString("LeakAlertIVR").toString().equals(null)) {
                            settingdataset.setLeakAlertIVR(object.optString("LeakAlertIVR"));
                        }

                        // HoursFrom and HoursTo are copied as text, with no check that they form a
                        // valid range.
                        if (!object.optString("HoursFrom").toString().equals(null)) {
                            settingdataset.setHoursFrom(object.optString("HoursFrom"));
                        }

                        if (!object.optString("HoursTo").toString().equals(null)) {
                            settingdataset.setHoursTo(object.optString("HoursTo"));
                        }

                        // The key "LanguageCode" goes to setDefaultLanguageCode, so here the key
                        // and setter names differ.
                        if (!object.optString("LanguageCode").toString().equals(null)) {
                            settingdataset.setDefaultLanguageCode(object.optString("LanguageCode"));
                        }

                        // IsQuietHours is stored as text next to HoursFrom and HoursTo; nothing in
                        // this method links them.
                        if (!object.optString("IsQuietHours").toString().equals(null)) {
                            settingdataset.setIsQuietHours(object.optString("IsQuietHours"));
                        }
                        if (!object.optString("IsShowHCF").toString().equals(null)) {
                            settingdataset.setIsShowHCF(object.optString("IsShowHCF"));
                        }

                        // IsShowHCF and IsShowGallon are independent flags, and nothing here
                        // checks one against the other.
                        if (!object.optString("IsShowGallon").toString().equals(null)) {
                            settingdataset.setIsShowGallon(object.optString("IsShowGallon"));
                        }
                        // The entry is added only after every field is set, so a JSONException
                        // inside an element drops that element and every later one.
                        jobsList.add(settingdataset);

                    }
                }

            }
        } catch (JSONException e) {
            // Only JSONException is caught; a Gson parse error from LanguageList, or any other
            // runtime exception, leaves the method.
            e.printStackTrace();

        }


    }


    /**
     * Returns the shared static list itself, so every caller sees the same entries and any changes
     * made to them.
     */
    public ArrayList<SettingDataSet> fetchJobsList() {
        return jobsList;

    }
}
