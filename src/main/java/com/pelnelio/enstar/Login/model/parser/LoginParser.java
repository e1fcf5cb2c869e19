/*
 * Turns the raw server responses for the login, registration and app-setup requests into AppData
 * results, picking one private parser per request tag in parseApiResponse. The setup parsers for
 * dynamic URLs, validation rules, maintenance, master mappings, labels, feature switches, colour
 * codes and payment locations also write what they read into the ScmDBHelper database and into
 * shared preferences, and most of them record a numbered marker through saveMasterUpdate. Login
 * parsing stores the multilingual labels and the user accounts, picks the current account, saves
 * it to preferences and sets the already-logged flag. Most failures come back as an AppData
 * carrying the localized Common_Service_Unavailable text, but some paths return an AppData with
 * nothing set, and an unknown tag returns null.
 */
package com.pelnelio.enstar.Login.model.parser;

import com.pelnelio.enstar.Billing.model.data.TokenData;
import com.pelnelio.enstar.Handler.CustomerDashBoardorderDetail_Handler;
import com.pelnelio.enstar.Handler.PayLocationHandler;
import com.pelnelio.enstar.Handler.PropertyDetailhandler;
import com.pelnelio.enstar.Handler.RegistrationStep1Dynamic_Parser;
import com.pelnelio.enstar.R;
import com.pelnelio.enstar.application.Utility.DateUtils;
import com.pelnelio.enstar.application.Utility.SLog;
import com.pelnelio.enstar.application.Utility.Utils;
import com.pelnelio.enstar.application.data.AppData;
import com.pelnelio.enstar.application.parser.ApiParser;
import com.pelnelio.enstar.dataset.GetCity_dataset;
import com.pelnelio.enstar.myaccount.model.data.Securityquestion_dataset;
import com.pelnelio.enstar.myaccount.model.data.State_PropertyAddress_dataset;
import com.pelnelio.enstar.myaccount.model.data.ZipCode_dataset;
import com.pelnelio.enstar.myaccount.model.data.ZipCode_propertyaddrs_dataset;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.GlobalAccess;
import com.pelnelio.enstar.utilities.SCMUtils;
import com.pelnelio.enstar.utilities.SharedprefStorage;
import com.pelnelio.room.db.ScmDBHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import app.model.Choice;
import app.model.ControlValue;
import app.model.CustomerAccount;
import app.model.Hyperlink;
import app.model.MessageInfo;
import app.model.OptionItem;
import app.model.ProfileRecord;
import app.model.ServiceInfo;
import app.model.Setting;

import efficiency.EfficiencyDbHelper;

/**
 * Keeps no state of its own besides TAG. Every parser builds a fresh AppData on each call, but the
 * parsers share the ScmDBHelper and SharedprefStorage singletons, so the order in which the app
 * sends these requests decides what is stored at any moment.
 */
public class LoginParser extends ApiParser {
    private static final String TAG = "LoginParser";

    /**
     * Compares the LastUpdated stamp of the MasterID 7 entry with the stamp saved under
     * EFFICIENCY_LAST_API_UPDATED_TIME, ignoring case. Only when they differ are the efficiency
     * tables cleared through EfficiencyDbHelper. For example, a saved stamp "A" and a received "B"
     * clear the tables, and a later call with "B" again keeps them. parseMasterUrlData calls it
     * while its loop is still running.
     */
    private void checkForEfficiencyDataNeedToBeCleanedIfUpdateChange(ServiceInfo serviceInfo) {
        SharedprefStorage sharedprefStorage = SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext());
        Constant.Companion companion = Constant.Companion;
        String lastUpdatedTimeFromSharedPref = sharedprefStorage.loadPreferences(companion.getEFFICIENCY_LAST_API_UPDATED_TIME());
        String lastUpdatedTime = serviceInfo.getLastUpdated();
        if (!lastUpdatedTimeFromSharedPref.equalsIgnoreCase(lastUpdatedTime)) {
            // DB data needs to be cleared.
            ScmDBHelper dbHelper = ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext());
            EfficiencyDbHelper.clearData(dbHelper);
        }
        // The received stamp is saved whether or not it changed, so the next master refresh
        // compares against this response and not against an older one.
        sharedprefStorage.savePreferences(companion.getEFFICIENCY_LAST_API_UPDATED_TIME(), lastUpdatedTime);
    }

    /**
     * Handles the TITLE tag. The reply must be an object whose Message key holds an array, and the
     * first element's Message string becomes the message unless it is the text "null", ignoring
     * case. A missing key or the "null" text gives the error text. So does any shape mismatch,
     * such as Message being a plain string or an empty array, because the get calls throw into the
     * catch.
     */
    private AppData loginPasswordForgotParsing(String response) {
        AppData appdata = new AppData();
        try {
            JSONObject json = new JSONObject(response);
            if (json.has("Message") && !(json.getJSONArray("Message").getJSONObject(0).getString("Message").equalsIgnoreCase("null"))) {
                appdata.setMessage(json.getJSONArray("Message").getJSONObject(0).getString("Message"));
            } else {
                // The fallback text is the control text stored for the Common_Service_Unavailable
                // resource string, looked up for the language code saved in preferences. The same
                // expression is used for every error message in this class.
                appdata.setErrorMessage(ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
            }

        } catch (Exception e) {
            appdata.setErrorMessage(ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
            e.printStackTrace();
        }

        return appdata;
    }

    /**
     * Handles LOGIN_SUPPORT_TAG and accepts two reply shapes, so callers can read data as a status
     * either way. With a top-level Status key, Message and Status are copied as strings into
     * message and data. Without Status, the first element of a Message array supplies the message,
     * and data is set to "1". Otherwise, or on any parse failure, only the error text is set.
     */
    private AppData loginSupportParsing(String response) {
        AppData appdata = new AppData();
        try {
            JSONObject json = new JSONObject(response);
            if (json.has("Status")) {

                // getString throws when Status is present but Message is not, so the Status shape
                // needs both keys, or it falls into the catch with the error text.
                appdata.setMessage(json.getString("Message"));
                appdata.setData(json.getString("Status"));
            } else {
                if (json.has("Message") && !(json.getJSONArray("Message").getJSONObject(0).getString("Message").equalsIgnoreCase("null"))) {
                    appdata.setMessage(json.getJSONArray("Message").getJSONObject(0).getString("Message"));
                    // The array shape carries no status of its own, and data gets the fixed string
                    // "1" here.
                    appdata.setData("1");
                } else {
                    appdata.setErrorMessage(ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
                }
            }

        } catch (Exception e) {
            appdata.setErrorMessage(ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
            e.printStackTrace();
        }
        return appdata;
    }

    /**
     * Handles OTHER_LOGIN_PROBLEM, whose reply is a top-level array and not an object. The first
     * element's Message becomes the message unless the key is missing or holds the text "null". An
     * empty array makes getJSONObject(0) throw, and the catch sets the error text.
     */
    private AppData otherLoginProblem(String response) {
        AppData appdata = new AppData();

        try {
            JSONArray json = new JSONArray(response);
            if (json.getJSONObject(0).has("Message") && !(json.getJSONObject(0).getString("Message").equalsIgnoreCase("null"))) {
                appdata.setMessage(json.getJSONObject(0).getString("Message"));
            } else {
                appdata.setErrorMessage(ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
            }

        } catch (Exception e) {
            appdata.setErrorMessage(ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
            e.printStackTrace();
        }

        return appdata;
    }

    /**
     * Handles CHANGE_PASSWORD. A non-empty reply is read as an array, and its first object's
     * Message becomes the message. If that object lacks Message, the inner catch sets the error
     * text, and an empty reply also sets it. A reply that is not an array, or an empty array, is
     * swallowed by the outer catch and returns an AppData with nothing set.
     */
    private AppData parseChangePasswordResponse(String response) {
        AppData appdata = new AppData();
        try {
            JSONObject json = null;
            if (!response.equalsIgnoreCase("")) {
                // getJSONObject throws instead of returning null, so once this line succeeds the
                // null check below always passes.
                json = new JSONArray(response).getJSONObject(0);
                if (json != null) {
                    try {
                        SLog.d(TAG, "wholeresult : " + json);
                        appdata.setMessage(json.getString("Message"));
                    } catch (Exception e) {
                        appdata.setErrorMessage(ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
                    }
                }
            } else {
                appdata.setErrorMessage(ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
            }
        } catch (Exception e) {
        }
        return appdata;
    }

    /**
     * Reads the state list. LoadStateMobResult may be a string holding JSON text or an array,
     * because getString returns an array's JSON text and it is parsed again. Each element becomes
     * a State_PropertyAddress_dataset with StateId and StateName, and missing keys give "". A
     * missing key or a parse failure gives the error text, and an empty reply does too.
     */
    private AppData parseCityAddress(String response) {
        AppData appdata = new AppData();
        try {
            ArrayList<State_PropertyAddress_dataset> result = new ArrayList<State_PropertyAddress_dataset>();
            if (!response.equalsIgnoreCase("")) {
                JSONObject json = new JSONObject(response);
                String wholeresult = json.getString("LoadStateMobResult");
                SLog.d(TAG, "wholeresult : " + wholeresult);
                // getString returns the text "null" for a JSON null value, so this test catches
                // both a literal null and the string "null".
                if (!wholeresult.equalsIgnoreCase("null")) {
                    JSONArray jsonarray = new JSONArray(wholeresult);
                    for (int i = 0; i < jsonarray.length(); i++) {
                        JSONObject jsonobj = jsonarray.getJSONObject(i);
                        // getJSONObject throws on an element that is not an object instead of
                        // returning null, so one bad element fails the whole list through the
                        // catch.
                        if (jsonobj != null) {
                            State_PropertyAddress_dataset donwPos_OBJ = new State_PropertyAddress_dataset();
                            donwPos_OBJ.setStateId(jsonobj.optString("StateId"));
                            donwPos_OBJ.setStateName(jsonobj.optString("StateName"));
                            result.add(donwPos_OBJ);
                        }
                    }
                    SLog.d(TAG, "...result is" + result);
                }
                // Set even when the result was "null", so in that case the caller gets an empty
                // list and no error.
                appdata.setData(result);
            } else {
                appdata.setErrorMessage(ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
            }
        } catch (Exception e) {
            appdata.setErrorMessage(ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
        }

        return appdata;
    }

    /**
     * Handles CITY_NAME_TAG. data starts as the raw reply string and is replaced by the
     * GetCity_dataset list only once at least one city was read. For example, GetCityMobResult
     * "[]" or "null" returns data equal to the whole reply text, with no error. An empty reply
     * sets the error text and keeps the empty string as data.
     */
    private AppData parseCityName(String response) {
        AppData appdata = new AppData();
        appdata.setData(response);
        try {
            ArrayList<GetCity_dataset> result = new ArrayList<GetCity_dataset>();
            if (!response.equalsIgnoreCase("")) {
                JSONObject jsonobject = new JSONObject(response);
                String wholeresult = jsonobject.getString("GetCityMobResult");
                if (!wholeresult.equalsIgnoreCase("null")) {
                    SLog.d(TAG, "wholeresult : " + wholeresult);
                    if (!wholeresult.equalsIgnoreCase("null")) {
                        JSONArray jsonarray = new JSONArray(wholeresult);
                        for (int i = 0; i < jsonarray.length(); i++) {
                            JSONObject jsonobj = jsonarray.getJSONObject(i);
                            GetCity_dataset donwPos_OBJ = new GetCity_dataset();
                            donwPos_OBJ.setCityId(jsonobj.optString("CityId"));
                            donwPos_OBJ.setCityName(jsonobj.optString("CityName"));
                            result.add(donwPos_OBJ);
                            SLog.d(TAG, "" + donwPos_OBJ.getCityName().toString());
                            // Set on every pass with the same list, so after the first city data
                            // already points to the growing list. A failure on a later element
                            // keeps that list beside the error text.
                            appdata.setData(result);
                        }
                    }
                }
            } else {
                appdata.setErrorMessage(ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
            }
        } catch (Exception e) {
            // If the failure came before any city was read, the raw reply set at the start is
            // still the data beside the error text.
            appdata.setErrorMessage(ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
        }

        return appdata;
    }

    /**
     * Handles BIND_COLOR_CODE_TAG. The reply must be a top-level array, and each element becomes a
     * Hyperlink. Marker "2" is saved only when the array has elements, before any of them is read.
     * An empty array returns no data, no error and no marker. A reply that is not an array,
     * including an empty string, gives the error text.
     */
    private AppData parseColorCode(String response) {
        ScmDBHelper dbHelper = ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext());
        AppData appData = new AppData();
        try {
            JSONArray jsonArray = new JSONArray(response);
            ArrayList<Hyperlink> configList = new ArrayList<Hyperlink>();
            if (jsonArray.length() > 0) {
                dbHelper.saveMasterUpdate("2");
                for (int i = 0; i < jsonArray.length(); i++) {
                    Hyperlink link = new Hyperlink();
                    // optString gives "" for a missing key, so this check skips a missing value
                    // and an empty one alike, and the Hyperlink keeps its own default for that
                    // field.
                    if (!jsonArray.getJSONObject(i).optString("ConfigOption").toString().equals("")) {
                        link.setConfigOption(jsonArray.getJSONObject(i).optString("ConfigOption"));
                    }
                    if (!jsonArray.getJSONObject(i).optString("ModuleName").toString().equals("")) {
                        link.setModuleName(jsonArray.getJSONObject(i).optString("ModuleName"));
                    }
                    if (!jsonArray.getJSONObject(i).optString("ConfigValue").toString().equals("")) {
                        link.setConfigValue(jsonArray.getJSONObject(i).optString("ConfigValue"));
                    }
                    // Every element is added, even one whose three values are all empty.
                    configList.add(link);
                }
                appData.setData(configList);
            }
        } catch (Exception e) {
            appData.setErrorMessage(dbHelper.getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
            e.printStackTrace();
        }
        return appData;
    }

    /**
     * Returns the reply parsed as a JSON array as data. Only the exact text "null", ignoring case,
     * is caught before parsing. An empty string or an object fails in the JSONArray constructor
     * and reaches the catch, which sets the same error text.
     */
    private AppData parseCommunicationAddress(String response) {
        AppData appData = new AppData();
        try {
            if (!response.equalsIgnoreCase("null")) {
                JSONArray arr = new JSONArray(response);
                appData.setData(arr);
            } else {
                appData.setErrorMessage(ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
            }
        } catch (Exception e) {
            appData.setErrorMessage(ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
        }
        return appData;
    }

    /**
     * Unwraps DeleteAccountAddressMobResult, whose value is JSON text for an array, and returns
     * the first element's Message as data. A missing key, the text "null", an empty array or a
     * first element without Message all throw, and the result carries the error text.
     */
    private AppData parseDeletePropertyAddress(String response) {
        AppData appdata = new AppData();
        try {
            JSONObject json = new JSONObject(response);
            String jsonstring = json.getString("DeleteAccountAddressMobResult");
            JSONArray jsonarray = new JSONArray(jsonstring);
            JSONObject job = jsonarray.getJSONObject(0);
            appdata.setData(job.getString("Message"));
        } catch (Exception e) {
            appdata.setErrorMessage(ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
        }
        return appdata;
    }

    /**
     * Handles DYNAMIC_URL_TAG. When GetUtilityData holds data, its first element fills a
     * ProfileRecord with URLs and settings. The optional role-rights, theme, metric and banner
     * sections are then read, the record is saved with saveConfig and returned as data. When
     * GetUtilityData is the text "null", an empty ProfileRecord goes through the same save and is
     * returned. On failure errorCode 0 and the error text are set.
     */
    private AppData parseDynamicData(String response) {
        AppData appData = new AppData();
        ScmDBHelper dbHelper = ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext());
        try {
            JSONObject json = new JSONObject(response);
            String jsonString = json.getString("GetUtilityData");
            JSONArray jArr = null;
            ProfileRecord profileRec = new ProfileRecord();
            // Saved right after the outer object parses, so marker "3" is recorded even when
            // GetUtilityData is "null" or a later step fails.
            dbHelper.saveMasterUpdate("3");
            if (!jsonString.equalsIgnoreCase("null")) {
                SLog.d(TAG, "decrypted result : " + jsonString);
                jArr = new JSONArray(jsonString);
                // Only the first element is read. An empty array throws here, and the catch
                // returns the error text with nothing stored except the marker.
                JSONObject obj = jArr.getJSONObject(0);
                // Each utility field goes into the ProfileRecord setter named after its key;
                // DynamicUrl reads them back for the screens.
                profileRec.setGreenButtonUrl(obj.optString("GreenButtonUrl"));
                profileRec.setUploadUrl(obj.optString("UploadURL"));
                profileRec.setDownloadUrl(obj.optString("DownloadURL"));
                profileRec.setPaymentGatewayUrl(obj.optString("PaymentGetwayURL"));
                // A "?" is always appended, so a missing key gives "?" and never "", and a value
                // "X" is stored as "X?".
                profileRec.setPdfBillUrl(obj.optString("PdfBillUrl") + "?");
                profileRec.setFaqUrl(obj.optString("FAQ"));
                profileRec.setHelpUrl(obj.optString("HelpUrl"));
                profileRec.setCustomerServiceNumber(obj.optString("CustomerServiceNumber"));
                profileRec.setExternalCrashLog(obj.optString("IsExternalCrashLog"));
                profileRec.setMonthlyBudgetMaxLimit(obj.optString("MonthlyBudgetMaxLimit"));
                // Two budget limits are kept, MonthlyBudgetMaxLimit and IMonthlyBudgetMaxLimit
                // (the limit for customer type 2).
                profileRec.setCustomerType2BudgetMaxLimit(obj.optString("IMonthlyBudgetMaxLimit"));
                profileRec.setStatus("0");
                SLog.d(TAG, "PdfBillUrl: " + profileRec.getPdfBillUrl());

                profileRec.setFacebookUrl(obj.optString("Facebook"));
                profileRec.setTwitterUrl(obj.optString("Twitter"));
                profileRec.setYoutubeUrl(obj.optString("Youtube"));
                profileRec.setInstagramUrl(obj.optString("InstagramURL"));
                profileRec.setCompanyUrl(obj.optString("CompanyUrl"));
                profileRec.setTimeOffset(obj.optString("TimeOffset"));
                profileRec.setTermsAndConditionUrl(obj.optString("TermsAndCondition"));
                profileRec.setPrivacyPolicyUrl(obj.optString("PrivacyPolicy"));
                // A missing or empty FAQ value, or the text "null", is replaced by FAQ_URL_TEMP.
                // For example, an absent FAQ key reads as "" through optString and takes the
                // fallback.
                if (profileRec.getFaqUrl() == null || profileRec.getFaqUrl().equalsIgnoreCase("") || profileRec.getFaqUrl().equalsIgnoreCase("null")) {
                    profileRec.setFaqUrl(Constant.Companion.getFAQ_URL_TEMP());
                }

                // Role rights are replaced only when the array has at least one element, and
                // clearMetadata runs before any row is read. If a row lacks RoleID or RightName,
                // the inner catch stops the loop, nothing is saved, and the stored metadata stays
                // empty. The rest of this parse still continues.
                if (json.has("GetReadRightRoleData") && json.optJSONArray("GetReadRightRoleData") != null && json.optJSONArray("GetReadRightRoleData").length() > 0) {
                    jArr = json.optJSONArray("GetReadRightRoleData");
                    dbHelper.clearMetadata();
                    try {
                        List<OptionItem> arr = new ArrayList<OptionItem>();
                        for (int i = 0; i < jArr.length(); i++) {
                            JSONObject jObj = jArr.getJSONObject(i);
                            OptionItem option = new OptionItem();
                            option.setRoleId(jObj.getString("RoleID"));
                            option.setRightName(jObj.getString("RightName"));
                            arr.add(option);
                        }
                        if (arr.size() > 0) {
                            dbHelper.saveMetadata(arr);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Each entry's ConfigID is compared, ignoring case, with the button and theme
                // colour IDs, and a match stores ConfigValue under that colour's preference key.
                // Other IDs are only logged. This block has no inner try, so a row missing either
                // key fails the whole parse after the role rights were already replaced but before
                // the config is saved.
                if (json.has("GetThemeConfiguration")) {
                    jArr = json.getJSONArray("GetThemeConfiguration");
                    SharedprefStorage sharedprefStorage = SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext());

                    for (int i = 0; i < jArr.length(); i++) {
                        JSONObject themeObj = jArr.getJSONObject(i);
                        String ConfigID = themeObj.getString("ConfigID");
                        String ConfigValue = themeObj.getString("ConfigValue");

                        Constant.Companion companion = Constant.Companion;
                        if (ConfigID.equalsIgnoreCase(companion.getBUTTON_COLOR_CONFIG_OPTION_ID())) {

                            sharedprefStorage.savePreferences(companion.getBUTTON_COLOR_KEY(), ConfigValue);
                        } else if (ConfigID.equalsIgnoreCase(companion.getTHEME_COLOR_CONFIG_OPTION_ID())) {
                            sharedprefStorage.savePreferences(companion.getTHEME_COLOR_KEY(), ConfigValue);
                        }
                        SLog.i("WebServicePost", "Inside getdynamicurls colorValue:" + ConfigValue);
                    }
                }
                if (json.has("GetMetricSystemData")) {
                    jArr = json.getJSONArray("GetMetricSystemData");
                    if (jArr != null) {
                        // Called whenever the key exists, including for an empty array.
                        // getJSONArray throws instead of returning null, so the null test above
                        // always passes.
                        Utils.saveMatrixSystem(jArr);
                    }
                }
                if (json.has("GetBannerURLInfo")) {
                    jArr = json.getJSONArray("GetBannerURLInfo");
                    // Only the first banner element is read. An empty GetBannerURLInfo array
                    // throws and ends the parse before the config is cleared or saved.
                    JSONObject bannerObj = jArr.getJSONObject(0);
                    profileRec.setBannerContent(bannerObj.optString("BannerContent"));
                    profileRec.setNavigationMode(bannerObj.optString("NavigationMode"));
                }
                // The stored config is cleared only once real utility data is present and all the
                // optional sections above were read. It is then replaced by saveConfig below.
                dbHelper.clearConfig();
            }

            // When GetUtilityData was "null", clearConfig was skipped and the empty record goes to
            // saveConfig without a prior clear.
            dbHelper.saveConfig(profileRec);
            appData.setData(profileRec);
        } catch (Exception e) {
            appData.setErrorCode(0);
            appData.setErrorMessage(dbHelper.getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
        }
        return appData;
    }

    /**
     * Handles DYNAMIC_HIDE_SHOW_TAG. Each element of objFeatureEnable becomes a Setting. When the
     * array has elements, the stored feature list is cleared and then replaced by these rows plus
     * the fixed FBLogin entry. An empty array leaves the stored list untouched. Success returns no
     * data, and failure sets errorCode 0 and the error text.
     */
    private AppData parseDynamicHideshow(String response) {
        AppData appData = new AppData();
        ScmDBHelper dbHelper = ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext());
        try {
            JSONObject jObj = new JSONObject(response);
            dbHelper.saveMasterUpdate("4");
            // getJSONArray throws when objFeatureEnable is missing or not an array, after marker
            // "4" was already saved.
            JSONArray jsonarray = jObj.getJSONArray("objFeatureEnable");
            if (jsonarray.length() > 0) {
                List<Setting> arr = new ArrayList<Setting>();
                for (int i = 0; i < jsonarray.length(); i++) {
                    Setting rec = new Setting();
                    // optJSONObject gives null for an element that is not an object, so the
                    // chained call throws and the whole list is abandoned before anything is
                    // cleared.
                    rec.setFeatureId(jsonarray.optJSONObject(i).optString("FeatureId"));
                    rec.setFeatureName(jsonarray.optJSONObject(i).optString("FeatureName"));
                    rec.setStatus(jsonarray.optJSONObject(i).optString("Status"));
                    // LastUpdated is set only when the key exists, so rows without it keep the
                    // Setting default and not "".
                    if (jsonarray.optJSONObject(i).has("LastUpdated")) {
                        rec.setLastUpdated(jsonarray.optJSONObject(i).optString("LastUpdated"));
                    }
                    arr.add(rec);
                }
                // The Facebook login feature is always added as enabled.
                Setting rec = new Setting();
                // Appended after the server rows, so if the server also sends FeatureId 190 the
                // saved list holds both rows.
                rec.setFeatureId("190");
                rec.setFeatureName("FBLogin");
                rec.setStatus("true");
                arr.add(rec);
                // arr holds at least the FBLogin entry at this point, so clearHideShow always runs
                // before saveHideShowList.
                if (arr.size() > 0) {
                    dbHelper.clearHideShow();
                }
                dbHelper.saveHideShowList(arr);
            }

        } catch (Exception e) {
            appData.setErrorCode(0);
            appData.setErrorMessage(dbHelper.getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
        }
        return appData;
    }

    /**
     * Handles DYNAMIC_LABELS. The Table array is read into MessageInfo rows, which then replace
     * the stored control texts in one insert. The in-memory control-text map in GlobalAccess is
     * cleared before the rows are read. Success returns no data, and failure sets errorCode 0 and
     * the error text.
     */
    private AppData parseDynamicLabels(String response) {
        AppData appData = new AppData();
        ScmDBHelper dbHelper = ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext());
        try {
            JSONObject json = new JSONObject(response);

            // Marker "8" is saved before Table is checked, so it is recorded even when the labels
            // fail to parse.
            dbHelper.saveMasterUpdate("8");
            JSONArray Jarry = json.optJSONArray("Table");
            // optJSONArray returns null when Table is missing or not an array, so length() throws
            // and the catch sets the error text.
            int length = Jarry.length();
            if (length > 0) {
                List<MessageInfo> arr = new ArrayList<MessageInfo>();
                // The map is cleared before any row is parsed, and the database texts are cleared
                // only after the loop. So a failure inside the loop leaves the map empty while the
                // database still holds the old texts.
                GlobalAccess.getInstance().getControlTextMap().clear();
                for (int i = 0; i < length; i++) {
                    MessageInfo messageInfo = new MessageInfo();
                    JSONObject jsonObject = Jarry.optJSONObject(i);
                    String ControlGuId = jsonObject.optString("ControlGuId");
                    String ControlId = jsonObject.optString("ControlId");
                    // ControlPlaceHolder and ControlTitle are read into each other's variables. As
                    // stored, the placeHolder field holds the server's ControlPlaceHolder and the
                    // controlTitle field holds ControlTitle.
                    String ControlTitle = jsonObject.optString("ControlPlaceHolder");
                    String ControlText = jsonObject.optString("ControlText");
                    String ErrorMessage = jsonObject.optString("ErrorMessage");
                    String InvalidErrorMessage = jsonObject.optString("InvalidErrorMessage");
                    String ControlPlaceHolder = jsonObject.optString("ControlTitle");
                    String LanguageCode = jsonObject.optString("LanguageCode");
                    String ModuleGuId = jsonObject.optString("ModuleGuId");
                    String LastUpdated = jsonObject.optString("LastUpdated");
                    messageInfo.setControlId(ControlId);
                    messageInfo.setControlGuId(ControlGuId);
                    messageInfo.setPlaceHolder(ControlTitle);
                    messageInfo.setControlText(ControlText);
                    messageInfo.setErrorMessage(ErrorMessage);
                    messageInfo.setControlTitle(ControlPlaceHolder);
                    messageInfo.setLanguageCode(LanguageCode);
                    messageInfo.setModuleGuId(ModuleGuId);
                    messageInfo.setLastUpdated(LastUpdated);
                    arr.add(messageInfo);
                }
                // arr has one entry per row here, so the old texts are always cleared before
                // insertControlTexts.
                if (arr.size() > 0) {
                    dbHelper.clearControlTexts();
                }
                dbHelper.insertControlTexts(arr);
            }
        } catch (Exception e) {
            e.printStackTrace();
            appData.setErrorCode(0);
            appData.setErrorMessage(dbHelper.getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
        }
        return appData;
    }

    /**
     * Serves both GET_DYNAMIC_REG_EMAIL_TAG, with ischeck false, and GET_DYNAMIC_REG_FACEBOOK_TAG,
     * with ischeck true. All parsing is done by RegistrationStep1Dynamic_Parser. A getIserror of 0
     * returns that parser object itself as data, and any other value gives the error text. Nothing
     * here catches exceptions, so a runtime exception from the parser reaches the caller of
     * parseApiResponse.
     */
    private AppData parseGetDynamic(String response, boolean ischeck) {

        AppData appdata = new AppData();
        RegistrationStep1Dynamic_Parser obj = new RegistrationStep1Dynamic_Parser();
        obj.setParserObjIntoObj(response, ischeck);
        if (obj.getIserror() == 0) {
            appdata.setData(obj);
        } else {
            appdata.setErrorMessage(ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
        }

        return appdata;

    }

    /**
     * Reads a geocoding-style reply. When status is "OK", ignoring case, the first result's
     * address_components are scanned, and the long_name of each component typed postal_code is
     * added. The first result's formatted_address is then appended last. For example, one
     * postal-code component gives [code, address] and none gives [address]. Any other status
     * leaves data unset, with no error.
     */
    private AppData parseGetZipfromLAtLong(String response) {
        AppData appdata = new AppData();
        try {
            ArrayList<String> result = new ArrayList<String>();
            if (!response.equalsIgnoreCase("")) {
                JSONObject jsobject = new JSONObject(response);
                if (jsobject.optString("status").toString().equalsIgnoreCase("OK")) {
                    JSONArray jsonarray = jsobject.optJSONArray("results");
                    // optJSONObject(0) is null when results is empty, and optJSONArray is null
                    // when address_components is missing, so either case throws on the next call
                    // and gives the error text.
                    JSONArray addresscomp = jsonarray.optJSONObject(0).optJSONArray("address_components");
                    if (addresscomp.length() > 0) {
                        for (int i = 0; i < addresscomp.length(); i++) {
                            if (addresscomp.optJSONObject(i).has("types")) {
                                JSONArray jsarray = addresscomp.optJSONObject(i).optJSONArray("types");
                                // A component that lists postal_code twice in its types is added
                                // twice.
                                for (int j = 0; j < jsarray.length(); j++) {
                                    if (jsarray.get(j).toString().equalsIgnoreCase("postal_code")) {
                                        result.add(addresscomp.optJSONObject(i).getString("long_name").toString());
                                        SLog.d(TAG, "postal code value from service :" + addresscomp.optJSONObject(i).getString("long_name").toString());
                                    }
                                }
                            }
                        }
                    }
                    String completeAddress = jsonarray.optJSONObject(0).optString("formatted_address");
                    result.add(completeAddress);
                    appdata.setData(result);
                }

            }

        } catch (Exception e) {
            appdata.setErrorMessage(ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
        }
        return appdata;
    }

    /**
     * Handles LOGIN_TAG in two phases. The first phase only classifies the reply: an array is a
     * legacy customer, and anything other than an object returns an empty AppData. For an object,
     * the already-logged flag is read and a new session code is saved. The second phase stores the
     * Table2 labels, builds accounts from Table, replaces the stored users, selects and saves the
     * current account, and sets the already-logged flag.
     */
    private AppData parseLoginResponse(String response) {
        AppData appData = new AppData();
        // A null reply is dereferenced here outside any try, so its NullPointerException reaches
        // the caller. An empty reply returns an AppData with nothing set and no error text.
        if (!response.equalsIgnoreCase("")) {
            // Assigned only on the path that reaches the second phase, because every other path
            // through the first try returns.
            boolean isAlreadyLogged;
            try {
                // nextValue reads one JSON value of any kind, which lets the code tell an array
                // from an object. A bare string or number falls through to the next check and
                // returns an empty AppData.
                Object jsonobj = new JSONTokener(response).nextValue();
                if (jsonobj instanceof JSONArray) {
                    // A legacy customer gets the raw reply text as data under the "LegacyCustomer"
                    // message, and no accounts or session code are stored.
                    appData.setMessage("LegacyCustomer");
                    appData.setData(response);
                    return appData;
                }
                if (!(jsonobj instanceof JSONObject)) {
                    return appData;
                }
                isAlreadyLogged = SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferencesBoolean(Constant.Companion.getISALREADYLOGGED());
                // The session code is replaced before Table is parsed, so a login that later fails
                // with the error text still leaves the new code saved. The save-step catch below
                // writes an empty "sessioncode" value.
                SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).savePreferences(Constant.Companion.getSessionCode(), Utils.getAlphaNumeric(10));
            } catch (JSONException e) {
                e.printStackTrace();
                return appData;
            }

            try {
                JSONObject jobj = new JSONObject(response);
                // optString gives "" when Table2 is absent, and nextValue on "" throws into the
                // outer catch. So Table2 must be present even though an empty or non-array value
                // is accepted and skipped.
                String table = jobj.optString("Table2");
                Object obj = new JSONTokener(table).nextValue();
                SLog.e(TAG, "Multilingual ....." + obj);
                JSONArray Tablejsonarray = null;
                if (obj instanceof JSONArray) {
                    Tablejsonarray = new JSONArray(table);
                }
                if (Tablejsonarray != null) {
                    if (Tablejsonarray.length() > 0) {
                        List<MessageInfo> arr = new ArrayList<MessageInfo>();
                        // A Table2 row that is not an object makes getJSONObject throw, and the
                        // whole login fails with the error text before any account is read.
                        for (int j = 0; j < Tablejsonarray.length(); j++) {
                            MessageInfo msg = new MessageInfo();
                            msg.setControlGuId(Tablejsonarray.getJSONObject(j).optString("ControlGuId"));
                            msg.setControlId(Tablejsonarray.getJSONObject(j).optString("ControlId"));
                            msg.setControlText(Tablejsonarray.getJSONObject(j).optString("ControlText"));
                            msg.setLanguageCode(Tablejsonarray.getJSONObject(j).optString("LanguageCode"));
                            arr.add(msg);
                        }
                        // Update Multilingual into sqlite
                        ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).saveControlTexts(arr);

                        // The MULTILINGUAL_UPDATE time is saved only when at least one label row
                        // was stored.
                        String multiLingualLastUpdatedTime = DateUtils.getCurrentDate();
                        SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).savePreferences(Constant.Companion.getMULTILINGUAL_UPDATE(), multiLingualLastUpdatedTime);
                        SLog.d(TAG, "Login Async :: total updated labels are =" + 0);
                    }
                }


                List<CustomerAccount> accountArray = new ArrayList<CustomerAccount>();
                // getString throws when Table is missing, which gives the error text. Its text is
                // parsed again so that both an array of account rows and a single account object
                // are accepted.
                String table1 = jobj.getString("Table");
                Object obj2 = new JSONTokener(table1).nextValue();
                if (obj2 instanceof JSONArray) {
                    JSONArray jArray = new JSONArray(table1);
                    if (jArray.length() > 0) {
                        for (int j = 0; j < jArray.length(); j++) {
                            // Rows are mapped in their order, so accountArray.get(0) below is the
                            // first row of Table.
                            accountArray.add(parseLoginUser(jArray.getJSONObject(j)));
                        }
                    }
                } else if (obj2 instanceof JSONObject) {
                    CustomerAccount account = parseLoginUser(new JSONObject(table1));
                    accountArray.add(account);
                }

                // An empty array, or a Table value that is neither array nor object, leaves no
                // accounts. The stored users are then left untouched and only the error text is
                // set.
                if (accountArray.size() > 0) {
                    try {
                        // clearUsers runs before saveUsers. A failure anywhere in this block goes
                        // to the catch below, which may run after the user table was already
                        // cleared.
                        ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).clearUsers();
                        ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).saveUsers(accountArray);
                        if (accountArray.size() > 1) {
                            // With several accounts, the one flagged as default is selected.
                            for (CustomerAccount account : accountArray) {
                                // With several accounts, the first one whose IsDefaultAccount
                                // equals "true", ignoring case, becomes the current account. If
                                // none is flagged, the first row is used.
                                // For example, with rows flagged "false", "TRUE" and "true", the
                                // second row is chosen.
                                if (account.getIsDefaultAccount() != null && !account.getIsDefaultAccount().isEmpty() && account.getIsDefaultAccount().equalsIgnoreCase("true")) {
                                    // The chosen account is saved through
                                    // Utils.savePreferencesData and returned as data, and the loop
                                    // stops at the first match.
                                    Utils.savePreferencesData(account);
                                    appData.setData(account);
                                    break;
                                }
                            }
                            // data is still null here only when no account was flagged, because
                            // appData held no data before this block.
                            if (appData.getData() == null) {
                                Utils.savePreferencesData(accountArray.get(0));
                                appData.setData(accountArray.get(0));
                            }
                        } else {
                            // A single account is used whatever its IsDefaultAccount value is.
                            Utils.savePreferencesData(accountArray.get(0));
                            appData.setData(accountArray.get(0));
                        }

                        // The flag is written only on the first successful login, and later logins
                        // leave it as it is.
                        if (!isAlreadyLogged) {
                            SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).savePreferences(Constant.Companion.getISALREADYLOGGED(), true);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        // No error text is set on this path. data holds an account only if the
                        // failure came after an account was chosen. Login token, user id and the
                        // "sessioncode" preference are all blanked.
                        SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).savePreferences(Constant.Companion.getLoginToken(), "");
                        SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).savePreferences(Constant.Companion.getUSERID(), "");
                        SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).savePreferences("sessioncode", "");
                    }
                } else {
                    appData.setErrorMessage(ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any other failure in the second phase, such as a missing Table, gives the error
                // text, while the session code saved in the first phase stays in place.
                appData.setErrorMessage(ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
            }
        }
        return appData;
    }

    /**
     * Maps one account row onto CustomerAccount, each server field through the setter of the column
     * it is stored in. Fields read with optString become "" when absent rather than null.
     */
    private CustomerAccount parseLoginUser(JSONObject jsonobj) {
        CustomerAccount account = new CustomerAccount();
        account.setUserId(jsonobj.optString("UserID"));
        account.setIsCsrFirstLogin(jsonobj.optString("IsCSRFirstLogin"));
        account.setSessionToken(jsonobj.optString("SessionToken"));
        account.setSaltValue(jsonobj.optString("SaltValue"));
        // BPNumber is stored twice, as both bpNumber and encryptionKeys.
        account.setBpNumber(jsonobj.optString("BPNumber"));
        account.setEncryptionKeys(jsonobj.optString("BPNumber"));
        account.setName(jsonobj.optString("Name"));
        // JSON keys are case-sensitive, so Addressid is looked up exactly as written.
        account.setAddressId(jsonobj.optString("Addressid"));
        account.setAddress(jsonobj.optString("Address"));
        account.setUtilityPackages(jsonobj.optString("UtilityPackages"));
        account.setSwipScreen(jsonobj.optString("SwipScreen"));
        account.setAccountNumber(jsonobj.optString("AccountNumber"));
        account.setTokenValue(jsonobj.optString("TokenValue"));
        // Every space is removed, so "Smart Meter" would be stored as "SmartMeter".
        account.setMeterType(jsonobj.optString("MeterType").replaceAll(" ", ""));
        account.setCustomerType(jsonobj.optString("CustomerType"));
        account.setEmailID(jsonobj.optString("EmailID"));
        account.setCityName(jsonobj.optString("CityName"));
        account.setStateName(jsonobj.optString("StateName"));
        account.setCountryName(jsonobj.optString("CountryName"));
        // The server's Offset key fills timeOffset, and TimeZoneId fills timeZone.
        account.setTimeOffset(jsonobj.optString("Offset"));
        account.setTimeZone(jsonobj.optString("TimeZoneId"));
        account.setUptoDecimalPlaces(jsonobj.optString("UptoDecimalPlaces"));
        account.setTemplateTypeIdHomeBusiness(jsonobj.optString("TemplateTypeId_HomeBusiness"));
        account.setModuleIdHomeBusiness(jsonobj.optString("ModuleId_HomeBusiness"));
        // IsDefaultAccount is what parseLoginResponse reads to pick the current account.
        account.setIsDefaultAccount(jsonobj.optString("IsDefaultAccount"));
        account.setCustomerNo(jsonobj.optString("CustomerNo"));
        account.setCustomerTypeDesc(jsonobj.optString("CustomerTypeDesc"));
        account.setHomeInfoStatus(jsonobj.optString("HomeInfoStatus"));
        // UserName and MarketPlaceEmailID are set only when present and non-empty by
        // SCMUtils.isEmpty. Otherwise the account keeps the default CustomerAccount gives those
        // fields.
        if (jsonobj.has("UserName") && !SCMUtils.isEmpty(jsonobj.optString("UserName"))) {
            account.setUserName(jsonobj.optString("UserName"));
        }
        if (jsonobj.has("MarketPlaceEmailID") && !SCMUtils.isEmpty(jsonobj.optString("MarketPlaceEmailID"))) {
            account.setMarketPlaceEmail(jsonobj.optString("MarketPlaceEmailID"));
        }
        // PaymentMode and AccountID are set whenever the key exists, even with an empty value,
        // unlike the checks below that need a non-empty value.
        if (jsonobj.has("PaymentMode")) {
            account.setPaymentMode(jsonobj.optString("PaymentMode"));
        }
        if (jsonobj.has("AccountID")) {
            account.setAccountId(jsonobj.optString("AccountID"));
        }
        // optString returns "" for a missing key, so this check and the ones below treat a missing
        // value and an empty one the same and leave the field unset.
        if (!jsonobj.optString("DefaultPaymentType").equalsIgnoreCase("")) {
            account.setDefaultPaymentType(jsonobj.optString("DefaultPaymentType"));
        }
        if (!jsonobj.optString("LoginToken").equalsIgnoreCase("")) {
            account.setLoginToken(jsonobj.optString("LoginToken"));
        }
        if (!jsonobj.optString("IsEnableHideShow").equalsIgnoreCase("")) {
            account.setIsEnableHideShow(jsonobj.optString("IsEnableHideShow"));
        }
        if (!jsonobj.optString("IsShowGallon").equalsIgnoreCase("")) {
            account.setIsShowGallon(jsonobj.optString("IsShowGallon"));
        }
        if (!jsonobj.optString("IsShowHCF").equalsIgnoreCase("")) {
            account.setIsShowHCF(jsonobj.optString("IsShowHCF"));
        }
        if (!jsonobj.optString("LanguageCode").equalsIgnoreCase("")) {
            account.setLanguageCode(jsonobj.optString("LanguageCode"));
        }
        if (!jsonobj.optString("UtilityAccountNumber").equalsIgnoreCase("")) {
            account.setUtilityAccountNumber(jsonobj.optString("UtilityAccountNumber"));
        }
        // The four external-link pairs share the power rate link fields. Each later
        // non-empty flag overwrites the earlier one, so the order is power, water, gas, then
        // payment, and the last present pair wins. For example, if both the water and the payment
        // flags are set, the payment link is what remains.
        if (!jsonobj.optString("IsExternalPowerRateLink").equalsIgnoreCase("")) {
            account.setIsExternalPowerRateLink(jsonobj.optString("IsExternalPowerRateLink"));
            account.setExternalPowerRateLink(jsonobj.optString("ExternalPowerRateLink"));
        }
        if (!jsonobj.optString("IsExternalWaterRateLink").equalsIgnoreCase("")) {
            account.setIsExternalPowerRateLink(jsonobj.optString("IsExternalWaterRateLink"));
            account.setExternalPowerRateLink(jsonobj.optString("ExternalWaterRateLink"));
        }
        if (!jsonobj.optString("IsExternalGasRateLink").equalsIgnoreCase("")) {
            account.setIsExternalPowerRateLink(jsonobj.optString("IsExternalGasRateLink"));
            account.setExternalPowerRateLink(jsonobj.optString("ExternalGasRateLink"));
        }
        if (!jsonobj.optString("IsExternalPaymentLink").equalsIgnoreCase("")) {
            account.setIsExternalPowerRateLink(jsonobj.optString("IsExternalPaymentLink"));
            account.setExternalPowerRateLink(jsonobj.optString("ExternalPaymentLink"));
        }

        account.setThermostatVersion(jsonobj.optString("ThermostatVersion"));
        account.setDashboardView(jsonobj.optString("DashboardView"));
        // optBoolean gives false when IsModernStyle is missing, and it also accepts the strings
        // "true" and "false", ignoring case.
        account.setModernStyle(jsonobj.optBoolean("IsModernStyle"));
        if (jsonobj.has("RoleId")) {
            account.setRoleId(jsonobj.optString("RoleId"));
        }
        account.setFirstName(jsonobj.optString("FirstName"));
        account.setLastName(jsonobj.optString("LastName"));
        // The server key is spelled PrimeryContactNumber, and the lookup must keep that spelling
        // to find the value.
        account.setPrimaryContactNumber(jsonobj.optString("PrimeryContactNumber"));
        account.setAlternateContactNumber(jsonobj.optString("AlternateContactNumber"));
        return account;
    }


    /**
     * Handles MAINTAINANCE_TAG. Table1 and Table2 must both be arrays, or the parse fails before
     * the marker. Marker "1" is then saved. When both tables have rows, the Choice gets Status
     * from Table1 and MDate, MDuration and MDetail from Table2. The stored maintenance entry is
     * then replaced with this Choice, even when it is still empty, and the Choice is returned.
     */
    private AppData parseMaintainanceData(String response) {
        AppData appData = new AppData();
        Choice authResponse = new Choice();
        try {
            JSONObject json = new JSONObject(response);
            JSONArray table1 = json.getJSONArray("Table1");
            JSONArray table2 = json.getJSONArray("Table2");
            ScmDBHelper dbHelper = ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext());
            dbHelper.saveMasterUpdate("1");
            if (null != table1 && table1.length() > 0) {
                // A first Table1 row without Status throws here. Utils.parseInt receives the text
                // with 0 as its second argument.
                int status = Utils.parseInt(table1.getJSONObject(0).getString("Status"), 0);
                if (null != table2 && table2.length() > 0) {
                    authResponse.setDate(table2.getJSONObject(0).optString("MDate"));
                    String time = table2.getJSONObject(0).optString("MDuration");
                    // MDuration must parse as an int, so "30" stays "30". Anything else, such as
                    // "" from a missing key, "1.5" or a value above 2147483647, is stored as "0".
                    try {
                        Integer.parseInt(time);
                    } catch (Exception e) {
                        time = "0";
                    }
                    authResponse.setDuration(time);
                    authResponse.setDetail(table2.getJSONObject(0).optString("MDetail"));
                    // Status is set only inside this branch, so with rows in Table1 but none in
                    // Table2 the saved Choice carries no status.
                    authResponse.setStatus(status + "");
                }
            }
            // The old entry is cleared before saving, so a failure in saveMaintenance leaves no
            // maintenance entry stored.
            dbHelper.clearMaintenance();
            dbHelper.saveMaintenance(authResponse);
            appData.setData(authResponse);
        } catch (Exception e) {
            // On failure the status is set on a Choice that is not returned, and the result carries
            // neither data nor an error message.
            authResponse.setStatus("0");
            e.printStackTrace();
        }
        return appData;
    }

    /**
     * Handles MASTER_URL_TAG. The reply must be a top-level array, and each element becomes a
     * ServiceInfo. MasterID, ServiceName and LastUpdated are required, and a missing one fails the
     * whole parse. When at least one service was read, the stored mappings are cleared and
     * replaced. Success returns no data.
     */
    private AppData parseMasterUrlData(String response) {
        AppData appData = new AppData();
        try {
            List<ServiceInfo> services = new ArrayList<ServiceInfo>();
            JSONArray jarr = new JSONArray(response);
            for (int i = 0; i < jarr.length(); i++) {
                ServiceInfo serviceInfo = new ServiceInfo();
                JSONObject obj = jarr.getJSONObject(i);
                serviceInfo.setMasterID(obj.getString("MasterID"));
                serviceInfo.setServiceName(obj.getString("ServiceName"));
                serviceInfo.setLastUpdated(obj.getString("LastUpdated"));
                services.add(serviceInfo);
                // The efficiency check runs inside the loop. Its clear and its saved stamp stay in
                // effect even if a later element fails and the mappings are not replaced.
                if (serviceInfo.getMasterID().equalsIgnoreCase("7")) {
                    checkForEfficiencyDataNeedToBeCleanedIfUpdateChange(serviceInfo);
                }
            }
            if (services.size() > 0) {
                ScmDBHelper dbHelper = ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext());
                dbHelper.clearMasterMappings();
                dbHelper.saveMasterMappings(services);
            }
        } catch (Exception e) {
            appData.setErrorMessage(ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
            e.printStackTrace();
        }
        return appData;
    }

    /**
     * Handles GET_METER_DETAILS_TAG. GetUserAddressMobResult is handed to PropertyDetailhandler,
     * which is returned as data, unless it equals "null" or "[]", ignoring case. Those two values,
     * an empty reply or a parse failure give the error text. For example, "[ ]" with a space is
     * not equal to "[]" and still reaches the handler.
     */
    private AppData parseMeterDetyailsResponse(String response) {
        AppData appData = new AppData();
        try {
            if (!response.equalsIgnoreCase("")) {
                JSONObject json = new JSONObject(response);
                String wholeResult = json.getString("GetUserAddressMobResult");
                if (!wholeResult.equalsIgnoreCase("null") && !wholeResult.equalsIgnoreCase("[]")) {
                    PropertyDetailhandler propertyDetailhandler = new PropertyDetailhandler();
                    propertyDetailhandler.setParserObjIntoObj(wholeResult);
                    appData.setData(propertyDetailhandler);
                } else {
                    appData.setErrorMessage(ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
                }
            } else {
                appData.setErrorMessage(ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
            }
        } catch (Exception e) {
            appData.setErrorMessage(ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
        }
        return appData;
    }

    /**
     * Handles PAYMENT_LOCATION_TAG. PayLocationHandler parses the reply, and its fetchJobsList
     * result is stored with savePaymentLocations and then returned as data. Any exception from the
     * handler or from saving gives the error text.
     */
    private AppData parsePaymentLocation(String response) {
        AppData appData = new AppData();
        try {
            ScmDBHelper dbHelper = ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext());
            PayLocationHandler payLocationHandler = new PayLocationHandler();
            payLocationHandler.setParserObjIntoObj(response);
            SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getUSERID());
            dbHelper.savePaymentLocations(payLocationHandler.fetchJobsList());
            // The payment-location update marker is saved only after the locations were stored,
            // and a failure before that leaves it unrecorded.
            dbHelper.saveMasterUpdate("9");
            // fetchJobsList is called a second time for the returned data, not read from the list
            // already passed to savePaymentLocations.
            appData.setData(payLocationHandler.fetchJobsList());
        } catch (Exception e) {
            appData.setErrorMessage(ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
            e.printStackTrace();
        }
        return appData;
    }

    /**
     * Handles PRELOGIN_TOKEN_TAG. The Token value goes to Utils.savePreLoginToken, and no data is
     * returned. A missing Token key passes "" along, and only a reply that is not an object gives
     * the error text.
     */
    private AppData parsePreLoginTokenParser(String response) {
        AppData appData = new AppData();
        try {
            JSONObject jObj = new JSONObject(response);
            String token = jObj.optString("Token");
            Utils.savePreLoginToken(token);
        } catch (Exception e) {
            appData.setErrorMessage(ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
            e.printStackTrace();
        }
        return appData;
    }

    /**
     * Handles LOGOUT_SAVE_DATA_TAG by returning whatever
     * CustomerDashBoardorderDetail_Handler.setParserObjIntoObj gives for the reply. Any exception
     * from that call gives the error text.
     */
    private AppData parseSaveLogoutResponse(String response) {
        AppData appdata = new AppData();
        try {
            CustomerDashBoardorderDetail_Handler customerstarRecord = new CustomerDashBoardorderDetail_Handler();
            appdata.setData(customerstarRecord.setParserObjIntoObj(response));
        } catch (Exception e) {
            appdata.setErrorMessage(ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
        }
        return appdata;
    }

    /**
     * Handles SAVE_USER_DETAIL_TAG. The SetMyAccountProfileMobResult value is returned as a
     * string, and for an array or object that string is its JSON text. A missing key or an
     * unparsable reply gives the error text.
     */
    private AppData parseSaveUserdataResponse(String response) {
        AppData appdata = new AppData();
        try {
            JSONObject json = new JSONObject(response);
            String jsonstring = json.getString("SetMyAccountProfileMobResult");
            appdata.setData(jsonstring);
        } catch (Exception e) {
            appdata.setErrorMessage(ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
        }
        return appdata;
    }

    /**
     * Handles SECURITY_QUESTION_TAG. An empty reply returns an AppData with nothing set, and the
     * text "null" in GetSecurityQuestionMobResult gives the error text. Otherwise each element
     * becomes a Securityquestion_dataset.
     */
    private AppData parseSecurityQuestion(String response) {
        AppData appdata = new AppData();
        ArrayList<Securityquestion_dataset> result = new ArrayList<Securityquestion_dataset>();
        if (!response.equalsIgnoreCase("")) {
            try {
                JSONObject json = new JSONObject(response);
                String wholeresult = json.getString("GetSecurityQuestionMobResult");
                if (!wholeresult.equalsIgnoreCase("null")) {
                    SLog.d(TAG, "wholeresult : " + wholeresult);
                    if (!wholeresult.equalsIgnoreCase("null")) {
                        JSONArray jsonarray = new JSONArray(wholeresult);
                        for (int i = 0; i < jsonarray.length(); i++) {
                            JSONObject jsonobj = jsonarray.getJSONObject(i);
                            Securityquestion_dataset donwPos_OBJ = new Securityquestion_dataset();
                            donwPos_OBJ.setQuestionId(jsonobj.optString("QuestionId"));
                            donwPos_OBJ.setQuestion(jsonobj.optString("Question"));
                            result.add(donwPos_OBJ);
                            SLog.d(TAG, "" + donwPos_OBJ.getQuestion().toString());
                            // data is set only inside the loop, so an empty array returns no data
                            // and no error.
                            appdata.setData(result);
                        }
                    }
                } else {
                    appdata.setErrorMessage(ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
                }
            } catch (Exception e) {
                appdata.setErrorMessage(ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
            }
        }

        return appdata;
    }

    /**
     * Handles SIGN_UP_TAG. The first object of the array decides: STATUS "1" gives the Integer 1
     * as data, and anything else gives 0. In both cases Message becomes the message. An empty
     * array makes optJSONObject(0) null, and the next call throws into the catch with the error
     * text.
     */
    private AppData parseSignUp(String response) {
        AppData appdata = new AppData();
        try {
            if (!response.equalsIgnoreCase("")) {
                JSONArray json = new JSONArray(response);
                JSONObject job = json.optJSONObject(0);
                // STATUS is read in upper case here, unlike the Status key of the verification
                // parsers, because JSON keys are case-sensitive.
                if (job.optString("STATUS").equalsIgnoreCase("1")) {
                    appdata.setMessage(job.optString("Message"));
                    appdata.setData(1);
                } else {
                    appdata.setMessage(job.optString("Message"));
                    appdata.setData(0);
                }
            } else {
                appdata.setErrorMessage(ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
            }
        } catch (Exception e) {
            appdata.setErrorMessage(ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
        }

        return appdata;
    }

    /**
     * Handles REG_STEP_VERIFICIATION_ONE_TAG, with error codes that tell the outcomes apart.
     * Status "1" returns CustomerId as data with no code set. Any other status sets code 3 and the
     * server's Message, or "" when Message is absent. A missing Status or an unparsable reply sets
     * code 1 with the error text.
     */
    private AppData parseStepVerificationOne(String response) {
        AppData appdata = new AppData();
        try {
            JSONObject json = new JSONObject(response);
            String status = json.getString("Status");
            String message = "";
            if (json.has("Message")) {
                message = json.getString("Message");
            }
            if (status.equalsIgnoreCase("1")) {
                // optString gives "" when CustomerId is missing, so a successful status can still
                // return an empty id.
                appdata.setData(json.optString("CustomerId"));
            } else {
                appdata.setErrorCode(3);
                appdata.setMessage(message);
            }

        } catch (Exception e) {
            ScmDBHelper dbHelper = ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext());
            appdata.setErrorCode(1);
            appdata.setErrorMessage(dbHelper.getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
        }
        return appdata;
    }

    /**
     * Handles REG_STEP_VERIFICIATION_CIS_API. A non-empty array returns its first element's JSON
     * text as data. An empty array sets the error text and code 2. A reply that is not an array,
     * or a first element that is not an object, sets code 1 and the error text.
     */
    private AppData parseStepVerificationOneCIS(String response) {
        AppData appdata = new AppData();
        try {

            JSONArray jsarr = new JSONArray(response);
            if (jsarr.length() > 0) {
                JSONObject json = jsarr.getJSONObject(0);
                if (json != null) {
                    appdata.setData(json.toString());
                } else {
                    appdata.setErrorCode(3);
                    appdata.setMessage("");
                }


            } else {
                appdata.setErrorMessage(ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
                appdata.setErrorCode(2);
            }


        } catch (Exception e) {
            ScmDBHelper dbHelper = ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext());
            appdata.setErrorCode(1);
            appdata.setErrorMessage(dbHelper.getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
        }
        return appdata;
    }

    /**
     * Handles REG_STEP_VERIFICIATION_CIS_2_API with the same outcomes as the CIS parser above: the
     * first element's JSON text on success, code 2 for an empty array and code 1 for any parse
     * failure.
     */
    private AppData parseStepVerificationOneCIS2(String response) {
        AppData appdata = new AppData();
        try {

            JSONArray jsarr = new JSONArray(response);
            if (jsarr.length() > 0) {
                JSONObject json = jsarr.getJSONObject(0);
                if (json != null) {
                    appdata.setData(json.toString());
                } else {
                    appdata.setErrorCode(3);
                    appdata.setMessage("");
                }


            } else {
                appdata.setErrorMessage(ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
                appdata.setErrorCode(2);
            }


        } catch (Exception e) {
            ScmDBHelper dbHelper = ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext());
            appdata.setErrorCode(1);
            appdata.setErrorMessage(dbHelper.getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
        }
        return appdata;
    }

    /**
     * Handles REG_STEP_VERIFICIATION_THIRD_TAG. The first object's Message, or "" when absent,
     * becomes the message. An empty reply skips parsing. A reply that is not an array, or an empty
     * array, sets only the error text and no error code.
     */
    private AppData parseStepVerificationThird(String response) {
        AppData appData = new AppData();
        if (!response.equalsIgnoreCase("")) {
            try {
                JSONArray jsarr = new JSONArray(response);
                JSONObject json = jsarr.getJSONObject(0);
                if (json != null) {
                    String message = "";
                    if (json.has("Message")) {
                        message = json.getString("Message");
                    }
                    appData.setMessage(message);
                } else {
                    appData.setErrorCode(2);
                    appData.setMessage("");
                }

            } catch (Exception e) {
                appData.setErrorMessage(ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
            }
        }
        // Runs on every path, including after the catch and for an empty reply, so data is always
        // the raw reply text.
        appData.setData(response);
        return appData;
    }

    /**
     * Handles REG_STEP_VERIFICIATION_TWO_TAG with the same outcomes as parseStepVerificationOne.
     * Status "1" gives CustomerId as data, any other status gives code 3 with the Message text,
     * and a parse failure gives code 1 with the error text.
     */
    private AppData parseStepVerificationTwo(String response) {
        AppData appdata = new AppData();
        try {
            JSONObject json = new JSONObject(response);

            String status = json.getString("Status");
            String message = "";
            if (json.has("Message")) {
                message = json.getString("Message");
            }
            if (status.equalsIgnoreCase("1")) {
                appdata.setData(json.optString("CustomerId"));
            } else {
                appdata.setErrorCode(3);
                appdata.setMessage(message);
            }
        } catch (Exception e) {
            ScmDBHelper dbHelper = ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext());
            appdata.setErrorCode(1);
            appdata.setErrorMessage(dbHelper.getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
        }
        return appdata;
    }

    /**
     * Handles VALIDATION_TAG. Marker "6" is saved before anything is parsed. For a non-empty
     * array, the stored rules are cleared, each row is expanded into records and all records are
     * inserted in one call. An empty array leaves the stored rules untouched. Success returns no
     * data, and failure sets errorCode 0 and the error text.
     */
    private AppData parseValidationTag(String response) {
        AppData appData = new AppData();
        ScmDBHelper dbHelper = ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext());
        try {
            dbHelper.saveMasterUpdate("6");
            JSONArray Jarry = new JSONArray(response);

            if (Jarry.length() > 0) {
                dbHelper.clearValidationRules();
                List<ControlValue> arr = new ArrayList<ControlValue>();
                for (int j = 0; j < Jarry.length(); j++) {
                    // Each present key of a row becomes its own ControlValue with ruleName equal to
                    // the key and control name from MLControlType. One row with five keys
                    // therefore produces five records. Keys not listed here are dropped.
                    // optJSONObject gives null for a non-object element, and the has() call then
                    // throws, which aborts the whole list after the rules were cleared.
                    if (Jarry.optJSONObject(j).has("SCPControlType")) {
                        ControlValue obj = new ControlValue();
                        // MLControlType is read with optString, so a row without it still yields
                        // records, each with an empty control name.
                        obj.setControlName(Jarry.optJSONObject(j).optString("MLControlType"));
                        obj.setRuleName("SCPControlType");
                        obj.setValue(Jarry.optJSONObject(j).optString("SCPControlType"));
                        arr.add(obj);
                    }
                    if (Jarry.optJSONObject(j).has("MultiLingual")) {
                        ControlValue obj = new ControlValue();
                        obj.setControlName(Jarry.optJSONObject(j).optString("MLControlType"));
                        obj.setRuleName("MultiLingual");
                        obj.setValue(Jarry.optJSONObject(j).optString("MultiLingual"));
                        arr.add(obj);
                    }
                    // Length limits are stored as the server's text, for example "8", and are not
                    // converted to numbers here.
                    if (Jarry.optJSONObject(j).has("Min_Length")) {
                        ControlValue obj = new ControlValue();
                        obj.setControlName(Jarry.optJSONObject(j).optString("MLControlType"));
                        obj.setRuleName("Min_Length");
                        obj.setValue(Jarry.optJSONObject(j).optString("Min_Length"));
                        arr.add(obj);
                    }
                    if (Jarry.optJSONObject(j).has("Max_Length")) {
                        ControlValue obj = new ControlValue();
                        obj.setControlName(Jarry.optJSONObject(j).optString("MLControlType"));
                        obj.setRuleName("Max_Length");
                        obj.setValue(Jarry.optJSONObject(j).optString("Max_Length"));
                        arr.add(obj);
                    }
                    if (Jarry.optJSONObject(j).has("Type")) {
                        ControlValue obj = new ControlValue();
                        obj.setControlName(Jarry.optJSONObject(j).optString("MLControlType"));
                        obj.setRuleName("Type");
                        obj.setValue(Jarry.optJSONObject(j).optString("Type"));
                        arr.add(obj);
                    }
                    if (Jarry.optJSONObject(j).has("Mandatory")) {
                        ControlValue obj = new ControlValue();
                        obj.setControlName(Jarry.optJSONObject(j).optString("MLControlType"));
                        obj.setRuleName("Mandatory");
                        obj.setValue(Jarry.optJSONObject(j).optString("Mandatory"));
                        arr.add(obj);
                    }
                    // Each language variant of the invalid-entry message and of the help text (EN,
                    // ES and FR) is its own rule name, so one row can add three records for each.
                    if (Jarry.optJSONObject(j).has("InvalidErrorMessageEN")) {
                        ControlValue obj = new ControlValue();
                        obj.setControlName(Jarry.optJSONObject(j).optString("MLControlType"));
                        obj.setRuleName("InvalidErrorMessageEN");
                        obj.setValue(Jarry.optJSONObject(j).optString("InvalidErrorMessageEN"));
                        arr.add(obj);
                    }
                    if (Jarry.optJSONObject(j).has("InvalidErrorMessageES")) {
                        ControlValue obj = new ControlValue();
                        obj.setControlName(Jarry.optJSONObject(j).optString("MLControlType"));
                        obj.setRuleName("InvalidErrorMessageES");
                        obj.setValue(Jarry.optJSONObject(j).optString("InvalidErrorMessageES"));
                        arr.add(obj);
                    }
                    if (Jarry.optJSONObject(j).has("InvalidErrorMessageFR")) {
                        ControlValue obj = new ControlValue();
                        obj.setControlName(Jarry.optJSONObject(j).optString("MLControlType"));
                        obj.setRuleName("InvalidErrorMessageFR");
                        obj.setValue(Jarry.optJSONObject(j).optString("InvalidErrorMessageFR"));
                        arr.add(obj);
                    }
                    if (Jarry.optJSONObject(j).has("ParameterName")) {
                        ControlValue obj = new ControlValue();
                        obj.setControlName(Jarry.optJSONObject(j).optString("MLControlType"));
                        obj.setRuleName("ParameterName");
                        obj.setValue(Jarry.optJSONObject(j).optString("ParameterName"));
                        arr.add(obj);
                    }
                    if (Jarry.optJSONObject(j).has("Use_Email_ID_as_User_ID")) {
                        ControlValue obj = new ControlValue();
                        obj.setControlName(Jarry.optJSONObject(j).optString("MLControlType"));
                        obj.setRuleName("Use_Email_ID_as_User_ID");
                        obj.setValue(Jarry.optJSONObject(j).optString("Use_Email_ID_as_User_ID"));
                        arr.add(obj);
                    }
                    if (Jarry.optJSONObject(j).has("Alphabet")) {
                        ControlValue obj = new ControlValue();
                        obj.setControlName(Jarry.optJSONObject(j).optString("MLControlType"));
                        obj.setRuleName("Alphabet");
                        obj.setValue(Jarry.optJSONObject(j).optString("Alphabet"));
                        arr.add(obj);
                    }
                    if (Jarry.optJSONObject(j).has("Number")) {
                        ControlValue obj = new ControlValue();
                        obj.setControlName(Jarry.optJSONObject(j).optString("MLControlType"));
                        obj.setRuleName("Number");
                        obj.setValue(Jarry.optJSONObject(j).optString("Number"));
                        arr.add(obj);
                    }
                    if (Jarry.optJSONObject(j).has("Security_Level")) {
                        ControlValue obj = new ControlValue();
                        obj.setControlName(Jarry.optJSONObject(j).optString("MLControlType"));
                        obj.setRuleName("Security_Level");
                        obj.setValue(Jarry.optJSONObject(j).optString("Security_Level"));
                        arr.add(obj);
                    }
                    // The key contains a hyphen and digits, and it is matched and stored exactly
                    // as written.
                    if (Jarry.optJSONObject(j).has("8-15_Characters")) {
                        ControlValue obj = new ControlValue();
                        obj.setControlName(Jarry.optJSONObject(j).optString("MLControlType"));
                        obj.setRuleName("8-15_Characters");
                        obj.setValue(Jarry.optJSONObject(j).optString("8-15_Characters"));
                        arr.add(obj);
                    }
                    if (Jarry.optJSONObject(j).has("Uppercase")) {
                        ControlValue obj = new ControlValue();
                        obj.setControlName(Jarry.optJSONObject(j).optString("MLControlType"));
                        obj.setRuleName("Uppercase");
                        obj.setValue(Jarry.optJSONObject(j).optString("Uppercase"));
                        arr.add(obj);
                    }
                    if (Jarry.optJSONObject(j).has("Special_Character")) {
                        ControlValue obj = new ControlValue();
                        obj.setControlName(Jarry.optJSONObject(j).optString("MLControlType"));
                        obj.setRuleName("Special_Character");
                        obj.setValue(Jarry.optJSONObject(j).optString("Special_Character"));
                        arr.add(obj);
                    }
                    if (Jarry.optJSONObject(j).has("URL_Link")) {
                        ControlValue obj = new ControlValue();
                        obj.setControlName(Jarry.optJSONObject(j).optString("MLControlType"));
                        obj.setRuleName("URL_Link");
                        obj.setValue(Jarry.optJSONObject(j).optString("URL_Link"));
                        arr.add(obj);
                    }
                    if (Jarry.optJSONObject(j).has("Choose")) {
                        ControlValue obj = new ControlValue();
                        obj.setControlName(Jarry.optJSONObject(j).optString("MLControlType"));
                        obj.setRuleName("Choose");
                        obj.setValue(Jarry.optJSONObject(j).optString("Choose"));
                        arr.add(obj);
                    }
                    if (Jarry.optJSONObject(j).has("HelpIconTextEN")) {
                        ControlValue obj = new ControlValue();
                        obj.setControlName(Jarry.optJSONObject(j).optString("MLControlType"));
                        obj.setRuleName("HelpIconTextEN");
                        obj.setValue(Jarry.optJSONObject(j).optString("HelpIconTextEN"));
                        arr.add(obj);
                    }
                    if (Jarry.optJSONObject(j).has("HelpIconTextES")) {
                        ControlValue obj = new ControlValue();
                        obj.setControlName(Jarry.optJSONObject(j).optString("MLControlType"));
                        obj.setRuleName("HelpIconTextES");
                        obj.setValue(Jarry.optJSONObject(j).optString("HelpIconTextES"));
                        arr.add(obj);
                    }
                    if (Jarry.optJSONObject(j).has("HelpIconTextFR")) {
                        ControlValue obj = new ControlValue();
                        obj.setControlName(Jarry.optJSONObject(j).optString("MLControlType"));
                        obj.setRuleName("HelpIconTextFR");
                        obj.setValue(Jarry.optJSONObject(j).optString("HelpIconTextFR"));
                        arr.add(obj);
                    }
                }
                // Records are added in the fixed key order above, not in the order the server sent
                // the keys, and none are inserted until every row has been read.
                dbHelper.insertValidationRules(arr);
            }
        } catch (Exception e) {
            appData.setErrorCode(0);
            appData.setErrorMessage(dbHelper.getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
        }
        return appData;
    }

    /**
     * Handles ACCOUNT_ZIP_FETCH_TAG. Each element of GetAutoFillZipCodeMobResult becomes a
     * ZipCode_propertyaddrs_dataset with the zip code, city and state names and their IDs. The ID
     * keys are spelled CityID and StateID. The text "null" gives the error text, an empty array
     * gives an empty list, and an empty reply returns an AppData with nothing set.
     */
    private AppData parseZIPData(String response) {
        AppData appdata = new AppData();

        try {
            if (!response.equalsIgnoreCase("")) {
                ArrayList<ZipCode_propertyaddrs_dataset> result = new ArrayList<ZipCode_propertyaddrs_dataset>();
                JSONObject json = new JSONObject(response);
                String wholeresult = json.getString("GetAutoFillZipCodeMobResult");
                if (!wholeresult.equalsIgnoreCase("null")) {
                    JSONArray jsonarray = new JSONArray(wholeresult);
                    for (int i = 0; i < jsonarray.length(); i++) {
                        JSONObject jsonobj = jsonarray.getJSONObject(i);
                        ZipCode_propertyaddrs_dataset donwPos_OBJ = new ZipCode_propertyaddrs_dataset();
                        donwPos_OBJ.setZipcode(jsonobj.optString("ZipCode"));
                        donwPos_OBJ.setCityId(jsonobj.optString("CityID"));
                        donwPos_OBJ.setCityName(jsonobj.optString("CityName"));
                        donwPos_OBJ.setState(jsonobj.optString("State"));
                        donwPos_OBJ.setStateID(jsonobj.optString("StateID"));
                        result.add(donwPos_OBJ);
                    }
                    appdata.setData(result);
                } else {
                    appdata.setErrorMessage(ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
                }
                SLog.d(TAG, ">>>>>>>>>>>>>>>>>>>>>>>>...result is" + result);
            }

        } catch (Exception e) {
            appdata.setErrorMessage(ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
        }
        return appdata;
    }

    /**
     * Handles ZIP_CODE and keeps only the ZipCode of each element. An empty reply fails to parse
     * and gives the error text. The text "null" in GetAutoFillZipCodeMobResult returns no data and
     * no error, and an empty array returns an empty list.
     */
    private AppData parseZipCode(String response) {
        AppData appdata = new AppData();
        ArrayList<ZipCode_dataset> result = new ArrayList<ZipCode_dataset>();
        try {
            JSONObject json = new JSONObject(response);
            String wholeresult = json.getString("GetAutoFillZipCodeMobResult");
            if (!wholeresult.equalsIgnoreCase("null")) {
                JSONArray jsonarray = new JSONArray(wholeresult);
                for (int i = 0; i < jsonarray.length(); i++) {
                    JSONObject jsonobj = jsonarray.getJSONObject(i);
                    ZipCode_dataset donwPos_OBJ = new ZipCode_dataset();
                    donwPos_OBJ.setZipCode_value(jsonobj.optString("ZipCode"));
                    result.add(donwPos_OBJ);
                    SLog.d(TAG, "" + donwPos_OBJ.getZipCode_value().toString());
                }
                appdata.setData(result);
                SLog.d(TAG, ">>>>>>>>>>>>>>>>>>>>>>>>...result is" + result);
            }

        } catch (Exception e) {
            appdata.setErrorMessage(ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
        }
        return appdata;
    }

    /**
     * Handles DYNAMIC_REG_TASK. When GetSetRegValidationMobResult is anything but the text "null",
     * the whole top-level object is returned as data, not just that value. A missing key, an
     * unparsable reply or the "null" value all return an AppData with nothing set and no error
     * text.
     */
    private AppData parsedynamicReg(String response) {
        AppData appdata = new AppData();
        try {
            if (!response.equalsIgnoreCase("")) {
                JSONObject json = new JSONObject(response);
                String wholeresult = json.getString("GetSetRegValidationMobResult");
                if (!wholeresult.equalsIgnoreCase("null")) {
                    try {
                        SLog.e(TAG, "wholeresult : " + wholeresult);
                        // Callers receive the outer object and must look up
                        // GetSetRegValidationMobResult in it themselves.
                        appdata.setData(json);
                    } catch (Exception e) {
                        appdata.setErrorMessage(ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
                    }
                }
            }


        } catch (Exception ex) {
        }
        return appdata;
    }

    /**
     * Handles OUTAGE_COUNT_TAG. The rows of listTotalOutage are walked in order. Each row
     * overwrites data with its TotalOutage and saves its AccountNumberIsNumeric value to
     * preferences, so the last row decides both. For example, rows with "3" and then "5" return
     * "5". A missing listTotalOutage reads as "" through optString, passes the "null" test, and
     * getJSONArray then throws into the catch.
     */
    private AppData parseoutageCount(String response) {
        AppData appData = new AppData();

        try {
            JSONObject json = new JSONObject(response);
            if (!json.optString("listTotalOutage").equalsIgnoreCase("null")) {
                JSONArray Jarry = json.getJSONArray("listTotalOutage");
                if (Jarry != null && Jarry.length() > 0) {
                    for (int i = 0; i < Jarry.length(); i++) {
                        // String.equals(null) is false for every string, so this test always
                        // passes. A row without TotalOutage stores "" as data.
                        if (!Jarry.getJSONObject(i).optString("TotalOutage").toString().equals(null)) {
                            appData.setData(Jarry.getJSONObject(i).optString("TotalOutage"));
                        }
                        if (!Jarry.getJSONObject(i).optString("AccountNumberIsNumeric").toString().equals(null)) {
                            SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).savePreferences(Constant.Companion.getAccountNumberIsNumeric(), Jarry.getJSONObject(i).optString("AccountNumberIsNumeric"));
                        }
                    }
                }
            }
        } catch (JSONException e) {
            appData.setErrorMessage(ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
        }
        return appData;
    }

    /**
     * Handles GET_ID_TAG by copying tokenId, key, encryptionKey and saltValue into a TokenData,
     * which is returned as data. Missing keys become "", and only a reply that is not an object
     * gives the error text.
     */
    private AppData parsgetId(String hello) {
        AppData appData = new AppData();
        try {
            JSONObject object = new JSONObject(hello);
            TokenData sData = new TokenData();
            sData.setTokenId(object.optString("tokenId"));
            sData.setKey(object.optString("key"));
            sData.setEncryptionKey(object.optString("encryptionKey"));
            sData.setSaltValue(object.optString("saltValue"));
            appData.setData(sData);
        } catch (JSONException e) {
            e.printStackTrace();
            appData.setErrorMessage(ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
        }
        return appData;
    }

    /**
     * Handles APP_VERSION_TAG. The Status value is returned as data when present. An object
     * without Status returns no data and no error, an empty reply returns "1" as data, and an
     * unparsable reply gives the error text.
     */
    private AppData psrseAppVersionTag(String response) {
        AppData appData = new AppData();
        try {
            JSONObject jObj = null;
            if (!response.equalsIgnoreCase("")) {
                jObj = new JSONObject(response);
                if (jObj.has("Status")) {
                    appData.setData(jObj.getString("Status"));
                }
            } else {
                appData.setData("1");
            }
        } catch (Exception e) {
            appData.setErrorMessage(ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext()).getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Service_Unavailable), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE())));
        }
        return appData;
    }

    /**
     * Dispatches on the exact, case-sensitive request tag. A null tag makes the string switch
     * throw a NullPointerException, and a tag without a case returns null, so callers have to
     * handle a null result. The declared JSONException is never thrown by the code shown here,
     * because every parser handles its own parse errors.
     */
    @Override
    public AppData parseApiResponse(String response, String request) throws JSONException {
        SLog.i(TAG, "Request Tag" + request);
        // Responses can carry session tokens and keys, so only their size is logged.
        SLog.i(TAG, "Response length " + (response == null ? 0 : response.length()));


        switch (request) {
            case "DYNAMIC_URL_TAG":
                return parseDynamicData(response);
            case "VALIDATION_TAG":
                return parseValidationTag(response);
            case "MAINTAINANCE_TAG":
                return parseMaintainanceData(response);
            case "APP_VERSION_TAG":
                return psrseAppVersionTag(response);
            case "MASTER_URL_TAG":
                return parseMasterUrlData(response);
            case "DYNAMIC_LABELS":
                return parseDynamicLabels(response);
            case "DYNAMIC_HIDE_SHOW_TAG":
                return parseDynamicHideshow(response);
            case "BIND_COLOR_CODE_TAG":
                return parseColorCode(response);
            case "LOGIN_TAG":
                return parseLoginResponse(response);
            case "PRELOGIN_TOKEN_TAG":
                return parsePreLoginTokenParser(response);
            case "LOGIN_SUPPORT_TAG":
                return loginSupportParsing(response);
            case "TITLE":
                return loginPasswordForgotParsing(response);
            case "OTHER_LOGIN_PROBLEM":
                return otherLoginProblem(response);
            case "OUTAGE_COUNT_TAG":
                return parseoutageCount(response);

            case "REG_STEP_VERIFICIATION_ONE_TAG":
                return parseStepVerificationOne(response);
            case "GET_ID_TAG":
                return parsgetId(response);
            case "SIGN_UP_TAG":
                return parseSignUp(response);
            case "REG_STEP_VERIFICIATION_CIS_2_API":
                return parseStepVerificationOneCIS2(response);
            case "REG_STEP_VERIFICIATION_CIS_API":
                return parseStepVerificationOneCIS(response);
            case "REG_STEP_VERIFICIATION_TWO_TAG":
                return parseStepVerificationTwo(response);
            case "REG_STEP_VERIFICIATION_THIRD_TAG":
                return parseStepVerificationThird(response);
            case "SECURITY_QUESTION_TAG":
                return parseSecurityQuestion(response);
            case "ZIP_CODE":
                return parseZipCode(response);
            case "CITY_NAME_TAG":
                return parseCityName(response);
            case "GET_DYNAMIC_REG_EMAIL_TAG":
                // The email and Facebook registration tags share parseGetDynamic and differ only
                // in the ischeck flag.
                return parseGetDynamic(response, false);
            case "GET_DYNAMIC_REG_FACEBOOK_TAG":
                return parseGetDynamic(response, true);
            case "CHANGE_PASSWORD":
                return parseChangePasswordResponse(response);
            case "GET_METER_DETAILS_TAG":
                return parseMeterDetyailsResponse(response);
            case "ACCOUNT_ZIP_FETCH_TAG":
                return parseZIPData(response);
            case "SAVE_USER_DETAIL_TAG":
                return parseSaveUserdataResponse(response);
            case "LOGOUT_SAVE_DATA_TAG":
                return parseSaveLogoutResponse(response);
            case "DYNAMIC_REG_TASK":
                return parsedynamicReg(response);
            // These two tags ignore the reply and return a fresh AppData with nothing set.
            case "ERROR_FILE_LOG_TAG":
                AppData appData = new AppData();
                return appData;
            case "SET_AUDIT_TAG":
                AppData appData2 = new AppData();
                return appData2;
            case "PAYMENT_LOCATION_TAG":
                return parsePaymentLocation(response);

        }

        // Reached only for tags without a case above.
        return null;
    }
}
