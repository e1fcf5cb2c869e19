/*
 * Turns JSON responses for the notification preference requests into AppData objects.
 * parseApiResponse picks the handling by the request key passed in as customerID. A get request
 * goes through parseGetNotification, while a set request's raw response string is wrapped
 * unchanged. parseGetNotification reads two arrays. Each objAccountNotificationData entry becomes
 * a Notification_Preference_DataSet, tagged with a channel by the is*Type helpers and filed into
 * one of eight category lists. Each objAccountSettingData entry becomes a Notification_New_Set.
 * Both results land on one PreferenceMainDataset, returned inside an AppData, or null if parsing
 * throws.
 */
package com.pelnelio.enstar.sidedrawer.notificationpreference.model.parser;

import com.pelnelio.enstar.application.data.AppData;
import com.pelnelio.enstar.application.parser.ApiParser;
import com.pelnelio.enstar.dataset.Notification_New_Set;
import com.pelnelio.enstar.dataset.Notification_Preference_DataSet;
import com.pelnelio.enstar.sidedrawer.notificationpreference.model.data.PreferenceMainDataset;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Response parser in the ApiParser hierarchy; it has no fields, so one instance can parse any
 * number of responses.
 */
public class PreferenceParser extends ApiParser {
    /**
     * Dispatches on customerID, which here carries the request name rather than a customer.
     * "getNotificationPreference" is parsed into a PreferenceMainDataset, and
     * "setNotificationPreference" returns an AppData whose data is the unparsed response string.
     * Matching is case-sensitive; a null response, a null key or any other key returns null.
     */
    @Override
    public AppData parseApiResponse(String response, String customerID) {
        if (customerID != null && response != null && customerID.equals("getNotificationPreference")) {
            return parseGetNotification(response);
        } else if (customerID != null && response != null && customerID.equals("setNotificationPreference")) {
            AppData appData = new AppData();
            appData.setData(response);
            return appData;
        }
        return null;
    }

    /**
     * Builds the PreferenceMainDataset from the get response. Any exception turns the whole result
     * into null, so a partly parsed dataset is never returned. This covers malformed JSON, a
     * missing objAccountNotificationData or objAccountSettingData array (optJSONArray gives null
     * and length() then throws), and a null array element.
     */
    private AppData parseGetNotification(String response) {
        try {
            PreferenceMainDataset preferenceMainDataset = new PreferenceMainDataset();
            // new JSONObject throws on text that is not a JSON object, which the catch below turns
            // into a null result.
            JSONObject MeterObj = new JSONObject(response);
            Notification_Preference_DataSet notification_preference_dataSet;
            Notification_New_Set notification_new_set;
            JSONArray arry_objAccountNotificationData = MeterObj.optJSONArray("objAccountNotificationData");
            // One list per category. A list reaches the main dataset only through its setter,
            // which is called only when a matching entry is added, so a category with no entries
            // never has its setter called.
            ArrayList<Notification_Preference_DataSet> notification_preference_dataSetListOutage = new ArrayList<>();
            ArrayList<Notification_Preference_DataSet> notification_preference_dataSetListBilling = new ArrayList<>();
            ArrayList<Notification_Preference_DataSet> notification_preference_dataSetListBudget = new ArrayList<>();
            ArrayList<Notification_Preference_DataSet> notification_preference_dataSetListDR = new ArrayList<>();
            ArrayList<Notification_Preference_DataSet> notification_preference_dataSetListCONNECTME = new ArrayList<>();
            ArrayList<Notification_Preference_DataSet> notification_preference_dataSetListSERVICE = new ArrayList<>();
            ArrayList<Notification_Preference_DataSet> notification_preference_dataSetListLEAKALERT = new ArrayList<>();
            ArrayList<Notification_Preference_DataSet> notification_preference_dataSetListHIGHUSAGE = new ArrayList<>();

            for (int x = 0; x < arry_objAccountNotificationData.length(); x++) {
                // A fresh dataset per array element; fields not set below keep whatever defaults
                // Notification_Preference_DataSet has.
                notification_preference_dataSet = new Notification_Preference_DataSet();
                JSONObject jobjUsage = arry_objAccountNotificationData.optJSONObject(x);

                // Each of these guards relies on optString giving the text "null" for a JSON null
                // and "" for a missing key. So only explicit nulls are skipped; a missing field
                // still reaches its setter as an empty string.
                if (!jobjUsage.optString("AccountNotificationTypeID").toString().equals("null")) {
                    notification_preference_dataSet.setAccountNotificationTypeID(jobjUsage.optString("AccountNotificationTypeID"));
                }
                if (!jobjUsage.optString("AccountNotificationDetailID").toString().equals("null")) {
                    notification_preference_dataSet.setAccountNotificationDetailID(jobjUsage.optString("AccountNotificationDetailID"));
                }
                if (!jobjUsage.optString("AccountNumber").toString().equals("null")) {
                    notification_preference_dataSet.setAccountNumber(jobjUsage.optString("AccountNumber"));
                }
                if (!jobjUsage.optString("EmailORPhone").toString().equals("null")) {
                    notification_preference_dataSet.setEmailOrPhone(jobjUsage.optString("EmailORPhone"));
                }
                // IsNotify is true only for "1" after trimming: " 1 " gives true, while "true",
                // "0" or "" give false. Both setters receive the same value, so the two flags
                // start equal for every parsed entry.
                if (!jobjUsage.optString("IsNotify").toString().equals("null")) {
                    String IsNotify = jobjUsage.optString("IsNotify");
                    if (IsNotify.trim().equalsIgnoreCase("1")) {
                        notification_preference_dataSet.setIsNotify(true);
                        notification_preference_dataSet.setConstantIsNotify(true);
                    } else {
                        notification_preference_dataSet.setIsNotify(false);
                        notification_preference_dataSet.setConstantIsNotify(false);
                    }
                }
                // Entries without an AccountNotificationType key get no channel or category and
                // are added to no list, so they are dropped from the result.
                if (!jobjUsage.has("AccountNotificationType")) {
                } else {
                    String accountNotificationType = jobjUsage.optString("AccountNotificationType");
                    notification_preference_dataSet.setAccountNotificationType(accountNotificationType);
                    // The channel comes from case-insensitive substring tests in the order Text,
                    // Email, IVR, Push, and the first hit wins. For example,
                    // "OutagePushNotification" fails the first three and becomes PUSH, while
                    // "BillingText" becomes TEXT. A type matching none of the four keeps its type
                    // unset.
                    if (isTextType(accountNotificationType)) {
                        notification_preference_dataSet.setType("TEXT");
                    } else if (isEmailType(accountNotificationType)) {
                        notification_preference_dataSet.setType("EMAIL");
                    } else if (isIVRType(accountNotificationType)) {
                        notification_preference_dataSet.setType("IVR");
                    } else if (isPushType(accountNotificationType)) {
                        notification_preference_dataSet.setType("PUSH");
                    }

                    // The category is chosen by exact, case-insensitive comparison against the
                    // four channel variants of each of the eight categories, 32 names in all. A
                    // type string outside these names keeps its channel but lands in no list and
                    // is lost.
                    if (accountNotificationType.equalsIgnoreCase("OutageText")
                            || accountNotificationType.equalsIgnoreCase("OutageEmail")
                            || accountNotificationType.equalsIgnoreCase("OutagePushNotification")
                            || accountNotificationType.equalsIgnoreCase("OutageIVR")) {
                        notification_preference_dataSet.setObjectType("OUTAGE");
                        // The same list instance is set again on every add, so the dataset always
                        // refers to the growing list and repeated calls change nothing.
                        notification_preference_dataSetListOutage.add(notification_preference_dataSet);
                        preferenceMainDataset.setNotification_preference_dataSetsOUTAGE(notification_preference_dataSetListOutage);
                    } else if (accountNotificationType.equalsIgnoreCase("BillingText")
                            || accountNotificationType.equalsIgnoreCase("BillingEmail")
                            || accountNotificationType.equalsIgnoreCase("BillingPushNotification")
                            || accountNotificationType.equalsIgnoreCase("BillingIVR")) {
                        notification_preference_dataSet.setObjectType("BILLING");
                        notification_preference_dataSetListBilling.add(notification_preference_dataSet);
                        preferenceMainDataset.setNotification_preference_dataSetsBILLING(notification_preference_dataSetListBilling);
                    } else if (accountNotificationType.equalsIgnoreCase("BudgetText")
                            || accountNotificationType.equalsIgnoreCase("BudgetEmail")
                            || accountNotificationType.equalsIgnoreCase("BudgetPushNotification")
                            || accountNotificationType.equalsIgnoreCase("BudgetIVR")) {
                        notification_preference_dataSet.setObjectType("BUDGET");
                        notification_preference_dataSetListBudget.add(notification_preference_dataSet);
                        preferenceMainDataset.setNotification_preference_dataSetsBUDGET(notification_preference_dataSetListBudget);
                    } else if (accountNotificationType.equalsIgnoreCase("DRText")
                            || accountNotificationType.equalsIgnoreCase("DREmail")
                            || accountNotificationType.equalsIgnoreCase("DRPushNotification")
                            || accountNotificationType.equalsIgnoreCase("DRIVR")) {
                        notification_preference_dataSet.setObjectType("DR");
                        notification_preference_dataSetListDR.add(notification_preference_dataSet);
                        preferenceMainDataset.setNotification_preference_dataSetsDR(notification_preference_dataSetListDR);
                    } else if (accountNotificationType.equalsIgnoreCase("ConnectMeText")
                            || accountNotificationType.equalsIgnoreCase("ConnectMeEmail")
                            || accountNotificationType.equalsIgnoreCase("ConnectMePushNotification")
                            || accountNotificationType.equalsIgnoreCase("ConnectMeIVR")) {
                        notification_preference_dataSet.setObjectType("CONNECTME");
                        notification_preference_dataSetListCONNECTME.add(notification_preference_dataSet);
                        preferenceMainDataset.setNotification_preference_dataSetsCONNECTME(notification_preference_dataSetListCONNECTME);
                    } else if (accountNotificationType.equalsIgnoreCase("ServiceText")
                            || accountNotificationType.equalsIgnoreCase("ServiceEmail")
                            || accountNotificationType.equalsIgnoreCase("ServicePushNotification")
                            || accountNotificationType.equalsIgnoreCase("ServiceIVR")) {
                        notification_preference_dataSet.setObjectType("SERVICE");
                        notification_preference_dataSetListSERVICE.add(notification_preference_dataSet);
                        preferenceMainDataset.setNotification_preference_dataSetsSERVICE(notification_preference_dataSetListSERVICE);
                    } else if (accountNotificationType.equalsIgnoreCase("LeakAlertText")
                            || accountNotificationType.equalsIgnoreCase("LeakAlertEmail")
                            || accountNotificationType.equalsIgnoreCase("LeakAlertPushNotification")
                            || accountNotificationType.equalsIgnoreCase("LeakAlertIVR")) {
                        notification_preference_dataSet.setObjectType("LEAKALERT");
                        notification_preference_dataSetListLEAKALERT.add(notification_preference_dataSet);
                        preferenceMainDataset.setNotification_preference_dataSetsLEAKALERT(notification_preference_dataSetListLEAKALERT);
                    } else if (accountNotificationType.equalsIgnoreCase("HighUsageText")
                            || accountNotificationType.equalsIgnoreCase("HighUsageEmail")
                            || accountNotificationType.equalsIgnoreCase("HighUsagePushNotification")
                            || accountNotificationType.equalsIgnoreCase("HighUsageIVR")) {
                        notification_preference_dataSet.setObjectType("HIGHUSAGE");
                        notification_preference_dataSetListHIGHUSAGE.add(notification_preference_dataSet);
                        preferenceMainDataset.setNotification_preference_dataSetsHIGHUSAGE(notification_preference_dataSetListHIGHUSAGE);
                    }
                }
            }

            // Second pass: account-level settings, one Notification_New_Set per element, collected
            // in response order.
            JSONArray arry_objAccountSettingData = MeterObj.optJSONArray("objAccountSettingData");
            ArrayList<Notification_New_Set> accpprofiles = new ArrayList<>();

            for (int i = 0; i < arry_objAccountSettingData.length(); i++) {
                notification_new_set = new Notification_New_Set();
                JSONObject jobjAccFamily = arry_objAccountSettingData.optJSONObject(i);

                if (!jobjAccFamily.optString("FullName").toString().equals("null")) {
                    notification_new_set.setFullName(jobjAccFamily.optString("FullName"));
                }
                if (!jobjAccFamily.optString("HomePhone").toString().equals("null")) {
                    notification_new_set.setHomePhone(jobjAccFamily.optString("HomePhone"));
                }
                if (!jobjAccFamily.optString("EmailID").toString().equals("null")) {
                    notification_new_set.setEmailID(jobjAccFamily.optString("EmailID"));
                }
                if (!jobjAccFamily.optString("EmailNotify").toString().equals("null")) {
                    notification_new_set.setEmailNotify(jobjAccFamily.optString("EmailNotify"));
                }
                // BudgetFiftyNotify is the only setting turned into a boolean here. "1" or "true"
                // (trimmed, any case) gives true, and any other non-null text gives false. The
                // other budget thresholds below are stored as raw strings.
                if (!jobjAccFamily.optString("BudgetFiftyNotify").toString().equals("null")) {
                    String budgetFiftyNotify = jobjAccFamily.optString("BudgetFiftyNotify");
                    if (budgetFiftyNotify.trim().equalsIgnoreCase("1")) {
                        notification_new_set.setBudgetFiftyNotify(true);
                    } else if (budgetFiftyNotify.trim().equalsIgnoreCase("true")) {
                        notification_new_set.setBudgetFiftyNotify(true);
                    } else {
                        notification_new_set.setBudgetFiftyNotify(false);
                    }
                }
                if (!jobjAccFamily.optString("BudgetSeventyFiveNotify").toString().equals("null")) {
                    notification_new_set.setBudgetSeventyFiveNotify(jobjAccFamily.optString("BudgetSeventyFiveNotify"));
                }
                if (!jobjAccFamily.optString("BudgetNinetyNotify").toString().equals("null")) {
                    notification_new_set.setBudgetNinetyNotify(jobjAccFamily.optString("BudgetNinetyNotify"));
                }
                if (!jobjAccFamily.optString("BudgetOtherNotify").toString().equals("null")) {
                    notification_new_set.setBudgetOtherNotify(jobjAccFamily.optString("BudgetOtherNotify"));
                }
                if (!jobjAccFamily.optString("PaymentConfig").toString().equals("null")) {
                    notification_new_set.setPaymentConfig(jobjAccFamily.optString("PaymentConfig"));
                }
                if (!jobjAccFamily.optString("HoursFrom").toString().equals("null")) {
                    notification_new_set.setHoursFrom(jobjAccFamily.optString("HoursFrom"));
                }
                if (!jobjAccFamily.optString("HoursTo").toString().equals("null")) {
                    notification_new_set.setHoursTo(jobjAccFamily.optString("HoursTo"));
                }
                if (!jobjAccFamily.optString("Paperless").toString().equals("null")) {
                    notification_new_set.setPaperless(jobjAccFamily.optString("Paperless"));
                }
                // The RecurringPayStatus value is stored through setRecurringPayAmount.
                if (!jobjAccFamily.optString("RecurringPayStatus").toString().equals("null")) {
                    notification_new_set.setRecurringPayAmount(jobjAccFamily.optString("RecurringPayStatus"));
                }
                // The language code is read from the key "setDefaultLanguageCode".
                if (!jobjAccFamily.optString("setDefaultLanguageCode").toString().equals("null")) {
                    notification_new_set.setLanguageCode(jobjAccFamily.optString("setDefaultLanguageCode"));
                }
                if (!jobjAccFamily.optString("UserFont").toString().equals("null")) {
                    notification_new_set.setUserFont(jobjAccFamily.optString("UserFont"));
                }
                if (!jobjAccFamily.optString("DashboardOption").toString().equals("null")) {
                    notification_new_set.setDashboardOption(jobjAccFamily.optString("DashboardOption"));
                }
                if (!jobjAccFamily.optString("IsQuietHours").toString().equals("null")) {
                    notification_new_set.setIsQuietHours(jobjAccFamily.optString("IsQuietHours"));
                }
                if (!jobjAccFamily.optString("GraphMode").toString().equals("null")) {
                    notification_new_set.setGraphMode(jobjAccFamily.optString("GraphMode"));
                }
                if (!jobjAccFamily.optString("IsShowGallon").toString().equals("null")) {
                    notification_new_set.setIsShowGallon(jobjAccFamily.optString("IsShowGallon"));
                }
                if (!jobjAccFamily.optString("IsShowHCF").toString().equals("null")) {
                    notification_new_set.setIsShowHCF(jobjAccFamily.optString("IsShowHCF"));
                }
                if (!jobjAccFamily.optString("ZipCode").toString().equals("null")) {
                    notification_new_set.setZipCode(jobjAccFamily.optString("ZipCode"));
                }
                if (!jobjAccFamily.optString("MobilePhone").toString().equals("null")) {
                    notification_new_set.setMobilePhone(jobjAccFamily.optString("MobilePhone"));
                }
                if (!jobjAccFamily.optString("IsModernStyle").toString().equals("null")) {
                    notification_new_set.setIsModernStyle(jobjAccFamily.optString("IsModernStyle"));
                }
                if (!jobjAccFamily.optString("TimeZoneId").toString().equals("null")) {
                    notification_new_set.setTimeZoneId(jobjAccFamily.optString("TimeZoneId"));
                }
                if (!jobjAccFamily.optString("Offset").toString().equals("null")) {
                    notification_new_set.setOffset(jobjAccFamily.optString("Offset"));
                }
                // MobilePhoneType has no null guard, so a JSON null is stored as the text "null"
                // and a missing key as "".
                notification_new_set.setMobileType(jobjAccFamily.optString("MobilePhoneType"));
                accpprofiles.add(notification_new_set);
            }

            // The settings list is always set when the array exists, even if it is empty, unlike
            // the category lists above.
            preferenceMainDataset.setNotification_new_sets(accpprofiles);

            // Wrapped the same way as the set-request path, with the dataset as the AppData's
            // data.
            AppData appData = new AppData();
            appData.setData(preferenceMainDataset);
            return appData;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Case-insensitive substring test: "Text" is lowered to "text", so "ConnectMeText" and
     * "BillingTEXT" both match.
     */
    private Boolean isTextType(String accountNotificationType) {
        return accountNotificationType.toLowerCase().contains("Text".toLowerCase());
    }

    private Boolean isEmailType(String accountNotificationType) {
        return accountNotificationType.toLowerCase().contains("Email".toLowerCase());
    }

    private Boolean isPushType(String accountNotificationType) {
        return accountNotificationType.toLowerCase().contains("Push".toLowerCase());
    }

    private Boolean isIVRType(String accountNotificationType) {
        return accountNotificationType.toLowerCase().contains("IVR".toLowerCase());
    }
}
