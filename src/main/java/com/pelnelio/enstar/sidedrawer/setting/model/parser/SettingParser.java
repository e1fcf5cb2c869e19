/*
 * Turns the raw reply text of the settings requests into AppData, choosing a decoder by the
 * response tag. The settings read is unpacked field by field into SettingDataSet objects, with the
 * language and car lists taken from the top-level object through Gson. The two save replies are
 * passed through untouched, and the CIS paperless reply keeps only its first array element.
 * Failures show up differently per tag: the settings decoder returns null, while the paperless
 * decoder returns an AppData carrying an error code and a localised message.
 */
package com.pelnelio.enstar.sidedrawer.setting.model.parser;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.pelnelio.enstar.R;
import com.pelnelio.enstar.application.data.AppData;
import com.pelnelio.enstar.application.parser.ApiParser;
import com.pelnelio.enstar.dataset.Seeting_Cardetail_list_Dataset;
import com.pelnelio.enstar.dataset.Setting_Customer_Carlist_Dataset;
import com.pelnelio.enstar.dataset.Setting_Laguage_Dataset;
import com.pelnelio.enstar.sidedrawer.setting.model.data.SettingDataSet;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.GlobalAccess;
import com.pelnelio.enstar.utilities.SharedprefStorage;
import com.pelnelio.room.db.ScmDBHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Its entry point is the overriding parseApiResponse. parseSettingData is also public, so it can
 * be called directly.
 */
public class SettingParser extends ApiParser  {
    /**
     * Expects a JSON array and stores the first element's JSON text as the data. Error codes
     * separate the cases: 2 for an empty array, 1 when the text is not an array or parsing fails,
     * and 3 when the first element comes back null. For example, "[]" gives code 2, and "{}" gives
     * code 1 because it is not an array.
     */
    private AppData updateCCBPaperLessBill(String result) {
        AppData appData = new AppData();
        try {
            JSONArray responseJsonArray = new JSONArray(result);
            if (responseJsonArray.length() > 0) {
                JSONObject responseJsonObject = responseJsonArray.getJSONObject(0);
                if (responseJsonObject != null) {
                    // Only the first object is kept; any later elements in the array are dropped.
                    appData.setData(responseJsonObject.toString());
                } else {
                    appData.setErrorCode(3);
                    appData.setMessage("");
                }

            } else {
                // The message is the service-unavailable control text, looked up in the local
                // database for the language code saved in preferences.
                appData.setErrorMessage(ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences((Constant.Companion.getLANGUAGE_CODE()))));
                appData.setErrorCode(2);
            }
        } catch (Exception e) {
            // This lookup runs inside the catch, so if the lookup itself throws, that exception
            // leaves the method.
            appData.setErrorMessage(ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences((Constant.Companion.getLANGUAGE_CODE()))));
            appData.setErrorCode(1);
        }

        return appData;
    }

    @Override
    public AppData parseApiResponse(String result, String response_key) {
        if(response_key != null && result != null) {
            switch (response_key) {
                case "GETSETTINGDATA_TAG":
                    return parseSettingData(result);
                // Save and payment-config replies are not inspected. The raw text becomes the
                // data, and no error code is set here.
                case "saveSettingData": {
                    AppData appData = new AppData();
                    appData.setData(result);
                    return appData;
                }
                case "changePaymentConfig": {
                    AppData appData = new AppData();
                    appData.setData(result);
                    return appData;
                }
                case "SAVE_CCB_PAPERLESS_BILL": {
                    return updateCCBPaperLessBill(result);
                }
            }
        }
        return null;
    }


    /**
     * Reads objAccountSettingData as a JSON array and builds one SettingDataSet per element,
     * returning them in an AppData. Returns null when that value reads as the text null or when
     * any parse step throws. Returns an AppData with an empty list when the array is empty.
     */
    public AppData parseSettingData(String apiResponse) {
        try {
            ArrayList<SettingDataSet> list = new ArrayList<>();
            // The reply must be a JSON object; an array or plain text throws here and ends in the
            // catch with null.
            JSONObject jsonObject = new JSONObject(apiResponse);
            String objAccountSettingData = jsonObject.optString("objAccountSettingData");
            // A value that optString yields as the text null, in any letter case, stops the parse
            // with no data. A missing key gives an empty string instead, which is handled in the
            // next step.
            if (objAccountSettingData.equalsIgnoreCase("null")) {
                return null;
            }
            // An empty string or text that is not an array makes this constructor throw, so the
            // method returns null from the catch.
            JSONArray jsonArray = new JSONArray(objAccountSettingData);
            if (jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    SettingDataSet settingDataSet = new SettingDataSet();

                    JSONObject job = jsonArray.getJSONObject(i);
                    // Every field follows one rule. It is copied as text unless optString gives
                    // null in any letter case; in that case the setter is skipped and the
                    // SettingDataSet keeps its own default. A key absent from the element gives an
                    // empty string, which passes the check and is stored as empty.
                    if (!job.optString("BudgetNotify").toString().equalsIgnoreCase("null")) {
                        settingDataSet.setBudgetNotify(job.optString("BudgetNotify"));
                    }
                    if (!job.optString("IsTextMsg").toString().equalsIgnoreCase("null")) {
                        settingDataSet.setIsTextMsg(job.optString("IsTextMsg"));
                    }
                    if (!job.optString("Paperless").toString().equalsIgnoreCase("null")) {
                        settingDataSet.setPaperless(job.optString("Paperless"));
                    }
                    if (!job.optString("ElectricVehiclePlan").toString().equalsIgnoreCase("null")) {
                        settingDataSet.setElectricVehiclePlan(job.optString("ElectricVehiclePlan"));
                    }

                    if (!job.optString("EmailID").toString().equalsIgnoreCase("null")) {
                        settingDataSet.setEmailID(job.optString("EmailID"));
                    }
                    if (!job.optString("EmailNotify").toString().equalsIgnoreCase("null")) {
                        settingDataSet.setEmailNotify(job.optString("EmailNotify"));
                    }
                    if (!job.optString("FullName").toString().equalsIgnoreCase("null")) {
                        settingDataSet.setFullName(job.optString("FullName"));
                    }
                    // Fetches the element again by index; it is the same object as job, so the
                    // result matches the other fields.
                    if (!jsonArray.getJSONObject(i).optString("MobileNumber").toString().equalsIgnoreCase("null")) {
                        settingDataSet.setMobileNumber(jsonArray.getJSONObject(i).optString("MobileNumber"));
                    }
                    if (!job.optString("PayFourteenNotify").toString().equalsIgnoreCase("null")) {
                        settingDataSet.setPayFourteenNotify(job.optString("PayFourteenNotify"));
                    }
                    if (!job.optString("PaySevenNotify").toString().equalsIgnoreCase("null")) {
                        settingDataSet.setPaySevenNotify(job.optString("PaySevenNotify"));
                    }
                    if (!job.optString("PayTenNotify").toString().equalsIgnoreCase("null")) {
                        settingDataSet.setPayTenNotify(job.optString("PayTenNotify"));
                    }

                    if (!job.optString("BudgetFiftyNotify").toString().equalsIgnoreCase("null")) {
                        settingDataSet.setBudgetFiftyNotify(job.optString("BudgetFiftyNotify"));
                    }

                    if (!job.optString("BudgetSeventyFiveNotify").toString().equalsIgnoreCase("null")) {
                        settingDataSet.setBudgetSeventyFiveNotify(job.optString("BudgetSeventyFiveNotify"));
                    }

                    if (!job.optString("BudgetNinetyNotify").toString().equalsIgnoreCase("null")) {
                        settingDataSet.setBudgetNinetyNotify(job.optString("BudgetNinetyNotify"));
                    }
                    if (!job.optString("BudgetOtherNotify").toString().equalsIgnoreCase("null")) {
                        settingDataSet.setBudgetOtherNotify(job.optString("BudgetOtherNotify"));
                    }
                    if (!job.optString("LoginMode").toString().equalsIgnoreCase("null")) {
                        settingDataSet.setLoginMode(job.optString("LoginMode"));
                    }

                    // The language list comes from the top-level object, not the element, so each
                    // SettingDataSet gets its own freshly parsed copy of the same languages.
                    if (!jsonObject.optString("objLanguageData").toString().equalsIgnoreCase("null")) {
                        JsonArray array = null;
                        JsonParser parser = new JsonParser();
                        // If objLanguageData is missing, the empty string passes the check above,
                        // and Gson parses it to JsonNull. This cast then throws, sending the whole
                        // parse to the catch.
                        array = (JsonArray) parser.parse(jsonObject.optString("objLanguageData"));

                        java.lang.reflect.Type listType = new TypeToken<List<Setting_Laguage_Dataset>>() {
                        }.getType();
                        List<Setting_Laguage_Dataset> lagugeList = new Gson().fromJson(array, listType);
                        // The cast relies on Gson building an ArrayList when asked for a List
                        // type.
                        ArrayList<Setting_Laguage_Dataset> languageInfoDatasets = ((ArrayList<Setting_Laguage_Dataset>) lagugeList);
                        settingDataSet.setLanguageList(languageInfoDatasets);
                    }
                    // The customer's cars and the cars to choose from sit on the top-level object
                    // too, like the languages.
                    settingDataSet.setCustomerCarDetailsList(new Gson().fromJson(jsonObject.optString("objCustomerCarData", "[]"), new TypeToken<ArrayList<Setting_Customer_Carlist_Dataset>>() {
                    }.getType()));
                    // Like the customer cars above, a missing objCarData falls back to "[]" and
                    // yields an empty list rather than an exception.
                    settingDataSet.setCarDetailsList(new Gson().fromJson(jsonObject.optString("objCarData", "[]"), new TypeToken<ArrayList<Seeting_Cardetail_list_Dataset>>() {
                    }.getType()));
                    if (!job.optString("PaymentConfig").toString().equalsIgnoreCase("null")) {
                        settingDataSet.setPaymentConfig(job.optString("PaymentConfig"));
                    }

                    if (!job.optString("NoOfPowerConsumed").toString().equalsIgnoreCase("null")) {
                        settingDataSet.setNoOfPowerConsumed(job.optString("NoOfPowerConsumed"));
                    }
                    if (!job.optString("PowerDueAmount").toString().equalsIgnoreCase("null")) {
                        settingDataSet.setPowerDueAmount(job.optString("PowerDueAmount"));
                    }
                    if (!job.optString("PowerPlan").toString().equalsIgnoreCase("null")) {
                        settingDataSet.setPowerPlan(job.optString("PowerPlan"));
                    }
                    if (!job.optString("UOM").toString().equalsIgnoreCase("null")) {
                        settingDataSet.setUOM(job.optString("UOM"));
                    }
                    if (!job.optString("EmailBillingNotify").toString().equalsIgnoreCase("null")) {
                        settingDataSet.setEmailBillingNotify(job.optString("EmailBillingNotify"));
                    }

                    if (!job.optString("EmailOtherNotify").toString().equalsIgnoreCase("null")) {
                        settingDataSet.setEmailOtherNotify(job.optString("EmailOtherNotify"));
                    }
                    if (!job.optString("EmailOutageNotify").toString().equalsIgnoreCase("null")) {
                        settingDataSet.setEmailOutageNotify(job.optString("EmailOutageNotify"));
                    }
                    if (!job.optString("RecurringPayAmount").toString().equalsIgnoreCase("null")) {
                        settingDataSet.setRecurringPayAmount(job.optString("RecurringPayAmount"));
                    }
                    if (!job.optString("RecurringPayStatus").toString().equalsIgnoreCase("null")) {
                        settingDataSet.setRecurringPayStatus(job.optString("RecurringPayStatus"));
                    }

                    if (!job.optString("GasPlanId").toString().equalsIgnoreCase("null")) {
                        settingDataSet.setGasPlanId(job.optString("GasPlanId"));
                    }

                    if (!job.optString("GasPlanName").toString().equalsIgnoreCase("null")) {
                        settingDataSet.setGasPlanName(job.optString("GasPlanName"));
                    }
                    if (!job.optString("WaterPlanId").toString().equalsIgnoreCase("null")) {
                        settingDataSet.setWaterPlanId(job.optString("WaterPlanId"));
                    }

                    if (!job.optString("WaterPlanName").toString().equalsIgnoreCase("null")) {
                        settingDataSet.setWaterPlanName(job.optString("WaterPlanName"));
                    }
                    if (!job.optString("OutageEmailNotify").toString().equalsIgnoreCase("null")) {
                        settingDataSet.setOutageEmailNotify(job.optString("OutageEmailNotify"));
                    }
                    if (!job.optString("OutageIvrNotify").toString().equalsIgnoreCase("null")) {
                        settingDataSet.setOutageIvrNotify(job.optString("OutageIvrNotify"));
                    }
                    if (!job.optString("OutagePushNotify").toString().equalsIgnoreCase("null")) {
                        settingDataSet.setOutagePushNotify(job.optString("OutagePushNotify"));
                    }
                    if (!job.optString("OutageTextNotify").toString().equalsIgnoreCase("null")) {
                        settingDataSet.setOutageTextNotify(job.optString("OutageTextNotify"));
                    }

                    if (!job.optString("BillingEmailNotify").toString().equalsIgnoreCase("null")) {
                        settingDataSet.setBillingEmailNotify(job.optString("BillingEmailNotify"));
                    }
                    if (!job.optString("BillingIvrNotify").toString().equalsIgnoreCase("null")) {
                        settingDataSet.setBillingIvrNotify(job.optString("BillingIvrNotify"));
                    }
                    if (!job.optString("BillingPushNotify").toString().equalsIgnoreCase("null")) {
                        settingDataSet.setBillingPushNotify(job.optString("BillingPushNotify"));
                    }
                    if (!job.optString("BillingTextNotify").toString().equalsIgnoreCase("null")) {
                        settingDataSet.setBillingTextNotify(job.optString("BillingTextNotify"));
                    }

                    if (!job.optString("BudgetEmailNotify").toString().equalsIgnoreCase("null")) {
                        settingDataSet.setBudgetEmailNotify(job.optString("BudgetEmailNotify"));
                    }
                    if (!job.optString("BudgetIvrNotify").toString().equalsIgnoreCase("null")) {
                        settingDataSet.setBudgetIvrNotify(job.optString("BudgetIvrNotify"));
                    }
                    if (!job.optString("BudgetPushNotify").toString().equalsIgnoreCase("null")) {
                        settingDataSet.setBudgetPushNotify(job.optString("BudgetPushNotify"));
                    }
                    if (!job.optString("BudgetTextNotify").toString().equalsIgnoreCase("null")) {
                        settingDataSet.setBudgetTextNotify(job.optString("BudgetTextNotify"));
                    }

                    if (!job.optString("LeakAlertText").toString().equalsIgnoreCase("null")) {
                        settingDataSet.setLeakAlertText(job.optString("LeakAlertText"));
                    }
                    if (!job.optString("LeakAlertEmail").toString().equalsIgnoreCase("null")) {
                        settingDataSet.setLeakAlertEmail(job.optString("LeakAlertEmail"));
                    }
                    if (!job.optString("LeakAlertPushNotification").toString().equalsIgnoreCase("null")) {
                        settingDataSet.setLeakAlertPushNotification(job.optString("LeakAlertPushNotification"));
                    }
                    if (!job.optString("LeakAlertIVR").toString().equalsIgnoreCase("null")) {
                        settingDataSet.setLeakAlertIVR(job.optString("LeakAlertIVR"));
                    }
                    // Quiet-hour bounds are kept as the server's text; no time parsing happens
                    // here.
                    if (!job.optString("HoursFrom").toString().equalsIgnoreCase("null")) {
                        settingDataSet.setHoursFrom(job.optString("HoursFrom"));
                    }
                    if (!job.optString("HoursTo").toString().equalsIgnoreCase("null")) {
                        settingDataSet.setHoursTo(job.optString("HoursTo"));
                    }
                    // The element's LanguageCode is stored as the default language, separate from
                    // the language list read above.
                    if(!job.optString("LanguageCode").toString().equalsIgnoreCase("null")) {
                        settingDataSet.setDefaultLanguageCode(job.optString("LanguageCode"));
                    }
                    if(!job.optString("IsQuietHours").toString().equalsIgnoreCase("null")) {
                        settingDataSet.setIsQuietHours(job.optString("IsQuietHours"));
                    }
                    // These unit and graph flags are stored as raw text.
                    // SettingManager.saveSatting sends 0 only for the text false and 1 for
                    // anything else.
                    if(!job.optString("IsShowHCF").toString().equalsIgnoreCase("null")) {
                        settingDataSet.setIsShowHCF(job.optString("IsShowHCF"));
                    }
                    if(!job.optString("IsShowGallon").toString().equalsIgnoreCase("null")) {
                        settingDataSet.setIsShowGallon(job.optString("IsShowGallon"));
                    }
                    if(!job.optString("GraphMode").toString().equalsIgnoreCase("null")) {
                        settingDataSet.setGraphMode(job.optString("GraphMode"));
                    }
                    if(!job.optString("TimeZoneId").toString().equalsIgnoreCase("null")) {
                        settingDataSet.setTimeZoneId(job.optString("TimeZoneId"));
                    }


                    // Entries are added in the array's order, one per element.
                    list.add(settingDataSet);
                }
            }

            // An empty objAccountSettingData array still reaches here and gives an AppData holding
            // an empty list.
            AppData appData = new AppData();
            appData.setData(list);
            return appData;
        } catch (Exception ex) {
            // Errors are only printed. The caller gets the same null as for a null settings value
            // and cannot tell the two apart.
            ex.printStackTrace();
        }
        return null;
    }

}
