package com.pelnelio.enstar.webservices;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import app.model.CustomerAccount;

import com.pelnelio.enstar.Billing.model.data.BillingHistoryData_Handler;
import com.pelnelio.enstar.Billing.model.data.Billing_dataset;
import com.pelnelio.enstar.Billing.model.data.Billingparser;
import com.pelnelio.enstar.ElectricVehicle.model.data.PevChargeStationdataset;
import com.pelnelio.enstar.ElectricVehicle.model.parser.SearchEvChargingStationHandler;
import com.pelnelio.enstar.Handler.BillingRatepopupparser;
import com.pelnelio.enstar.Handler.ConnectMeHandler;
import com.pelnelio.enstar.Handler.Connectme_Demandresponse_handler;
import com.pelnelio.enstar.Handler.CustomerDashBoardorderDetail_Handler;
import com.pelnelio.enstar.Handler.Ecobee_Getdevicehandler;
import com.pelnelio.enstar.Handler.Ecobee_Requesttokenhandler;
import com.pelnelio.enstar.Handler.Ecobee_Rereshtokenhandler;
import com.pelnelio.enstar.Handler.Ecobee_requestpin_handler;
import com.pelnelio.enstar.Handler.Efficiency_Modules_Parser;
import com.pelnelio.enstar.Handler.Electric_Vehicle_Carlist_Parser;
import com.pelnelio.enstar.Handler.Eobee_thermostathandler;
import com.pelnelio.enstar.Handler.HideShowparser;
import com.pelnelio.enstar.Handler.HistoryHandler;
import com.pelnelio.enstar.Handler.InboxgridHandler;
import com.pelnelio.enstar.Handler.MarketPrefparser;
import com.pelnelio.enstar.Handler.PEVParser;
import com.pelnelio.enstar.Handler.Paybill_PAyment_Credit_parser;
import com.pelnelio.enstar.Handler.Payment_details_Handler;
import com.pelnelio.enstar.Handler.PreLoginPayBillhandler;
import com.pelnelio.enstar.Handler.Properties_detail_Handler;
import com.pelnelio.enstar.Handler.Recurring_detail_Handler;
import com.pelnelio.enstar.Handler.Report_water_problem_list_handler;
import com.pelnelio.enstar.Handler.SettingInfoParser;
import com.pelnelio.enstar.Handler.SmartHomeDashboardHandler;
import com.pelnelio.enstar.Handler.SmartHomeDetailparser;
import com.pelnelio.enstar.Handler.UsageRatepopupparser;
import com.pelnelio.enstar.Handler.UsagesRangeParser;
import com.pelnelio.enstar.Notification.model.data.Inboxgriddataset;
import com.pelnelio.enstar.Notification.model.parser.InboxdetailHandler;
import com.pelnelio.enstar.Usage.model.data.UsageMultiMeterDataset;
import com.pelnelio.enstar.application.Utility.SLog;
import com.pelnelio.enstar.dataset.BillHistoryAll_Dataset;
import com.pelnelio.enstar.dataset.Billing_Ratepopup_dataset;
import com.pelnelio.enstar.dataset.Billing_ratepopup_detail_dataset;
import com.pelnelio.enstar.dataset.ConnectMeDataset;
import com.pelnelio.enstar.dataset.Connectme_Demand_response_dataset;
import com.pelnelio.enstar.dataset.Connectme_Outage_dataset;
import com.pelnelio.enstar.dataset.Connectme_Programs_Rebates_dataset;
import com.pelnelio.enstar.dataset.Connectme_Report_Water_Theft_dataset;
import com.pelnelio.enstar.dataset.CustomDashBoardorderDetail_Dataset;
import com.pelnelio.enstar.dataset.DatasetRegisterMyHomeTask;
import com.pelnelio.enstar.dataset.Dataset_insertCreditCard;
import com.pelnelio.enstar.dataset.Dataset_prelogin_paybill_step1;
import com.pelnelio.enstar.dataset.Dataset_prelogin_paybill_step2;
import com.pelnelio.enstar.dataset.Ecobee_Getdevicedetaildataset;
import com.pelnelio.enstar.dataset.Ecobee_requestpin_dataset;
import com.pelnelio.enstar.dataset.Ecobee_thermostatdataset;
import com.pelnelio.enstar.dataset.Ecobeee_Requesttokendataset;
import com.pelnelio.enstar.dataset.Efficiency_Module_Dataset;
import com.pelnelio.enstar.dataset.Electric_Vehicle_Carlist_Dataset;
import com.pelnelio.enstar.dataset.GetCity_dataset;
import com.pelnelio.enstar.dataset.Handetaildatadataset;
import com.pelnelio.enstar.dataset.Historydataset;
import com.pelnelio.enstar.dataset.LowIncome_Register_dataset;
import com.pelnelio.enstar.dataset.Paybill_payment_Credit_Dataset;
import com.pelnelio.enstar.dataset.Pevdataset;
import com.pelnelio.enstar.dataset.Problem_list_dataset;
import com.pelnelio.enstar.dataset.Recurring_detail_dataset;
import com.pelnelio.enstar.dataset.RelationHomeTypeDataSet;
import com.pelnelio.enstar.dataset.SendSmartHomedataset;
import com.pelnelio.enstar.dataset.Service_reason_detail_dataset;
import com.pelnelio.enstar.dataset.SmartHomeDataset;
import com.pelnelio.enstar.dataset.UsagesRangeDataset;
import com.pelnelio.enstar.myaccount.model.data.MarketPref_dataset;
import com.pelnelio.enstar.myaccount.model.data.MyAccountHandler;
import com.pelnelio.enstar.myaccount.model.data.MyAccount_AboutMyBusiness_dataset;
import com.pelnelio.enstar.myaccount.model.data.MyAccountdataset;
import com.pelnelio.enstar.myaccount.model.data.Payment_detail_Dataset;
import com.pelnelio.enstar.myaccount.model.data.Paymentgatewaydataset;
import com.pelnelio.enstar.myaccount.model.data.Properties_detail_dataset;
import com.pelnelio.enstar.myaccount.model.data.Securityquestion_dataset;
import com.pelnelio.enstar.myaccount.model.data.State_PropertyAddress_dataset;
import com.pelnelio.enstar.myaccount.model.data.ZipCode_dataset;
import com.pelnelio.enstar.myaccount.model.data.ZipCode_propertyaddrs_dataset;
import com.pelnelio.enstar.sidedrawer.setting.model.data.SettingDataSet;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.api.DataEncryptDecrypt;
import com.pelnelio.enstar.utilities.GlobalAccess;
import com.pelnelio.enstar.utilities.SharedprefStorage;
import com.pelnelio.enstar.utilities.utilitybill.UtilityBillParser;
import com.pelnelio.enstar.utilities.utilitybill.UtilityBillingResponse;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Locale;
import java.util.TimeZone;

import javax.net.ssl.HttpsURLConnection;

import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.HttpMultipartMode;

import org.apache.http.entity.mime.content.FileBody;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class Contains all the Web Services called from the applications.
 *
 * Builds and sends web service requests for account, billing, payment and registration data
 * and parses their replies.
 *
 * Static helpers that each call one server operation with executeMultipartPost and turn the reply
 * into datasets or a raw result string. Every method swallows network, stream and JSON failures
 * with printStackTrace, so callers get an empty list, an empty string or a partly filled dataset
 * instead of an exception.
 *
 * Each sender builds a Hashtable of form fields, posts it through executeMultipartPost to a
 * service and method name, then reads the reply. The method name passed to resultaftersubmit must
 * match the one posted, because it selects the reply key to read.
 */
@SuppressWarnings("ALL")
public class WebServicesPost {
    /**
     * Fixed names and values exposed for callers; nothing in this class reads them.
     */
    public static final String ENCRIPTION_VALUE = "A";
    public static final String ENCRIPTION_TYPE = "encType";
    public static final String ENCRIPTION_QUERY = "EncQuery";


    private static final String TAG = "WebServicesPost";

    /**
     * Changes the password and returns the server's result string,
     * or an empty string when no result was received.
     */
    public static String ChangePassword(String lPrimaryKeyID, String password, String old_password, String lSessionCodeStr, String lToken, String ipAddress, String userId) {
        InputStream is = null;
        String result = "";
        new DataEncryptDecrypt();
        Hashtable params = new Hashtable();
        try {
            params.put("IPAddress", ipAddress);
            // Appending "" turns a null id into the text "null". This stops put from throwing on
            // that entry, but the server then receives the word "null".
            params.put("customerid", lPrimaryKeyID + "");

            params.put("newpassword", password + "");
            params.put("oldpassword", old_password + "");
            params.put("sessioncode", lSessionCodeStr);
            params.put("UserID", userId);
            params.put("Token", lToken);
        } catch (Exception e2) {
            e2.printStackTrace();

        }

        // If the post throws, is stays null and that null is handed to convertStreamToString.
        try {
            is = executeMultipartPost(Constant.Companion.getBASE_URLlocal(), "UserLogin", "ChangePasswordMob", getUrl(params));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // convert response to string
        String returnresultvale = "";
        try {
            returnresultvale = convertStreamToString(is);
            SLog.d(TAG, "result from server :" + returnresultvale);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // try parse the string to a JSON object
        if (!returnresultvale.equalsIgnoreCase("")) {
            try {
                JSONObject wholeresult = new JSONObject(returnresultvale);
                // getString throws JSONException when the key is absent. The catch below then
                // leaves result as "".
                String mainresult = wholeresult.getString("ChangePasswordMobResult");
                // The server can return the literal text "null" (in any letter case) rather than a
                // JSON null. Either way, that is treated as no result.
                if (!(mainresult.equalsIgnoreCase("null"))) {
                    try {

                        SLog.d(TAG, "wholeresult : " + mainresult);

                        result = mainresult;


                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                }
            } catch (JSONException e) {

                e.printStackTrace();

            }
        }
        logE(result);
        return result;
    }

    /**
     * Every value goes into a Hashtable, which rejects null. A null argument therefore throws
     * before the post, is stays null, and "" is returned.
     */
    public static String ChangeUserId(String serviceType, String UserName, String lSessionCodeStr, String lToken, String ipAddress, String oldUserName, String userId) {

        String method = "UpdateUserIdMob";
        InputStream is = null;
        Hashtable<String, String> hashValues;

        try {
            // Initialize the Parameterized Hashtable and add values
            hashValues = new Hashtable<String, String>();
            hashValues.put("NewUserId", UserName);
            hashValues.put("SessionCode", lSessionCodeStr);
            hashValues.put("Token", lToken);
            hashValues.put("UserID", userId);
            hashValues.put("IpAddress", ipAddress);
            hashValues.put("OldUserId", oldUserName);

            is = executeMultipartPost(Constant.Companion.getBASE_URLlocal(), "UserLogin", method, getUrl(hashValues));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // convert response to string
        String returnresultvale = "";
        try {
            returnresultvale = convertStreamToString(is);
            SLog.d(TAG, "result from server :" + returnresultvale);
        } catch (IOException e) {
            e.printStackTrace();
        }


        String result = "";
        // try parse the string to a JSON object
        if (!returnresultvale.equalsIgnoreCase("")) {
            try {
                JSONObject wholeresult = new JSONObject(returnresultvale);
                String mainresult = wholeresult.getString("UpdateUserIdMobResult");
                if (!(mainresult.equalsIgnoreCase("null"))) {
                    try {
                        SLog.d(TAG, "wholeresult : " + mainresult);
                        result = mainresult;


                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        logE(result);
        return result;
    }

    /**
     * A null login_name is sent as the text "null" because of the appended "".
     */
    public static String ForgotPassword(String login_name) {
        InputStream is = null;
        String result = "";
        new DataEncryptDecrypt();
        Hashtable params = new Hashtable();
        try {
            params.put("UserName", login_name + "");

        } catch (Exception e2) {
            e2.printStackTrace();

        }

        try {
            is = executeMultipartPost(Constant.Companion.getBASE_URLlocal(), "UserLogin", "GetPasswordMob", getUrl(params));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // convert response to string
        String returnresultvale = "";
        try {
            returnresultvale = convertStreamToString(is);
            SLog.d(TAG, "result from server :" + returnresultvale);
        } catch (IOException e) {
            e.printStackTrace();
        }


        // try parse the string to a JSON object
        if (!returnresultvale.equalsIgnoreCase("")) {
            try {
                JSONObject wholeresult = new JSONObject(returnresultvale);
                String mainresult = wholeresult.getString("GetPasswordMobResult");
                if (!(mainresult.equalsIgnoreCase("null"))) {
                    try {

                        SLog.d(TAG, "wholeresult : " + mainresult);
                        result = mainresult;

                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                }
            } catch (JSONException e) {

                e.printStackTrace();

            }
        }
        logE(result);
        return result;
    }


    /**
     * These puts sit outside any try block. A null argument makes Hashtable.put throw
     * NullPointerException straight to the caller, before any request is made.
     */
    public static String DeletePaymentInfo_CardorBank(String UserID, String PayTypeId, String isBankAccount, String Mode, String Token, String loginsessioncode, String UserProfileId) {
        InputStream is = null;
        String result = "";
        Hashtable<String, String> params = new Hashtable<String, String>();
        new DataEncryptDecrypt();
        params.put("UserID", UserID);
        params.put("PayTypeId", PayTypeId);
        params.put("IsBankAccount", isBankAccount);
        params.put("Mode", Mode);
        params.put("Token", Token);

        params.put("SessionCode", loginsessioncode);
        params.put("UserProfileId", UserProfileId);
        // This fixed value is always sent as CardNumber for this request.
        params.put("CardNumber", "0000000000000000");

        // call to get results from webservice
        try {

            is = executeMultipartPost(Constant.Companion.getBASE_URLlocal(), "UserBilling", "SetInsertBillPayModeMob", getUrl(params));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // convert response to string
        String returnresultvale = "";
        // There is no empty-body check here. An empty or failed response makes the JSONObject
        // constructor throw, which is caught, and "" is returned.
        try {
            returnresultvale = convertStreamToString(is);
            SLog.d(TAG, "return string : " + returnresultvale);

            // try parse the string to a JSON object
            try {
                JSONObject wholeresult = new JSONObject(returnresultvale);
                String mainresult = wholeresult.getString("SetInsertBillPayModeMobResult");

                if (!(mainresult.equalsIgnoreCase("null"))) {
                    try {

                        SLog.d(TAG, "wholeresult : " + mainresult);
                        result = mainresult;


                    } catch (Throwable t) {
                        t.printStackTrace();
                    }

                }
            } catch (JSONException e) {

                e.printStackTrace();

            }
        } catch (IOException e) {

            e.printStackTrace();

        }

        logE(result);
        return result;
    }

    /**
     * A null RoutingNumber makes Hashtable.put throw to the caller before any request.
     */
    public static String GetRoutingNumber(String RoutingNumber) {
        InputStream is = null;
        String result = "";
        Hashtable<String, String> params = new Hashtable<String, String>();
        new DataEncryptDecrypt();
        params.put("RoutingNumber", RoutingNumber);

        // call to get results from webservice
        try {

            is = executeMultipartPost(Constant.Companion.getBASE_URLlocal_API(), "Billing", "GetBankRouting", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // convert response to string
        String returnresultvale = "";
        try {
            returnresultvale = convertStreamToString(is);
            SLog.d(TAG, "return string : " + returnresultvale);

            // try parse the string to a JSON object
            try {
                JSONObject wholeresult = new JSONObject(returnresultvale);
                // The "result" field holds JSON encoded as a string, so it is parsed a second time
                // below. optString gives "" when the field is missing. Parsing "" then throws
                // JSONException, and the method returns "".
                String mainresult = wholeresult.optString("result");
                mainresult = new JSONObject(mainresult).getString("listBillingRoutingBankName");

                if (!(mainresult.equalsIgnoreCase("null"))) {
                    try {

                        SLog.d(TAG, "wholeresult : " + mainresult);
                        result = mainresult;


                    } catch (Throwable t) {
                        t.printStackTrace();
                    }

                }
            } catch (JSONException e) {

                e.printStackTrace();

            }
        } catch (IOException e) {

            e.printStackTrace();

        }

        logE(result);
        return result;
    }

    // Posts the given JSON and returns the response body
    public static String GetKiipValues(JSONObject json) {

        String result = "";

        try {
            String data = json.toString();
            String finalUrl = "";
            // Send data
            URL url = new URL(finalUrl);
            // The cast assumes an https URL. Any other scheme throws ClassCastException, which is
            // caught below and yields "".
            HttpsURLConnection connection = (HttpsURLConnection) url.openConnection();

            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
            connection.setRequestProperty("Accept", "application/json");
            connection.setDoOutput(true);
            connection.setDoInput(true);

            // The body is written and the stream closed before getResponseCode. Reading the code
            // is what completes the request.
            DataOutputStream dos = new DataOutputStream(connection.getOutputStream());
            // writeBytes keeps only the low byte of each char. Non-ASCII text in the JSON is
            // therefore not sent as UTF-8, despite the charset header.
            dos.writeBytes(data);
            dos.flush();
            dos.close();
            connection.connect();

            int HttpResult = connection.getResponseCode();
            if (HttpResult == HttpURLConnection.HTTP_OK) {

                // InputStreamReader without a charset decodes with the platform default.
                BufferedReader br = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                String line = null;
                // starts from null, so the body gets a "null" prefix that is stripped below
                result = null;

                while ((line = br.readLine()) != null) {
                    // Concatenating onto null yields the prefix "null". For example, lines {"a":1}
                    // and  {"b":2} become "null{"a":1}{"b":2}". Line breaks are dropped between
                    // lines.
                    result = result + line;
                }

            }

        } catch (Exception e) {
            System.out.println(e.getMessage());
        }

        // This is reached with null when a 200 response has no lines at all.
        if (result == null) {
            result = "";
        }
        // Only one leading "null" is removed. For example, "null{"a":1}" becomes {"a":1}. A body
        // whose own text starts with "null" on a non-200 path never reaches here, because result
        // is still "".
        if (result.startsWith("null")) {
            result = result.substring(4, result.length());
        }
        return result;
    }

    ///////////////////// DYNAMIC REGISTRATION
    public static String GetDynamicRegistration() {
        InputStream is = null;
        String result = "";
        Hashtable<String, String> params = new Hashtable<String, String>();
        new DataEncryptDecrypt();
        // Mode "0" is the only parameter sent to this endpoint.
        params.put("Mode", "0");

        // call to get results from webservice
        try {

            is = executeMultipartPost(Constant.Companion.getBASE_URLlocal(), "UserLogin", "GetSetRegValidationMob", getUrl(params));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // convert response to string
        String returnresultvale = "";
        try {
            returnresultvale = convertStreamToString(is);
            SLog.d(TAG, "result from server :" + returnresultvale);
        } catch (IOException e) {

            e.printStackTrace();

        }


        // try parse the string to a JSON object
        if (!returnresultvale.equalsIgnoreCase("")) {
            try {
                JSONObject wholeresult = new JSONObject(returnresultvale);
                String mainresult = wholeresult.getString("GetSetRegValidationMobResult");

                if (!(mainresult.equalsIgnoreCase("null"))) {
                    try {

                        SLog.d(TAG, "wholeresult : " + mainresult);
                        result = mainresult;
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }

                }
            } catch (JSONException e) {

                e.printStackTrace();

            }
        }
        return result;
    }
    /**
     * Returns null when reading the response fails. Otherwise it returns whatever the handler's
     * parser gives for the raw body.
     */
    public static ArrayList<CustomDashBoardorderDetail_Dataset>  CustomerDashBoardorderDetail(String UserID, String IsUpdated, String ModuleCode, String Token, String accountNumber, String Zipcode) {

        InputStream is = null;
        Hashtable<String, String> params = new Hashtable<String, String>();
        CustomerDashBoardorderDetail_Handler mainhandler = new CustomerDashBoardorderDetail_Handler();
        ArrayList<CustomDashBoardorderDetail_Dataset> mainlist = null;

        params.put("UserID", UserID);
        // DashBoradOption is always sent as "4", whatever the caller passes.
        params.put("DashBoradOption", "4");
        params.put("IsUpdated", IsUpdated);

        params.put("Token", Token);
        params.put("ModuleCode", ModuleCode);
        params.put("AccountNumber", accountNumber);
        params.put("zipcode", Zipcode);

        // call to get results from webservice
        try {

            is = executeMultipartPost(Constant.Companion.getBASE_URLlocal(), "UserLogin", "CustomerDashBoardorderDetailMob", getUrl(params));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // convert response to string
        String returnresultvale = "";
        try {
            returnresultvale = convertStreamToString(is);
            SLog.d(TAG, "result from server :" + returnresultvale);
            mainlist = mainhandler.setParserObjIntoObj(returnresultvale);
        } catch (IOException e) {
            e.printStackTrace();

        }



        if (!returnresultvale.equalsIgnoreCase("")) {


        }
        LogE("-------WebServices-------", "Apply NestFanDurationResult ::CustomerDashBoardorderDetail " + returnresultvale);
        return mainlist;
    }


    /**
     * Never returns null. On any failure the list is empty. If an item throws JSONException
     * mid-loop, the items added before it are kept.
     */
    public static ArrayList<GetCity_dataset> GetCityName() {
        InputStream is = null;
        GetCity_dataset setdata = null;
        ArrayList<GetCity_dataset> setdataList = new ArrayList<GetCity_dataset>();
        new DataEncryptDecrypt();
        // call to get results from webservice
        try {

            is = executeMultipartPost(Constant.Companion.getBASE_URLlocal(), "UserLogin", "GetCityMob", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // convert response to string
        String returnresultvale = "";
        try {
            returnresultvale = convertStreamToString(is);
            SLog.d(TAG, "result from server :" + returnresultvale);
        } catch (IOException e) {

            e.printStackTrace();

        }


        // try parse the string to a JSON object
        if (!returnresultvale.equalsIgnoreCase("")) {
            try {
                JSONObject wholeresult = new JSONObject(returnresultvale);
                String mainresult = wholeresult.getString("GetCityMobResult");


                if (!(mainresult.equalsIgnoreCase("null"))) {
                    try {

                        SLog.d(TAG, "wholeresult : " + mainresult);


                    } catch (Throwable t) {
                        t.printStackTrace();
                    }

                    if (!(mainresult.equalsIgnoreCase("null"))) {
                        // The result field is JSON text holding an array, so it is parsed
                        // separately from the outer object.
                        JSONArray jarry = new JSONArray(mainresult);
                        for (int i = 0; i < jarry.length(); i++) {

                            // getJSONObject throws if an element is not an object. That ends the
                            // loop through the outer catch.
                            JSONObject lmd = jarry.getJSONObject(i);
                            setdata = new GetCity_dataset();
                            setdata.setCityId(lmd.optString("CityId"));
                            setdata.setCityName(lmd.optString("CityName"));
                            setdataList.add(setdata);
                            // getCityName would only be null if the dataset stored null. optString
                            // never returns null, so this concatenation is fed a string.
                            SLog.d(TAG, "" + setdata.getCityName().toString());
                        }
                        SLog.d(TAG, ">>>>>>>>>>>>>>>>>>>>>>>>...result is" + setdataList);
                    }

                }

            } catch (JSONException e) {

                e.printStackTrace();

            }
        }
        LogE("-------WebServices-------", "Apply NestFanDurationResult :: " + setdataList);
        return setdataList;
    }

    ///////////////////// Register to GetAddAccount

    public static String GetAddAccountDynamicRegistrationdynamic(String languagecode, String customerType) {

        InputStream is = null;
        Hashtable<String, String> params = new Hashtable<String, String>();
        params.put("LanguageCode", languagecode);
        params.put("isAccount", "1");
        params.put("CustomerType", customerType);

        // call to get results from webservice
        try {

            is = executeMultipartPost(Constant.Companion.getBASE_URLlocal(), "UserAccount", "GetRegistrationFormMob", getUrl(params));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // convert response to string
        String returnresultvale = "";
        try {
            returnresultvale = convertStreamToString(is);
            SLog.d(TAG, "result from server :" + returnresultvale);
            LogE("Registration NestFanDurationResult", "= " + returnresultvale);
        } catch (IOException e) {

            e.printStackTrace();

        }

        return returnresultvale;
    }

    ///////////////////// DYNAMIC REGISTRATION

    public static String GetDynamicRegistrationdynamic(String languagecode, String customerType) {

        InputStream is = null;
        Hashtable<String, String> params = new Hashtable<String, String>();
        params.put("LanguageCode", languagecode);
        params.put("CustomerType", customerType);

        // call to get results from webservice
        try {

            is = executeMultipartPost(Constant.Companion.getBASE_URLlocal(), "UserAccount", "GetRegistrationFormMob", getUrl(params));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // convert response to string
        String returnresultvale = "";
        try {
            returnresultvale = convertStreamToString(is);
            SLog.d(TAG, "result from server :" + returnresultvale);
            LogE("Registration NestFanDurationResult", "= " + returnresultvale);
        } catch (IOException e) {

            e.printStackTrace();

        }

        return returnresultvale;
    }


    /**
     * Returns a fresh empty dataset when reading fails. Otherwise it returns what the handler's
     * fetchJobsList produces after parsing.
     */
    public static BillHistoryAll_Dataset GetBillingHistory(String AccountNumber, String UserID, String LanguageCode) {
        InputStream is = null;
        Hashtable<String, String> params = new Hashtable<String, String>();
        BillingHistoryData_Handler mainhandler = new BillingHistoryData_Handler();
        BillHistoryAll_Dataset setGetterData = new BillHistoryAll_Dataset();
        params.put("AccountNumber", AccountNumber);
        params.put("UserID", UserID);
        params.put("LanguageCode", LanguageCode);

        // call to get results from webservice
        try {

            is = executeMultipartPost(Constant.Companion.getBASE_URLlocal_API(), "Billing", "GetBillingHistoryList", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // convert response to string
        String returnresultvale = "";
        try {
            returnresultvale = convertStreamToString(is);
            SLog.d(TAG, "result from server :" + returnresultvale);
            mainhandler.setParserObjIntoObj(returnresultvale);
            setGetterData = mainhandler.fetchJobsList();
        } catch (IOException e) {
            e.printStackTrace();

        }

        if (!returnresultvale.equalsIgnoreCase("")) {


        }
        LogE("-------WebServices-------", "Apply NestFanDurationResult :: " + setGetterData);
        return setGetterData;
    }

    /**
     * Never returns null. It is empty on failure, and partial if an element fails to parse
     * mid-loop.
     */
    public static ArrayList<Securityquestion_dataset> GetSecurityQuestion() {
        InputStream is = null;
        Securityquestion_dataset setdata = null;
        ArrayList<Securityquestion_dataset> setdataList = new ArrayList<Securityquestion_dataset>();

        try {

            is = executeMultipartPost(Constant.Companion.getBASE_URLlocal(), "UserLogin", "GetSecurityQuestionMob", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // convert response to string
        String returnresultvale = "";
        try {
            returnresultvale = convertStreamToString(is);
            SLog.d(TAG, "result from server :" + returnresultvale);
        } catch (IOException e) {

            e.printStackTrace();

        }


        // try parse the string to a JSON object
        if (!returnresultvale.equalsIgnoreCase("")) {
            try {
                JSONObject wholeresult = new JSONObject(returnresultvale);
                String mainresult = wholeresult.getString("GetSecurityQuestionMobResult");


                if (!(mainresult.equalsIgnoreCase("null"))) {
                    SLog.d(TAG, "wholeresult : " + mainresult);

                    if (!(mainresult.equalsIgnoreCase("null"))) {
                        JSONArray jarry = new JSONArray(mainresult);
                        for (int i = 0; i < jarry.length(); i++) {

                            JSONObject lmd = jarry.getJSONObject(i);
                            setdata = new Securityquestion_dataset();
                            setdata.setQuestionId(lmd.optString("QuestionId"));
                            setdata.setQuestion(lmd.optString("Question"));


                            setdataList.add(setdata);

                            SLog.d(TAG, "" + setdata.getQuestion().toString());
                        }
                        SLog.d(TAG, ">>>>>>>>>>>>>>>>>>>>>>>>...result is" + setdataList);
                    }

                }

            } catch (JSONException e) {

                e.printStackTrace();

            }
        }
        LogE("-------WebServices-------", "Apply NestFanDurationResult :: " + setdataList);
        return setdataList;
    }

    /*
    This elements used to get the Dynamic hide and Show status of UI
     */
    public static String GetDynamicHideShowStatus() {
        InputStream is = null;
        String result = "";
        Hashtable<String, String> params = new Hashtable<String, String>();
        new DataEncryptDecrypt();
        // call to get results from webservice
        try {

            is = executeMultipartPost(Constant.Companion.getBASE_URLlocal(), "UserLogin", "GetSetFeatureMob", getUrl(params));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // convert response to string
        String returnresultvale = "";
        try {
            returnresultvale = convertStreamToString(is);

            // try parse the string to a JSON object
            try {
                JSONObject wholeresult = new JSONObject(returnresultvale);
                String mainresult = wholeresult.getString("GetSetFeatureMobResult");

                if (!(mainresult.equalsIgnoreCase("null"))) {

                    result = mainresult;
                }
            } catch (JSONException e) {

                e.printStackTrace();

            }
        } catch (IOException e) {

            e.printStackTrace();

        }


        return result;
    }

    /**
     * A null date throws NullPointerException at the equalsIgnoreCase call, out to the caller. An
     * empty date omits LastUpdated entirely instead of sending "".
     */
    public static String GetSetValidationdynamic(String date) {
        InputStream is = null;
        String result = "";
        Hashtable<String, String> params = new Hashtable<String, String>();
        JSONObject vm = null;

        if (!(date).equalsIgnoreCase(""))
            params.put("LastUpdated", date);

        // call to get results from webservice
        try {

            is = executeMultipartPost(Constant.Companion.getBASE_URLlocal(), "UserAccount",
                    "GetSetValidationMob", getUrl(params));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // convert response to string
        String returnresultvale = "";
        try {
            returnresultvale = convertStreamToString(is);
            SLog.d(TAG, "result from server :" + returnresultvale);
            LogE("GetSetValidationMob NestFanDurationResult", "= " + returnresultvale);

            // try parse the string to a JSON object
            try {
                vm = new JSONObject(returnresultvale);

            } catch (JSONException e) {
                e.printStackTrace();

            }
            // vm stays null when the body is not valid JSON, so result remains "".
            if (vm != null) {
                // optString yields "" when the key is missing. A JSON null may come back as the
                // text "null", and unlike the other calls it is not filtered out here.
                result = vm.optString("GetSetValidationMobResult");
            }
        } catch (IOException e) {

            e.printStackTrace();

        }

        return result;

    }

    public static String Login(String LoginUsername, String Password,
                               String DeviceID, int TimeOffSet, String IPAddress,
                               String UpdatedDate, String SessionCode,
                               String LanguageCode, Boolean Isexternal_login,
                               String FacebookID, String GoogleID) {
        String returnString = "";
        Hashtable<String, String> inputSet = new Hashtable<>();
        new CustomerAccount();
        new DataEncryptDecrypt();
        InputStream ins = null;

        inputSet.put("userid", LoginUsername);
        inputSet.put("password", Password);
        inputSet.put("Deviceid", DeviceID);
        inputSet.put("IPAddress", IPAddress);
        inputSet.put("UpdatedDate", UpdatedDate);
        // The TimeOffSet argument is not sent; the server always receives "0".
        inputSet.put("TimeOffSet", "0");
        // LUpdHideShow reuses the UpdatedDate value.
        inputSet.put("LUpdHideShow", UpdatedDate);
        inputSet.put("SessionCode", SessionCode);
        inputSet.put("LanguageCode", LanguageCode);
        // Isexternal_login is a Boolean and is unboxed here, so a null argument throws before any
        // request is made. FacebookID is never sent, and an external login always carries GoogleID
        // as ExternalLoginId with LoginMode "2".
        if (Isexternal_login) {
            inputSet.put("ExternalLoginId", GoogleID);

            inputSet.put("LoginMode", "2");
        }
        try {
            // A failed post leaves ins null, and the read below then goes ahead with that null
            // stream.
            ins = WebServicesPost.executeMultipartPost(Constant.Companion.getBASE_URLlocal(), "UserLogin", "ValidateUserLoginMob", getUrl(inputSet));

        } catch (Exception e) {
            e.printStackTrace();
        }
        String result = "";

        try {
            result = convertStreamToString(ins);
            SLog.d("WebServicesPost", "result from server :" + result);
        } catch (IOException e1) {
            e1.printStackTrace();
        }

        // The reply wraps its real payload as a string under ValidateUserLoginMobResult. Only a
        // non-empty body is parsed, and the literal text "null" in that field is treated as no
        // result.
        if (result != null && !result.equalsIgnoreCase("")) {
            try {
                String wholeresult = null;
                JSONObject object = new JSONObject(result);
                wholeresult = object.getString("ValidateUserLoginMobResult");

                if (!wholeresult.equalsIgnoreCase("null")) {
                    try {
                        SLog.d("WebServicesPost", "wholeresult : "
                                + wholeresult);
                        returnString = wholeresult;

                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return returnString;
    }

    /**
     * Posts to LoginHelpMob with an account number and the device IP. It returns the raw
     * LoginHelpMobResult string, or "" when the call or the parse fails.
     */
    public static String LoginSupport(String Email, String AccountNo, String type,
                                      String MessageBody, String SessionCode, String LanguageCode) {

        String return_string = "";
        new DataEncryptDecrypt();
        Hashtable<String, String> inputSet = new Hashtable<String, String>();

        InputStream ins = null;
        try {
            inputSet.put("LanguageCode", LanguageCode);
            inputSet.put("type", type);
            inputSet.put("Email", Email);
            inputSet.put("UtilityAccountNumber", AccountNo);
            inputSet.put("SessionCode", SessionCode);
            inputSet.put("IPAddress", Constant.Companion.getLocalIpAddress());
            // A MessageBody is only sent, encrypted, when type is "3". Other types omit it, and a
            // null type is caught as an exception below, which leaves inputSet partly filled.
            if (type.equalsIgnoreCase("3")) {
                inputSet.put("MessageBody", encryptValue(MessageBody));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            ins = WebServicesPost.executeMultipartPost(Constant.Companion.getBASE_URLlocal(), "UserLogin", "LoginHelpMob",
                    getUrl(inputSet));

        } catch (Exception e) {

            e.printStackTrace();
        }
        String result = "";
        try {
            result = convertStreamToString(ins);
            SLog.d("WebServicesPost", "result from server :" + result);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // A null stream or a failed read leaves result as "", so the block is skipped and "" is
        // returned.
        if (!result.equalsIgnoreCase("")) {

            try {
                JSONObject object = new JSONObject(result);
                String wholeresult = object.getString("LoginHelpMobResult");

                if (!wholeresult.equalsIgnoreCase("null")) {

                    try {
                        SLog.d("WebServicesPost", "wholeresult : "
                                + wholeresult);
                        return_string = wholeresult;

                    } catch (Throwable e) {
                        e.printStackTrace();
                    }

                }
            } catch (JSONException e) {

                e.printStackTrace();
            }
        }
        logE(return_string);
        return return_string;
    }

    /**
     * Same LoginHelpMob call as LoginSupport but without the account number or IP address.
     */
    public static String LoginSupport_ProblemInSignIn(String Email, String type, String MessageBody,
                                                      String SessionCode, String LanguageCode) {

        String return_string = "";
        new DataEncryptDecrypt();
        Hashtable<String, String> inputSet = new Hashtable<String, String>();

        InputStream ins = null;
        try {
            inputSet.put("LanguageCode", LanguageCode);
            inputSet.put("type", type);
            inputSet.put("Email", Email);
            inputSet.put("SessionCode", SessionCode);
            if (type.equalsIgnoreCase("3")) {
                inputSet.put("MessageBody", encryptValue(MessageBody));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            ins = WebServicesPost.executeMultipartPost(Constant.Companion.getBASE_URLlocal(), "UserLogin", "LoginHelpMob",
                    getUrl(inputSet));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String result = "";

        try {
            result = convertStreamToString(ins);
            SLog.d("WebServicesPost", "result from server :" + result);
        } catch (IOException e) {

            e.printStackTrace();
        }

        if (!result.equalsIgnoreCase("")) {

            try {

                JSONObject object = new JSONObject(result);
                String wholeresult = object.getString("LoginHelpMobResult");

                if (!wholeresult.equalsIgnoreCase("null")) {

                    try {
                        SLog.d("WebServicesPost", "wholeresult : "
                                + wholeresult);
                        return_string = wholeresult;

                    } catch (Throwable e) {
                        e.printStackTrace();
                    }

                }
            } catch (JSONException e) {

                e.printStackTrace();
            }

        }
        logE(return_string);
        return return_string;
    }

    /**
     * Looks up zip code suggestions for the typed prefix. The result field is itself a JSON array
     * encoded as a string, so it is parsed a second time below.
     */
    public static ArrayList<ZipCode_dataset> GetZipCode(String LoadZipCodeString) {
        ArrayList<ZipCode_dataset> returnList = new ArrayList<>();

        new DataEncryptDecrypt();
        Hashtable<String, String> inputSet = new Hashtable<>();

        try {
            // The "" + prefix turns a null argument into the text "null" instead of a null value
            // in the Hashtable.
            inputSet.put("ZipCode", "" + LoadZipCodeString);
        } catch (Exception e) {
            e.printStackTrace();
        }
        InputStream ins = null;
        try {
            ins = WebServicesPost.executeMultipartPost(Constant.Companion.getBASE_URLlocal(), "UserAccount", "GetAutoFillZipCodeMob",
                    getUrl(inputSet));

        } catch (Exception e) {

            e.printStackTrace();
        }
        String result = "";
        try {
            result = convertStreamToString(ins);
            SLog.d("WebServicesPost", "result from server :" + result);
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        if (!result.equalsIgnoreCase("")) {
            try {
                String wholeresult = null;
                JSONObject object = new JSONObject(result);

                wholeresult = object.getString("GetAutoFillZipCodeMobResult");

                try {
                    SLog.d("WebServicesPost", "wholeresult : "
                            + wholeresult);
                } catch (Throwable e) {
                    e.printStackTrace();
                }

                // A result of "null" yields an empty list. A malformed array raises JSONException,
                // which drops every entry parsed so far in the loop only if the exception occurs
                // before they are added. Entries added before the failing one stay in the list.
                if (!wholeresult.equalsIgnoreCase("null")) {
                    JSONArray array = new JSONArray(wholeresult);
                    for (int j = 0; j < array.length(); j++) {
                        JSONObject object1 = array.getJSONObject(j);
                        ZipCode_dataset dataobj = new ZipCode_dataset();

                        dataobj.setZipCode_value(object1.optString("ZipCode"));

                        returnList.add(dataobj);
                        SLog.d("WebServicesPost", "" + dataobj.getZipCode_value().toString());

                    }
                    SLog.d("WebServicesPost", ">>>>>>>>>>>>>>>>>>>>>>>>...result is" + returnList);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        LogE("-------WebServices-------", "Apply NestFanDurationResult :: " + returnList);
        return returnList;
    }

    /**
     * Posts an empty JSON object to the given URL and reads a geocoding-style reply. It returns
     * any postal_code long_name values followed by the first result's formatted_address.
     */
    public static ArrayList<String> GetZipCodeFromLatLong(String Url) {
        ArrayList<String> returnList = new ArrayList<>();
        JSONObject inputSet = new JSONObject();
        HttpURLConnection con = null;
        InputStream ins = null;
        try {
            byte[] outputBytes = inputSet.toString().getBytes("UTF-8");
            int length = outputBytes.length;

            URL url = new URL(Url);
            con = (HttpURLConnection) url.openConnection();
            con.setDoOutput(true);
            // Redirects are not followed, so a 3xx reply is read as a normal body and usually
            // fails to parse.
            con.setInstanceFollowRedirects(false);
            con.setRequestMethod("POST");
            con.setRequestProperty("Content-Type", "application/json");
            con.setRequestProperty("charset", "utf-8");
            con.setRequestProperty("Content-Length", Integer.toString(length));
            con.setUseCaches(false);
            DataOutputStream writer = new DataOutputStream(con.getOutputStream());
            writer.write(outputBytes);
            int status = con.getResponseCode();
            con.getResponseMessage();
            // For status 400 and above the error body is read instead, so the caller still gets a
            // parseable error payload rather than an IOException.
            if (status >= 400) {
                ins = con.getErrorStream();
            } else {
                ins = con.getInputStream();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String result = "";
        try {
            result = convertStreamToString(ins);
            SLog.d("WebServicesPost", "result from server123 :" + result);
        } catch (IOException e1) {
            e1.printStackTrace();
        }

        if (!result.equalsIgnoreCase("")) {
            try {
                JSONObject object = new JSONObject(result);
                // Only a reply whose status is "OK" is used. In that case results[0] is assumed
                // present, and an empty results array throws a NullPointerException that the
                // JSONException handler does not catch.
                if (object.optString("status").toString().equalsIgnoreCase("OK")) {
                    JSONArray jsonArray = object.optJSONArray("results");
                    JSONObject addressComponentObj = jsonArray.optJSONObject(0);
                    JSONArray address_components = addressComponentObj.optJSONArray("address_components");
                    if (address_components.length() > 0) {
                        for (int ii = 0; ii < address_components.length(); ii++) {
                            if (address_components.optJSONObject(ii).has("types")) {
                                JSONArray types_arr = address_components.optJSONObject(ii).optJSONArray("types");
                                // A component that lists postal_code adds its long_name once per
                                // match, so a repeated type entry would add it twice.
                                for (int jj = 0; jj < types_arr.length(); jj++) {
                                    if (types_arr.get(jj).toString().equalsIgnoreCase("postal_code")) {
                                        returnList.add(address_components.optJSONObject(ii).getString("long_name").toString());
                                        SLog.d("WebServicesPost", "postal code value from service :" + address_components.optJSONObject(ii).getString("long_name").toString());
                                    }
                                }
                            }
                        }
                    }
                    // The formatted address is always appended last. With one postal code, for
                    // example, the list is [zip, address], and with none it is [address].
                    returnList.add(jsonArray.optJSONObject(0).optString("formatted_address"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        LogE("-------WebServices-------", "Apply NestFanDurationResult :: " + returnList);
        return returnList;
    }

    /**
     * Calls the same GetAutoFillZipCodeMob endpoint as GetZipCode, keyed by token and user instead
     * of a zip code, and maps the city and state fields.
     */
    public static ArrayList<ZipCode_propertyaddrs_dataset> GetZipCodePropertyAddress(String TokenID,
                                                                                     String userId) {
        ArrayList<ZipCode_propertyaddrs_dataset> returnList = new ArrayList<>();

        new DataEncryptDecrypt();
        Hashtable<String, String> inputSet = new Hashtable<>();

        // An empty token sends no parameters at all. A null token throws here, before the try
        // blocks.
        if (!TokenID.isEmpty()) {

            inputSet.put("Token", TokenID);
            inputSet.put("UserID", userId);
        }

        InputStream ins = null;
        try {
            ins = WebServicesPost.executeMultipartPost(Constant.Companion.getBASE_URLlocal(), "UserAccount", "GetAutoFillZipCodeMob",
                    getUrl(inputSet));

        } catch (Exception e) {

            e.printStackTrace();
        }
        String result = "";
        try {
            result = convertStreamToString(ins);
            SLog.d("WebServicesPost", "result from server :" + result);
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        if (!result.equalsIgnoreCase("")) {
            try {
                String wholeresult = null;
                JSONObject object = new JSONObject(result);
                wholeresult = object.getString("GetAutoFillZipCodeMobResult");

                try {
                    SLog.d("WebServicesPost", "wholeresult : "
                            + wholeresult);
                } catch (Throwable e) {
                    e.printStackTrace();
                }

                if (!wholeresult.equalsIgnoreCase("null")) {
                    JSONArray array = new JSONArray(wholeresult);
                    for (int j = 0; j < array.length(); j++) {
                        JSONObject object1 = array.getJSONObject(j);
                        ZipCode_propertyaddrs_dataset dataobj = new ZipCode_propertyaddrs_dataset();
                        dataobj.setZipcode(object1.optString("ZipCode"));
                        dataobj.setCityId(object1.optString("CityID"));
                        dataobj.setCityName(object1.optString("CityName"));
                        dataobj.setState(object1.optString("State"));
                        dataobj.setStateID(object1.optString("StateID"));


                        returnList.add(dataobj);

                    }
                    SLog.d("WebServicesPost", ">>>>>>>>>>>>>>>>>>>>>>>>...result is" + returnList);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        LogE("-------WebServices-------", "Apply NestFanDurationResult :: " + returnList);
        return returnList;
    }

    /**
     * The parsing is delegated to the handler. The "" + prefixes send null arguments as the text
     * "null".
     */
    public static ArrayList<Connectme_Demand_response_dataset> LoadProgramDetails(String PromotionId, String AccountNumber,
                                                                                  String TokenID) {
        Hashtable<String, String> inputSet = new Hashtable<>();
        inputSet.put("PromotionId", "" + PromotionId);
        inputSet.put("accountnumber", "" + AccountNumber);
        inputSet.put("Token", "" + TokenID);
        ArrayList<Connectme_Demand_response_dataset> returnList = new ArrayList<>();
        Connectme_Demandresponse_handler handler = new Connectme_Demandresponse_handler();
        InputStream ins = null;
        try {
            ins = WebServicesPost.executeMultipartPost(Constant.Companion.getBASE_URLlocal(), "DRProgram", "GetDRProgramMob",
                    getUrl(inputSet));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            String result = convertStreamToString(ins);
            SLog.d("WebServicesPost", "return string : " + result);
            handler.setParserObjIntoObj(result);
            // If convertStreamToString throws, returnList stays the empty list created above.
            returnList = handler.fetchJobsList();
        } catch (IOException e) {
            e.printStackTrace();
        }
        LogE("-------WebServices-------", "Apply NestFanDurationResult :: " + returnList);
        return returnList;
    }

    /**
     * Writes to logcat and also forwards the message to Constant's response log with an "SCM ::"
     * tag prefix.
     */
    private static void LogE(String tag, String message) {
        Log.e(tag, message);
        Constant.Companion.logResponse("SCM ::" + tag, " " + message);
    }

    public static ArrayList<State_PropertyAddress_dataset> GetStatePropertyAddress(String TokenID, String userId) {
        ArrayList<State_PropertyAddress_dataset> returnList = new ArrayList<>();

        new DataEncryptDecrypt();
        Hashtable<String, String> inputSet = new Hashtable<>();

        if (!TokenID.isEmpty()) {

            inputSet.put("Token", TokenID);
            inputSet.put("UserID", userId);
        }

        InputStream ins = null;
        try {
            ins = WebServicesPost.executeMultipartPost(Constant.Companion.getBASE_URLlocal(), "UserAccount", "LoadStateMob",
                    getUrl(inputSet));

        } catch (Exception e) {

            e.printStackTrace();
        }
        String result = "";
        try {
            result = convertStreamToString(ins);
            SLog.d("WebServicesPost", "result from server :" + result);
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        if (!result.equalsIgnoreCase("")) {
            try {
                String wholeresult = null;
                JSONObject object = new JSONObject(result);
                wholeresult = object.getString("LoadStateMobResult");

                try {
                    SLog.d("WebServicesPost", "wholeresult : "
                            + wholeresult);
                } catch (Throwable e) {
                    e.printStackTrace();
                }

                if (!wholeresult.equalsIgnoreCase("null")) {
                    JSONArray array = new JSONArray(wholeresult);
                    for (int j = 0; j < array.length(); j++) {
                        JSONObject object1 = array.getJSONObject(j);
                        // getJSONObject either returns an object or throws, so this null check
                        // never fails.
                        if (object1 != null) {
                            State_PropertyAddress_dataset dataobj = new State_PropertyAddress_dataset();
                            dataobj.setStateId(object1.optString("StateId"));
                            dataobj.setStateName(object1.optString("StateName"));
                            returnList.add(dataobj);
                        }

                    }
                    SLog.d("WebServicesPost", ">>>>>>>>>>>>>>>>>>>>>>>>...result is" + returnList);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        return returnList;
    }

    /**
     * Returns the raw GetCustomerPropertiesMob body without unwrapping, leaving the parsing to the
     * caller. It returns "" on failure.
     */
    public static String MyHomeloadpropertiesdetail(String userId, boolean Is_about_myhome_help, String Tokenid) {

        Hashtable<String, String> inputSet = new Hashtable<String, String>();

        // To load property details
        inputSet.put("Token", Tokenid);
        inputSet.put("UserID", userId);
        // The flag is sent as "1" or "0" because every value in the form is a string.
        if (Is_about_myhome_help) {
            inputSet.put("IsAboutMyHome", "1");
        } else {
            inputSet.put("IsAboutMyHome", "0");
        }

        SLog.e("WebServicesPost", "MyHomeloadpropertiesdetail" + inputSet);
        InputStream ins = null;
        try {
            ins = WebServicesPost.executeMultipartPost(Constant.Companion.getBASE_URLlocal(), "UserLogin", "GetCustomerPropertiesMob",
                    getUrl(inputSet));

        } catch (Exception e) {
            e.printStackTrace();
        }
        String result_propertydetail = "";
        try {
            result_propertydetail = convertStreamToString(ins);
            SLog.d("WebServicesPost", "return string : " + result_propertydetail);
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        return result_propertydetail;
    }

    /**
     * The payload depends on the global PAYMENT_MODE. Mode "2" sends the card or bank fields for
     * the chosen Mode, and any other mode sends a token-based request with fixed type "1" and mode
     * "0".
     */
    public static String PreloginPaybill(Dataset_prelogin_paybill_step2 pObj, String Mode, String LangString) {
        String returnString = "";
        Hashtable<String, String> inputSet = new Hashtable<String, String>();

        inputSet.put("IsPreLogin", "1");
        if (Constant.Companion.getPAYMENT_MODE().equalsIgnoreCase("2")) {
            inputSet.put("AccountNumber", pObj.getAccountNunber());
            inputSet.put("name", pObj.getName());
            inputSet.put("email", pObj.getEmailID());
            inputSet.put("LanguageCode", LangString);
            inputSet.put("Totalpayment", pObj.getTotalPowerPaymentAmount());
            // A Mode other than the two names checked here sends no payment instrument fields,
            // only the amount and contact fields.
            if (Mode.equalsIgnoreCase("PAY_BY_CRADIT_CARD")) {
                inputSet.put("ccnumber", pObj.getCcnumber());
                inputSet.put("cvv", pObj.getCvv());
                inputSet.put("PaymentTypeId", "" + pObj.getPaymentID());
                inputSet.put("expyear", pObj.getExpyear());
                inputSet.put("expmon", pObj.getExpmon());
            } else if (Mode.equalsIgnoreCase("PAY_BY_BANK")) {

                inputSet.put("PaymentTypeId", "" + pObj.getPaymentID());
                inputSet.put("paymentmode", Constant.Companion.getPAYMENT_MODE());
                inputSet.put("bankAccountNumber", pObj.getBankAccountNumber());
                inputSet.put("accountHolderName", pObj.getAccountHolderName());
                inputSet.put("routingNumber", pObj.getRoutingNumber());
                inputSet.put("pacebankenable", "1");
            }

            // PayID is a fixed value on both branches and SessionCode is always sent empty.
            inputSet.put("PayID", "369");
            inputSet.put("SessionCode", "");

        } else {

            inputSet.put("AccountNumber", pObj.getAccountNunber());
            inputSet.put("Token", pObj.getLoginToken());
            inputSet.put("BillingId", "");
            inputSet.put("Totalpayment", pObj.getTotalPowerPaymentAmount());
            inputSet.put("PayID", "369");
            inputSet.put("PaymentTypeId", "1");
            inputSet.put("paymentmode", "0");
            inputSet.put("LanguageCode", LangString);
            inputSet.put("SessionCode", "");
        }

        InputStream inputStream = null;
        try {
            // Unlike the other calls, this one uses the API base URL and passes inputSet directly
            // instead of going through getUrl.
            inputStream = executeMultipartPost(Constant.Companion.getBASE_URLlocal_API(), "Billing", "SetPaymentInfo", inputSet);
            returnString = convertStreamToString(inputStream);

        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return returnString;
    }

    public static String addNewAccount(String userID, String accountNumber, String postalCode, String sessionCode, String SSNNumber, String EmailId, String MeterNumber, String mobileNumber, String streetNumber,
                                       String DrivingLicence, String LanguageCode, String IPAddress, String token) {
        DataEncryptDecrypt encryptDecrypt;
        encryptDecrypt = new DataEncryptDecrypt();
        InputStream mInputStream = null;
        String responseString = "";
        Hashtable<String, String> accountAddressHashtable = new Hashtable<>();
        try {
            accountAddressHashtable.put("UserID", "" + userID);
            accountAddressHashtable.put("UtilityAccountNumber", "" + accountNumber);
            accountAddressHashtable.put("PostalCode", "" + postalCode);
            accountAddressHashtable.put("SessionCode", sessionCode);
            accountAddressHashtable.put("LanguageCode", LanguageCode);
            accountAddressHashtable.put("IPAddress", IPAddress);
            accountAddressHashtable.put("SSNNumber", SSNNumber);
            accountAddressHashtable.put("MeterNumber", MeterNumber);
            accountAddressHashtable.put("StreetNumber", "" + streetNumber);
            accountAddressHashtable.put("DrivingLicence", DrivingLicence);
            accountAddressHashtable.put("MobileNumber", "" + mobileNumber);
            accountAddressHashtable.put("IPAddress", Constant.Companion.getLocalIpAddress());
            accountAddressHashtable.put("EmailId", EmailId);
            accountAddressHashtable.put("Token", token);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        try {
            mInputStream = executeMultipartPost
                    (Constant.Companion.getBASE_URLlocal(), "UserAccount", "SaveAccountAddressMob", getUrl(accountAddressHashtable));
        } catch (Exception e2) {
            e2.printStackTrace();
        }

        try {
            responseString = convertStreamToString(mInputStream);
            SLog.d("WebServicesPost", "result from server :"
                    + responseString);
        } catch (IOException e2) {
            e2.printStackTrace();
        }

        LogE("--WebServices--", "Apply NestFanDurationResult :: " + responseString);

        return responseString;
    }

    public static String VerifyCustomerRegistrationStep1(Hashtable<String, String> VerifyCustomerRegistrationStep1Hashtable) {
        String wholeresult = "";
        DataEncryptDecrypt encryptDecrypt;
        encryptDecrypt = new DataEncryptDecrypt();

        InputStream mInputStream = null;
        try {
            mInputStream = executeMultipartPost
                    (Constant.Companion.getBASE_URLlocal(), "UserLogin", "SetCustomerRegistrationMob", getUrl(VerifyCustomerRegistrationStep1Hashtable));
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        String result1 = "";
        try {
            result1 = convertStreamToString(mInputStream);
            SLog.d("WebServicesPost", "result from server :"
                    + result1);
        } catch (IOException e2) {
            e2.printStackTrace();
        }
        if (!result1.equalsIgnoreCase("")) {
            try {
                JSONObject json = new JSONObject(result1);
                String result3 = json
                        .getString("SetCustomerRegistrationMobResult");
                if (!result3.equalsIgnoreCase("null")) {

                    try {

                        SLog.d("WebServicesPost", "wholeresult : " + result3);
                        wholeresult = result3;
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        logE(wholeresult);
        return wholeresult;
    }

    public static String SaveAbouthomeregister(DatasetRegisterMyHomeTask data, String strToken) {
        String wholeresult = "";
        DataEncryptDecrypt encryptDecrypt;
        encryptDecrypt = new DataEncryptDecrypt();

        InputStream mInputStream = null;
        Hashtable<String, String> hashParams = new Hashtable<String, String>();

        hashParams.put("UserID", data.getCustomerID());
        hashParams.put("HomeInfoStatus", data.getHomeInfoStatus());
        hashParams.put("accountnumber", data.getAccountNumber());
        hashParams.put("HomeType", data.getHomeType());
        hashParams.put("NoOfResidents", data.getNoOfResidents());
        hashParams.put("AreaDefined", data.getAreaDefined());
        hashParams.put("SessionCode", data.getSessionCode());
        hashParams.put("Token", strToken);
        hashParams.put("Floors", data.getFloors());
        hashParams.put("Yearbuilt", data.getYearBuilt());
        hashParams.put("Numberofbathrooms", data.getNumberOfBathrooms());
        hashParams.put("Numberofhighefficiencyappliances", data.getNumberOfHighEfficiencyAppliances());
        hashParams.put("LotSize", data.getLotSize());
        hashParams.put("LandscapeArea", data.getLandscapeArea());
        hashParams.put("SpecialLandscapeArea", data.getSpecialLandscapeArea());
        hashParams.put("ElectricVehicle", data.getElectricVehicle());
        hashParams.put("Pool", data.getHavePool());
        if (data.getSolarPanels().equalsIgnoreCase("") || data.getSolarPanels().equalsIgnoreCase(null)) {
            hashParams.put("SolarPanels", "0");
        } else {
            hashParams.put("SolarPanels", data.getSolarPanels());
        }

        try {
            mInputStream = executeMultipartPost
                    (Constant.Companion.getBASE_URLlocal(), "UserLogin", "SetHomeInfoMob", getUrl(hashParams));

        } catch (Exception e2) {
            e2.printStackTrace();
        }
        String result1 = "";
        try {
            result1 = convertStreamToString(mInputStream);
            SLog.d("WebServicesPost", "result from server :"
                    + result1);
        } catch (IOException e2) {
            e2.printStackTrace();
        }
        if (!result1.equalsIgnoreCase("")) {
            try {
                JSONObject json = new JSONObject(result1);
                String result3 = json
                        .getString("SetHomeInfoMobResult");
                if (!result3.equalsIgnoreCase("null")) {

                    try {

                        SLog.d("WebServicesPost", "wholeresult : " + result3);
                        wholeresult = result3;
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        logE(wholeresult);
        return wholeresult;
    }

    public static String SaveVehicleList(String accountNumber, String token, String sessionCode, String vehicleID, String userID)
    {
        String wholeresult = "";
        Hashtable mHashtable = new Hashtable();
        mHashtable.put("AccountNumber", "" + accountNumber);
        mHashtable.put("Token", token);
        mHashtable.put("SessionCode", sessionCode);
        mHashtable.put("Mode", "1");
        mHashtable.put("EVId", vehicleID);
        mHashtable.put("UserID", userID);
        InputStream mInputStream = null;
        try {
            mInputStream = executeMultipartPost
                    (Constant.Companion.getBASE_URLlocal(), "ElectricVehicle", "GetSetElectricVehicle_List_Mob", getUrl(mHashtable));

        } catch (Exception e2) {
            e2.printStackTrace();
        }
        String result = "";
        try {
            result = convertStreamToString(mInputStream);
            SLog.d("WebServicesPost", "return string : " + result);
        } catch (IOException e2) {
            e2.printStackTrace();
        }
        logE(wholeresult);
        return result;
    }

    public static String Send_ReportWaterWaste_Data(String IsAuthenticated, String TopicId, String subject, String messageBody, String Token, String ReporterAddress, String latitude, String longitude, String AttachmentName) {
        InputStream is = null;
        String result = "";
        DataEncryptDecrypt encryptDecrypt;
        encryptDecrypt = new DataEncryptDecrypt();

        Hashtable<String, String> reportWaterWastehashTable = new Hashtable<>();
        reportWaterWastehashTable.put("Reason", IsAuthenticated);
        reportWaterWastehashTable.put("IsShow", "0");
        reportWaterWastehashTable.put("TopicId", TopicId);
        reportWaterWastehashTable.put("FirstName", "");
        reportWaterWastehashTable.put("PhoneNumber", "");
        reportWaterWastehashTable.put("OutageType", "");
        reportWaterWastehashTable.put("StreetNumber", "");
        reportWaterWastehashTable.put("StreetName", "");
        reportWaterWastehashTable.put("AptUnit", "");
        reportWaterWastehashTable.put("zipcode", "");
        reportWaterWastehashTable.put("CrossStreet", "");
        reportWaterWastehashTable.put("Description", "");
        reportWaterWastehashTable.put("Subject", subject);
        reportWaterWastehashTable.put("MessageBody", encryptValue(messageBody));
        reportWaterWastehashTable.put("SessionCode", Token);
        reportWaterWastehashTable.put("AccountNumber", "");
        reportWaterWastehashTable.put("ReporterAddressT", encryptValue(ReporterAddress));
        reportWaterWastehashTable.put("Latitude", latitude);
        reportWaterWastehashTable.put("Longitude", longitude);
        reportWaterWastehashTable.put("isPreLogin", "1");

        reportWaterWastehashTable.put("UtilityAccountNumber", "");
        reportWaterWastehashTable.put("LastName", "");
        reportWaterWastehashTable.put("City", "");
        reportWaterWastehashTable.put("MailTo", "");

        if (AttachmentName != null && !AttachmentName.equalsIgnoreCase("")) {
            reportWaterWastehashTable.put("AttachmentName", AttachmentName);
        }

        try {
            is = executeMultipartPost
                    (Constant.Companion.getBASE_URLlocal(), "Connectme", "GetSetConnectMeTopicMob", getUrl(reportWaterWastehashTable));

        } catch (Exception e2) {
            e2.printStackTrace();
        }
        String result1 = "";
        try {
            result1 = convertStreamToString(is);
            SLog.d("WebServicesPost", "result from server :"
                    + result1);
        } catch (IOException e2) {
            e2.printStackTrace();
        }
        if (!result1.equalsIgnoreCase("")) {
            try {

                JSONObject json = new JSONObject(result1);

                String result3 = json
                        .getString("GetSetConnectMeTopicMobResult");

                if (!result3.equalsIgnoreCase("null")) {

                    try {

                        SLog.d("WebServicesPost", "wholeresult : " + result3);
                        result = result3;
                    } catch (Throwable e) {

                        e.printStackTrace();
                    }
                }
            } catch (JSONException e2) {
                e2.printStackTrace();
            }

        }
        return result;
    }

    public static String SetPaymentExtension(String accountNo, String billingID, String sessionCode, String token, String userID) {
        InputStream is = null;
        String result = "";
        String wholeresult = "";
        DataEncryptDecrypt encryptDecrypt;
        encryptDecrypt = new DataEncryptDecrypt();

        Hashtable<String, String> hashtable_params = new Hashtable<String, String>();

        hashtable_params.put("AccountNumber", accountNo);
        hashtable_params.put("BillingID", billingID);
        hashtable_params.put("SessionCode", sessionCode);

        if (!token.isEmpty()) {
            hashtable_params.put("Token", token);
            hashtable_params.put("UserID", userID);
        }

        try {
            is = executeMultipartPost
                    (Constant.Companion.getBASE_URLlocal(), "UserBilling", "SetPaymentExtensionMob", getUrl(hashtable_params));

        } catch (Exception e2) {
            e2.printStackTrace();
        }
        String result1 = "";
        try {
            result1 = convertStreamToString(is);
            SLog.d("WebServicesPost", "result from server :"
                    + result1);
        } catch (IOException e2) {
            e2.printStackTrace();
        }
        if (!result1.equalsIgnoreCase("")) {
            try {
                JSONObject json = new JSONObject(result1);
                String result3 = json
                        .getString("SetPaymentExtensionMobResult");
                if (!result3.equalsIgnoreCase("null")) {
                    try {
                        SLog.d("WebServicesPost", "wholeresult : " + result3);
                        wholeresult = result3;
                        result = wholeresult;
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            } catch (JSONException e2) {
                e2.printStackTrace();
            }
        }
        logE(wholeresult);
        return result;
    }


    public static String SetBillingPayment(String mPaymentTitle, Payment_detail_Dataset mDataSet, String accountNo,
                                           String token, String scheduled, String stripe_id, String paymentTypeId,
                                           float amount, float convenience_fee, float tax, float surcharge,
                                           String scheduleDate, String sessionCode, String mStringEmail,
                                           String mStringName, String userID) {
        String result = "";

        Hashtable<String, String> params = new Hashtable<String, String>();


        if (Constant.Companion.getPAYMENT_MODE().equalsIgnoreCase("2")) {


            if (mPaymentTitle.equalsIgnoreCase("PAY_BY_CRADIT_CARD")) {
                String accNo = mDataSet.getCcAccountNumber();
                String lastFour = "";
                if (accNo.length() > 4) {
                    lastFour = accNo.substring(accNo.length() - 4);
                }
                params.put("ccnumber", "" + lastFour);
                params.put("PaymentTypeId", "" + mDataSet.getPaymentProfileId());
                params.put("PayID", "" + mDataSet.getPaymentProfileId());
                params.put("paymentmode", "" + Constant.Companion.getPAYMENT_MODE());
            } else if (mPaymentTitle.equalsIgnoreCase("PAY_BY_BANK")) {
                String accNo = mDataSet.getBankAccountNumber();
                String lastFour = "";
                if (accNo.length() > 4) {
                    lastFour = accNo.substring(accNo.length() - 4);
                }
                params.put("ccnumber", "" + lastFour);
                params.put("PaymentTypeId", "" + mDataSet.getPaymentProfileId());
                params.put("PayID", "" + mDataSet.getPaymentProfileId());
                params.put("paymentmode", "" + Constant.Companion.getPAYMENT_MODE());
            }


            params.put("AccountNumber", accountNo);
            params.put("Token", token);
            params.put("BillingId", scheduled);
            params.put("ScheduleDate", scheduleDate);
            params.put("SessionCode", sessionCode);
            params.put("userprofileid", "" + mDataSet.getPaymentProfileId());
            params.put("name", "" + mStringName);
            params.put("email", "" + mStringEmail);
            params.put("totalpayment", "" + String.valueOf(amount));
        } else {
            params.put("ScheduleDate", scheduleDate);
            params.put("SessionCode", sessionCode);
            params.put("AccountNumber", accountNo);
            params.put("PayID", "" + stripe_id);
            params.put("paymentmode", "" + Constant.Companion.getPAYMENT_MODE());
            params.put("Token", token);
            params.put("PaymentTypeId", "" + paymentTypeId);
            params.put("BillingId", scheduled);
            params.put("totalpayment", "" + String.valueOf(amount));
        }

        params.put("UserID", userID);

        InputStream is = null;
        try {
            is = WebServicesPost.executeMultipartPost
                    (Constant.Companion.getBASE_URLlocal(), "PaymentGateway", "SetPaymentMob", getUrl(params));
        } catch (Exception e2) {
            e2.printStackTrace();
        }


        try {
            String result1 = convertStreamToString(is);
            try {
                JSONObject json = new JSONObject(result1);
                String result3 = json
                        .getString("SetPaymentMobResult");
                if (!result3.equalsIgnoreCase("null")) {
                    try {

                        SLog.d("WebServicesPost", "wholeresult : " + result3);
                        result = result3;
                    }

                    catch (Throwable e) {
                        e.printStackTrace();
                    }

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (IOException e2) {
            e2.printStackTrace();
        }


        return result;
    }

    public static String SetCustomerRegistration(String firstName, String middleName, String lastName, String emailId, String userId,
                                                 String password, String confirmpassword, String securityquestionid, String hintsans,
                                                 String address1, String cityid, String postalcode, String mobilenumber, String securityquestionid2,
                                                 String hintsans2, String address2, String billingaddressno, String defaultusageview, String defaultpaymenttype,
                                                 String ssnnumber, String utilityaccountnumber, String homephone, String sessioncode, String alternateEmailId) {

        String result = "";
        String wholeresult = "";
        DataEncryptDecrypt encryptDecrypt;
        encryptDecrypt = new DataEncryptDecrypt();

        InputStream is = null;
        Hashtable hashtable_params = new Hashtable();

        try {
            hashtable_params.put("FirstName", "" + encryptValue(firstName));
            hashtable_params.put("MiddleName", "" + encryptValue(middleName));
            hashtable_params.put("LastName", "" + encryptValue(lastName));
            hashtable_params.put("EmailId", "" + emailId);
            hashtable_params.put("Userid", "" + encryptValue(userId));
            hashtable_params.put("Password", "" + encryptValue(password));
            hashtable_params.put("ConfirmPassword", "" + encryptValue(confirmpassword));
            hashtable_params.put("SecurityQuestionId", "" + securityquestionid);
            hashtable_params.put("HintAns", "" + encryptValue(hintsans));
            hashtable_params.put("Address1", "" + encryptValue(address1));
            hashtable_params.put("CityId", "" + cityid);
            hashtable_params.put("PostalCode", "" + postalcode);
            hashtable_params.put("MobileNumber", "" + mobilenumber);
            hashtable_params.put("SSNNumber", "" + ssnnumber);
            hashtable_params.put("AlternateEmailId", alternateEmailId);
            hashtable_params.put("UtilityAccountNumber", "" + utilityaccountnumber);
            hashtable_params.put("SessionCode", sessioncode);
            hashtable_params.put("IPAddress", Constant.Companion.getLocalIpAddress());
            hashtable_params.put("IsVerfication", "0");

            if (homephone == null) {
                hashtable_params.put("HomePhone", "");
            } else {
                hashtable_params.put("HomePhone", "" + homephone);
            }

            if (securityquestionid2 == null) {
                hashtable_params.put("SecurityQuestionId2", "");
            } else {
                hashtable_params.put("SecurityQuestionId2", "" + securityquestionid2);
            }

            hashtable_params.put("HintsAns2", "" + encryptValue(hintsans2));
            hashtable_params.put("Address2", "" + encryptValue(address2));
            hashtable_params.put("BillingAddress", "" + billingaddressno);
            hashtable_params.put("DefaultUsageView", "" + defaultusageview);
            hashtable_params.put("DefaultpaymentType", "" + defaultpaymenttype);

            is = WebServicesPost.executeMultipartPost(Constant.Companion.getBASE_URLlocal(), "UserLogin", "SetCustomerRegistrationMob", getUrl(hashtable_params));

        } catch (Exception e2) {
            e2.printStackTrace();
        }

        String result1 = "";
        try {
            result1 = convertStreamToString(is);
            SLog.d("WebServicesPost", "result from server :"
                    + result1);
        } catch (IOException e2) {
            e2.printStackTrace();
        }
        if (!result1.equalsIgnoreCase("")) {
            try {
                JSONObject json = new JSONObject(result1);
                String result3 = json
                        .getString("SetCustomerRegistrationMobResult");
                if (!result3.equalsIgnoreCase("null")) {
                    try {
                        SLog.d("WebServicesPost", "wholeresult : " + result3);
                        wholeresult = result3;
                        result = wholeresult;
                    }
                    catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            } catch (JSONException e2) {
                e2.printStackTrace();
            }

        }
        logE(wholeresult);
        return result;
    }
    public static String UpdatePayment(String accNo,String SetPayeTypeId,String DefuPaymentId,String IsOnlySetDpaymentId,String token ,String userID) {

        String wholeresult = "";

        Hashtable<String, String> hashParams = new Hashtable<String, String>();

        hashParams.put("AccountNumber", accNo);
        hashParams.put("Token",token);
        hashParams.put("PayTypeId", SetPayeTypeId);
        hashParams.put("DefaultPayId", DefuPaymentId);
        hashParams.put("SessionCode",IsOnlySetDpaymentId);
        hashParams.put("UserID", userID);
        hashParams.put("Mode", "1");

        InputStream mInputStream = null;
        try {
            mInputStream = executeMultipartPost
                    (Constant.Companion.getBASE_URLlocal(), "UserAccount", "UpdatePaymentInfoMob", getUrl(hashParams));
        } catch (Exception e2) {
            e2.printStackTrace();
        }

        String result1 = "";

        try {
            result1 = convertStreamToString(mInputStream);
            SLog.d("WebServicesPost", "result from server :"
                    + result1);
        } catch (IOException e2) {
            e2.printStackTrace();
        }
        if (!result1.equalsIgnoreCase("")) {
            try {
                JSONObject json = new JSONObject(result1);

                String result3 = json
                        .getString("UpdatePaymentInfoMobResult");

                if (!result3.equalsIgnoreCase("null")) {

                    try {

                        SLog.d("WebServicesPost", "wholeresult : " + result3);
                        wholeresult = result3;
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        logE(wholeresult);
        return wholeresult;
    }


    public static String UpdatePaymentInfoCard(String userID, String accNo, String billingID, String payID, String cardname,
                                               String cardtype, String ccno, String cvv, String expmonth, String expyear,
                                               int minbalamt, String sessionCode, String userProfileId) {
        DataEncryptDecrypt encryptDecrypt;
        encryptDecrypt = new DataEncryptDecrypt();
        Hashtable<String, String> hashParams = new Hashtable<String, String>();
        hashParams.put("UserID", userID);
        hashParams.put("PayTypeId", accNo);
        hashParams.put("IsBankAccount", billingID);
        hashParams.put("Mode", payID);

        hashParams.put("CardName", cardname);
        hashParams.put("CardType", cardtype);
        hashParams.put("CardNumber", ccno);
        hashParams.put("ExpiryMonth", expmonth);
        hashParams.put("ExpiryYear", expyear);
        hashParams.put("UserProfileId", userProfileId);
        hashParams.put("SecurityCode", cvv);
        hashParams.put("MakePrimary", "" + minbalamt);
        hashParams.put("Token", sessionCode);

        InputStream is = null;
        String result = "";
        try {
            is = executeMultipartPost(Constant.Companion.getBASE_URLlocal(), "UserBilling", "SetInsertBillPayModeMob", getUrl(hashParams));
            String res = "";
            try {
                res = convertStreamToString(is);
                SLog.d("WebServicesPost", "return string : " + res);
            } catch (IOException e) {
                e.printStackTrace();
            }

            String wholeresult = "";
            try {
                JSONObject json = new JSONObject(res);
                String result3 = json
                        .getString("SetInsertBillPayModeMobResult");
                if (!result3.equalsIgnoreCase("null")) {
                    try {
                        SLog.d("WebServicesPost", "wholeresult : " + result3);
                        wholeresult = result3;
                        result = wholeresult;
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            } catch (JSONException e2) {
                e2.printStackTrace();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        logE(result);
        return result;
    }


    public static String UpdatePaymentInfoBank(String userID, String accNo, String billingID/*IsBankAccount*/, String payID,
                                               String bankname, String bankacnumber, String bankroutingnumber, String accHolderName,
                                               int makePrimary, String token, String sessionCode) {

        DataEncryptDecrypt encryptDecrypt;
        encryptDecrypt = new DataEncryptDecrypt();

        Hashtable<String, String> hashParams = new Hashtable<String, String>();
        hashParams.put("UserID", userID);
        hashParams.put("PayTypeId", accNo);
        hashParams.put("IsBankAccount", billingID);
        hashParams.put("Mode", payID);
        hashParams.put("BankName", bankname);
        hashParams.put("AccountHolderName", encryptValue(accHolderName));
        hashParams.put("BankAccount", bankacnumber);
        hashParams.put("BankRouting", bankroutingnumber);
        hashParams.put("MakePrimary", "" + makePrimary);
        hashParams.put("Token", token);
        hashParams.put("SessionCode", sessionCode);

        InputStream mInputStream = null;
        try {
            mInputStream = executeMultipartPost(Constant.Companion.getBASE_URLlocal(),
                    "UserBilling", "SetInsertBillPayModeMob",
                    getUrl(hashParams));

        } catch (Exception e2) {
            e2.printStackTrace();
        }
        String result1 = "";
        try {
            result1 = convertStreamToString(mInputStream);
            SLog.d("WebServicesPost", "return string : " + result1);
        } catch (IOException e2) {
            e2.printStackTrace();
        }
        String result = "";
        try {
            JSONObject json = new JSONObject(result1);
            result = json.getString("SetInsertBillPayModeMobResult");
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
        logE(result);

        return result;
    }

    public static String convertStreamToString(InputStream is) throws IOException {
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            int bufLen = 0;
            byte[] buf = new byte[1024];
            // This reads until end of stream. Each chunk is up to 1024 bytes, and only the bufLen
            // bytes actually read are copied.
            while ((bufLen = is.read(buf)) != -1)
                baos.write(buf, 0, bufLen);
            // The whole body is decoded once as UTF-8 after reading. This keeps multi-byte
            // characters that straddle a 1024-byte chunk boundary intact.
            String str = new String(baos.toByteArray(), "UTF-8");
            return str;
        } catch (IOException ex) {
            ex.printStackTrace();
            return "";
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }

    }

    /**
     * This URL-encodes the value as UTF-8. For example, "a b&c" becomes "a+b%26c". If encoding
     * throws, the value is returned unchanged.
     */
    public static String encryptValue(String paramValue) {
        String encValue = null;
        try {
            encValue = URLEncoder.encode(paramValue, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            encValue = paramValue;
        }

        return encValue;
    }

    /**
     * show_paybutton and showautopaydetailsbutton do not affect the request. Mode is always sent
     * as "0", and the raw response text is returned unparsed.
     */
    public static String billingloadpaymentdetail(String accountnumber, Boolean show_paybutton, Boolean showautopaydetailsbutton, String token, String sessionCode, String userId) {
        Hashtable<String, String> values = new Hashtable<>();

        values.put("AccountNumber", accountnumber);
        values.put("Mode", "0");
        values.put("Token", token);
        values.put("SessionCode", sessionCode);
        values.put("UserID", userId);

        InputStream is = null;

        ArrayList<ArrayList<HashMap<String, String>>> mArray = new ArrayList<ArrayList<HashMap<String, String>>>();

        new Payment_details_Handler();

        // A failed post leaves is null. The conversion below then yields "", so this method
        // returns "" rather than throwing.
        try {
            is = executeMultipartPost(Constant.Companion.getBASE_URLlocal(),
                    "UserBilling", "GetPaymentsDetailsMob", getUrl(values));
        } catch (Exception e) {
            e.printStackTrace();
        }

        String xml = "";
        try {
            xml = convertStreamToString(is);
            SLog.d("WebServicesPost", "return string : " + xml);
        } catch (IOException e) {
            e.printStackTrace();
        }

        LogE("-------WebServices-------", "Apply NestFanDurationResult :: " + mArray);
        return xml;

    }

    /**
     * No parameters are sent. The list comes back empty if the response cannot be read, and
     * otherwise holds whatever the handler parses from the body.
     */
    public static ArrayList<Ecobee_requestpin_dataset> ecobee_requestpindata() {
        Hashtable<String, String> values = new Hashtable<>();

        ArrayList<Ecobee_requestpin_dataset> mJobsArrayList = new ArrayList<Ecobee_requestpin_dataset>();

        Ecobee_requestpin_handler ecobee_requestpin_handler = new Ecobee_requestpin_handler();
        InputStream is = null;
        try {
            is = executeMultipartPost(Constant.Companion.getBASE_URLlocal(),
                    "EcobeeService", "RequestPinMob", getUrl(values));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String xml = "";
        try {
            xml = convertStreamToString(is);
            SLog.d("WebServicesPost", "return string : " + xml);

            // The handler must be fed the body before fetchJobsList is called, because the list is
            // taken from what was parsed.
            ecobee_requestpin_handler.setParserObjIntoObj(xml);
            mJobsArrayList = ecobee_requestpin_handler.fetchJobsList();
        } catch (IOException e) {
            e.printStackTrace();
        }

        LogE("-------WebServices-------", "Apply NestFanDurationResult :: " + mJobsArrayList);
        return mJobsArrayList;

    }

    /**
     * The returned list is empty when the post or read fails, since the initial empty list is
     * kept.
     */
    public static ArrayList<Ecobeee_Requesttokendataset> ecobee_requesttokendata(String consumer_key_code, String customerid) {
        Hashtable<String, String> values = new Hashtable<String, String>();

        values.put("authorizationtoken", consumer_key_code);
        values.put("customerid", customerid);

        ArrayList<Ecobeee_Requesttokendataset> mJobsArrayList = new ArrayList<Ecobeee_Requesttokendataset>();

        Ecobee_Requesttokenhandler ecobee_requesttokenhandler = new Ecobee_Requesttokenhandler();
        InputStream is = null;
        try {
            is = executeMultipartPost(Constant.Companion.getBASE_URLlocal(),
                    "EcobeeService", "RequestTokenMob", getUrl(values));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String xml = "";
        try {
            xml = convertStreamToString(is);
            SLog.d("WebServicesPost", "return string : " + xml);

            ecobee_requesttokenhandler.setParserObjIntoObj(xml);
            mJobsArrayList = ecobee_requesttokenhandler.fetchJobsList();
        } catch (IOException e) {
            e.printStackTrace();
        }

        LogE("-------WebServices-------", "Apply NestFanDurationResult :: " + mJobsArrayList);
        return mJobsArrayList;

    }

    /**
     * customerid is sent under the key accountnumber. The "" + prefix turns a null into the text
     * "null" instead of skipping the entry.
     */
    public static ArrayList<Ecobee_Getdevicedetaildataset> ecobee_getdevicedata(String accesstoken, String customerid, String token) {

        Hashtable<String, String> values = new Hashtable<String, String>();

        values.put("accesstoken", accesstoken);
        values.put("accountnumber", "" + customerid);
        values.put("Token", token);

        ArrayList<Ecobee_Getdevicedetaildataset> mJobsArrayList = new ArrayList<Ecobee_Getdevicedetaildataset>();

        Ecobee_Getdevicehandler ecobee_requesttokenhandler = new Ecobee_Getdevicehandler();
        InputStream is = null;
        try {
            is = executeMultipartPost(Constant.Companion.getBASE_URLlocal(),
                    "EcobeeService", "GetDevicesMob", getUrl(values));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String xml = "";
        try {
            xml = convertStreamToString(is);
            SLog.d("WebServicesPost", "return string : " + xml);

            ecobee_requesttokenhandler.setParserObjIntoObj(xml);
            mJobsArrayList = ecobee_requesttokenhandler.fetchJobsList();
        } catch (IOException e) {
            e.printStackTrace();
        }

        LogE("-------WebServices-------", "Apply NestFanDurationResult :: " + mJobsArrayList);
        return mJobsArrayList;
    }


    /**
     * The request carries only the access token and thermostat identifier, with no Token or
     * UserID.
     */
    public static ArrayList<Ecobee_thermostatdataset> ecobee_getthermostatdata(String accesstoken, String thermostat) {

        Hashtable<String, String> values = new Hashtable<String, String>();

        values.put("accesstoken", accesstoken);
        values.put("thermostat", thermostat);

        ArrayList<Ecobee_thermostatdataset> mJobsArrayList = new ArrayList<Ecobee_thermostatdataset>();

        Eobee_thermostathandler ecobee_requesttokenhandler = new Eobee_thermostathandler();
        InputStream is = null;
        try {
            is = executeMultipartPost(Constant.Companion.getBASE_URLlocal(),
                    "EcobeeService", "GetThermostatMob", getUrl(values));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String xml = "";
        try {
            xml = convertStreamToString(is);
            SLog.d("WebServicesPost", "return string : " + xml);

            ecobee_requesttokenhandler.setParserObjIntoObj(xml);
            mJobsArrayList = ecobee_requesttokenhandler.fetchJobsList();
        } catch (IOException e) {
            e.printStackTrace();
        }

        LogE("-------WebServices-------", "Apply NestFanDurationResult :: " + mJobsArrayList);
        return mJobsArrayList;
    }

    /**
     * Both refresh and request token calls parse into Ecobeee_Requesttokendataset, so callers
     * handle one result type.
     */
    public static ArrayList<Ecobeee_Requesttokendataset> ecobee_refrshtokendata(String refreshtoken, String customerid,
                                                                                String token) {
        Hashtable<String, String> values = new Hashtable<String, String>();

        values.put("refreshtoken", refreshtoken);
        values.put("customerid", customerid);
        values.put("Token", token);

        ArrayList<Ecobeee_Requesttokendataset> mJobsArrayList = new ArrayList<Ecobeee_Requesttokendataset>();

        Ecobee_Rereshtokenhandler ecobee_requesttokenhandler = new Ecobee_Rereshtokenhandler();
        InputStream is = null;
        try {
            is = executeMultipartPost(Constant.Companion.getBASE_URLlocal(),
                    "EcobeeService", "RefreshTokenMob", getUrl(values));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String xml = "";
        try {
            xml = convertStreamToString(is);
            SLog.d("WebServicesPost", "return string : " + xml);
            ecobee_requesttokenhandler.setParserObjIntoObj(xml);
            mJobsArrayList = ecobee_requesttokenhandler.fetchJobsList();
        } catch (IOException e) {
            e.printStackTrace();
        }
        LogE("-------WebServices-------", "Apply NestFanDurationResult :: " + mJobsArrayList);
        return mJobsArrayList;
    }

    /**
     * IsDeleted is passed through as given, so the same action can both set and clear a recurring
     * payment.
     */
    public static String deleterecurringbilling(String acctnum, String isdeleted, String ID, String token, String userId) {
        Hashtable<String, String> params = new Hashtable<String, String>();
        new DataEncryptDecrypt();
        InputStream is = null;
        String result = "";
        params.put("AccountNumber", acctnum);
        params.put("IsDeleted", isdeleted);
        params.put("Id", ID);
        params.put("Token", token);
        params.put("UserID", userId);
        try {
            is = executeMultipartPost(Constant.Companion.getBASE_URLlocal(),
                    "UserAccount", "SetAccountRecurringPaymentMob", getUrl(params));
        } catch (Exception e) {
            e.printStackTrace();
        }

        String xml = "";
        JSONObject jsonObj;

        try {
            xml = convertStreamToString(is);
            SLog.d("WebServicesPost", "return string : " + xml);
            jsonObj = new JSONObject(xml);
            // optString yields "" when the key is absent. An empty or non-JSON body also ends with
            // "", through the JSONException catch.
            result = jsonObj.optString("SetAccountRecurringPaymentMobResult");
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return result;

    }

    public static String enrolllevelplan(String acctnumber, String sessioncode, String mode, String token, String userId) {

        InputStream is = null;
        String result = "";
        new DataEncryptDecrypt();
        Hashtable<String, String> params = new Hashtable<String, String>();


        params.put("AccountNumber", acctnumber);
        params.put("SessionCode", sessioncode);
        params.put("mode", mode);
        // Token and UserID are sent only when a token is present. Without one, the request carries
        // just the account, session and mode.
        if (!token.isEmpty()) {
            params.put("Token", token);
            params.put("UserID", userId);
        }
        try {
            is = executeMultipartPost(Constant.Companion.getBASE_URLlocal(),
                    "UserBilling", "EnrollLevelPlanMob", getUrl(params));
        } catch (Exception e) {
            e.printStackTrace();
        }

        String xml = "";
        try {
            xml = convertStreamToString(is);

            SLog.d("WebServicesPost", "result from server :" + xml);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // An empty body, which also covers a failed or absent stream, skips parsing and returns
        // "".
        if (!xml.equalsIgnoreCase("")) {
            JSONObject jsonobject;

            try {
                jsonobject = new JSONObject(xml);
                String wholeresult = jsonobject.getString("EnrollLevelPlanMobResult");
                // A JSON null value comes back from getString as the text "null". It is treated
                // like no result, and "" is returned.
                if (!wholeresult.equalsIgnoreCase("null")) {
                    try {
                        SLog.d("WebServicesPost", "wholeresult : " + wholeresult);
                        result = wholeresult;
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // for checking response
        logE(result);
        return result;
    }

    public static String enrollunenroll(String acctnumber, String sessioncode, String mode, String avgbilling, String token, String userId) {
        new DataEncryptDecrypt();
        String result = "";
        InputStream is = null;
        Hashtable<String, String> params = new Hashtable<String, String>();
        params.put("AccountNumber", acctnumber);
        params.put("SessionCode", sessioncode);
        params.put("mode", mode);
        params.put("IsAverageBilling", avgbilling);
        // Same request as enrolllevelplan plus IsAverageBilling. Token and UserID are again added
        // only for a non-empty token.
        if (!token.isEmpty()) {
            params.put("Token", token);
            params.put("UserID", userId);
        }
        try {
            is = executeMultipartPost(Constant.Companion.getBASE_URLlocal(),
                    "UserBilling", "EnrollLevelPlanMob", getUrl(params));
        } catch (Exception e) {
            e.printStackTrace();
        }

        String xml = "";
        try {
            xml = convertStreamToString(is);

            SLog.d("WebServicesPost", "result from server :" + xml);
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (!xml.equalsIgnoreCase("")) {
            JSONObject jsonobject;

            try {
                jsonobject = new JSONObject(xml);
                String wholeresult = jsonobject.getString("EnrollLevelPlanMobResult");
                if (!wholeresult.equalsIgnoreCase("null")) {
                    try {
                        SLog.d("WebServicesPost", "wholeresult : " + wholeresult);
                        result = wholeresult;
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        logE(result);
        return result;


    }

    /**
     * This shares AddSavingTipsMob with addtipstogoal. IsDeleted "1" is the only difference in the
     * request.
     */
    public static String deletetipstogoal(String acctNum,
                                          String promotionid, String token,
                                          String sessionCode, String userId) {
        String result = "";
        new DataEncryptDecrypt();

        Hashtable<String, String> params = new Hashtable<String, String>();
        params.put("PromotionId", promotionid);
        params.put("AccountNumber", acctNum);
        params.put("IsDeleted", "1");
        params.put("SessionCode", sessionCode);
        params.put("Token", token);
        params.put("UserID", userId);

        // send request to webserver
        final String controllerName = "EnergyEfficiency";
        final String actionName = "AddSavingTipsMob";
        InputStream is = null;

        try {
            is = executeMultipartPost(Constant.Companion.getBASE_URLlocal(),
                    controllerName, actionName, getUrl(params));
        } catch (Exception e) {
            e.printStackTrace();

        }
        String xml = "";
        String status = "";
        try {
            xml = convertStreamToString(is);
            SLog.d("WebServicesPost", "return string : " + xml);
            // An empty body skips all parsing, and "" is returned.
            if (xml != null && xml.length() > 0) {
                String wholeresult = "";
                try {
                    JSONObject jsonObj = new JSONObject(xml);
                    // A missing key leaves wholeresult as "", so the later JSONArray parse of ""
                    // throws and is caught.
                    wholeresult = jsonObj.getString("AddSavingTipsMobResult");

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                try {
                    SLog.d("WebServicesPost", "wholeresult : " + wholeresult);
                } catch (Throwable t) {
                    t.printStackTrace();
                }
                // The raw field text is returned even when it is the literal "null". The Message
                // values below only feed the log.
                result = wholeresult;


                // Here the server's JSON null arrives as the text "null", not as a Java null, so
                // it is compared as a string.
                if (!wholeresult.equalsIgnoreCase("null")) {
                    try {
                        JSONArray json_data;
                        json_data = new JSONArray(wholeresult);
                        if (json_data.length() > 0) {

                            for (int i = 0; i < json_data.length(); i++) {
                                // The last element with a non-empty Message overwrites earlier
                                // ones.
                                if (!(json_data.getJSONObject(i).optString(
                                        "Message").equalsIgnoreCase(""))) {
                                    status = json_data.getJSONObject(i).optString(
                                            "Message");
                                }
                            }

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        logE(status);
        return result;
    }

    /**
     * Post, read and parse share one try block, so any failure yields a new empty
     * UtilityBillingResponse and never null.
     */
    public static UtilityBillingResponse downloadUtilityBillDataNew(Hashtable<String, String> params) {
        UtilityBillingResponse res;
        InputStream is = null;
        String xml = "";
        try {
            is = executeMultipartPost(Constant.Companion.getBASE_URLlocal(),
                    "UserBilling", "GetBillMob", getUrl(params));
            xml = convertStreamToString(is);
            res = UtilityBillParser.parseUtilityBillingData(xml);
        } catch (Exception e) {
            e.printStackTrace();
            res = new UtilityBillingResponse();
        }
        return res;
    }

    /**
     * IsDeleted "0" marks an add on the shared AddSavingTipsMob action.
     */
    public static String addtipstogoal(String accountnumber, String promotionId, String token, String sessionCode, String userId) {

        String result = "";

        new DataEncryptDecrypt();

        Hashtable<String, String> params = new Hashtable<String, String>();
        params.put("PromotionId", promotionId);
        params.put("AccountNumber", accountnumber);
        params.put("IsDeleted", "0");
        params.put("SessionCode", sessionCode);
        params.put("Token", token);
        params.put("UserID", userId);

        // send request to webserver
        final String controllerName = "EnergyEfficiency";
        final String actionName = "AddSavingTipsMob";
        InputStream is = null;

        try {
            is = executeMultipartPost(Constant.Companion.getBASE_URLlocal(),
                    controllerName, actionName, getUrl(params));
        } catch (Exception e) {
            e.printStackTrace();

        }
        String xml = "";
        JSONObject jsonObj;

        String status = "";

        try {
            xml = convertStreamToString(is);
            SLog.d("WebServicesPost", "return string : " + xml);
            // The result field is assigned to result before the array is parsed. A later
            // JSONException still returns that raw field text, while status is only logged and
            // never returned.
            if (xml != null && xml.length() > 0) {
                jsonObj = new JSONObject(xml);
                String wholeresult = jsonObj.getString("AddSavingTipsMobResult");
                result = wholeresult;
                SLog.d("WebServicesPost", "wholeresult : " + wholeresult);

                if (!wholeresult.equalsIgnoreCase("null")) {
                    JSONArray json_data;
                    json_data = new JSONArray(wholeresult);

                    if (json_data.length() > 0) {

                        for (int i = 0; i < json_data.length(); i++) {

                            // When several elements carry a Status, the last non-empty one wins.
                            // For example, with ["OK", "", "Saved"] status ends as "Saved".
                            if (!json_data.getJSONObject(i).optString("Status").equalsIgnoreCase("")) {
                                status = json_data.getJSONObject(i).optString("Status");
                            }
                        }

                    }
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        logE(status);
        return result;
    }

    /**
     * The caller supplies all parameters. The raw response text is returned unparsed, or "" when
     * the post or read fails.
     */
    public static String addNewAccountDynamic(Hashtable<String, String> params) {

        new DataEncryptDecrypt();
        InputStream is = null;


        try {
            is = executeMultipartPost(Constant.Companion.getBASE_URLlocal(),
                    "UserAccount", "SaveAccountAddressMob", getUrl(params));
        } catch (Exception e) {
            e.printStackTrace();
        }

        String xml = "";

        try {
            xml = convertStreamToString(is);
            SLog.d("WebServicesPost", "result from server :" + xml);
        } catch (IOException e) {
            e.printStackTrace();
        }
        LogE("--WebServices--", "Apply NestFanDurationResult :: " + xml);
        return xml;
    }


    /**
     * The return value is the first element's Message on success. Otherwise it is the raw result
     * field text, or "" if nothing could be parsed.
     */
    public static String deletePropertiesAddress(String acctnumber, String sessionCode, String token, String userId) {
        String result = "";
        Hashtable<String, String> params = new Hashtable<String, String>();
        new DataEncryptDecrypt();
        params.put("AccountNumber", acctnumber);
        params.put("SessionCode", sessionCode);
        // Token and UserID are included only for a non-empty token.
        if (!token.isEmpty()) {
            params.put("Token", token);
            params.put("UserID", userId);
        }

        InputStream is = null;

        try {
            is = executeMultipartPost(Constant.Companion.getBASE_URLlocal(),
                    "UserAccount", "DeleteAccountAddressMob", getUrl(params));
        } catch (Exception e) {
            e.printStackTrace();
        }

        String xml = "";
        JSONObject jsonObj;
        try {
            xml = convertStreamToString(is);
            SLog.d("WebServicesPost", "return string : " + xml);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The result string is parsed twice. The response field holds JSON text for an array, and
        // only the first element's Message is returned. If the array parse or the Message lookup
        // throws, result keeps the raw field text instead of a message. If the outer parse fails,
        // for example on an empty response, result stays "".
        try {
            jsonObj = new JSONObject(xml);
            result = jsonObj.getString("DeleteAccountAddressMobResult");
            JSONArray json_data = new JSONArray(result);
            // Only index 0 is read, so an empty array throws here and leaves result as the raw
            // array text, for example "[]".
            result = json_data.getJSONObject(0).getString("Message");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogE("--WebServices--", "Apply NestFanDurationResult :: " + result);
        return result;
    }

    /**
     * Uploads the file at API_PARAM as a single "attachment" part and returns the response text.
     * Only HTTP and HTTPS URLs get a request. For any other scheme, or when sending fails before a stream
     * is obtained, inputStream stays null and building the reader throws.
     */
    public static String executeMultipartImagePost(String actionName, String API_PARAM, String userCode, String userId, String accountNumber) throws Exception {
        SLog.e("WebServicesPost", "ImageUpload url" + actionName);
        SLog.e("WebServicesPost", "ImagePath  url" + API_PARAM);

        URL url = new URL(actionName);
        InputStream inputStream = null;

        // openConnection only creates a connection object without any network I/O, so calling it
        // here just to test the scheme opens nothing.
        if (url.openConnection() instanceof HttpURLConnection) {
            HttpURLConnection httpsUrlConnection = (HttpURLConnection) url.openConnection();

            MultipartEntity entity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);

            File bi = new File(API_PARAM);
            FileBody contentFile = new FileBody(bi, "application/octet-stream");

            entity.addPart("attachment", contentFile);

            try {
                httpsUrlConnection.setReadTimeout(15000);
                httpsUrlConnection.setConnectTimeout(10000);
                httpsUrlConnection.setRequestMethod("POST");
                httpsUrlConnection.setUseCaches(false);
                httpsUrlConnection.setDoInput(true);
                httpsUrlConnection.setDoOutput(true);
                httpsUrlConnection.setRequestProperty("UserId", userId);
                httpsUrlConnection.setRequestProperty("AccountNumber", accountNumber);
                httpsUrlConnection.setRequestProperty("isMobile", String.valueOf(true));
                httpsUrlConnection.setRequestProperty("Connection", "Keep-Alive");

                // Length and the multipart boundary content type come from the entity itself. They
                // must match what writeTo produces, or the server will misparse the parts.
                httpsUrlConnection.addRequestProperty("Content-length", entity.getContentLength() + "");
                httpsUrlConnection.addRequestProperty(entity.getContentType().getName(), entity.getContentType().getValue());

                OutputStream os = httpsUrlConnection.getOutputStream();
                entity.writeTo(httpsUrlConnection.getOutputStream());
                os.close();
                httpsUrlConnection.connect();

                // Only 200 counts as success here. Any other code, including 201 or 204, is read
                // from the error stream, which can be null.
                if (httpsUrlConnection.getResponseCode() == HttpsURLConnection.HTTP_OK) {
                    inputStream = httpsUrlConnection.getInputStream();
                } else {
                    inputStream = httpsUrlConnection.getErrorStream();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
        StringBuilder sb = new StringBuilder();

        String line;
        // readLine drops line breaks, so a multi-line response is joined into one line.
        while ((line = reader.readLine()) != null) {
            sb.append(line);
        }

        SLog.d("WebServicesPost", "Response frm server: " + sb);

        String response = "";

        try {
            response = sb.toString();
        } catch (Exception e) {
            e.printStackTrace();

        }
        return response;
    }

    /**
     * Posts the parameters as one JSON object and returns the response body stream, never null. On
     * any failure an empty stream is returned instead, so callers read "" and cannot tell a
     * network error from an empty reply.
     */
    public static InputStream executeMultipartPost(String accessPoint, String module, String service, Hashtable<String, String> httpParams) throws Exception {
        InputStream inputStream = null;
        try {
            //Adding postfix to url
            StringBuffer paramAW = new StringBuffer(accessPoint);
            // The module segment is added only for the local API base. For any other base it is
            // skipped, so the URL becomes accessPoint plus service with no slash added between
            // them.
            if ((accessPoint.equalsIgnoreCase(Constant.Companion.getBASE_URLlocal_API())) && (!module.equalsIgnoreCase(""))) {
                paramAW.append(module + "/");
            }
            if (!service.equalsIgnoreCase("")) {
                paramAW.append(service);
            }

            SLog.d("WebServicesPost", "URL TO POST DATA :  " + paramAW.toString());
            SLog.d("WebServicesPost", "<<<<<<ENCRYPTED VALUE>>>>>>" + httpParams);

            JSONObject params = new JSONObject();
            // Each Hashtable entry becomes a string member of the JSON body, so numbers such as
            // Mode go out as "2", not 2. A Hashtable rejects null keys and values, so callers must
            // not put null entries in it.
            for (String key : httpParams.keySet()) {
                params.put(key, httpParams.get(key));
            }
            SLog.d("WebServicesPost", "json onject : " + params.toString());
            // Content-Length must count UTF-8 bytes, not characters. For example, {"a":"é"} is 9
            // characters but 10 bytes.
            byte[] postData = params.toString().getBytes("UTF-8");
            int postDataLength = postData.length;
            URL url = new URL(paramAW.toString());

            HttpURLConnection conn = (HttpURLConnection) url.openConnection();

            conn.setDoOutput(true);
            // Redirects are not followed, so a 3xx reply is read through getInputStream as if it
            // were the result.
            conn.setInstanceFollowRedirects(false);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/json");
            conn.setRequestProperty("charset", "utf-8");
            conn.setRequestProperty("Content-Length", Integer.toString(postDataLength));
            conn.setUseCaches(false);
            conn.setConnectTimeout(10 * 1000);
            conn.setReadTimeout(2 * 60 * 1000);

            // Logged-in users send their user id and login token; otherwise the pre-login token is sent if one is stored
            if (accessPoint.equalsIgnoreCase(Constant.Companion.getBASE_URLlocal_API())) {
                try {
                    if (!SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext())
                            .loadPreferences(Constant.Companion.getLoginToken()).isEmpty()) {
                        conn.setRequestProperty("UserID",
                                SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext())
                                        .loadPreferences(Constant.Companion.getUSERID()));
                        conn.setRequestProperty("Token",
                                SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext())
                                        .loadPreferences(Constant.Companion.getLoginToken()));
                    } else if (!SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext())
                            .loadPreferences(Constant.Companion.getPRELOGIN_TOKEN()).isEmpty()) {
                        conn.setRequestProperty("Token",
                                SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext())
                                        .loadPreferences(Constant.Companion.getPRELOGIN_TOKEN()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // All headers must be set before getOutputStream, because opening the body stream
            // commits the request headers.
            DataOutputStream wr = new DataOutputStream(
                    conn.getOutputStream());
            wr.write(postData);

            // Codes of 400 and above come from the error stream so the server's error body can
            // still be read. getResponseCode also sends the buffered body.
            int status = conn.getResponseCode();
            if (status >= 400) {
                inputStream = conn.getErrorStream();
            } else {
                inputStream = conn.getInputStream();
            }
        } catch (Exception e) {
            LogE(e.getClass().getName(), e.getMessage());
            inputStream = new ByteArrayInputStream("".getBytes());
        }
        return inputStream;
    }

    /**
     * Requests the password for a user name and returns the last entry of the result array, or ""
     * when the server sends null or the reply cannot be parsed.
     */
    public static String forgetpassword(String DataLoadValue) {
        InputStream webServicesResult = null;
        String result = "";
        String notificationResult = "";
        String wholeresult = "";

        Hashtable<String, String> httpdata = new Hashtable<String, String>();
        DataEncryptDecrypt dataEncryptDecrypt = new DataEncryptDecrypt();
        // The user name is URL-encoded before it goes into the JSON body. For example, "a b@c" is
        // sent as "a+b%40c".
        String user = URLEncoder.encode(DataLoadValue);
        httpdata.put("UserName", user);

        try {
            webServicesResult = executeMultipartPost(Constant.Companion.getBASE_URLlocal(), "UserLogin", "GetPasswordMob", getUrl(httpdata));
        } catch (Exception e) {
            e.printStackTrace();
        }

        String response = "";
        try {
            response = convertStreamToString(webServicesResult);
            SLog.d("WebServicesPost", "result from server :" + response);
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            JSONObject jsonObject = new JSONObject(response);
            // getString returns the text "null" for a JSON null, which is why the result is
            // compared with the string "null".
            notificationResult = jsonObject.getString("GetPasswordMobResult");

            if (notificationResult.equalsIgnoreCase("null")) {
            } else {
                wholeresult = notificationResult;
                try {
                    SLog.d("WebServicesPost", "wholeresult : " + wholeresult);
                } catch (Throwable t) {
                    t.printStackTrace();
                }

                if (notificationResult.equalsIgnoreCase("null")) {
                } else {
                    JSONArray jsonArray = new JSONArray(wholeresult);
                    if (jsonArray.length() > 0) {
                        // Every element overwrites result, so only the last one is returned. For
                        // ["x","y"] the method returns "y".
                        for (int j = 0; j < jsonArray.length(); j++) {
                            if (jsonArray.getString(j).toString().equals(null)) {
                            } else {
                                result = jsonArray.getString(j);
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        logE(result);
        return result;
    }

    /**
     * Returns the raw server reply without parsing, and "" on failure.
     */
    public static String fqaquestions() {
        InputStream webServicesResult = null;
        String result = "";

        DataEncryptDecrypt dataEncryptDecrypt = new DataEncryptDecrypt();
        Hashtable<String, String> httpdata = new Hashtable<String, String>();

        try {
            webServicesResult = executeMultipartPost(Constant.Companion.getBASE_URLlocal(), "UserLogin", "GetSetFAQMob", getUrl(httpdata));
        } catch (Exception e) {
            e.printStackTrace();
        }
        result = "";
        try {
            result = convertStreamToString(webServicesResult);
            SLog.d("WebServicesPost", "result from server :" + result);
        } catch (IOException e) {
            e.printStackTrace();
        }

        LogE("--WebServices--", "Apply NestFanDurationResult :: " + result);

        return result;
    }

    /**
     * This goes to the local API base, so the stored user id and token headers are added, and the
     * table is passed as is rather than through getUrl. The unwrapped value is read from "result",
     * not from a "...MobResult" key.
     */
    public static String getColorCodes(String selectedUserID) {
        InputStream webServicesResult = null;
        String result = "";
        String notificationResult = "";

        Hashtable<String, String> httpdata = new Hashtable<String, String>();
        httpdata.put("Mode", "2");

        // A UserID of null or a single character is left out of the request entirely.
        if (selectedUserID != null) {
            if (selectedUserID.length() > 1) {
                httpdata.put("UserID", selectedUserID);
            }
        }

        try {
            webServicesResult = WebServicesPost.executeMultipartPost(Constant.Companion.getBASE_URLlocal_API(), "Usage", "BindColorCodes", httpdata);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String response = "";
        try {
            response = convertStreamToString(webServicesResult);
            SLog.d("WebServicesPost", "Return String From Server : " + response);
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            JSONObject jsonObject = new JSONObject(response);
            notificationResult = jsonObject.getString("result");

            result = notificationResult;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        logE(result);
        return result;
    }

    /**
     * Returns the text of GetGUISettingMobResult, or "" when the reply has no such key or is not
     * valid JSON.
     */
    public static String getCompareSpendingChartType() {
        InputStream webServicesResult = null;
        String result = "";
        Hashtable<String, String> httpdata = new Hashtable<String, String>();
        DataEncryptDecrypt dataEncryptDecrypt = new DataEncryptDecrypt();

        try {
            webServicesResult = executeMultipartPost(Constant.Companion.getBASE_URLlocal(), "UserAccount", "GetGUISettingMob", getUrl(httpdata));
        } catch (Exception e) {
            e.printStackTrace();
        }

        String response = "";
        try {
            response = convertStreamToString(webServicesResult);
            SLog.d("WebServicesPost", "Return String From Server : " + response);
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            JSONObject jsonObject = new JSONObject(response);
            result = jsonObject.getString("GetGUISettingMobResult");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (!result.equalsIgnoreCase("null")) {
            try {
                SLog.d("WebServicesPost", "decrypted result : " + webServicesResult);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }

        logE(result);
        return result;
    }

    /**
     * Returns the whole server reply unparsed. Unlike its neighbours, this method does not unwrap
     * a result key.
     */
    public static String getMultiMeterResult(String accountnumber, String token, String metertype) {
        InputStream webServicesResult = null;
        String result = "";
        UsageMultiMeterDataset dataSet = new UsageMultiMeterDataset();
        Hashtable<String, String> httpdata = new Hashtable<String, String>();

        httpdata.put("AccountNumber", accountnumber);
        httpdata.put("Token", token);
        httpdata.put("MeterType", metertype);

        try {
            webServicesResult = WebServicesPost.executeMultipartPost(Constant.Companion.getBASE_URLlocal(), "Usage", "GetMultiMeterMob", getUrl(httpdata));
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            result = convertStreamToString(webServicesResult);
            SLog.d("WebServicesPost", "result from server :" + result);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns the text of DashboardMessageMobResult. It returns "" when the reply is empty, is not
     * valid JSON, lacks the key, or holds null.
     */
    public static String getDashboardMessage(String accountNumber, String timeoffset, String sessioncode, String token,
                                             String zipcode, String cityname, String statename, String countrycode, String userid, String utilityAccountNumber) {
        InputStream webServicesResult = null;
        String result = "";
        String notificationResult = "";
        String wholeresult = "";
        Hashtable<String, String> httpdata = new Hashtable<String, String>();
        httpdata.put("AccountNumber", accountNumber);
        httpdata.put("Token", token);
        httpdata.put("TimeOffSet", timeoffset);
        httpdata.put("SessionCode", sessioncode);
        httpdata.put("ZipCode", zipcode);
        httpdata.put("CityName", cityname);
        httpdata.put("StateName", statename);
        // countrycode is sent under the key CountryName.
        httpdata.put("CountryName", countrycode);
        httpdata.put("UserID", userid);
        httpdata.put("UtilityAccountNumber", utilityAccountNumber);
        try {
            webServicesResult = executeMultipartPost(Constant.Companion.getBASE_URLlocal(), "UserLogin", "DashboardMessageMob", getUrl(httpdata));

        } catch (Exception e) {
            e.printStackTrace();
        }
        String response = "";
        try {
            response = convertStreamToString(webServicesResult);
            SLog.d("WebServicesPost", "result from server :" + response);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // An empty reply, which includes every transport failure, skips JSON parsing.
        if (!response.equalsIgnoreCase("")) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                notificationResult = jsonObject.getString("DashboardMessageMobResult");
                if (notificationResult.equalsIgnoreCase("null")) {
                } else {
                    wholeresult = notificationResult;
                    try {
                        SLog.d("WebServicesPost", "wholeresult : " + wholeresult);
                        result = wholeresult;
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        logE(result);
        return result;
    }

    /**
     * Returns null, not an empty array, when the call fails, or when the key is missing or is not
     * a JSON array.
     */
    public static JSONArray getDynamicLabels() {
        InputStream webServicesResult = null;
        Hashtable<String, String> httpdata = new Hashtable<String, String>();
        JSONArray result = null;
        try {
            webServicesResult = executeMultipartPost(Constant.Companion.getBASE_URLlocal(), "Multilingual", "GetApplicationLabelsMob", getUrl(httpdata));

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            String ServerData = convertStreamToString(webServicesResult);
            SLog.d(WebServicesPost.class.getSimpleName(), "RESULT =  " + ServerData);
            try {
                JSONObject jsonObject = new JSONObject(ServerData);
                result = jsonObject.optJSONArray("GetApplicationLabelsMobResult");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (IOException e) {
            e.printStackTrace();

        }
        return result;
    }

    /**
     * Returns the text of MobGetPaymentLocationsResult, or "" on an empty reply, bad JSON or a
     * null result.
     */
    public static String getPayLocation(String userid, String token) {
        InputStream webServicesResult = null;
        String result = "";
        String notification = "";
        Hashtable<String, String> httpdata = new Hashtable<String, String>();
        DataEncryptDecrypt dataEncryptDecrypt = new DataEncryptDecrypt();
        try {
            // Concatenating with "" turns a null userid into the text "null" instead of throwing.
            httpdata.put("UserID", "" + userid);
            httpdata.put("Token", token);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            webServicesResult = executeMultipartPost(Constant.Companion.getBASE_URLlocal(), "AdminBilling", "MobGetPaymentLocations", getUrl(httpdata));
        } catch (Exception e) {
            e.printStackTrace();
        }

        String response = "";
        try {
            response = convertStreamToString(webServicesResult);
            SLog.d("WebServicesPost", "result from server :" + response);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (!response.equalsIgnoreCase("")) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                notification = jsonObject.getString("MobGetPaymentLocationsResult");
                if (notification.equalsIgnoreCase("null")) {
                } else {
                    try {
                        SLog.d("WebServicesPost", "wholeresult : " + notification);
                        result = notification;
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        logE(result);
        return result;
    }

    /**
     * Builds Id/Name pairs from the GetHomeTypeMobResult array. Any parse failure returns the
     * items added so far, which may be none.
     */
    public static ArrayList<RelationHomeTypeDataSet> getHomeTypeServiceMoveIn(Hashtable hashtable) {
        ArrayList<RelationHomeTypeDataSet> arrayList = new ArrayList<RelationHomeTypeDataSet>();
        InputStream webServicesResult = null;
        try {
            webServicesResult = executeMultipartPost(Constant.Companion.getBASE_URLlocal(), "Service", "GetHomeTypeMob", getUrl(hashtable));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            String result = convertStreamToString(webServicesResult);
            JSONObject jsonObject = new JSONObject(result);
            String notification = jsonObject.optString("GetHomeTypeMobResult");
            // optString yields "" for a missing key, so an absent result gives an empty list
            // without an exception.
            if (!TextUtils.isEmpty(notification)) {
                JSONArray jsonArray = new JSONArray(notification);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject obj = jsonArray.getJSONObject(i);
                    RelationHomeTypeDataSet infoTypeDataSet = new RelationHomeTypeDataSet();
                    // Home types use the key "Id", while relationships use "ID". Each key matches
                    // its own service's reply.
                    infoTypeDataSet.setID(obj.optString("Id"));
                    infoTypeDataSet.setName(obj.optString("Name"));
                    arrayList.add(infoTypeDataSet);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return arrayList;
    }

    /**
     * Builds ID/Name pairs from the GetRelationshipMobResult array. On failure it returns whatever
     * was collected before the error.
     */
    public static ArrayList<RelationHomeTypeDataSet> getRelationshipServiceMoveIn(Hashtable hashtable) {
        ArrayList<RelationHomeTypeDataSet> arrayList = new ArrayList<RelationHomeTypeDataSet>();
        InputStream webServicesResult = null;
        try {
            webServicesResult = executeMultipartPost(Constant.Companion.getBASE_URLlocal(), "Service", "GetRelationshipMob", getUrl(hashtable));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            String result = convertStreamToString(webServicesResult);
            JSONObject jsonObject = new JSONObject(result);
            String notification = jsonObject.optString("GetRelationshipMobResult");
            if (!TextUtils.isEmpty(notification)) {
                JSONArray jsonArray = new JSONArray(notification);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject obj = jsonArray.getJSONObject(i);
                    RelationHomeTypeDataSet infoTypeDataSet = new RelationHomeTypeDataSet();
                    infoTypeDataSet.setID(obj.optString("ID"));
                    infoTypeDataSet.setName(obj.optString("Name"));
                    arrayList.add(infoTypeDataSet);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return arrayList;
    }

    /**
     * Sends Mode 0 with the account number under UtilityAccountNumber, and returns the text of
     * GetSetWorkplaceDetailMobResult or "".
     */
    public static String getAboutMyBusiness(String accountNumber, String sessioncode, String token, String userid) {
        InputStream webServicesResult = null;
        String result = "";
        String notificationResult = "";
        String wholeresult = "";
        Hashtable<String, String> httpdata = new Hashtable<String, String>();
        httpdata.put("UtilityAccountNumber", accountNumber);
        httpdata.put("Token", token);
        httpdata.put("Mode", "0");
        httpdata.put("SessionCode", sessioncode);
        httpdata.put("UserID", userid);
        try {
            webServicesResult = executeMultipartPost(Constant.Companion.getBASE_URLlocal(), "UserLogin", "GetSetWorkplaceDetailMob", getUrl(httpdata));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String response = "";
        try {
            response = convertStreamToString(webServicesResult);
            SLog.d("WebServicesPost", "result from server :" + response);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (!response.equalsIgnoreCase("")) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                notificationResult = jsonObject.getString("GetSetWorkplaceDetailMobResult");
                if (notificationResult.equalsIgnoreCase("null")) {
                } else {
                    wholeresult = notificationResult;
                    try {
                        SLog.d("WebServicesPost", "wholeresult : " + wholeresult);
                        result = wholeresult;
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        logE(result);
        return result;
    }

    /**
     * Sends Mode 1 and returns the text of GetNotificationCountMobResult or "".
     */
    public static String getMailCount(String accountNumber, String token, String userid) {
        InputStream webServicesResult = null;
        String result = "";
        String notificationResult = "";
        String wholeresult = "";
        DataEncryptDecrypt dataEncryptDecrypt = new DataEncryptDecrypt();
        Hashtable<String, String> httpdata = new Hashtable<String, String>();
        httpdata.put("AccountNumber", accountNumber);
        httpdata.put("Mode", "1");
        // UserID is sent only together with a non-empty token. A null token throws here, before
        // any request is made.
        if (!token.isEmpty()) {
            httpdata.put("Token", token);
            httpdata.put("UserID", userid);
        }
        try {
            webServicesResult = executeMultipartPost(Constant.Companion.getBASE_URLlocal(), "Notifications", "GetNotificationCountMob", getUrl(httpdata));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String response = "";
        try {
            response = convertStreamToString(webServicesResult);
            SLog.d("WebServicesPost", "result from server for mail count :" + response);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (!response.equalsIgnoreCase("")) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                notificationResult = jsonObject.getString("GetNotificationCountMobResult");
                if (notificationResult.equalsIgnoreCase("null")) {
                } else {
                    wholeresult = notificationResult;
                    try {
                        SLog.d("WebServicesPost", "wholeresult : " + wholeresult);
                        result = wholeresult;
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        logE(result);
        return result;

    }


    /**
     * Calls GetUserAddressMob and returns its result text, or "" when the reply is empty, is not
     * valid JSON or holds null.
     */
    public static String getMeterType(String userid, String token) {
        InputStream webServicesResult = null;
        String result = "";
        DataEncryptDecrypt dataEncryptDecrypt = new DataEncryptDecrypt();

        Hashtable<String, String> hashtabledata = new Hashtable<String, String>();
        try {
            hashtabledata.put("UserID", "" + userid);
            hashtabledata.put("Token", token);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {

            webServicesResult = executeMultipartPost(Constant.Companion.getBASE_URLlocal(), "UserAccount", "GetUserAddressMob", getUrl(hashtabledata));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String response = "";
        try {
            response = convertStreamToString(webServicesResult);
            SLog.d("WebServicesPost", "result from server :" + response);
        } catch (IOException e) {
            e.printStackTrace();
        }
        String notification = "";
        if (!response.equalsIgnoreCase("")) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                notification = jsonObject.getString("GetUserAddressMobResult");
                if (notification.equalsIgnoreCase("null")) {
                } else {
                    try {
                        SLog.d("WebServicesPost", "wholeresult : " + notification);
                        result = notification;
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        logE(result);
        return result;
    }

    // Builds a "key=value&key=value" string from the parameters; the flag is not used.
    public static String getUrl(Hashtable<String, String> parameters, boolean isLogLoggedInUserInLogs) {
        new DataEncryptDecrypt();
        StringBuffer urlBFR = new StringBuffer();
        // A null or empty table yields "", so no trailing '&' has to be removed.
        if (parameters != null && !parameters.isEmpty()) {
            Enumeration<String> e = parameters.keys();
            while (e.hasMoreElements()) {
                String key = e.nextElement();
                urlBFR.append(key).append("=");
                urlBFR.append(parameters.get(key)).append("&");
            }
            // Each pair adds a trailing '&'. Removing the last character leaves "A=1&B=2" instead
            // of "A=1&B=2&".
            urlBFR.deleteCharAt(urlBFR.length() - 1);
        }
        return urlBFR.toString();
    }

    /**
     * Posts the version form and returns the raw response body. Returns "" when the call throws
     * IOException.
     */
    public static String getVersion(String version, String id, String id1, String platformId) {
        OkHttpClient client = new OkHttpClient();
        String url = "";


        // OkHttp's FormBody.add rejects null values. The "" + prefix turns a null into the text
        // "null", but id has no prefix and must not be null.
        FormBody body = new FormBody.Builder()
                .add("VersionName", "" + version)
                .add("ApplicationID", id)
                .add("EnvironmentID", "" + id1)
                .add("PlateformID", "" + platformId)
                .build();
        Request request = new Request.Builder()
                .url(Constant.Companion.getBaseVersionCheckUrl())
                .post(body)
                .build();

        Response response = null;

        try {

            response = client.newCall(request).execute();

            SLog.d("WebServicesPost", "response:===" + response);

            ResponseBody responseBody = response.body();
            // string() reads the whole body into memory and closes it.
            url = responseBody.string();
        } catch (IOException e) {

            e.printStackTrace();
        }


        return url;
    }


    /**
     * Hashtable.put throws NullPointerException on a null value, so accountnumber and SessionCode
     * must be non-null. A null token fails at isEmpty().
     */
    public static String gethouseholdinfo(String accountnumber,
                                          String SessionCode, String token, String userid) {

        String result = "";
        Hashtable<String, String> parameters = new Hashtable<>();

        parameters.put("AccountNumber",accountnumber);

        parameters.put("SessionCode",SessionCode);

        // Token and UserID are sent only when a non-empty token is given. An empty token means a
        // request without them.
        if (!token.isEmpty()) {
            parameters.put("Token", token);
            parameters.put("UserID", userid);
        }

        InputStream result_InputStr = null;
        String methodName="GetApplicantHouseholdInformationMob";
        try {
            result_InputStr = WebServicesPost.executeMultipartPost(Constant.Companion.getBASE_URLlocal(), "UserLogin", methodName, getUrl(parameters));

        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // If the post threw, the stream is still null here and the conversion receives null.
            result = WebServicesPost.convertStreamToString(result_InputStr);
            SLog.d("WebServicesPost", "result from server :" + result);

        } catch (IOException e) {

            e.printStackTrace();
        }

        WebServicesPost.LogE("--WebServices--", "Apply NestFanDurationResult :: " + result);



        return result;
    }



    /**
     * Same flow as gethouseholdinfo, with only the optional Token and UserID. With an empty token
     * the parameter string is "".
     */
    public static String getdwellinginfo(String token,
                                         String userid) {

        String result = "";
        Hashtable<String, String> parameters = new Hashtable<>();


        if (!token.isEmpty()) {
            parameters.put("Token", token);
            parameters.put("UserID", userid);
        }

        InputStream result_InputStr = null;
        String methodName = "GetDwellingTypeMob";
        try {
            result_InputStr = WebServicesPost.executeMultipartPost(Constant.Companion.getBASE_URLlocal(), "UserLogin", methodName, getUrl(parameters));

        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            result = WebServicesPost.convertStreamToString(result_InputStr);
            SLog.d("WebServicesPost", "result from server :" + result);

        } catch (IOException e) {

            e.printStackTrace();
        }

        WebServicesPost.LogE("--WebServices--", "Apply NestFanDurationResult :: " + result);



        return result;
    }

    /**
     * Same flow as getdwellinginfo; only the method name differs.
     */
    public static String getoftenpaidinfo(String token,
                                         String userid) {

        String result = "";
        Hashtable<String, String> parameters = new Hashtable<>();


        if (!token.isEmpty()) {
            parameters.put("Token", token);
            parameters.put("UserID", userid);
        }

        InputStream result_InputStr = null;
        String methodName = "GetApplicantOftenPaidMob";
        try {
            result_InputStr = WebServicesPost.executeMultipartPost(Constant.Companion.getBASE_URLlocal(), "UserLogin", methodName, getUrl(parameters));

        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            result = WebServicesPost.convertStreamToString(result_InputStr);
            SLog.d("WebServicesPost", "result from server :" + result);

        } catch (IOException e) {

            e.printStackTrace();
        }

        WebServicesPost.LogE("--WebServices--", "Apply NestFanDurationResult :: " + result);



        return result;
    }

    /**
     * Same flow as getdwellinginfo; only the method name differs.
     */
    public static String getprimaryfueltype(String token, String userid) {

        String result = "";
        Hashtable<String, String> parameters = new Hashtable<>();


        if (!token.isEmpty()) {
            parameters.put("Token", token);
            parameters.put("UserID", userid);
        }

        InputStream result_InputStr = null;
        String methodName = "GetPrimaryFuelTypeMob";
        try {
            result_InputStr = WebServicesPost.executeMultipartPost(Constant.Companion.getBASE_URLlocal(), "UserLogin", methodName, getUrl(parameters));

        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            result = WebServicesPost.convertStreamToString(result_InputStr);
            SLog.d("WebServicesPost", "result from server :" + result);

        } catch (IOException e) {

            e.printStackTrace();
        }

        WebServicesPost.LogE("--WebServices--", "Apply NestFanDurationResult :: " + result);



        return result;
    }

    /**
     * Same flow as getdwellinginfo; only the method name differs.
     */
    public static String getsecondaryfueltype(String token,
                                                              String userid) {

        String result = "";
        Hashtable<String, String> parameters = new Hashtable<>();


        if (!token.isEmpty()) {
            parameters.put("Token", token);
            parameters.put("UserID", userid);
        }

        InputStream result_InputStr = null;
        String methodName = "GetSecondryFuelTypeMob";
        try {
            result_InputStr = WebServicesPost.executeMultipartPost(Constant.Companion.getBASE_URLlocal(), "UserLogin", methodName, getUrl(parameters));

        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            result = WebServicesPost.convertStreamToString(result_InputStr);
            SLog.d("WebServicesPost", "result from server :" + result);

        } catch (IOException e) {

            e.printStackTrace();
        }

        WebServicesPost.LogE("--WebServices--", "Apply NestFanDurationResult :: " + result);



        return result;
    }




    /**
     * CityName is sent as an empty value, so the body is "CityName=".
     */
    public static String getzipcode() {
        new DataEncryptDecrypt();
        InputStream result_InputStr = null;
        Hashtable<String, String> parameters = new Hashtable<>();
        String result = "";

        parameters.put("CityName","");

        String methodName="GetZipCodeMob";
        try {
            result_InputStr = WebServicesPost.executeMultipartPost(Constant.Companion.getBASE_URLlocal(), "UserLogin", methodName, getUrl(parameters));

        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            result = WebServicesPost.convertStreamToString(result_InputStr);
            SLog.d("WebServicesPost", "result from server :" + result);

        } catch (IOException e) {

            e.printStackTrace();
        }

        WebServicesPost.LogE("--WebServices--", "Apply NestFanDurationResult :: " + result);



        return result;
    }



    /**
     * zipcode must be non-null because Hashtable rejects null values.
     */
    public static String getcitystateandcountry(String zipcode) {

        String result = "";
        Hashtable<String, String> parameters = new Hashtable<>();


        parameters.put("ZipCode",zipcode);


        InputStream result_InputStr = null;
        String methodName="GetCityStateAndCountryMob";
        try {
            result_InputStr = WebServicesPost.executeMultipartPost(Constant.Companion.getBASE_URLlocal(), "UserLogin", methodName, getUrl(parameters));

        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            result = WebServicesPost.convertStreamToString(result_InputStr);
            SLog.d("WebServicesPost", "result from server :" + result);

        } catch (IOException e) {

            e.printStackTrace();
        }

        WebServicesPost.LogE("--WebServices--", "Apply NestFanDurationResult :: " + result);



        return result;
    }


    /**
     * Returns only the "GetAvgBillMobResult" field of the response. It returns "" when the body is
     * empty, is not JSON, lacks that field, or holds the literal text "null".
     */
    public static String getavgbill(String accountNumber,String sessionCode, String token_str, String userid) {
        String result = "";
        new DataEncryptDecrypt();
        Hashtable<String, String> parameters = new Hashtable<>();

        parameters.put("AccountNumber", accountNumber);
        parameters.put("SessionCode", sessionCode);
        if (!token_str.isEmpty()) {
            parameters.put("Token", token_str);
            parameters.put("UserID", userid);
        }

        String temp = "";

        InputStream result_InputStr_Calss = null;
        String methodName = "GetAvgBillMob";
        try {
            result_InputStr_Calss = WebServicesPost.executeMultipartPost(Constant.Companion.getBASE_URLlocal(), "UserBilling", methodName, getUrl(parameters));

        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            temp = WebServicesPost.convertStreamToString(result_InputStr_Calss);
            SLog.d("WebServicesPost", "result from server :" + temp);

        } catch (IOException e) {

            e.printStackTrace();
        }
        // An empty body is skipped here, so no JSONException is raised for it.
        if (!temp.equalsIgnoreCase("")) {

            try {
                JSONObject json = new JSONObject(temp);
                String wholeresult = json.getString("GetAvgBillMobResult");
                // The literal text "null" is treated as no result, and result keeps "".
                if (!wholeresult.equalsIgnoreCase("null")) {
                    try {

                        SLog.d("WebServicesPost", "wholeresult : " + wholeresult);
                        result = wholeresult;
                    } catch (Throwable tx) {
                        tx.printStackTrace();
                    }
                }

            } catch (org.json.JSONException e) {

                e.printStackTrace();
            }
        }

        WebServicesPost.logE(result);
        return result;
    }



    /**
     * Sends card details as Mode 3 with IsBankAccount 0. Every getter except getLoginToken must
     * return non-null, or Hashtable.put throws.
     */
    public static String insertpaycreditcard(Dataset_insertCreditCard dataobj) {
        String result = "";
        Hashtable<String, String> parameters = new Hashtable<>();
        new DataEncryptDecrypt();
        parameters.put("UserID", dataobj.getCustomerID());

        parameters.put("CardName",  dataobj.getFirstName());
        parameters.put("CardType",  dataobj.getCardType());
        parameters.put("CardNumber", dataobj.getCardNumber());
        parameters.put("ExpiryMonth",dataobj.getExpiryMonth());
        parameters.put("ExpiryYear", dataobj.getExpiryYear());
        parameters.put("Mode", "3");
        parameters.put("IsBankAccount", "0");
        parameters.put("SecurityCode",dataobj.getCvvCode());
        // The "" + prefix turns a null token into the text "null" rather than failing.
        parameters.put("Token", "" + dataobj.getLoginToken());


        InputStream result_InputStr = null;
        String methodName = "SetInsertBillPayModeMob";
        try {
            result_InputStr = WebServicesPost.executeMultipartPost(Constant.Companion.getBASE_URLlocal(), "UserBilling", methodName, getUrl(parameters));

        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            String responsestr = WebServicesPost.convertStreamToString(result_InputStr);
            SLog.d("WebServicesPost","return string : "+ responsestr);

            // The JSON parse sits inside the stream try, so an IOException skips parsing and
            // result stays "".
            try {

                JSONObject json = new JSONObject(responsestr);
                String wholeres = json.getString("SetInsertBillPayModeMobResult");
                if (!wholeres.equalsIgnoreCase("null")) {
                    try {

                        SLog.d("WebServicesPost", "wholeresult : " + wholeres);
                        result = wholeres;

                    } catch (Throwable tx) {
                        tx.printStackTrace();
                    }
                }

            } catch (org.json.JSONException e) {

                e.printStackTrace();
            }

        } catch (IOException e) {

            e.printStackTrace();
        }

        WebServicesPost.logE(result);
        return result;
    }


    /*------Insert Pay Card Of Bank--------*/
    public static String insertpaycardofbank(String customerid, String bankname, String bankaccountholdername, String bankaccountno, String bankroutingno, String paymentMode, String token, String SessionCode) {
        String result = "";
        Hashtable<String, String> parameters = new Hashtable<>();
        new DataEncryptDecrypt();
        parameters.put("UserID",customerid);
        parameters.put("IsBankAccount", "1");
        parameters.put("Mode", "3");
        parameters.put("BankName", bankname);
        parameters.put("AccountHolderName", bankaccountholdername);
        parameters.put("BankAccount", bankaccountno);
        parameters.put("BankRouting",bankroutingno);

        parameters.put("Token", "" + token);
        parameters.put("paymentMode", paymentMode);
        parameters.put("SessionCode", SessionCode);
        parameters.put("MakePrimary","0");

        InputStream result_InputStr = null;
        String methodName = "SetInsertBillPayModeMob";
        try {
            result_InputStr = WebServicesPost.executeMultipartPost(Constant.Companion.getBASE_URLlocal(), "UserBilling", methodName, getUrl(parameters));

        } catch (Exception e) {
            e.printStackTrace();
        }
        String responsestr = "";
        try {
            responsestr = WebServicesPost.convertStreamToString(result_InputStr);
            SLog.d("WebServicesPost","return string : "+ responsestr);

        } catch (IOException e) {

            e.printStackTrace();
        }

        // Unlike insertpaycreditcard, there is no empty or "null" check. An empty body fails the
        // parse and returns "", but a literal "null" field is returned as is.
        try {

            JSONObject json = new JSONObject(responsestr);
            result = json.getString("SetInsertBillPayModeMobResult");
        } catch (org.json.JSONException e) {

            e.printStackTrace();

        }

        logE(result);
        return result;
    }


    /**
     * The response is handed to resultaftersubmit with the method name. A JSONException from it
     * leaves result as "".
     */
    public static String likesavingtips(String accountnumber, String promotionId, String IsLike, String token, String userid) {
        String result = "";
        Hashtable<String, String> parameters = new Hashtable<>();
        parameters.put("PromotionId", promotionId);
        parameters.put("AccountNumber", accountnumber);

        parameters.put("IsLike", "" + IsLike);
        parameters.put("Token",  token);
        parameters.put("UserID",   userid);


        InputStream result_InputStr = null;
        String methodName = "LikeSavingTipMob";
        try {
            result_InputStr = WebServicesPost.executeMultipartPost(Constant.Companion.getBASE_URLlocal(), "EnergyEfficiency", methodName, getUrl(parameters));

        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            String responsestr = WebServicesPost.convertStreamToString(result_InputStr);
            SLog.d("WebServicesPost","return string : "+ responsestr);
            try {
                result = resultaftersubmit(responsestr, methodName);
            } catch (JSONException e) {

                e.printStackTrace();
            }

        } catch (IOException e) {

            e.printStackTrace();
        }


        logE(result);
        return result;
    }



    /**
     * Returns the "GetCompareSpendingWaterMobResult" field. It returns "" if the read or the parse
     * fails.
     */
    public static String loadCompareSpendingWaterDataBioMonthly(String accountnumber, String type, String logintoken, String mode, String sessionCode) {
        String result = "";

        InputStream result_InputStr = null;
        Hashtable<String, String> parameters = new Hashtable<>();
        new DataEncryptDecrypt();
        parameters.put("AccountNumber", accountnumber);

        parameters.put("Type", type);
        String methodName = "GetCompareSpendingWaterMob";
        parameters.put("Token", logintoken);
        parameters.put("MODE", mode);
        parameters.put("SessionCode",sessionCode);
        try {
            result_InputStr = WebServicesPost.executeMultipartPost(Constant.Companion.getBASE_URLlocal(), "CompareSpending", methodName, getUrl(parameters));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String response_str = "";

        try {
            response_str = WebServicesPost.convertStreamToString(result_InputStr);
            SLog.d("WebServicesPost","Return String From Server : "+ response_str);
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            JSONObject json_str = new JSONObject(response_str);
            result = json_str.getString("GetCompareSpendingWaterMobResult");
        } catch (JSONException e) {
            e.printStackTrace();

        }
        // This branch only logs, so result is returned unchanged, including the text "null".
        if (!result.equalsIgnoreCase("null")) {
            try {


                SLog.d("WebServicesPost","decrypted result : "+  result_InputStr);

            } catch (Throwable tx) {
                tx.printStackTrace();
            }
        }
        logE(result);
        return result;

    }


    /**
     * Always returns a list and never null. If reading fails, the empty list created first is
     * returned.
     */
    public static ArrayList<Efficiency_Module_Dataset> loadEfficiency_Module_List(String sessionCode, String languageCode, String accountNumber) {

        Hashtable<String, String> parameters = new Hashtable<>();
        parameters.put("SessionCode", sessionCode);
        parameters.put("AccountNumber", accountNumber);
        parameters.put("LanguageCode", languageCode);

        ArrayList<Efficiency_Module_Dataset> DataObj = new ArrayList<>();
        Efficiency_Modules_Parser Parser_str = new Efficiency_Modules_Parser();
        InputStream result_InputStream = null;
        String methodName = "AddPromotionCategoryMob";

        try {
            result_InputStream = WebServicesPost.executeMultipartPost(Constant.Companion.getBASE_URLlocal(), "EnergyEfficiency", methodName, getUrl(parameters));

        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            String result_str = WebServicesPost.convertStreamToString(result_InputStream);
            SLog.d("WebServicesPost","return string : "+ result_str);
            // The parser must receive the text before fetchJobsList is called, since fetchJobsList
            // reads what it was given.
            Parser_str.setParserObjIntoObj(result_str);
            DataObj = Parser_str.fetchJobsList();

        } catch (IOException e) {
            e.printStackTrace();
        }

        WebServicesPost.LogE("-------WebServices-------", "Apply NestFanDurationResult :: " + DataObj);
        return DataObj;
    }


    /**
     * Fixed flags select the pre-login water-waste topics. Only the language varies.
     */
    public static ArrayList<Problem_list_dataset> loadReport_problemList_Data(String languageCode) {


        ArrayList<Problem_list_dataset> DataObj = new ArrayList<>();

        InputStream result_InputStream = null;
        Hashtable<String, String> parameters = new Hashtable<>();
        Report_water_problem_list_handler Parser_str = new Report_water_problem_list_handler();
        String methodName = "GetSetConnectMeTopicMob";
        parameters.put("isMobile", "1");
        parameters.put("IsReportWaterWaste", "1");
        parameters.put("LanguageCode",languageCode);
        parameters.put("Isprelogin", "1");


        try {
            result_InputStream = WebServicesPost.executeMultipartPost(Constant.Companion.getBASE_URLlocal(), "Connectme", methodName, getUrl(parameters));

        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            String result_str = WebServicesPost.convertStreamToString(result_InputStream);
            SLog.d("WebServicesPost","return string : "+ result_str);
            Parser_str.setParserObjIntoObj(result_str);
            DataObj = Parser_str.fetchJobsList();

        } catch (IOException e) {
            e.printStackTrace();
        }

        WebServicesPost.LogE("-------WebServices-------", "Apply NestFanDurationResult :: " + DataObj);
        return DataObj;


    }

    /**
     * applianceid is not sent; only AccountNumber is. The parser is built with the same method
     * name as the call.
     */
    public static ArrayList<UsagesRangeDataset> loadUsagerange(String accountno,
                                                              String applianceid) {
        ArrayList<UsagesRangeDataset> DataObj = new ArrayList<>();

        InputStream result_InputStream = null;
        Hashtable<String, String> parameters = new Hashtable<>();
        UsagesRangeParser Parser_str = new UsagesRangeParser("GetPowerRangeMob");
        String methodName = "GetPowerRangeMob";
        parameters.put("AccountNumber", "" + accountno);


        try {
            result_InputStream = WebServicesPost.executeMultipartPost(Constant.Companion.getBASE_URLlocal(), "Usage", methodName, getUrl(parameters));

        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            String result_str = WebServicesPost.convertStreamToString(result_InputStream);
            SLog.d("WebServicesPost","return string : "+ result_str);
            Parser_str.setParserObjIntoObj(result_str);
            DataObj = Parser_str.fetchusagerangeList();

        } catch (IOException e) {
            e.printStackTrace();
        }

        WebServicesPost.LogE("-------WebServices-------", "Apply NestFanDurationResult :: " + DataObj);
        return DataObj;
    }


    /**
     * applianceid goes both into the request and into the parser. accountno becomes the text
     * "null" when null, but logintoken must be non-null.
     */
    public static ArrayList<Handetaildatadataset> loadSmartHomedetaildata(String accountno,
                                                                          int applianceid,String logintoken,String userid) {

        Hashtable<String, String> parameters = new Hashtable<>();
        parameters.put("ApplianceId", "" + applianceid);
        parameters.put("AccountNumber", "" + accountno);
        if(!logintoken.isEmpty()) {
            parameters.put("Token", logintoken);
            parameters.put("UserID", userid);
        }

        ArrayList<Handetaildatadataset> DataObj = new ArrayList<>();
        InputStream result_InputStream = null;
        SmartHomeDetailparser Parser_str = new SmartHomeDetailparser(applianceid);
        String methodName = "GetSmartHomeMob";

        try {
            result_InputStream = WebServicesPost.executeMultipartPost(Constant.Companion.getBASE_URLlocal(), "Smart", methodName, getUrl(parameters));

        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            String result_str = WebServicesPost.convertStreamToString(result_InputStream);

            Parser_str.setParserObjIntoObj(result_str);
            DataObj = Parser_str.fetchHandata();

        } catch (IOException e) {
            e.printStackTrace();
        }

        WebServicesPost.LogE("-------WebServices-------", "Apply NestFanDurationResult :: " + DataObj);
        return DataObj;
    }

    /**
     * Returns the "Message" of the first element in the decrypted result array. It returns "" on
     * any read, parse or decrypt failure.
     */
    public static String loadAcceptTermsString() {
        String notificationMsgStr = "";
        DataEncryptDecrypt dataencrption = new DataEncryptDecrypt();
        InputStream result_InputStr = null;
        Hashtable<String, String> parameters = new Hashtable<>();
        parameters.put("notificationtype",  "AcceptNotificationTerms");
        String methodName = "GetNotificationTemplateMob";


        try {
            result_InputStr = WebServicesPost.executeMultipartPost(Constant.Companion.getBASE_URLlocal(), "UserLogin", methodName, getUrl(parameters, false));

        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            String result_str = WebServicesPost.convertStreamToString(result_InputStr);
            SLog.d("WebServicesPost","return string : "+ result_str);
            // An empty body is skipped here, so no JSONException is raised for it.
            if (!result_str.equalsIgnoreCase("")) {
                try {
                    JSONObject json = new JSONObject(result_str);
                    String wholeres = json.getString("GetNotificationTemplateMobResult");

                    if (!wholeres.equalsIgnoreCase("null")) {

                        // Catching Throwable also covers an empty array: optJSONObject(0) then
                        // gives null, and the following call fails inside this block, so the
                        // result stays "".
                        try {

                            // The field is decrypted with the shared key before it is parsed as a
                            // JSON array.
                            String decrypted = dataencrption.Decrypt(wholeres, Constant.Companion.getEncryptDecryptKey());
                            SLog.d("WebServicesPost", "decrypted result : " + decrypted);
                            notificationMsgStr = new JSONArray(decrypted).optJSONObject(0).optString("Message");
                        } catch (Throwable tx) {
                            tx.printStackTrace();
                        }

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
        }

        return notificationMsgStr;
    }

    /**
     * Returns the parser's list, or an empty list when reading the response throws IOException.
     * Mode and EVId are fixed at "0" for every call from here.
     */
    public static ArrayList<Electric_Vehicle_Carlist_Dataset> loadVehicleList(String accountnumber,String token,String sessioncode,String userid) {

        Hashtable<String, String> Hashparams = new Hashtable<String, String>();
        Hashparams.put("AccountNumber",""+accountnumber);
        Hashparams.put("Token",token);
        Hashparams.put("SessionCode",sessioncode);
        Hashparams.put("Mode","0");
        Hashparams.put("EVId","0");
        Hashparams.put("UserID",userid);


        ArrayList<Electric_Vehicle_Carlist_Dataset> objAL_dataset = new ArrayList<Electric_Vehicle_Carlist_Dataset>();
        Electric_Vehicle_Carlist_Parser parser_obj = new Electric_Vehicle_Carlist_Parser();

        InputStream is = null;
        try {
            is = executeMultipartPost(Constant.Companion.getBASE_URLlocal(), "ElectricVehicle",
                    "GetSetElectricVehicle_List_Mob",
                    getUrl(Hashparams));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The list starts empty and is replaced only if reading and parsing get through without
        // IOException. The caller therefore never receives null from this method.
        String return_string = "";
        try {
            return_string = convertStreamToString(is);
            SLog.d("WebServicesPost", "return string : " + return_string);
            parser_obj.setParserObjIntoObj(return_string);
            objAL_dataset = parser_obj.fetchJobsList();
        } catch (IOException e) {
            e.printStackTrace();
        }

        LogE("-------WebServices-------",
                "Apply NestFanDurationResult :: " + objAL_dataset);

        return objAL_dataset;
    }


    /**
     * Billing request for mobile, flagged by ismobile "1". The empty-list fallback works as in the
     * vehicle list loader.
     */
    public static ArrayList<Billing_dataset> loadbilling(String accountnumber,String token,String languagecode,String userid) {

        Hashtable<String, String> Hashparams = new Hashtable<String, String>();
        Hashparams.put("AccountNumber",""+accountnumber);
        Hashparams.put("ismobile","1");
        Hashparams.put("LanguageCode",languagecode);
        Hashparams.put("UserID",userid);
        Hashparams.put("Token",token);


        ArrayList<Billing_dataset> objAL_dataset = new ArrayList<Billing_dataset>();
        Billingparser parser_obj = new Billingparser();

        InputStream is = null;
        try {
            is = executeMultipartPost(Constant.Companion.getBASE_URLlocal(), "UserBilling",
                    "GetBillMob",
                    getUrl(Hashparams));
        } catch (Exception e) {
            e.printStackTrace();
        }

        String return_string = "";
        try {
            return_string = convertStreamToString(is);
            SLog.d("WebServicesPost", "return string : " + return_string);
            parser_obj.setParserObjIntoObj(return_string);
            objAL_dataset = parser_obj.fetchJobsList();
        } catch (IOException e) {
            e.printStackTrace();
        }

        LogE("UserBilling ",
                " GetBillMob :: " + objAL_dataset);

        return objAL_dataset;
    }

    /**
     * Uses the API base URL with the raw Hashtable, like the inbox detail call. Every step sits in
     * one try block, so a failure at any point skips the rest and the method returns "".
     */
    public static String loadbudget_efficiencyrank(String accountnumber,String isMobile,String userid,String languagecode) {

        Hashtable<String, String> Hashparams = new Hashtable<String, String>();
        Hashparams.put("AccountNumber",""+accountnumber);
        Hashparams.put("LanguageCode",languagecode);
        Hashparams.put("UserID",userid);


        String return_string = "";
        String decrypted_Result ="";


        InputStream is = null;
        try {
            is = executeMultipartPost(Constant.Companion.getBASE_URLlocal_API(), "Efficiency",
                    "GetEfficiencyRank",
                    Hashparams);
            return_string = convertStreamToString(is);
            SLog.d("WebServicesPost","Return String From Server : "+return_string );
            JSONObject jsonObject = new JSONObject(return_string);
            // getString throws JSONException when the key is absent, which leaves the result as
            // "". When the server sends JSON null, the text "null" comes back instead, and the
            // case-insensitive check below tests for that text.
            decrypted_Result = jsonObject.getString("listEnergyReportResultsetOne");

            if(!decrypted_Result.equalsIgnoreCase("null"))
            {

                SLog.d("WebServicesPost","decrypted result : "+ is);
            }

            WebServicesPost.logE(decrypted_Result);
        } catch (JSONException e){
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return decrypted_Result;
    }


    /**
     * Returns one of three things: "" when the call, the read or the JSON parse fails; the literal
     * "null" when the server has no value; or the string held under GetMyYearlyGoalMobResult.
     * Callers must handle all three.
     */
    public static String loadbudgetannualygoal(String accountnumber,String token,String userid) {
        DataEncryptDecrypt dobj=new DataEncryptDecrypt();
        Hashtable<String, String> Hashparams = new Hashtable<String, String>();
        Hashparams.put("AccountNumber",""+accountnumber);
        Hashparams.put("Token",token);
        Hashparams.put("UserID",userid);


        String return_string = "";
        String decrypted_Result ="";


        // A failed post is only printed. Execution carries on with is still null, and the read
        // below runs anyway.
        InputStream is = null;
        try {
            is = executeMultipartPost(Constant.Companion.getBASE_URLlocal(), "UserBilling",
                    "GetMyYearlyGoalMob",
                    getUrl(Hashparams));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            return_string = convertStreamToString(is);
            SLog.d("WebServicesPost","Return String From Server : "+return_string );
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Parsing is kept in its own try block so a malformed body affects only this step.
        // decrypted_Result then keeps its "" default and is still logged and returned.
        try {
            JSONObject jsonObject = new JSONObject(return_string);

            decrypted_Result = jsonObject.getString("GetMyYearlyGoalMobResult");

        } catch (JSONException e){
            e.printStackTrace();
        }

        try {
            if(!decrypted_Result.equalsIgnoreCase("null"))
            {

                SLog.d("WebServicesPost","decrypted result : "+ is);
            }
        }catch (Throwable e)
        {
            e.printStackTrace();
        }

        WebServicesPost.logE(decrypted_Result);
        return decrypted_Result;
    }

    /**
     * Same flow as the yearly goal call, reading GetMyBudgetBillMobResult. This request also sends
     * SessionCode. AccountNumber is put without the "" prefix, so a null account number throws
     * here.
     */
    public static String loadbudgetmybill_monthlygoal(String accountnumber,String token,String sessioncode,String userid) {

        Hashtable<String, String> Hashparams = new Hashtable<String, String>();
        DataEncryptDecrypt obj=new DataEncryptDecrypt();
        Hashparams.put("AccountNumber",accountnumber);
        Hashparams.put("SessionCode",sessioncode);
        Hashparams.put("Token",token);
        Hashparams.put("UserID",userid);


        String return_string = "";
        String decrypted_Result ="";


        InputStream is = null;
        try {
            is = executeMultipartPost(Constant.Companion.getBASE_URLlocal(), "UserBilling",
                    "GetMyBudgetBillMob",
                    getUrl(Hashparams));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            return_string = convertStreamToString(is);
            SLog.d("WebServicesPost","Return String From Server : "+return_string );
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            JSONObject jsonObject = new JSONObject(return_string);

            decrypted_Result =jsonObject.getString("GetMyBudgetBillMobResult");

        } catch (JSONException e){
            e.printStackTrace();
        }
        try {
            if(!decrypted_Result.equalsIgnoreCase("null"))
            {

                SLog.d("WebServicesPost","decrypted result : "+ is);
            }
        }catch (Throwable e)
        {
            e.printStackTrace();
        }



        WebServicesPost.logE(decrypted_Result);
        return decrypted_Result;
    }


    /**
     * The three compare-spending loaders differ only in the service method name. Each reads the
     * key formed by adding "Result" to that name, e.g. GetCompareSpendingPowerMob gives
     * GetCompareSpendingPowerMobResult. Renaming one side requires renaming the other.
     */
    public static String loadcomparespendingdata(String accountnumber,String type,String token) {

        Hashtable<String, String> Hashparams = new Hashtable<String, String>();
        DataEncryptDecrypt dobj=new DataEncryptDecrypt();
        Hashparams.put("AccountNumber",accountnumber);
        Hashparams.put("Type",type);
        Hashparams.put("Token",token);


        String return_string = "";
        String decrypted_Result ="";


        InputStream is = null;
        try {
            is = executeMultipartPost(Constant.Companion.getBASE_URLlocal(), "CompareSpending",
                    "GetCompareSpendingPowerMob",
                    getUrl(Hashparams));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            return_string = convertStreamToString(is);
            SLog.d("WebServicesPost","Return String From Server : "+return_string );
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            JSONObject jsonObject = new JSONObject(return_string);

            decrypted_Result =jsonObject.getString("GetCompareSpendingPowerMobResult");

        } catch (JSONException e){
            e.printStackTrace();
        }
        try {
            if(!decrypted_Result.equalsIgnoreCase("null"))
            {

                SLog.d("WebServicesPost","decrypted result : "+ is);
            }

        }catch (Throwable e)
        {
            e.printStackTrace();
        }



        WebServicesPost.logE(decrypted_Result);
        return decrypted_Result;
    }
    /**
     * Gas variant of the compare-spending call; the Type value is sent as passed.
     */
    public static String loadcomparespendinggasdata(String accountnumber,String type,String token) {

        Hashtable<String, String> Hashparams = new Hashtable<String, String>();
        DataEncryptDecrypt dobj=new DataEncryptDecrypt();
        Hashparams.put("AccountNumber",accountnumber);
        Hashparams.put("Type",type);
        Hashparams.put("Token",token);


        String return_string = "";
        String decrypted_Result ="";


        InputStream is = null;
        try {
            is = executeMultipartPost(Constant.Companion.getBASE_URLlocal(), "CompareSpending",
                    "GetCompareSpendingCo2GasMob",
                    getUrl(Hashparams));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            return_string = convertStreamToString(is);
            SLog.d("WebServicesPost","Return String From Server : "+return_string );
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            JSONObject jsonObject = new JSONObject(return_string);

            decrypted_Result =jsonObject.getString("GetCompareSpendingCo2GasMobResult");

        } catch (JSONException e){
            e.printStackTrace();
        }
        try {
            if(!decrypted_Result.equalsIgnoreCase("null"))
            {

                SLog.d("WebServicesPost","decrypted result : "+ is);
            }

        }catch (Throwable e)
        {
            e.printStackTrace();
        }


        WebServicesPost.logE(decrypted_Result);
        return decrypted_Result;
    }
    /**
     * Water variant of the compare-spending call; the Type value is sent as passed.
     */
    public static String loadcomparespendingwaterdata(String accountnumber,String type,String token) {

        Hashtable<String, String> Hashparams = new Hashtable<String, String>();
        DataEncryptDecrypt dobj=new DataEncryptDecrypt();
        Hashparams.put("AccountNumber",accountnumber);
        Hashparams.put("Type",type);
        Hashparams.put("Token",token);


        String return_string = "";
        String decrypted_Result ="";


        InputStream is = null;
        try {
            is = executeMultipartPost(Constant.Companion.getBASE_URLlocal(), "CompareSpending",
                    "GetCompareSpendingWaterMob",
                    getUrl(Hashparams));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            return_string = convertStreamToString(is);
            SLog.d("WebServicesPost","Return String From Server : "+return_string );
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            JSONObject jsonObject = new JSONObject(return_string);

            decrypted_Result =jsonObject.getString("GetCompareSpendingWaterMobResult");

        } catch (JSONException e){
            e.printStackTrace();
        }
        try {
            if(!decrypted_Result.equalsIgnoreCase("null"))
            {

                SLog.d("WebServicesPost","decrypted result : "+ is);
            }

        }catch (Throwable e)
        {
            e.printStackTrace();
        }


        WebServicesPost.logE(decrypted_Result);
        return decrypted_Result;
    }

    /**
     * IsShow is always "1". If the read fails, the result is an empty list.
     */
    public static ArrayList<ConnectMeDataset> loadconnectmedata(String accountnumber,String token,String sessioncode) {

        Hashtable<String, String> Hashparams = new Hashtable<String, String>();
        Hashparams.put("AccountNumber",""+accountnumber);
        Hashparams.put("Token",token);
        Hashparams.put("IsShow","1");
        Hashparams.put("SessionCode",sessioncode);


        ArrayList<ConnectMeDataset> objAL_dataset = new ArrayList<ConnectMeDataset>();
        ConnectMeHandler parser_obj = new ConnectMeHandler();

        InputStream is = null;
        try {
            is = executeMultipartPost(Constant.Companion.getBASE_URLlocal(), "Connectme",
                    "GetConnectMeMob",
                    getUrl(Hashparams));
        } catch (Exception e) {
            e.printStackTrace();
        }

        String return_string = "";
        try {
            return_string = convertStreamToString(is);
            SLog.d("WebServicesPost", "return string : " + return_string);
            parser_obj.setParserObjIntoObj(return_string);
            objAL_dataset = parser_obj.fetchJobsList();
        } catch (IOException e) {
            e.printStackTrace();
        }

        LogE("-------WebServices-------",
                "Apply NestFanDurationResult :: " + objAL_dataset);

        return objAL_dataset;
    }

    /**
     * The parameter keys here, "PromotionId" and a lowercase "accountnumber", are sent exactly as
     * written. Both values use the "" prefix, so nulls become the text "null".
     */
    public static ArrayList<Connectme_Demand_response_dataset> loadconnectmedemandresponsedata(String promotion_id, String account_number) {

        Hashtable<String, String> Hashparams = new Hashtable<String, String>();
        Hashparams.put("PromotionId",""+promotion_id);
        Hashparams.put("accountnumber",""+account_number);


        ArrayList<Connectme_Demand_response_dataset> objAL_dataset = new ArrayList<Connectme_Demand_response_dataset>();
        Connectme_Demandresponse_handler parser_obj = new Connectme_Demandresponse_handler();

        InputStream is = null;
        try {
            is = executeMultipartPost(Constant.Companion.getBASE_URLlocal(), "DRProgram",
                    "GetDRProgramMob",
                    getUrl(Hashparams));
        } catch (Exception e) {
            e.printStackTrace();
        }

        String return_string = "";
        try {
            return_string = convertStreamToString(is);
            SLog.d("WebServicesPost", "return string : " + return_string);
            parser_obj.setParserObjIntoObj(return_string);
            objAL_dataset = parser_obj.fetchJobsList();
        } catch (IOException e) {
            e.printStackTrace();
        }

        LogE("-------WebServices-------",
                "Apply NestFanDurationResult :: " + objAL_dataset);

        return objAL_dataset;
    }


    /**
     * Note the lowercase "sessioncode" key, unlike "SessionCode" in other calls. It is sent
     * exactly as written.
     */
    public static ArrayList<Pevdataset> loadelectricvehicle(String accountnumber,String token,String sessioncode,String userid) {

        Hashtable<String, String> Hashparams = new Hashtable<String, String>();
        Hashparams.put("AccountNumber",""+accountnumber);
        Hashparams.put("IsShow","1");
        Hashparams.put("ismobile","1");
        Hashparams.put("Token",token);
        Hashparams.put("UserID",userid);
        Hashparams.put("sessioncode",sessioncode);


        ArrayList<Pevdataset> objAL_dataset = new ArrayList<Pevdataset>();
        PEVParser parser_obj = new PEVParser();

        InputStream is = null;
        try {
            is = executeMultipartPost(Constant.Companion.getBASE_URLlocal(), "ElectricVehicle",
                    "GetElectricVehicleMob",
                    getUrl(Hashparams));
        } catch (Exception e) {
            e.printStackTrace();
        }

        String return_string = "";
        try {
            return_string = convertStreamToString(is);
            SLog.d("WebServicesPost", "return string : " + return_string);
            parser_obj.setParserObjIntoObj(return_string);
            objAL_dataset = parser_obj.fetchJobsList();
        } catch (IOException e) {
            e.printStackTrace();
        }

        LogE("-------WebServices-------",
                "Apply NestFanDurationResult :: " + objAL_dataset);

        return objAL_dataset;
    }

    /**
     * Sends location as text. Null coordinates become the string "null" because of the "" prefix.
     * The result handling matches the other string loaders, with an extra log line when the server
     * returns "null".
     */
    public static String loadfootprint(String accountnumber,String latitude,String longitude,String token,String sessioncode,String userid) {

        DataEncryptDecrypt obj=new DataEncryptDecrypt();

        Hashtable<String, String> Hashparams = new Hashtable<String, String>();
        Hashparams.put("AccountNumber",""+accountnumber);
        Hashparams.put("latitude",""+latitude);
        Hashparams.put("longitude",""+longitude);
        Hashparams.put("longitude",""+longitude);
        Hashparams.put("SessionCode",sessioncode);
        Hashparams.put("UserID",userid);
        Hashparams.put("Token",token);


        String return_string = "";
        String decrypted_Result ="";

        InputStream is = null;
        try {
            is = executeMultipartPost(Constant.Companion.getBASE_URLlocal(), "MyFootPrint",
                    "GetGPSMyFootPrintMob",
                    getUrl(Hashparams));
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            return_string = convertStreamToString(is);
            SLog.d("WebServicesPost","Return String From Server : "+return_string );
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            JSONObject jsonObject = new JSONObject(return_string);

            // The result key is the service method name with "Result" appended.
            decrypted_Result =jsonObject.getString("GetGPSMyFootPrintMobResult");

        } catch (JSONException e){
            e.printStackTrace();
        }
        try {
            if(!decrypted_Result.equalsIgnoreCase("null"))
            {

                SLog.d("WebServicesPost","decrypted result : "+ is);
            }else {
                SLog.d("WebServicesPost","NestFanDurationResult is NULL..");
            }

        }catch (Throwable e)
        {
            e.printStackTrace();
        }

        WebServicesPost.logE(decrypted_Result);
        return decrypted_Result;
    }

    /**
     * Both hide/show loaders call the same AdminBilling service. The usage variant only adds
     * AccountNumber. Either one returns null, not an empty array, when the read fails, and that
     * null is what gets logged.
     */
    public static JSONArray loadhideshow(String Moduleid) {

        Hashtable<String, String> Hashparams = new Hashtable<String, String>();
        Hashparams.put("ModuleID",Moduleid);


        // null stays the result unless the parser supplies an array.
        JSONArray objAL_dataset = null;
        HideShowparser parser_obj = new HideShowparser();

        InputStream is = null;
        try {
            is = executeMultipartPost(Constant.Companion.getBASE_URLlocal(), "AdminBilling",
                    "MobConfigureBilling",
                    getUrl(Hashparams));
        } catch (Exception e) {
            e.printStackTrace();
        }

        String return_string = "";
        try {
            return_string = convertStreamToString(is);
            SLog.d("WebServicesPost", "return string : " + return_string);
            parser_obj.setParserObjIntoObj(return_string);
            objAL_dataset = parser_obj.fetchJobsList();
        } catch (IOException e) {
            e.printStackTrace();
        }

        WebServicesPost.logE(objAL_dataset);
        return objAL_dataset;
    }



    /**
     * Same endpoint as loadhideshow, scoped to one account. Hashtable rejects null values, so a
     * null accountno throws before the request.
     */
    public static JSONArray loadhideshowforusage(String Moduleid,String accountno) {

        Hashtable<String, String> Hashparams = new Hashtable<String, String>();
        Hashparams.put("ModuleID",Moduleid);
        Hashparams.put("AccountNumber",accountno);


        JSONArray objAL_dataset = null;
        HideShowparser parser_obj = new HideShowparser();

        InputStream is = null;
        try {
            is = executeMultipartPost(Constant.Companion.getBASE_URLlocal(), "AdminBilling",
                    "MobConfigureBilling",
                    getUrl(Hashparams));
        } catch (Exception e) {
            e.printStackTrace();
        }

        String return_string = "";
        try {
            return_string = convertStreamToString(is);
            SLog.d("WebServicesPost", "return string : " + return_string);
            parser_obj.setParserObjIntoObj(return_string);
            objAL_dataset = parser_obj.fetchJobsList();
        } catch (IOException e) {
            e.printStackTrace();
        }

        WebServicesPost.logE(objAL_dataset);
        return objAL_dataset;
    }


    /**
     * Bill history for mobile. The result is an empty list if the read throws IOException.
     */
    public static ArrayList<Historydataset> loadhistorydata(String accountnumber,String token) {

        Hashtable<String, String> Hashparams = new Hashtable<String, String>();
        Hashparams.put("AccountNumber",""+accountnumber);
        Hashparams.put("ismobile","1");
        Hashparams.put("Token",token);


        ArrayList<Historydataset> objAL_dataset = new ArrayList<Historydataset>();
        HistoryHandler parser_obj = new HistoryHandler();

        InputStream is = null;
        try {
            is = executeMultipartPost(Constant.Companion.getBASE_URLlocal(), "UserBilling",
                    "GetBillHistoryMob",
                    getUrl(Hashparams));
        } catch (Exception e) {
            e.printStackTrace();
        }

        String return_string = "";
        try {
            return_string = convertStreamToString(is);
            SLog.d("WebServicesPost", "return string : " + return_string);
            parser_obj.setParserObjIntoObj(return_string);
            objAL_dataset = parser_obj.fetchJobsList();
        } catch (IOException e) {
            e.printStackTrace();
        }

        LogE("-------WebServices-------",
                "Apply NestFanDurationResult :: " + objAL_dataset);

        return objAL_dataset;
    }

    /**
     * Maps the folder label the screen shows to the numeric PlaceHolderId the inbox service
     * filters on, then requests one page of that folder. A null filtertype throws
     * NullPointerException at the first comparison, before any request is made.
     */
    public static ArrayList<Inboxgriddataset> loadinboxdata(String accountnumber,String filtertype,String token,int pageno,String timeoffset,String userid) {

        Hashtable<String, String> Hashparams = new Hashtable<String, String>();
        // Prefixing with "" turns a null account number into the text "null" instead of letting
        // Hashtable throw. The same pattern appears in the other loaders that build their
        // AccountNumber this way.
        Hashparams.put("AccountNumber", "" + accountnumber);

        // map the folder name to the server's placeholder id
        if(filtertype.equalsIgnoreCase("Outage"))
        {
            filtertype="1";
        }
        if(filtertype.equalsIgnoreCase("Connect Me"))
        {
            filtertype="2";
        }
        if(filtertype.equalsIgnoreCase("Services"))
        {
            filtertype="3";
        }
        if(filtertype.equalsIgnoreCase("Billing"))
        {
            filtertype="4";
        }
        if(filtertype.equalsIgnoreCase("Demand Response"))
        {
            filtertype="5";
        }
        if(filtertype.equalsIgnoreCase("Inbox"))
        {
            filtertype="7";
        }
        if(filtertype.equalsIgnoreCase("Sent"))
        {
            filtertype="8";
        }
        if(filtertype.equalsIgnoreCase("Trash"))
        {
            filtertype="9";
        }
        if(filtertype.equalsIgnoreCase("Saved"))
        {
            filtertype="10";
        }
        if(filtertype.equalsIgnoreCase("Leak Alert"))
        {
            filtertype="13";
        }
      // "All mail" becomes an empty PlaceHolderId, so the request carries no folder filter. The
      // comparison ignores case, so "ALL MAIL" maps the same way.
      if(filtertype.equalsIgnoreCase("All mail"))
        {
            filtertype="";
        }

        Hashparams.put("PlaceHolderId",""+filtertype);
        Hashparams.put("Token",token);
        Hashparams.put("UserID",userid);
        Hashparams.put("Sortorder","");
        Hashparams.put("SortColumn","");
        // PageIndex is the caller's page number as given, with no offset applied. PageSize is
        // fixed at 10, so for example pageno 3 asks for items in rows 31 to 40 if pages start at
        // 1.
        Hashparams.put("PageIndex",String.valueOf(pageno));
        Hashparams.put("PageSize","10");
        // timeoffset is stored directly. Hashtable rejects null values, so a null timeoffset,
        // token or userid throws NullPointerException here, before any network call.
        Hashparams.put("Timeoffset",timeoffset);


        ArrayList<Inboxgriddataset> objAL_dataset = new ArrayList<Inboxgriddataset>();
        InboxgridHandler parser_obj = new InboxgridHandler();

        InputStream is = null;
        try {
            is = executeMultipartPost(Constant.Companion.getBASE_URLlocal(), "Notifications",
                    "GET_INBOXMESSAGES_TAG",
                    getUrl(Hashparams));
        } catch (Exception e) {
            e.printStackTrace();
        }

        String return_string = "";
        try {
            return_string = convertStreamToString(is);
            SLog.d("WebServicesPost", "return string : " + return_string);
            parser_obj.setParserObjIntoObj(return_string);
            // The inbox handler uses fetchinboxList, not the fetchJobsList used by the other
            // handlers.
            objAL_dataset = parser_obj.fetchinboxList();
        } catch (IOException e) {
            e.printStackTrace();
        }

        LogE("-------WebServices-------",
                "Apply NestFanDurationResult :: " + objAL_dataset);

        return objAL_dataset;
    }

    /**
     * Unlike the inbox list, this call goes to the API base URL and passes the Hashtable itself
     * instead of the string built by getUrl. The raw response is run through
     * Constant.Companion.parseResponse before the handler sees it.
     */
    public static InboxdetailHandler loadinboxdetaildata(String accountnumber,String messageid,String languagecode,String userid) {

        Hashtable<String, String> Hashparams = new Hashtable<String, String>();
        Hashparams.put("AccountNumber", "" + accountnumber);
        Hashparams.put("MessageId", "" + messageid);
        Hashparams.put("LanguageCode",languagecode);
        // The key is spelled "Userid" here, while other calls send "UserID". Keys are sent exactly
        // as written.
        Hashparams.put("Userid",userid);
        // The time offset is always "330" for this request, whatever the device's zone.
        Hashparams.put("TimeOffSet", "330");


        InboxdetailHandler parser_obj = new InboxdetailHandler();

        InputStream is = null;
        try {
            is = executeMultipartPost(Constant.Companion.getBASE_URLlocal_API(), "Notification",
                    "GET_MESSAGE_BODY_TAG",
                    Hashparams);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String return_string = "";
        try {

            return_string = convertStreamToString(is);
            SLog.d("WebServicesPost", "return string : " + return_string);
            parser_obj.setParserObjIntoObj(Constant.Companion.parseResponse(return_string));

        } catch (IOException e) {
            e.printStackTrace();
        }

        // The handler is returned even when the request or read failed. In that case it has not
        // been given any response.
        return parser_obj;
    }

    /**
     * Writes the extracted result string through Constant.Companion.logResponse. The label text is
     * fixed, so every caller's output carries the same prefix whatever operation produced it.
     */
    private static void logE(String decryptedResult) {

        Constant.Companion.logResponse("SCM :: WebServices NestFanDurationResult = ", " " + decryptedResult);

    }

    /**
     * Fetches the account profile for one account and user. Returns an empty list when the post or
     * stream read fails with IOException, because the list is only replaced after the handler has
     * parsed the reply.
     */
    public static ArrayList<MyAccountdataset> loadmyaccount(String accountno, String token, String code,
                                                            String customer_number) {
        Hashtable<String, String> params = new Hashtable<>();
        params.put("AccountNumber", accountno);
        params.put("Token", token);
        params.put("SessionCode", code);
        params.put("UserID", customer_number);

        ArrayList<MyAccountdataset> jobject = new ArrayList<>();

        MyAccountHandler detailhandler = new MyAccountHandler();
        InputStream response = null;
        try {
            // A failed post leaves response null, and the next block still passes that null to
            // convertStreamToString. What happens then depends on that helper.
            response = executeMultipartPost(Constant.Companion.getBASE_URLlocal(), "UserAccount",
                    "GetMyAccountProfileMob", getUrl(params));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String string = "";
        try {
            string = convertStreamToString(response);
            SLog.d("WebServicesPost", "return string : " + string);
            detailhandler.setParserObjIntoObj(string);
            jobject = detailhandler.fetchJobsList();

        } catch (IOException e) {
            e.printStackTrace();
        }

        LogE("-------WebServices-------", "Apply NestFanDurationResult :: " + jobject);
        return jobject;
    }


    /**
     * Returns the raw "GetLatLongMobResult" string from the outage service. IsPlannedOutage is
     * sent as the decimal text of the int, for example 1 becomes "1". The returned value is ""
     * when the reply is not JSON or has no such key.
     */
    public static String loadoutagemapdata(String accountno, int Plannedoutage, String LatLongtude, String Token) {
        Hashtable<String, String> params = new Hashtable<>();
        DataEncryptDecrypt dataobjs = new DataEncryptDecrypt();
        params.put("AccountNumber", accountno);
        params.put("IsPlannedOutage", "" + Plannedoutage);
        params.put("offset", LatLongtude);
        params.put("ismobile", "1");
        params.put("Token", Token);
        InputStream response = null;
        try {
            response = executeMultipartPost(Constant.Companion.getBASE_URLlocal(),
                    "Outage",
                    "GetLatLongMob", getUrl(params));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String string = "";
        try {
            string = convertStreamToString(response);
            SLog.d("WebServicesPost", "Return String From Server : " + string);

        } catch (IOException e) {
            e.printStackTrace();
        }
        String decryptedNestFanDurationResult = "";
        JSONObject json = null;
        try {
            // A reply that is not a JSON object, or one missing the key, throws JSONException.
            // That leaves the result as "", which the "null" check below does not match.
            json = new JSONObject(string);

            decryptedNestFanDurationResult = json.getString("GetLatLongMobResult");

        } catch (JSONException e) {
            e.printStackTrace();


        }

        // The server can send the literal text "null", matched here without regard to case. Only
        // the debug log is skipped for it, and "null" is still returned to the caller unchanged.
        if (!decryptedNestFanDurationResult.equalsIgnoreCase("null")) {
            try {
                // This logs the InputStream object, not its content, so it adds nothing about the
                // reply body.
                SLog.d("WebServicesPost", "decrypted result : " + response);

            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
        logE(decryptedNestFanDurationResult);
        return decryptedNestFanDurationResult;
    }

    /**
     * Fetches transaction details for one billing reference. "" + accountno sends the text "null"
     * when accountno is null, instead of leaving the key out. That matters because Hashtable.put
     * throws NullPointerException on a null value, while concatenation never produces one.
     */
    public static ArrayList<Paybill_payment_Credit_Dataset> loadpaymentcreditinfo(String accountno,
                                                                                  String referenceid,
                                                                                  String Token,
                                                                                  String customerno) {
        Hashtable<String, String> params = new Hashtable<>();
        params.put("AccountNumber", "" + accountno);
        params.put("billingid", referenceid);
        params.put("Token", Token);
        params.put("UserID", customerno);

        ArrayList<Paybill_payment_Credit_Dataset> jobject = new ArrayList<>();

        Paybill_PAyment_Credit_parser detailhandler = new Paybill_PAyment_Credit_parser();
        InputStream response = null;
        try {
            response = executeMultipartPost(Constant.Companion.getBASE_URLlocal(),
                    "UserBilling",
                    "GetTransactionDetailsMob", getUrl(params));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String string = "";

        try {
            string = convertStreamToString(response);
            SLog.d("WebServicesPost", "return string : " + string);
            detailhandler.setParserObjIntoObj(string);
            jobject = detailhandler.fetchJobsList();

        } catch (IOException e) {
            e.printStackTrace();
        }

        LogE("-------WebServices-------", "Apply NestFanDurationResult :: " + jobject);
        return jobject;
    }

    /**
     * Fetches payment details with Mode "0" and empty DefaultPayId and PayTypeId. The recurring
     * and Bankactive flags are not sent to the server; they go to the handler and affect only
     * parsing. Unlike the other loaders, the post, read and parse share one try, so a failed post
     * skips parsing entirely.
     */
    public static ArrayList<Payment_detail_Dataset> loadpaymentdetail(String accountno,
                                                                      Boolean recurring,
                                                                      Boolean Bankactive,
                                                                      String Token,
                                                                      String newsessioncode,
                                                                      String customerno) {
        // A null accountno, Token, newsessioncode or customerno makes Hashtable.put throw here,
        // before any try block, so the exception reaches the caller.
        Hashtable<String, String> params = new Hashtable<>();
        params.put("AccountNumber", accountno);
        params.put("Mode", "0");
        params.put("Token", Token);
        params.put("SessionCode", newsessioncode);
        params.put("DefaultPayId", "");
        params.put("PayTypeId", "");
        params.put("UserID", customerno);

        ArrayList<Payment_detail_Dataset> jobject = new ArrayList<>();

        Payment_details_Handler detailhandler = new Payment_details_Handler();
        InputStream response = null;
        try {
            response = executeMultipartPost(Constant.Companion.getBASE_URLlocal(), "UserBilling",
                    "GetPaymentsDetailsMob", getUrl(params));
            String string = convertStreamToString(response);
            SLog.d("WebServicesPost", "return string : " + string);
            detailhandler.setParserObjIntoObj(string, recurring, Bankactive);
            jobject = detailhandler.fetchJobsList();

        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        LogE("--WebServices--", "Apply NestFanDurationResult :: " + jobject);
        return jobject;
    }


    /**
     * Validates a one-time payment before login. This is the only call here that goes to
     * getBASE_URLlocal_API() and passes params directly instead of getUrl(params). The step-1
     * dataset returned is a new object; payData is only read.
     */
    public static Dataset_prelogin_paybill_step1 loadpreloginpaybill(Dataset_prelogin_paybill_step1 payData,
                                                                     String languagecode)
    {

        Hashtable<String, String> params = new Hashtable<>();

        // "" + value turns a null getter result into "null" text rather than a Hashtable
        // NullPointerException.
        params.put("UtilityAccountNumber", "" + payData.getAccountNumber());
        params.put("MobilePhone", "" + payData.getPhoneNumber());
        params.put("LanguageCode", "" + languagecode);
        params.put("Mode", "0");

        PreLoginPayBillhandler detailhandler = new PreLoginPayBillhandler();
        DataEncryptDecrypt dataobjs = new DataEncryptDecrypt();
        InputStream response = null;
        try {
            response = executeMultipartPost(Constant.Companion.getBASE_URLlocal_API(),
                    "UserLogin",
                    "ValidateOnetimepaymentMob", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Dataset_prelogin_paybill_step1 dataset = new Dataset_prelogin_paybill_step1();

        String string = "";

        try {
            string = convertStreamToString(response);
            SLog.d("WebServicesPost", "return string : " + string);
            detailhandler.setParserObjIntoObj(string);
            // The handler parses the same string that is read again below. The payment list is set
            // even when the JSON block later fails.
            dataset.setArraypaybilldata(detailhandler.fetchJobsList());

        } catch (IOException e) {
            e.printStackTrace();
        }

        String decryptedNestFanDurationResult = "";
        JSONObject json = null;
        try {
            json = new JSONObject(string);
            decryptedNestFanDurationResult = json.getString("ValidateOnetimepaymentMobResult");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The result is itself a JSON array encoded as a string inside the outer object, so it is
        // parsed a second time. Only element 0 is read. An empty array throws JSONException, which
        // the Throwable catch absorbs, so ParsingSuccess stays unset.
        if (!decryptedNestFanDurationResult.equalsIgnoreCase("null")) {
            try {
                JSONArray array = new JSONArray(decryptedNestFanDurationResult);
                JSONObject jobject = array.getJSONObject(0);
                // A STATUS key marks a status and message reply. Without it, the first element is
                // read as a login result that carries userId and LoginToken.
                if (jobject.has("STATUS")) {
                    String status = jobject.optString("STATUS");
                    String message = jobject.optString("Message");
                    dataset.setStatus(status);
                    dataset.setMessage(message);
                } else {
                    dataset.setCustomerID(array.optJSONObject(0).optString("userId"));
                    dataset.setToken(array.optJSONObject(0).optString("LoginToken"));
                }
                // This is reached only if array parsing and element 0 access succeeded, so callers
                // can tell a parsed reply from a failed one by this flag.
                dataset.setParsingSuccess(true);
                SLog.d("WebServicesPost", "decrypted result : " + response);

            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
        logE(decryptedNestFanDurationResult);
        return dataset;

    }


    /**
     * Loads the mailing-address properties through UserBilling/GetPropertiesMob. The "mailing" tag
     * tells the shared handler how to parse them.
     */
    public static ArrayList<Properties_detail_dataset> loadpropertiesdetail_mailing(String customer_name,
                                                                                    String token) {
        Hashtable<String, String> params = new Hashtable<>();
        params.put("UserID", customer_name);
        params.put("Token", token);

        ArrayList<Properties_detail_dataset> jobject = new ArrayList<>();
        Properties_detail_Handler detailhandler = new Properties_detail_Handler();
        InputStream response = null;
        try {
            response = executeMultipartPost(Constant.Companion.getBASE_URLlocal(),
                    "UserBilling",
                    "GetPropertiesMob", getUrl(params));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String string = "";
        try {
            string = convertStreamToString(response);
            SLog.d("WebServicesPost", "return string : " + string);
            detailhandler.setParserObjIntoObj(string, "mailing");
            jobject = detailhandler.fetchJobsList();

        } catch (IOException e) {
            e.printStackTrace();
        }

        LogE("-------WebServices-------", "Apply NestFanDurationResult :: " + jobject);
        return jobject;
    }

    /**
     * Same handler as the mailing loader, but it calls UserAccount/GetUserAddressMob with the
     * "Property" tag. The two must stay paired with their own operation names.
     */
    public static ArrayList<Properties_detail_dataset> loadpropertiesdetail_property(String customer_name,
                                                                                     String token) {
        Hashtable<String, String> params = new Hashtable<>();
        params.put("UserID", customer_name);
        params.put("Token", token);

        ArrayList<Properties_detail_dataset> jobject = new ArrayList<>();
        Properties_detail_Handler detailhandler = new Properties_detail_Handler();
        InputStream response = null;
        try {
            response = executeMultipartPost(Constant.Companion.getBASE_URLlocal(),
                    "UserAccount",
                    "GetUserAddressMob", getUrl(params));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String string = "";
        try {
            string = convertStreamToString(response);
            SLog.d("WebServicesPost", "return string : " + string);
            detailhandler.setParserObjIntoObj(string, "Property");
            jobject = detailhandler.fetchJobsList();

        } catch (IOException e) {
            e.printStackTrace();
        }

        LogE("-------WebServices-------", "Apply NestFanDurationResult :: " + jobject);
        return jobject;
    }


    /**
     * Fetches the usage rate plan for an account and user. It returns an empty list when the read
     * fails.
     */
    public static ArrayList<Billing_Ratepopup_dataset> loadratepopupbilling(String accountno,
                                                                            String token,
                                                                            String customer_name) {
        Hashtable<String, String> params = new Hashtable<>();
        params.put("AccountNumber", "" + accountno);
        params.put("UserID", customer_name);
        params.put("Token", token);

        ArrayList<Billing_Ratepopup_dataset> jobject = new ArrayList<>();
        BillingRatepopupparser detailhandler = new BillingRatepopupparser();
        InputStream response = null;
        try {
            response = executeMultipartPost(Constant.Companion.getBASE_URLlocal(),
                    "Usage",
                    "GetUsageRatePlanMob", getUrl(params));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String string = "";
        try {
            string = convertStreamToString(response);
            SLog.d("WebServicesPost", "return string : " + string);
            detailhandler.setParserObjIntoObj(string);
            jobject = detailhandler.fetchJobsList();

        } catch (IOException e) {
            e.printStackTrace();
        }

        LogE("-------WebServices-------", "Apply NestFanDurationResult :: " + jobject);
        return jobject;
    }

    /**
     * Fetches the current rate for the given type. The type is sent unchanged, and a null type
     * throws in put before the request is made.
     */
    public static ArrayList<Billing_ratepopup_detail_dataset> loadratepopupusage(String accountno,
                                                                                 String type,
                                                                                 String token,
                                                                                 String customer_name) {
        Hashtable<String, String> params = new Hashtable<>();
        params.put("AccountNumber", "" + accountno);
        params.put("UserID", customer_name);
        params.put("Token", token);
        params.put("type", type);

        ArrayList<Billing_ratepopup_detail_dataset> jobject = new ArrayList<>();
        UsageRatepopupparser detailhandler = new UsageRatepopupparser();
        InputStream response = null;
        try {
            response = executeMultipartPost(Constant.Companion.getBASE_URLlocal(),
                    "Usage",
                    "GetCurrentRateMob", getUrl(params));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String string = "";
        try {
            string = convertStreamToString(response);
            SLog.d("WebServicesPost", "return string : " + string);
            detailhandler.setParserObjIntoObj(string);
            jobject = detailhandler.fetchJobsList();

        } catch (IOException e) {
            e.printStackTrace();
        }
        LogE("-------WebServices-------", "Apply NestFanDurationResult :: " + jobject);
        return jobject;
    }

    /**
     * Fetches recurring payment setup. This is the one list loader that does not log its result.
     */
    public static ArrayList<Recurring_detail_dataset> loadrecurringbilling(String accountno,
                                                                           String Token,
                                                                           String customerno) {
        Hashtable<String, String> params = new Hashtable<>();
        ArrayList<Recurring_detail_dataset> jobject = new ArrayList<>();
        Recurring_detail_Handler detailhandler = new Recurring_detail_Handler();
        params.put("AccountNumber", accountno);
        params.put("Token", Token);

        params.put("UserID", customerno);
        InputStream response = null;
        try {
            response = executeMultipartPost(Constant.Companion.getBASE_URLlocal(), "UserAccount", "GetAccountRecurringPaymentMob", getUrl(params));

        } catch (Exception e) {
            e.printStackTrace();
        }
        try {

            String string = convertStreamToString(response);
            SLog.d("WebServicesPost", "return string : " + string);
            detailhandler.setParserObjIntoObj(string);
            jobject = detailhandler.fetchJobsList();


        } catch (IOException e) {
            e.printStackTrace();
        }
        return jobject;
    }

    /**
     * Sends a payment extension request with IsExtDueDate "1" and no token. The reply is logged
     * but discarded, and the method always returns "" whatever the server answered.
     */
    public static String loadrequestpaymentextensiondatatask(String accountno) {
        Hashtable<String, String> params = new Hashtable<>();
        params.put("AccountNumber", "" + accountno);
        params.put("IsExtDueDate", "1");

        InputStream response = null;
        try {
            response = executeMultipartPost(Constant.Companion.getBASE_URLlocal(),
                    "UserBilling", "SetRequestPaymentMob", getUrl(params));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String string = null;
        try {
            string = convertStreamToString(response);
            SLog.d("WebServicesPost", "return string : " + string);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Returns the raw service-request reply text without parsing it. IsShow and ismobile are sent
     * as "1". The result is "" when reading the stream throws IOException.
     */
    public static String loadservicerequest(String accountno, String Token, String code) {
        Hashtable<String, String> params = new Hashtable<>();
        params.put("AccountNumber", "" + accountno);
        params.put("IsShow", "1");
        params.put("ismobile", "1");
        params.put("Token", Token);
        params.put("LanguageCode", code);
        InputStream response = null;
        String string = "";

        try {
            response = executeMultipartPost(Constant.Companion.getBASE_URLlocal(),
                    "Service", "GetServiceRequestMob", getUrl(params));
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            string = convertStreamToString(response);

        } catch (IOException e) {
            e.printStackTrace();

        }
        return string;

    }


    /**
     * Loads account settings. Note the lowercase "sessioncode" and "languageCode" keys, which
     * differ from the capitalised keys used by the other calls.
     */
    public static ArrayList<SettingDataSet> loadsettinginfo(String account_number,
                                                            String customer_id,
                                                            String Token,
                                                            String sessioncode,
                                                            String languagecode) {
        Hashtable<String, String> params = new Hashtable<>();

        params.put("AccountNumber", "" + account_number);
        params.put("UserID", customer_id);
        params.put("Token", Token);
        params.put("sessioncode", sessioncode);
        params.put("languageCode", languagecode);
        ArrayList<SettingDataSet> jobject = new ArrayList<>();
        SettingInfoParser detailhandler = new SettingInfoParser();


        InputStream response = null;
        try {
            response = executeMultipartPost(Constant.Companion.getBASE_URLlocal(),
                    "UserAccount",
                    "GetMyAccountSettingMob", getUrl(params));
        } catch (Exception e) {
            e.printStackTrace();
        }

        String string;
        try {
            string = convertStreamToString(response);
            SLog.d("WebServicesPost", "return string : " + string);

            detailhandler.setParserObjIntoObj(string);
            jobject = detailhandler.fetchJobsList();
        } catch (IOException e) {
            e.printStackTrace();
        }
        LogE("Settings", "NestFanDurationResult :: " + jobject);
        return jobject;
    }

    /**
     * Loads added smart-home appliances with Mode "2". It sends no token or user id, only the
     * account number.
     */
    public static ArrayList<SmartHomeDataset> loadsmarthomeaddedappliancesdata(String newaccno) {
        ArrayList<SmartHomeDataset> jobject;
        Hashtable<String, String> params = new Hashtable<>();
        params.put("AccountNumber", "" + newaccno);
        params.put("Mode", "2");
        InputStream response = null;
        jobject = new ArrayList<>();

        SmartHomeDashboardHandler detailhandler = new SmartHomeDashboardHandler();
        try {
            response = executeMultipartPost(Constant.Companion.getBASE_URLlocal(), "Smart",
                    "GetAppliances", getUrl(params));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String string;
        try {
            string = convertStreamToString(response);
            SLog.d("WebServicesPost", "return string : " + string);
            detailhandler.setParserObjIntoObj(string);
            jobject = detailhandler.fetchJobsList();

        } catch (IOException e) {
            e.printStackTrace();

        }
        LogE("-------WebServices-------", "Apply NestFanDurationResult :: " + jobject);
        return jobject;
    }

    /**
     * Returns the raw "GetUsageGenerationTentativeMobResult" string. It follows the same rules as
     * the outage loader: "" on bad JSON, and the literal "null" passed through.
     */
    public static String loadusagesdashboarddetail(String Accountnumber, String Token) {
        DataEncryptDecrypt dataobjs = new DataEncryptDecrypt();
        Hashtable<String, String> params = new Hashtable<>();
        params.put("AccountNumber", "" + Accountnumber);
        params.put("Token", Token);
        InputStream response = null;
        String decryptedNestFanDurationResult = "";
        try {
            response = executeMultipartPost(Constant.Companion.getBASE_URLlocal(),
                    "Usage",
                    "GetUsageGenerationTentativeMob", getUrl(params));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String string = "";
        try {
            string = convertStreamToString(response);
            SLog.d("WebServicesPost", "Return String From Server : " + string);

        } catch (IOException e) {
            e.printStackTrace();
        }

        JSONObject json = null;
        try {
            json = new JSONObject(string);

            decryptedNestFanDurationResult = json.getString("GetUsageGenerationTentativeMobResult");


        } catch (JSONException e) {
            e.printStackTrace();


        }

        if (!decryptedNestFanDurationResult.equalsIgnoreCase("null")) {
            try {
                SLog.d("WebServicesPost", "decrypted result : " + response);


            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
        logE(decryptedNestFanDurationResult);
        return decryptedNestFanDurationResult;
    }

    /**
     * Reads marketing preferences for a user. The operation name GetSetMarketingPreferenceMob is
     * called here only with Token and UserID.
     */
    public static ArrayList<MarketPref_dataset> marketprefrence(String customer_name, String token) {
        Hashtable<String, String> params = new Hashtable<>();

        params.put("Token", token);
        params.put("UserID", customer_name);


        ArrayList<MarketPref_dataset> jobject = new ArrayList<>();
        MarketPrefparser detailhandler = new MarketPrefparser();


        InputStream response = null;
        try {
            response = executeMultipartPost(Constant.Companion.getBASE_URLlocal(), "UserAccount", "GetSetMarketingPreferenceMob", getUrl(params));
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            String string = convertStreamToString(response);
            SLog.d("WebServicesPost", "return string : " + string);

            detailhandler.setParserObjIntoObj(string);
            jobject = detailhandler.fetchJobsList();

        } catch (IOException e) {
            e.printStackTrace();

        }
        LogE("-------WebServices-------", "Apply NestFanDurationResult :: " + jobject);
        return jobject;
    }

    /**
     * Posts the module and account to the billing configuration endpoint and returns the parsed
     * configSettings array, or null when the call, the parse or the server value fails.
     */
    public static JSONArray paymentloadhideshow(String ModuleID, String AccountNumber) {

        InputStream is = null;
        JSONArray arrayList = null;

        Hashtable<String, String> Param = new Hashtable<String, String>();
        Param.put("ModuleID", ModuleID);
        Param.put("AccountNumber", AccountNumber);

        HideShowparser hidehparse = new HideShowparser();
        try {
            is = WebServicesPost.executeMultipartPost(Constant.Companion.getBASE_URLlocal_API(), "Billing", "NetConfigureBilling", Param);
        } catch (Exception e2) {
            e2.printStackTrace();
        }

        try {

            // If the post threw, is is still null here; what happens then depends on
            // convertStreamToString, and any IOException leaves arrayList null for the caller.
            String result = convertStreamToString(is); //getting return string from server
            SLog.d("WebServicesPost", "return string : " + result);
            String wholeresult;
            try {

                // The response is nested twice: the top object's "result" is itself a JSON string
                // whose "configSettings" holds the array text.
                JSONObject jsonarray = new JSONObject(result);
                wholeresult = jsonarray.optString("result");
                JSONObject configObject = new JSONObject(wholeresult);
                wholeresult = configObject.optString("configSettings");
                // optString returns the text "null" when the key holds JSON null, so this check
                // returns the still-null array instead of failing in the JSONArray parse below.
                if (wholeresult.equalsIgnoreCase("null"))
                    return arrayList;

                try {

                    arrayList = new JSONArray(wholeresult);
                    String exstr = wholeresult;
                    SLog.d("WebServicesPost", "wholeresult : " + exstr);

                } catch (Throwable t) {
                    t.printStackTrace();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } catch (IOException e) {
            e.printStackTrace();
        }

        return arrayList;
    }

    /**
     * Sends the caller's map as-is; Param is just another reference to User_data, so getUrl sees
     * the caller's own table.
     */
    public static String preLoginSendServiceMoveIndata(Hashtable<String, String> User_data) {
        InputStream is = null;
        String result = "";
        Hashtable<String, String> Param = new Hashtable<String, String>();
        Param = User_data;
        try {

            is = WebServicesPost.executeMultipartPost(Constant.Companion.getBASE_URLlocal(), "Service", "GetSetServiceRequestPreLoginMob", getUrl(Param));
        } catch (Exception e2) {
            e2.printStackTrace();
        }

        try {
            result = convertStreamToString(is);
            SLog.d("WebServicesPost", "return string : " + result);

            String RESULT = "";
            String WebMethodName = "GetSetServiceRequestPreLoginMob";
            //Getting response status and meaning of the web service
            try {
                // The returned string is whatever resultaftersubmit makes of the response; on a
                // JSONException RESULT stays empty, so callers get "" rather than the raw server
                // text.
                RESULT = RESULT + resultaftersubmit(result, WebMethodName);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Replaces the raw server text with the interpreted status; if reading the stream
            // throws, the raw value ("" at that point) is returned instead.
            result = RESULT;
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        logE(result);
        return result;
    }

    /**
     * Returns the GetPaymentLocationPreLoginMobResult string, or "" when the response is empty,
     * unparsable, lacks the key, or holds JSON null.
     */
    public static String prelogingetPayLocation() {
        String payLocation = "";
        DataEncryptDecrypt enc_obj = new DataEncryptDecrypt();
        Hashtable<String, String> Param = new Hashtable<String, String>();

        InputStream is = null;
        //Calling HttpPost Object to get the Response form the web server
        try {
            is = WebServicesPost.executeMultipartPost(Constant.Companion.getBASE_URLlocal(), "AdminBilling", "GetPaymentLocationPreLoginMob", getUrl(Param));
        } catch (Exception e2) {
            e2.printStackTrace();
        }

        String result = "";
        String wholeresult = "";

        try {

            result = convertStreamToString(is); //getting return string from server
            SLog.d("WebServicesPost", "result from server :" + result);
        } catch (IOException e1) {
            e1.printStackTrace();
        }

        // Skips parsing for an empty body so an empty response yields "" instead of a logged
        // JSONException.
        if (!result.equalsIgnoreCase("")) {

            JSONObject jsonarray = null;
            try {

                jsonarray = new JSONObject(result);
                // getString throws when the key is missing, which leaves payLocation as "".
                wholeresult = jsonarray.getString("GetPaymentLocationPreLoginMobResult");
                if (!wholeresult.equalsIgnoreCase("null")) {

                    try {

                        String exstr = wholeresult;
                        SLog.d("WebServicesPost", "wholeresult : " + exstr);
                        payLocation = exstr;
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        logE(payLocation);
        return payLocation;
    }

    /**
     * Asks for the pre-login outage count list (unplanned, mode 0) and returns listTotalOutage as
     * JSON array text, or "" on any failure.
     */
    public static String preloginloadoutagecount(String Language_Code) {
        Hashtable<String, String> Param = new Hashtable<String, String>();
        DataEncryptDecrypt dataencry = new DataEncryptDecrypt();
        // The calendar is built in GMT, but SimpleDateFormat below formats with its own default
        // time zone, so the "Z" offset comes from the device zone, not from GMT.
        Date localDate = Calendar.getInstance(TimeZone.getTimeZone("GMT"), Locale.getDefault()).getTime();
        SimpleDateFormat dateFormat = new SimpleDateFormat("Z");

        String offset_time = dateFormat.format(localDate);

        // SimpleDateFormat "Z" yields a sign plus four digits, e.g. "+0530"; these substrings
        // assume exactly that five-character shape.
        String offset_sym = offset_time.substring(0, 1);
        String offset_value_1 = offset_time.substring(1, 3);
        String offset_value_2 = offset_time.substring(3, 5);

        // The offset is sent as whole minutes without its sign: "+0530" gives 5*60+30 = 330, and
        // "-0800" gives 480, so east and west offsets of equal size send the same value.
        String offset_value = Integer.toString(Integer.parseInt(offset_value_1) * 60 + Integer.parseInt(offset_value_2));

        Param.put("LanguageCode", Language_Code);
        Param.put("IsPlannedOutage", "" + 0);
        Param.put("offset", offset_value);
        Param.put("Mode", "" + 0);
        Param.put("IspreLogin", "" + 1);
        Param.put("SearchString", "");

        InputStream is = null;
        String result = "";

        try {
            is = WebServicesPost.executeMultipartPost(Constant.Companion.getBASE_URLlocal_API(), "Outagecsp", "GetOutageData", Param);
        } catch (Exception e2) {
            e2.printStackTrace();
        }

        try {

            result = convertStreamToString(is); //getting return string from server
            SLog.d("WebServicesPost", "Return String From Server : " + result);
        } catch (IOException e1) {
            e1.printStackTrace();
        }

        String wholearray = "";

        JSONObject jsonarray;
        try {

            jsonarray = new JSONObject(result);
            JSONObject jsonobj = jsonarray.getJSONObject("result");
            // optString gives "" for a missing key and "null" for JSON null; only the latter is
            // filtered, so a missing key reaches getJSONArray, which throws and leaves wholearray
            // "".
            if (!jsonobj.optString("listTotalOutage").equalsIgnoreCase("null"))
                wholearray = jsonobj.getJSONArray("listTotalOutage").toString();


        } catch (JSONException e) {
            e.printStackTrace();
        }
        logE(wholearray);
        return wholearray;
    }

    /**
     * The offset is passed through unchanged, so the caller must supply it in the form the server
     * expects.
     */
    public static String preloginloadoutagemapdata(int IsPlannedOutage, String offset, int Mode) {

        Hashtable<String, String> Param = new Hashtable<String, String>();
        DataEncryptDecrypt dataencry = new DataEncryptDecrypt();
        Param.put("IsPlannedOutage", "" + IsPlannedOutage);
        Param.put("offset", offset);
        Param.put("Mode", "" + Mode);

        InputStream is = null;
        try {
            is = WebServicesPost.executeMultipartPost(Constant.Companion.getBASE_URLlocal(), "Outage", "GetLatLongPreloginMob", getUrl(Param));
        } catch (Exception e2) {
            e2.printStackTrace();
        }

        String result = "";
        try {

            result = convertStreamToString(is); //getting return string from server
            SLog.d("WebServicesPost", "Return String From Server : " + result);
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        String wholearray = "";

        JSONObject jsonarray = null;

        try {
            jsonarray = new JSONObject(result);
            // The result is returned as the raw string; no decryption happens here despite the log
            // text below.
            wholearray = jsonarray.getString("GetLatLongPreloginMobResult");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A JSON null result comes back as the text "null", which this branch only skips logging
        // for; it is still returned.
        if (!wholearray.equalsIgnoreCase("null")) {
            try {
                SLog.d("WebServicesPost", "decrypted result : " + is);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
        logE(wholearray);
        return wholearray;
    }

    /**
     * Loads the pre-login service reasons and returns one dataset per array element; any failure
     * yields a partial or empty list, never null.
     */
    public static ArrayList<Service_reason_detail_dataset> preloginloadservicelistdata(String Language_Code) {
        Hashtable<String, String> Param = new Hashtable<String, String>();
        DataEncryptDecrypt dataencry = new DataEncryptDecrypt();
        ArrayList<Service_reason_detail_dataset> reasonList = new ArrayList<Service_reason_detail_dataset>();

        Param.put("isMobile", "" + 1);
        Param.put("IsPreLogin", "" + 1);
        Param.put("LanguageCode", Language_Code);
        InputStream is = null;
        try {
            is = WebServicesPost.executeMultipartPost(Constant.Companion.getBASE_URLlocal(), "Service", "GetSetServiceRequestPreLoginMob",
                    getUrl(Param));
        } catch (Exception e2) {
            e2.printStackTrace();
        }

        try {
            String num = convertStreamToString(is);
            JSONArray jsonarray = null;
            JSONObject jsonobj = null;

            try {
                jsonobj = new JSONObject(num);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // If the body did not parse, jsonobj is null and this throws a NullPointerException,
            // which the outer catch (Exception) absorbs, returning an empty list.
            String wholearray = jsonobj.optString("GetSetServiceRequestPreLoginMobResult");
            if (!wholearray.equalsIgnoreCase("null")) {
                try {
                    String exstr = wholearray;
                    SLog.d("WebServicesPost", "wholeresult : " + exstr);
                    jsonarray = new JSONArray(exstr);

                    // Items are added in server order; an element is added only after all three
                    // fields are read.
                    for (int s = 0; s < jsonarray.length(); s++) {

                        Service_reason_detail_dataset reasondata = new Service_reason_detail_dataset();

                        // getString throws for a missing key, so one element without ReasonId,
                        // ReasonName or ImageUrl ends the loop and keeps only the items added
                        // before it.
                        if (!jsonarray.getJSONObject(s).getString("ReasonId").toString().equals(null)) {
                            reasondata.setReasonId(jsonarray.getJSONObject(s).getString("ReasonId"));
                        }

                        if (!jsonarray.getJSONObject(s).getString("ReasonName").toString().equals(null)) {
                            reasondata.setReasonName(jsonarray.getJSONObject(s).getString("ReasonName"));
                        }

                        if (!jsonarray.getJSONObject(s).getString("ImageUrl").toString().equals(null)) {
                            reasondata.setImageUrl(jsonarray.getJSONObject(s).getString("ImageUrl"));
                        }

                        reasonList.add(reasondata);
                    }
                } catch (Exception t) {
                    t.printStackTrace();
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogE("-------WebServices-------", "Apply NestFanDurationResult :: " + reasonList);
        return reasonList;
    }

    public static String preloginsendconnectmeOutageViewPager(Hashtable<String, String> User_data) {

        InputStream is = null;
        Hashtable<String, String> Param = new Hashtable<String, String>();
        Param = User_data;

        try {
            is = WebServicesPost.executeMultipartPost(Constant.Companion.getBASE_URLlocal(), "Connectme", "GetSetConnectMeTopicMob", getUrl(Param));
        } catch (Exception e2) {
            e2.printStackTrace();
        }

        String RESULT = "";
        String result = "";
        try {
            result = convertStreamToString(is);
            SLog.d("WebServicesPost", "return string : " + result);

            String WebMethodName = "GetSetConnectMeTopicMob";
            //Getting response status and meaning of the web service
            try {
                RESULT = RESULT + resultaftersubmit(result, WebMethodName);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            result = RESULT;
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        logE(result);
        return result;
    }

    /**
     * Builds the contact request; names, message and the extra Programs/Rebates fields are
     * encrypted, while phone, email, city and zip go as plain text.
     */
    public static String preloginsendconnectmedata(String more_firstname, String more_lastname, String phn_no, String reason,
                                                   String promotion_checkbox, String topics, String message, String filename, String filepath,
                                                   String sessioncode, String fromemail, String device, String termCondition, String personName,
                                                   String suspectEmail, String addressPerson, String other, String city, String zipcode,
                                                   String alternatePhone, String uac_Sod) {
        Hashtable<String, String> Param = new Hashtable<String, String>();
        SLog.d("WebServicesPost", "REASONS TOPICS>>>>>>>>>" + reason);

        Param.put("FirstName", encryptValue(more_firstname));
        Param.put("LastName", encryptValue(more_lastname));
        Param.put("PhoneNumber", phn_no);
        Param.put("Reason", reason);
        Param.put("Subject", topics);
        Param.put("MessageBody", encryptValue(message));
        Param.put("IsShow", "" + 0);
        Param.put("SessionCode", sessioncode);
        Param.put("IsPreLogin", "" + 1);
        Param.put("FromEmail", fromemail);
        Param.put("UtilityAccountNumber", uac_Sod);

        // Optional fields are left out entirely when empty rather than sent blank; these calls
        // throw on null arguments.
        if (!promotion_checkbox.equalsIgnoreCase(""))
            Param.put("PromotionId", promotion_checkbox);

        // The file path argument is sent as the TopicId, not as an attachment.
        if (!filepath.equalsIgnoreCase(""))
            Param.put("TopicId", filepath);

        if (!filename.equalsIgnoreCase(""))
            Param.put("AttachmentName", filename);

        // For Programs or Rebates the alternate phone overwrites the PhoneNumber put above,
        // because Hashtable.put replaces the earlier value.
        if (reason.equalsIgnoreCase("Programs") || reason.equalsIgnoreCase("Rebates")) {
            Param.put("Title", reason);
            Param.put("Term_Condition", encryptValue(termCondition));
            Param.put("PersonNameT", encryptValue(personName));
            Param.put("AddressPersonT", encryptValue(addressPerson));
            Param.put("SuspectEmailT", suspectEmail);
            Param.put("OtherT", encryptValue(other));
            Param.put("PhoneNumber", alternatePhone);
            Param.put("City", city);
            Param.put("zipcode", zipcode);
        }

        // Call Web Service
        InputStream is = null;
        try {
            is = WebServicesPost.executeMultipartPost(Constant.Companion.getBASE_URLlocal(), "Connectme", "GetSetConnectMeTopicMob", getUrl(Param));
        } catch (Exception e2) {
            e2.printStackTrace();
        }

        String RESULT = "";
        String result = "";
        try {
            result = convertStreamToString(is);
            SLog.d("WebServicesPost", "return string : " + result);

            String WebMethodName = "GetSetConnectMeTopicMob";
            //Getting response status and meaning of the web service
            try {
                RESULT = RESULT + resultaftersubmit(result, WebMethodName);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            //returning response status
            result = RESULT;
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        logE(result);
        return result;
    }

    public static String preloginsendconnectmedataViewPager(Hashtable<String, String> User_data) {

        InputStream is = null;
        Hashtable<String, String> Param = new Hashtable<String, String>();
        Param = User_data;
        try {
            is = WebServicesPost.executeMultipartPost(Constant.Companion.getBASE_URLlocal(), "Connectme", "GetSetConnectMeTopicMob", getUrl(Param));
        } catch (Exception e2) {
            e2.printStackTrace();
        }

        String result = "";
        String RESULT = "";

        try {
            result = convertStreamToString(is);
            SLog.d("WebServicesPost", "return string : " + result);

            String WebMethodName = "GetSetConnectMeTopicMob";
            //Getting response status and meaning of the web service
            try {
                RESULT = RESULT + resultaftersubmit(result, WebMethodName);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            result = RESULT;
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        logE(result);
        return result;
    }

    /**
     * Builds a service request; which address fields are sent and which are encrypted depends on
     * the reason text, compared ignoring case.
     */
    public static String preloginsendservicerequestdata(String uac_sod, String mreason, String movein_date,
                                                        String als_contname, String ls_hmphn, int pets, int lockedGate,
                                                        String message, String file_url,
                                                        String ls_businessphn, String sessioncode, String streetNo,
                                                        String streetName, String city, String state, String zipCode,
                                                        String unitNo, String movingInDate, String mailingStreetNo,
                                                        String mailingStreetName, String mailingCity, String mailingState,
                                                        String mailingZipCode, String mailingUnitNo, String alre, String movingOutDate,
                                                        String mod, String mailingMod) {

        Hashtable<String, String> Param = new Hashtable<String, String>();
        // Commas are stripped from the date, e.g. "Jan 5, 2020" becomes "Jan 5 2020".
        String utility_date = movein_date.replaceAll(",", "");
        Param.put("UtilityAccountNumber", "" + uac_sod);
        Param.put("Reason", encryptValue(mreason));
        Param.put("DateTime", utility_date);
        Param.put("HomePhone", ls_hmphn);
        Param.put("BusinessPhone", ls_businessphn);
        Param.put("MessageBody", encryptValue(message));
        Param.put("IsShow", "" + 0);
        Param.put("IsPreLogin", "1");
        Param.put("SessionCode", sessioncode);
        Param.put("FromEMail", encryptValue(alre));

        if (mreason.equalsIgnoreCase("Move In")) {
            Param.put("StreetNo", streetNo);
            Param.put("StreetName", encryptValue(streetName));
            Param.put("City", city);
            Param.put("State", encryptValue(state));
            Param.put("ZipCode", zipCode);
            Param.put("UnitNo", unitNo);
            Param.put("MovingInDate", movingInDate);
            Param.put("MailingStreetNo", mailingStreetNo);
            Param.put("MailingStreetName", mailingStreetName);
            Param.put("MailingCity", mailingCity);
            Param.put("MailingState", encryptValue(mailingState));
            Param.put("MailingZipCode", mailingZipCode);
            Param.put("MailingUnitNo", mailingUnitNo);
            Param.put("EmailAddress", encryptValue(alre));
        } else if (mreason.equalsIgnoreCase("Move Out")) {
            Param.put("MovingOutDate", movingOutDate);
            Param.put("MailingStreetNo", mailingStreetNo);
            Param.put("MailingStreetName", mailingStreetName);
            Param.put("MailingCity", encryptValue(mailingCity));
            Param.put("MailingState", encryptValue(mailingState));
            Param.put("MailingZipCode", mailingZipCode);
            Param.put("MailingUnitNo", mailingUnitNo);
            Param.put("EmailAddress", encryptValue(alre));
        } else if (mreason.equalsIgnoreCase("Service Transfer")) {
            Param.put("MovingInDate", movingInDate);
            Param.put("MovingOutDate", movingOutDate);
            Param.put("Mod", mod);
            Param.put("MailingMod", mailingMod);
            Param.put("StreetNo", streetNo);
            Param.put("StreetName", encryptValue(streetName));
            Param.put("City", encryptValue(city));
            Param.put("State", encryptValue(state));
            Param.put("ZipCode", zipCode);
            Param.put("UnitNo", unitNo);
            // Repeats the MovingInDate put above; the second put simply overwrites it with the
            // same value.
            Param.put("MovingInDate", movingInDate);
            Param.put("MailingStreetNo", mailingStreetNo);
            Param.put("MailingStreetName", encryptValue(mailingStreetName));
            Param.put("MailingCity", mailingCity);
            Param.put("MailingState", encryptValue(mailingState));
            Param.put("MailingZipCode", mailingZipCode);
            Param.put("MailingUnitNo", mailingUnitNo);
            Param.put("EmailAddress", encryptValue(alre));
        } else {
            Param.put("Pets", "" + pets);
            Param.put("LockedGate", "" + lockedGate);
            Param.put("ContactName", encryptValue(als_contname));
        }

        if (!file_url.equalsIgnoreCase(""))
            Param.put("AttachmentName", file_url);

        // Rewrites BusinessPhone with the same value already put above; the result is unchanged
        // either way.
        if (ls_businessphn.equalsIgnoreCase(""))
            Param.put("BusinessPhone", "");
        else
            Param.put("BusinessPhone", "" + ls_businessphn);

        InputStream is = null;

        try {
            is = WebServicesPost.executeMultipartPost(Constant.Companion.getBASE_URLlocal(), "Service", "GetSetServiceRequestPreLoginMob", getUrl(Param));
        } catch (Exception e2) {
            e2.printStackTrace();
        }

        String result = "";
        String RESULT = "";

        try {
            result = convertStreamToString(is);
            SLog.d("WebServicesPost", "return string : " + result);

            String WebMethodName = "GetSetServiceRequestPreLoginMob";
            //Getting response status and meaning of the web service
            try {
                RESULT = RESULT + resultaftersubmit(result, WebMethodName);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            result = RESULT;
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        logE(result);
        return result;
    }

    /**
     * Reads the whole file into memory; returns null if the File step fails before allocation, and
     * an all-zero or partly filled array if reading fails.
     */
    private static byte[] readBytesFromFile(String filePath) {
        FileInputStream fileInputStream = null;
        byte[] bytesArray = null;
        try {
            File file = new File(filePath);
            // The cast to int truncates lengths above Integer.MAX_VALUE, and a missing file gives
            // length 0, so an empty array is allocated before the open throws.
            bytesArray = new byte[(int) file.length()];

            //read file into bytes[]
            fileInputStream = new FileInputStream(file);
            // A single read call may return fewer bytes than requested; its count is not checked,
            // so the array can be left partly unfilled.
            fileInputStream.read(bytesArray);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closes the stream on every path once it was opened; a failure to close is only
            // logged.
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bytesArray;
    }

public static String saveprofile(String strUtilityAccountNo, String strAccountNo, String fromScreen,
                                 String strEmailId, String strAlternateMail, String strMobilePhone,
                                 String strPhoneNumber,String token ,String sessioncode,
                                 String strFullname, String strHintsAns, String hintsAns2,
                                 String strSecurityId,String securityId2, String strEmailIdUpdate,String userId)
{

    // Hashtable rejects null keys and values, so any null argument that reaches a put here throws
    // NullPointerException instead of being left out.
    Hashtable<String, String> namevaluespair = new Hashtable<String, String>();
    String strstatus = "";
    // An empty fromScreen sends only the account number and session code, and skips every profile
    // field. fromScreen, strMobilePhone and strEmailIdUpdate must not be null, because they are
    // compared with equalsIgnoreCase.
    if(!fromScreen.equalsIgnoreCase(""))
    {
        namevaluespair.put("EmailId", strEmailId);
        namevaluespair.put("AlternateEmailID", strAlternateMail);

        // An empty mobile number is left out of the request rather than sent as "".
        if(!strMobilePhone.equalsIgnoreCase(""))
        {
            namevaluespair.put("MobilePhone",strMobilePhone);
        }
        namevaluespair.put("HomePhone", strPhoneNumber);
        namevaluespair.put("AccountNumber", "" + strAccountNo);
        namevaluespair.put("UtilityAccountNumber", strUtilityAccountNo);
        // The full name and both hint answers are passed through encryptValue before sending. The
        // other fields, including the email addresses and phone numbers, are sent as given.
        strFullname=encryptValue(strFullname);
        namevaluespair.put("FullName", strFullname);
        namevaluespair.put("SessionCode", sessioncode);
        strHintsAns=encryptValue(strHintsAns);
        namevaluespair.put("HintsAns", strHintsAns);
        hintsAns2=encryptValue(hintsAns2);
        namevaluespair.put("HintsAns2", hintsAns2);
        namevaluespair.put("SecurityQuestionId", strSecurityId);
        namevaluespair.put("SecurityQuestionId2", securityId2);

        // The server always gets EmailIdUpdate, with "0" standing in when the caller passes "".
        if(!strEmailIdUpdate.equalsIgnoreCase(""))
        {
            namevaluespair.put("EmailIdUpdate", strEmailIdUpdate);
        }
        else
        {
            namevaluespair.put("EmailIdUpdate", "0");
        }
    }
    else
    {
        namevaluespair.put("AccountNumber", "" + strAccountNo);
        namevaluespair.put("SessionCode", sessioncode);

    }
    // Token and UserID are added as a pair and only when the token is non-empty. token must not be
    // null.
    if(!token.isEmpty()) {

        namevaluespair.put("Token",token);
        namevaluespair.put("UserID",userId);
    }

    InputStream is = null;

    try
    {
        is = executeMultipartPost(Constant.Companion.getBASE_URLlocal(), "UserAccount",
                "SetMyAccountProfileMob", getUrl(namevaluespair));
    }
    catch (Exception e)
    {
        e.printStackTrace();
    }

    String retval = null;

    try
    {


        retval = convertStreamToString(is);
        SLog.d("WebServicesPost", "return string : " + retval);

        try
        {
            // strstatus starts as "", so the method returns "" if the request or the parse fails.
            strstatus += resultaftersubmit(retval, "SetMyAccountProfileMob");
        }
        catch (JSONException e1)
        {
            e1.printStackTrace();
        }

    }
    catch (IOException e)
    {
        e.printStackTrace();
    }

    logE(strstatus);
    return strstatus;
}

    /**
     * Sends every field of registerDataset along with the MyXML payload. Each getter must return
     * non-null because of the Hashtable rule. The raw server body is returned unparsed, or "" if
     * reading fails.
     */
    public static String registerLowIncomeEligibility(String strActno, String sessionCode, LowIncome_Register_dataset registerDataset,String myxml)
    {
        Hashtable<String, String> namevaluespair = new Hashtable<String, String>();
        namevaluespair.put("AccountNumber", strActno);
        namevaluespair.put("SessionCode", sessionCode);

        namevaluespair.put("ApplicantId", registerDataset.getApplicantId());
        namevaluespair.put("HomeAddressLine1", registerDataset.getHomeAddressLine1());
        namevaluespair.put("HomeAddressLine2", registerDataset.getHomeAddressLine2());
        namevaluespair.put("HomeZipCode", registerDataset.getHomeZipCode());
        namevaluespair.put("HomeCity", registerDataset.getHomeCity());
        namevaluespair.put("HomeState", registerDataset.getHomeState());
        namevaluespair.put("HomeCountry", registerDataset.getHomeCountry());
        namevaluespair.put("MailingAddressLine1", registerDataset.getMailingAddressLine1());
        namevaluespair.put("MailingAddressLine2", registerDataset.getMailingAddressLine2());
        namevaluespair.put("MailingZipCode", registerDataset.getMailingZipCode());
        namevaluespair.put("MailingCity", registerDataset.getMailingCity());
        namevaluespair.put("MailingState", registerDataset.getMailingState());
        namevaluespair.put("MailingCountry", registerDataset.getMailingCountry());
        namevaluespair.put("PhoneNumber", registerDataset.getPhoneNumber());
        namevaluespair.put("AlternateNumber", registerDataset.getAlternateNumber());
        namevaluespair.put("EmailID", registerDataset.getEmailID());
        namevaluespair.put("DwellingType", registerDataset.getDwellingType());
        namevaluespair.put("DwellOwnership", registerDataset.getDwellOwnership());
        namevaluespair.put("LandlordsMobileNo", registerDataset.getLandlordsMobileNo());
        namevaluespair.put("LandlordAddress", registerDataset.getLandlordAddress());
        namevaluespair.put("IsIncludeElec", registerDataset.getIsIncludeElec());
        namevaluespair.put("IsLowincomeAssist", registerDataset.getIsLowincomeAssist());
        namevaluespair.put("IsResidentHCare", registerDataset.getIsResidentHCare());
        namevaluespair.put("PrimaryFuelSupplierName", registerDataset.getPrimaryFuelSupplierName());
        namevaluespair.put("PrimaryFuelTypeID", registerDataset.getPrimaryFuelTypeID());
        namevaluespair.put("PrimaryFuelAccount", registerDataset.getPrimaryFuelAccount());
        namevaluespair.put("SecondaryFuelSupplierName", registerDataset.getSecondaryFuelSupplierName());
        namevaluespair.put("SecondaryFuelAccount", registerDataset.getSecondaryFuelAccount());
        namevaluespair.put("SecondaryFuelTypeID", registerDataset.getSecondaryFuelTypeID());
        namevaluespair.put("MyXML",myxml);


        InputStream is = null;

        try
        {

            is = executeMultipartPost(Constant.Companion.getBASE_URLlocal(), "UserLogin",
                    "GetSetApplicantHouseholdInformationMob", getUrl(namevaluespair));

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        // Starts as "" so a failed read still returns a non-null string.
        String retval = "";

        try
        {


            retval = convertStreamToString(is);
            SLog.d("WebServicesPost", "result from server :"+retval);


        }
        catch (IOException e)
        {
            e.printStackTrace();

        }

        LogE("--WebServices--", "Apply NestFanDurationResult :: " + retval);
        return retval;
    }



    public static JSONArray savemarketprefrence(String strUserId, String strMarketprefid,String token)
    {

        Hashtable<String, String> namevaluespair = new Hashtable<String, String>();

        DataEncryptDecrypt de = new DataEncryptDecrypt();


        // Unlike the profile call, Token is always sent here, so token and strUserId must be
        // non-null.
        namevaluespair.put("Token", token);
        namevaluespair.put("UserID", strUserId);
        namevaluespair.put("PreferenceId", strMarketprefid);

        InputStream is = null;
        JSONObject JObj = null;
        JSONArray jobjstatus = null;
        try
        {

            is = executeMultipartPost(Constant.Companion.getBASE_URLlocal(), "UserAccount",
                    "GetSetMarketingPreferenceMob", getUrl(namevaluespair));

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        String retval = null;

        try
        {
            retval = convertStreamToString(is);

            try
            {
                JObj = new JSONObject(retval);
            }
            catch (JSONException e1)
            {
                e1.printStackTrace();
            }



            retval = JObj.optString("GetSetMarketingPreferenceMobResult");

            // optString gives "" for a missing field, and this check only screens out the literal
            // text "null".
            if(!retval.equalsIgnoreCase("null"))
            {

                try
                {
                    SLog.d("WebServicesPost", "wholeresult : " + retval);
                    JSONObject jsoData = new JSONObject(retval);

                    jobjstatus = jsoData.getJSONArray("STATUS");
                }
                catch (Throwable e)
                {
                    e.printStackTrace();
                }

            }

        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        return jobjstatus;

    }


    /**
     * Goes to the BASE_URLlocal_API endpoint and passes the table directly rather than through
     * getUrl, unlike the other calls in this class.
     */
    public static String sendBillingbudget(String strActno,
                                           int budgetbillstatus, String strbudgetamt,
                                           String token,String userId)
    {
        Hashtable<String, String> namevaluespair = new Hashtable<String, String>();
        String strreturn = "";
        namevaluespair.put("AccountNumber", "" + strActno);
        namevaluespair.put("Amount", "" + strbudgetamt);
        // The int flag is sent as its decimal text, so 1 becomes "1".
        namevaluespair.put("Notify", Integer.toString(budgetbillstatus));
        namevaluespair.put("Token",token);
        namevaluespair.put("UserID",userId);

        InputStream is = null;

        try
        {

            is = executeMultipartPost(Constant.Companion.getBASE_URLlocal_API(), "Billing",
                    "SetBudgetBill", namevaluespair);

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        String retval = null;

        try
        {

            retval = convertStreamToString(is);
            SLog.d("WebServicesPost", "return string: " + retval);

            // The whole response body is returned as is, with no JSON parsing. It stays "" if
            // reading fails.
            strreturn = retval;


        }
        catch (IOException e)
        {
            e.printStackTrace();
        }

        logE(strreturn);
        return strreturn;

    }


    /**
     * Posts a reply using the "MSG_REPLY_TAG" method name. That name also selects the reply key,
     * "MSG_REPLY_TAGNestFanDurationResult".
     */
    public static String replyinboxmsg(String CreatedBy, String MessageId, String MessageBody, String AttachmentName,
                                       String NewMessage, String Module, String strsessioncode,String token,String userId) {


        String strresult = "";
        Hashtable<String, String> namevaluespair = new Hashtable<String, String>();

        namevaluespair.put("CreatedBy", CreatedBy);
        namevaluespair.put("MessageId", MessageId);
        namevaluespair.put("MessageBody", MessageBody);
        namevaluespair.put("AttachmentName", AttachmentName);

        namevaluespair.put("SessionCode", strsessioncode);
        // Token and UserID are sent only when the token is non-empty, as in saveprofile.
        if(!token.isEmpty()) {
            namevaluespair.put("Token", token);
            namevaluespair.put("UserID",userId);

        }

        try {

            String retval = convertStreamToString(executeMultipartPost(Constant.Companion.getBASE_URLlocal(),
                    "Notifications", "MSG_REPLY_TAG", getUrl(namevaluespair)));
            SLog.d("WebServicesPost", "return string : " + retval);
            // Every failure is caught below, so the caller gets "" rather than an exception.
            strresult += resultaftersubmit(retval, "MSG_REPLY_TAG");

        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        logE(strresult);
        return strresult;
    }

    // Reads the "<methodName>NestFanDurationResult" field from the server's JSON reply
    public static String resultaftersubmit(String retval, String methodName) throws JSONException {
        String strresult = "";
        if (retval != null && retval.length() > 0) {
            strresult = new JSONObject(retval).getString(methodName + "NestFanDurationResult");
            try {
                SLog.d("WebServicesPost", "wholeresult : " + strresult);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return strresult;
    }

    /**
     * The search text is passed through encryptValue, while the offset and token go in plain. The
     * value named languagefortranslate is sent under the "UserID" key.
     */
    public static String searchoutagemapdata(String searchString, String languagefortranslate,
                                             int strismapreg, String token,String offset) {
        Hashtable<String, String> namevaluespair = new Hashtable<String, String>();
        DataEncryptDecrypt de = new DataEncryptDecrypt();

        namevaluespair.put("offset", offset);
        namevaluespair.put("SearchString", encryptValue(searchString));
        namevaluespair.put("UserID", languagefortranslate);
        String strresult = "";
        // The int flag is sent as text, so 0 becomes "0".
        namevaluespair.put("IsPlannedOutage", "" + strismapreg);
        namevaluespair.put("Token", token);

        InputStream is = null;

        JSONObject JObj = null;
        String retval = "";
        try {
            is = executeMultipartPost(Constant.Companion.getBASE_URLlocal(), "Outage", "GetLocationSearchMob", getUrl(namevaluespair));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {

            retval = convertStreamToString(is);
            SLog.d("WebServicesPost", "Return String From Server : " + retval);


        } catch (IOException e) {
            e.printStackTrace();
        }
        // Parsing runs even after a failed read. Then retval is "", JSONObject throws, and "" is
        // returned.
        try {
            JObj = new JSONObject(retval);
            strresult = JObj.getString("GetLocationSearchMobResult");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        logE(strresult);
        return strresult;

    }

    /**
     * The pre-login search carries no token or user fields, only the search, the outage flag, the
     * mode and the language code.
     */
    public static String searchoutagemapdata_prelogin(String searchString, int strismapreg, int mode, String languagecode) {
        Hashtable<String, String> namevaluespair = new Hashtable<String, String>();
        DataEncryptDecrypt de = new DataEncryptDecrypt();

        namevaluespair.put("SearchString", encryptValue(searchString));
        String strresult = "";
        namevaluespair.put("IsPlannedOutage", "" + strismapreg);
        namevaluespair.put("Mode", "" + mode);
        namevaluespair.put("LanguageCode", languagecode);

        InputStream is = null;

        JSONObject JObj = null;
        String retval = "";
        // Posting and reading share one try block, so a failed post skips the read and leaves
        // retval as "".
        try {
            is = executeMultipartPost(Constant.Companion.getBASE_URLlocal(), "Outage", "GetLatLongPreloginMob", getUrl(namevaluespair));

            retval = convertStreamToString(is);
            SLog.d("WebServicesPost", "Return String From Server : " + retval);

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            JObj = new JSONObject(retval);
            strresult = JObj.getString("GetLatLongPreloginMobResult");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        logE(strresult);
        return strresult;

    }

    /**
     * Builds one Connectme request. The common fields always go in, and reason-specific fields are
     * added when strReason matches a known topic, ignoring case, and its dataset is non-null.
     */
    public static String sendconnectmedata(String serviceaccountnumber, String strAccountNumber, String strCustname, String                                                                    strReason, String strPromotionId, String strSubject, String strMessageBody, String strAttachmentName,
                                           String strlatitudeval, String strlongitudeval, String strTopicId,
                                           String token, String sessionCode, String strIsDrMode, String ConnectmeEmailId,
                                           String CallFile, String CallBack, String e_ml, String txtEmail, String Reason,
                                           String email, String SmallDescription, String Filepath,
                                           String OldDescription, String OldFilepath,
                                           Connectme_Programs_Rebates_dataset obj_connect,
                                           Connectme_Report_Water_Theft_dataset obj_connect1,
                                           Connectme_Outage_dataset obj_connect2)
    {
        Hashtable<String, String> namevaluespair = new Hashtable<String, String>();

        SLog.d("WebServicesPost", "REASONS TOPICS>>>>>>>>>" + strReason);

        namevaluespair.put("ServiceAccountnumber", serviceaccountnumber);
        namevaluespair.put("AccountNumber", "" + strAccountNumber);
        namevaluespair.put("custname", encryptValue(strCustname));
        // MailTo carries the account number, the same value as AccountNumber.
        namevaluespair.put("MailTo", "" + strAccountNumber);
        namevaluespair.put("Reason", strReason);

        namevaluespair.put("Subject", encryptValue(strSubject));
        namevaluespair.put("MessageBody", encryptValue(strMessageBody));
        namevaluespair.put("Token", token);

        namevaluespair.put("IsShow", "0");
        namevaluespair.put("IsDrMode", strIsDrMode);
        namevaluespair.put("sessioncode", sessionCode);
        namevaluespair.put("IsPreLogin", "0");
        // An empty promotion or topic id is left out of the request. Neither may be null.
        if (!strPromotionId.equalsIgnoreCase(""))
        {

            namevaluespair.put("PromotionId", strPromotionId);

        }
        if (!strTopicId.equalsIgnoreCase(""))
        {

            namevaluespair.put("TopicId", strTopicId);
        }

        // Missing coordinates default to "0.0". They are sent only alongside an attachment.
        if (strlatitudeval == null)
        {
            strlatitudeval = "0.0";
        }
        if (strlongitudeval == null)
        {
            strlongitudeval = "0.0";
        }
        if (!strAttachmentName.equalsIgnoreCase(""))
        {
            namevaluespair.put("AttachmentName", strAttachmentName);
            namevaluespair.put("Latitude", strlatitudeval);
            namevaluespair.put("Longitude", strlongitudeval);

        }
        // Each reason block is a separate if, but the reason strings differ, so at most one block
        // runs. Keys such as PhoneNumber, City and zipcode mean different things per reason.
        if (strReason.equalsIgnoreCase("Report Water Theft") && obj_connect1 != null)
        {
            namevaluespair.put("AddressT", encryptValue(obj_connect1.getAddressT()));
            namevaluespair.put("DescriptionT", encryptValue(obj_connect1.getDescriptionT()));
            namevaluespair.put("DateT", obj_connect1.getDateT());
            namevaluespair.put("OtherT", obj_connect1.getOtherT());

            namevaluespair.put("PersonNameT", encryptValue(obj_connect1.getPersonNameT()));
            namevaluespair.put("AddressPersonT", encryptValue(obj_connect1.getAddressPersonT()));
            namevaluespair.put("SuspectEmailT", obj_connect1.getSuspectEmailT());
            namevaluespair.put("OccupationPersonT", encryptValue(obj_connect1.getOccupationPersonT()));

            namevaluespair.put("ReporterNameT", encryptValue(obj_connect1.getReporterNameT()));
            namevaluespair.put("ReporterAddressT", encryptValue(obj_connect1.getReporterAddressT()));
            namevaluespair.put("ReporterPhone", obj_connect1.getReporterPhone());
            namevaluespair.put("ReporterEmailT", obj_connect1.getReporterEmailT());
            namevaluespair.put("SuspectRelationT", encryptValue(obj_connect1.getSuspectRelationT()));
            Log.d("@tagg", "Report Water Theft");
        }
        if (strReason.equalsIgnoreCase("Outage") && obj_connect2 != null)
        {
            namevaluespair.put("FirstName", encryptValue(obj_connect2.getFirstName()));
            namevaluespair.put("LastName", encryptValue(obj_connect2.getLastName()));
            namevaluespair.put("OutageType", encryptValue(obj_connect2.getOutageType()));
            namevaluespair.put("PhoneNumber", obj_connect2.getPhoneNumber());
            namevaluespair.put("OutageAdditionalInformation", encryptValue(obj_connect2.getOutageAdditionalInformation()));

            namevaluespair.put("StreetNumber", obj_connect2.getStreetNumber());
            namevaluespair.put("StreetName", encryptValue(obj_connect2.getStreetName()));// Street Info
            namevaluespair.put("AptUnit", obj_connect2.getAptUnit());
            namevaluespair.put("City", encryptValue(obj_connect2.getCity()));
            namevaluespair.put("zipcode", obj_connect2.getZipcode());
            namevaluespair.put("CrossStreet", obj_connect2.getCrossStreet());
            namevaluespair.put("Description", encryptValue(obj_connect2.getDescription()));
            Log.d("@tagg", "Outage");
            Log.i("@all new Data ", obj_connect2.getFirstName() + " " + obj_connect2.getLastName() + " " + obj_connect2.getOutageType() + " " + obj_connect2.getPhoneNumber() + " " + obj_connect2.getOutageAdditionalInformation() + " " + obj_connect2.getStreetNumber() + " " + obj_connect2.getStreetName() + " " + obj_connect2.getAptUnit() + " " + obj_connect2.getCity() + obj_connect2.getZipcode() + " " + obj_connect2.getCrossStreet() + " " + obj_connect2.getDescription());
            Log.i("@ old data ", ConnectmeEmailId + " " + CallFile + " " + e_ml + " " + CallBack + " " + txtEmail + " " + Reason + " " + email + " " + SmallDescription + " " + Filepath + " " + OldDescription + " " + OldFilepath + " " + OldFilepath);
        }
        if (strReason.equalsIgnoreCase("Programs") && obj_connect != null)
        {

            namevaluespair.put("Title", obj_connect.getTitle());
            namevaluespair.put("Term_Condition", encryptValue(obj_connect.getTerm_Condition()));
            namevaluespair.put("PersonNameT", encryptValue(obj_connect.getPersonNameT()));
            namevaluespair.put("AddressPersonT", encryptValue(obj_connect.getAddressPersonT()));
            namevaluespair.put("SuspectEmailT", obj_connect.getSuspectEmailT());

            namevaluespair.put("OtherT", encryptValue(obj_connect.getOtherT()));
            // The PhoneNumber key is filled from getPersonNameT here.
            namevaluespair.put("PhoneNumber", obj_connect.getPersonNameT());
            namevaluespair.put("City", obj_connect.getCity());
            namevaluespair.put("zipcode", obj_connect.getZipcode());
            Log.d("@ tagg", "Programs  Rebates ");
        }
        InputStream is = null;
        try
        {
            is = executeMultipartPost(Constant.Companion.getBASE_URLlocal(), "Connectme",
                    "SetConnectMeMob", getUrl(namevaluespair));


        }
        catch (Exception e)
        {

            e.printStackTrace();
        }
        String strresult = "";
        try
        {


            String retval = convertStreamToString(is);
            SLog.d("WebServicesPost", "return string : " + retval);


            try
            {
                // Prefixing "" turns a null result into "null" text. resultaftersubmit itself
                // never returns null.
                strresult = "" + resultaftersubmit(retval, "SetConnectMeMob");
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }

        }
        catch (IOException e)
        {
            e.printStackTrace();

        }
        logE(strresult);
        return strresult;
    }


/**
 * The search text is encrypted before sending. The result field is returned as raw text, or "" if
 * the post, read or parse fails.
 */
public static String searchmyfootprintdata(String searchText, String strAccountNumber, String token,
                                           String sessionCode, String locationTypeid,String userId) {
    String strresult = "";
    String retval = "";
    Hashtable<String, String> namevaluespair = new Hashtable<String, String>();

    DataEncryptDecrypt de = new DataEncryptDecrypt();

    searchText = encryptValue(searchText);

    namevaluespair.put("searchtext", searchText);


    namevaluespair.put("AccountNumber", strAccountNumber);

    namevaluespair.put("SessionCode", sessionCode);

    namevaluespair.put("Token", token);

    namevaluespair.put("locationTypeid", locationTypeid);
    namevaluespair.put("UserID", userId);

    InputStream is = null;
    JSONObject JObj = null;
    try {
        is = executeMultipartPost(Constant.Companion.getBASE_URLlocal(), "MyFootPrint", "SearchMyFootPrintMob", getUrl(namevaluespair));
    } catch (Exception e) {

        e.printStackTrace();
    }
    try {
        retval = convertStreamToString(is);
        SLog.d("WebServicesPost", "Return String From Server : " + retval);
    } catch (IOException e) {
        e.printStackTrace();
    }

    try {
        JObj = new JSONObject(retval);
        strresult = JObj.getString("SearchMyFootPrintMobResult");
    } catch (JSONException e1) {
        e1.printStackTrace();
    }
    // Compares against the literal text "null", which getString yields when the server sends a
    // JSON null.
    if (!strresult.equalsIgnoreCase("null")) {

        try {
            SLog.d("WebServicesPost", "decrypted result : " + is);

        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    logE(strresult);
    return strresult;
}



    /**
     * The caller builds and owns the whole request table. The same Hashtable rule on null values
     * applies.
     */
    public static String sendServiceMoveInData(Hashtable<String, String> namevaluespair)
    {
        // Starts as null, so the method returns null if the read fails before resultaftersubmit is
        // reached.
        String strresult = null;

        InputStream is = null;

        try
        {
            is = executeMultipartPost(Constant.Companion.getBASE_URLlocal(), "Service", "SetServiceRequestMob", getUrl(namevaluespair));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        try
        {

            String retval = convertStreamToString(is);

            SLog.d("WebServicesPost", "return string : " + retval);

            try
            {
                strresult = "" + resultaftersubmit(retval, "SetServiceRequestMob");
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }

        }
        catch (IOException e)
        {
            e.printStackTrace();

        }


        LogE("WebServices", "sendServiceMoveInData :: " + strresult);
        return strresult;
    }



    /**
     * Returns the list built by SearchEvChargingStationHandler from the raw reply. If reading
     * fails, the empty list created here is returned instead.
     */
    public static ArrayList<PevChargeStationdataset> searchelectricvehiclechargingstation(String searchString,
                                                              String uid,
                                                              String token, String userId)
    {
        String retval = "";
        ArrayList<PevChargeStationdataset> Station_List = new ArrayList<PevChargeStationdataset>();
        SearchEvChargingStationHandler Searchparser = new SearchEvChargingStationHandler();

        Hashtable<String, String> namevaluespair = new Hashtable<String, String>();
        // The "" prefix makes a null from encryptValue or a null uid go in as the text "null"
        // instead of throwing.
        namevaluespair.put("searchtext", "" + encryptValue(searchString));
        namevaluespair.put("accountnumber", "" + uid);
        namevaluespair.put("Token", token);
        namevaluespair.put("UserID",userId);

        InputStream is = null;
        try
        {
            is = executeMultipartPost(Constant.Companion.getBASE_URLlocal(), "ElectricVehicle", "SearchChargingStationsMob", getUrl(namevaluespair));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        try
        {
            retval = convertStreamToString(is);
            SLog.d("WebServicesPost", "return string : " + retval);

            Searchparser.setParserObjIntoObj(retval);

            Station_List = Searchparser.fetchJobsList();

        }
        catch (IOException e1) {
            e1.printStackTrace();
        }
        LogE("-------WebServices-------", "Apply NestFanDurationResult :: " + Station_List);

        return Station_List;
    }

	public static String sendconnectmedataregisterProgram(
			Hashtable<String, String> paramhash) {
		// status stays null if the post or the parse fails, and null is what gets logged and
		// returned.
		String status = null;
		InputStream result = null;
		try {
			result = executeMultipartPost(
					Constant.Companion.getBASE_URLlocal(), "Connectme",
					"SetConnectMeMob", getUrl(paramhash));

		} catch (Exception e) {
			e.printStackTrace();
		}

		String response = "";
		try {
			response = convertStreamToString(result);
			SLog.d("WebServicesPost", "return string : " + response);
			try {
				// String concatenation turns a null result into the text "null", so the caller
				// sees "null" rather than null.
				status = "" + resultaftersubmit(response, "SetConnectMeMob");
			} catch (JSONException e) {
				e.printStackTrace();
			}

		} catch (IOException e) {
			e.printStackTrace();
		}

		logE(status);

		return status;
	}


	public static String sendconnectmedataOutageNotification(
			Hashtable<String, String> paramhash) {
		String status = null;
		InputStream result = null;
		try {
			result = executeMultipartPost(
					Constant.Companion.getBASE_URLlocal(), "Connectme",
					"SetConnectMeMob", getUrl(paramhash));

		} catch (Exception e) {
			e.printStackTrace();
		}

		String response = "";
		try {
			response = convertStreamToString(result);
			SLog.d("WebServicesPost", "return string : " + response);
			try {
				status = "" + resultaftersubmit(response, "SetConnectMeMob");
			} catch (JSONException e) {
				e.printStackTrace();
			}

		} catch (IOException e) {
			e.printStackTrace();
		}

		logE(status);

		return status;
	}

	/**
	 * isfromupdate does not change the request. Every call posts to the same method.
	 */
	public static String sendconnectmedataviewpager(
			Hashtable<String, String> paramhash, boolean isfromupdate) {

		// Unlike the two methods above, this one starts from "". A failed parse therefore returns
		// "" rather than null.
		String status = "";
		InputStream result = null;
		try {
			result = executeMultipartPost(
					Constant.Companion.getBASE_URLlocal(), "Connectme",
					"SetConnectMeMob", getUrl(paramhash));

		} catch (Exception e) {
			e.printStackTrace();
		}

		String response = "";
		try {
			response = convertStreamToString(result);
			SLog.d("WebServicesPost", "return string : " + response);
			try {
				status = "" + resultaftersubmit(response, "SetConnectMeMob");
			} catch (JSONException e) {
				e.printStackTrace();
			}

		} catch (IOException e) {
			e.printStackTrace();
		}

		logE(status);

		return status;
	}

	public static String sendelectricvehicledata(String accountNumber,
												 int evId, int isOn, String interiortemperature,
												 String chargetime, String token, String sessioncode,
												 String userId) {

		// Hashtable rejects null values, so a null interiortemperature, chargetime, sessioncode,
		// token or userId throws NullPointerException at put. A null accountNumber does not throw,
		// because "" + accountNumber turns it into the text "null".
		Hashtable<String, String> paramhash = new Hashtable<String, String>();
		String strresult = "";
		paramhash.put("AccountNumber", "" + accountNumber);
		paramhash.put("EvId", "" + evId);
		paramhash.put("IsOn", "" + isOn);
		// IsShow is always sent as "0" from this method.
		paramhash.put("IsShow", "0");
		paramhash.put("InteriorTemp", interiortemperature);
		paramhash.put("ScheduleChargeTime", chargetime);
		paramhash.put("SessionCode", sessioncode);
		paramhash.put("Token", token);
		paramhash.put("UserID", userId);

		InputStream resp = null;

		try {
			resp = executeMultipartPost(
					Constant.Companion.getBASE_URLlocal(), "ElectricVehicle",
					"SetElectricVehicleMob", getUrl(paramhash));
		} catch (Exception e) {
			e.printStackTrace();
		}


		String return_string = "";

		try {
			return_string = convertStreamToString(resp);

			SLog.d("WebServicesPost", "return string : " + return_string);

			try {
				strresult = "";
				strresult = "" + resultaftersubmit(return_string,
						"SetElectricVehicleMob");

			} catch (JSONException e) {

				e.printStackTrace();
			}

		} catch (IOException e) {
			e.printStackTrace();
		}

		logE(strresult);

		return strresult;
	}

	/**
	 * Each notify flag is sent as its decimal text. For example 1 becomes "1".
	 */
	public static String sendnotifymedata(String accountNumber, int NotifyPhone, int NotifySms, int NotifyEmail, int NotifyPush) {

		Hashtable<String, String> paramhash = new Hashtable<String, String>();
		String strresult = "";
		paramhash.put("AccountNumber", "" + accountNumber);
		paramhash.put("NotifyPhone", "" + NotifyPhone);
		paramhash.put("NotifySms", "" + NotifySms);
		paramhash.put("NotifyEmail", "" + NotifyEmail);
		paramhash.put("NotifyPush", "" + NotifyPush);


		InputStream resp = null;

		try {
			resp = executeMultipartPost(
					Constant.Companion.getBASE_URLlocal(), "DRProgram",
					"SetPromotionEventNotifyMob", getUrl(paramhash));

		} catch (Exception e) {
			e.printStackTrace();
		}

		String return_string = "";

		try {
			return_string = convertStreamToString(resp);

			SLog.d("WebServicesPost", "return string : " + return_string);

			try {
				strresult = "";
				strresult = "" + resultaftersubmit(return_string,
						"SetPromotionEventNotifyMob");

			} catch (JSONException e) {

				e.printStackTrace();
			}

		} catch (IOException e) {
			e.printStackTrace();
		}

		logE(strresult);

		return strresult;
	}

	/**
	 * A null promotionEventId is sent as the text "null", because of the "" + prefix.
	 */
	public static String sendoptinoutdata(String accountNumber, String promotionEventId, int eventOption)
    {

        Hashtable<String, String> paramhash = new Hashtable<String, String>();
        String strresult = "";
        paramhash.put("AccountNumber", "" + accountNumber);
        paramhash.put("PromotionEventId", "" + promotionEventId);
        paramhash.put("EventOption", "" + eventOption);

        InputStream resp = null;

        try {
			resp = executeMultipartPost(
					Constant.Companion.getBASE_URLlocal(), "DRProgram",
					"SetDRProgramEventMob", getUrl(paramhash));

		} catch (Exception e) {
			e.printStackTrace();
		}

		String return_string = "";

		try {
			return_string = convertStreamToString(resp);

			SLog.d("WebServicesPost", "return string : " + return_string);

			try {
				strresult = "";
				strresult = "" + resultaftersubmit(return_string,
						"SetDRProgramEventMob");

			} catch (JSONException e) {

				e.printStackTrace();
			}

		} catch (IOException e) {
			e.printStackTrace();
		}

		logE(strresult);

		return strresult;
	}

	/**
	 * Hashtable rejects null values, so a null billingId, amtPowerNoTax, PayID, token, sessionCode
	 * or UserID throws NullPointerException at put.
	 */
	public static Paymentgatewaydataset sendpaybillconfirm(String accountNumber,
														   String billingId, String amtPowerNoTax, float amtWaterNoTax,
														   float amtSolidWasteNoTax, float amtCO2Charge, String PayID, String paymentTypeId, String token,
														   String sessionCode, String UserID) {
		Paymentgatewaydataset Paymentgatewaydatasettest = null;
		Hashtable<String, String> paramhash = new Hashtable<String, String>();
		new DataEncryptDecrypt();
		paramhash.put("AccountNumber", "" + accountNumber);
		paramhash.put("BillingId", billingId);
		paramhash.put("PowerAmount", amtPowerNoTax);
		// float values are sent through String.valueOf. For example 3.0f is sent as "3.0".
		paramhash.put("WaterAmount", String.valueOf(amtWaterNoTax));
		paramhash.put("SolidWasteAmount", String.valueOf(amtSolidWasteNoTax));
		paramhash.put("co2amount", String.valueOf(amtCO2Charge));
		paramhash.put("PayID", PayID);
		paramhash.put("PaymentTypeId", "" + paymentTypeId);
		paramhash.put("Token", token);
		paramhash.put("SessionCode", sessionCode);
		paramhash.put(" UserID", UserID);


		InputStream resp = null;
		try {
			resp = executeMultipartPost(
					Constant.Companion.getBASE_URLlocal(), "PaymentGateway",
					"SetPaymentInfoMob", getUrl(paramhash));
		} catch (Exception e) {
			e.printStackTrace();
		}
		String return_string = "";

		try {
			return_string = convertStreamToString(resp);
			SLog.d("WebServicesPost", "return string : " + return_string);

			try {
				JSONObject jsonobj = new JSONObject(return_string);
				String wholeresult = jsonobj.getString("SetPaymentInfoMobResult");
				// The service sends the literal text "null", in any letter case, when there is no
				// result. getString throws JSONException if the key is absent, which leaves the
				// result null.
				if (!wholeresult.equalsIgnoreCase("null")) {
					try {
						SLog.d("WebServicesPost", "wholeresult : " + wholeresult);
					} catch (Throwable e) {
						e.printStackTrace();
					}
					if (!wholeresult.equalsIgnoreCase("null")) {
						JSONArray jsonarray = new JSONArray(wholeresult);

						if (jsonarray.length() > 0) {
							for (int i = 0; i < jsonarray.length(); i++) {
								// The latest entry is the result, even when it is only partly filled
								Paymentgatewaydataset Paymentgatewaydatasets = new Paymentgatewaydataset();
								Paymentgatewaydatasettest = Paymentgatewaydatasets;

								// optString returns "" rather than null for a missing key, so this
								// test always passes. Each setter therefore runs, and missing
								// fields are stored as "".
								if (!jsonarray.getJSONObject(i).optString("amount").toString().equals(null)) {
									Paymentgatewaydatasets.setAmount(jsonarray
											.getJSONObject(i).optString("amount"));
								}
								if (!jsonarray.getJSONObject(i).optString("message").toString().equals(null)) {
									Paymentgatewaydatasets.setMessage(jsonarray
											.getJSONObject(i).optString("message"));
								}
								if (!jsonarray.getJSONObject(i).optString("status").toString().equals(null)) {
									Paymentgatewaydatasets.setStatus(jsonarray
											.getJSONObject(i).optString("status"));
								}
								if (!jsonarray.getJSONObject(i).optString("transactionid").toString().equals(null)) {
									Paymentgatewaydatasets.setTransactionid(jsonarray
											.getJSONObject(i).optString("transactionid"));
								}
								if (!jsonarray.getJSONObject(i).optString("RemainingAmount").toString().equals(null)) {
									Paymentgatewaydatasets.setRemainingAmount(jsonarray
											.getJSONObject(i).optString("RemainingAmount"));
								}
							}
						}
					}
				}

			} catch (JSONException e) {
				e.printStackTrace();

			}

		} catch (IOException e) {
			e.printStackTrace();
		}
		// Returns null when the reply key is missing, the result is the text "null", the array is
		// empty, or any JSON or IO step fails.
		return Paymentgatewaydatasettest;
	}

	public static String sendonetimepaybillconfirm(String accountNumber,
												   String billingId, String amtPowerNoTax, float amtWaterNoTax,
												   float amtSolidWasteNoTax, float amtCO2Charge, String PayID, String paymentTypeId, String token,
												   String sessionCode, String nameoncard, String cardnumber, String cardexpirymonth,
												   String cardexpiryyear, String transactionid, String transactionstatus, String transactiondt,
												   String paymentdate, String UserID) {
		// Every String argument put without a "" + prefix must be non-null, because Hashtable
		// rejects null values.
		Hashtable<String, String> paramhash = new Hashtable<String, String>();
		new DataEncryptDecrypt();
		// Float addition, so the total may carry float rounding. For example "12.5" + 3.0 + 1.5 +
		// 0.25 gives "17.25". A null or non-numeric amtPowerNoTax throws NumberFormatException
		// here, before anything is posted, and nothing in this method catches it.
		String totamount = String.valueOf(Float.parseFloat(amtPowerNoTax) + amtWaterNoTax + amtSolidWasteNoTax + amtCO2Charge);

		paramhash.put("AccountNumber", "" + accountNumber);
		paramhash.put("BillingId", billingId);
		paramhash.put("PowerAmount", amtPowerNoTax);
		paramhash.put("WaterAmount", String.valueOf(amtWaterNoTax));
		paramhash.put("SolidWasteAmount", String.valueOf(amtSolidWasteNoTax));
		paramhash.put("co2amount", String.valueOf(amtCO2Charge));
		paramhash.put("PayID", PayID);
		paramhash.put("PaymentTypeId", "" + paymentTypeId);

		paramhash.put("UserID", UserID);
		paramhash.put("Token", token);
		paramhash.put("SessionCode", sessionCode);

		paramhash.put("NameOnCard", nameoncard);
		paramhash.put("CardNumber", cardnumber);
		paramhash.put("CardExpiryMonth", cardexpirymonth);
		paramhash.put("CardExpiryYear", cardexpiryyear);

		paramhash.put("TransactionID", transactionid);
		paramhash.put("TransactionStatus", transactionstatus);
		paramhash.put("TransactionDate", transactiondt);
		paramhash.put("PaymentDate", paymentdate);
		paramhash.put("paymentAmount", totamount);
		// PaymentMode is always "0" from this method.
		paramhash.put("PaymentMode", "0");


		InputStream resp = null;
		try {
			resp = executeMultipartPost(
					Constant.Companion.getBASE_URLlocal(), "UserBilling",
					"SetPayRecursiveBillMob", getUrl(paramhash));

		} catch (Exception e) {
			e.printStackTrace();
		}
		String return_string = "";

		try {
			return_string = convertStreamToString(resp);

			SLog.d("WebServicesPost", "return string : " + return_string);

			try {
				JSONObject jsonobj = new JSONObject(return_string);
				String wholeresult = jsonobj
						.getString("SetPayRecursiveBillMobResult");
				if (!wholeresult.equalsIgnoreCase("null")) {
					try {
						SLog.d("WebServicesPost", "wholeresult : " + wholeresult);

					} catch (Throwable e) {

						e.printStackTrace();
					}

					if (!wholeresult.equalsIgnoreCase("null")) {

						JSONArray jsonarray = new JSONArray(wholeresult);

						if (jsonarray.length() > 0) {
							for (int i = 0; i < jsonarray.length(); i++) {
								Paymentgatewaydataset Paymentgatewaydatasets = new Paymentgatewaydataset();

								if (!jsonarray.getJSONObject(i).optString("amount").toString().equals(null)) {
									Paymentgatewaydatasets.setAmount(jsonarray
											.getJSONObject(i).optString("amount"));
								}
								if (!jsonarray.getJSONObject(i).optString("message").toString().equals(null)) {
									Paymentgatewaydatasets.setMessage(jsonarray
											.getJSONObject(i).optString("message"));
								}
								if (!jsonarray.getJSONObject(i).optString("status").toString().equals(null)) {
									Paymentgatewaydatasets.setStatus(jsonarray
											.getJSONObject(i).optString("status"));
								}
								if (!jsonarray.getJSONObject(i).optString("transactionid").toString().equals(null)) {
									Paymentgatewaydatasets
											.setTransactionid(jsonarray
													.getJSONObject(i).optString(
															"transactionid"));
								}
								if (!jsonarray.getJSONObject(i).optString("RemainingAmount").toString().equals(null)) {
									Paymentgatewaydatasets
											.setRemainingAmount(jsonarray
													.getJSONObject(i).optString(
															"RemainingAmount"));
								}
							}
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();

			}

		} catch (IOException e) {
			e.printStackTrace();
		}
		// This always returns "", whatever the server replied. The parsed entries above are built
		// but never handed back.
		return "";
	}

	public static String sendnotificationprefernce(String accountNumber,
												   String budgetFiftyNotify, String budgetSeventyFiveNotify,
												   String budgetNinetyNotify, String budgetEveryIntervalNotify,
												   String hoursFrom, String hoursTo, String isQuietHours,
												   String userid, String utilityAccountNum, String sessioncode,
												   String token, String xml) {
		Hashtable<String, String> paramhash = new Hashtable<String, String>();

		paramhash.put("AccountNumber", "" + accountNumber);
		paramhash.put("UtilityAccountNumber", ""
				+ utilityAccountNum);
		paramhash.put("UserID", "" + userid);
		paramhash.put("SessionCode", "" + sessioncode);
		paramhash.put("Token", "" + token);
		// Only "true", in any case, becomes "1". Every other value becomes "0". The argument must
		// not be null, because equalsIgnoreCase on it would throw.
		if (budgetFiftyNotify.equalsIgnoreCase("true")) {
			paramhash.put("BudgetFiftyNotify", "1");
		} else {
			paramhash.put("BudgetFiftyNotify", "0");
		}

		if (budgetSeventyFiveNotify.equalsIgnoreCase("true")) {
			paramhash.put("BudgetSeventyFiveNotify", "1");
		} else {
			paramhash.put("BudgetSeventyFiveNotify", "0");
		}

		if (budgetNinetyNotify.equalsIgnoreCase("true")) {
			paramhash.put("BudgetNinetyNotify", "1");
		} else {
			paramhash.put("BudgetNinetyNotify", "0");
		}

		// This value is sent as given, without the true/false to 1/0 mapping used for the other
		// budget flags.
		paramhash.put("BudgetOtherNotify", budgetEveryIntervalNotify);
		paramhash.put("HoursFrom", "" + hoursFrom);
		paramhash.put("HoursTo", "" + hoursTo);
		// The same rule applies here: "true" in any case becomes "1", and anything else becomes
		// "0".
		if (isQuietHours.equalsIgnoreCase("true")) {
			paramhash.put("IsQuietHours", "1");
		} else {
			paramhash.put("IsQuietHours", "0");
		}
		paramhash.put("Xml", "" + xml);
        // Mode is fixed to "2" for every call from this method.
        paramhash.put("Mode", "2");

		InputStream resp = null;

		try {
			resp = executeMultipartPost(
					Constant.Companion.getBASE_URLlocal(), "UserAccount",
					"GetSetMyAccountSettingNotificationPrefrenceMob",
					getUrl(paramhash));

		} catch (Exception e) {
			e.printStackTrace();
		}

		String return_string = "";

		try {
			return_string = convertStreamToString(resp);

			SLog.d("WebServicesPost", "return string : " + return_string);

			try {
				JSONObject jsonobj = new JSONObject(return_string);
				return_string = jsonobj
						.getString("GetSetMyAccountSettingNotificationPrefrenceMobResult");

			} catch (JSONException e) {
				e.printStackTrace();
				// Resetting to "" means callers get either the extracted result or "", never the
				// unparsed body.
				return_string = "";
			}

		} catch (IOException e) {
			e.printStackTrace();
		}

		return return_string;
	}

	public static String sendreporttheftdata(Hashtable<String, String> paramhash, boolean isreportanindent) {
		// status starts as "", so any failure returns "".
		String status = "";
		InputStream result = null;
		try {
			// The endpoint chosen here and the reply key passed to resultaftersubmit below must
			// follow the same flag. A reply from one method cannot be read under the other
			// method's key.
			result = isreportanindent ?
					executeMultipartPost(
							Constant.Companion.getBASE_URLlocal(), "Connectme",
							"GetSetConnectMeTopicMob", getUrl(paramhash)) :
					executeMultipartPost(
							Constant.Companion.getBASE_URLlocal(), "Connectme",
							"SetConnectMeMob", getUrl(paramhash));
		} catch (Exception e) {
			e.printStackTrace();
		}

		String response = "";
		try {
			response = convertStreamToString(result);
			SLog.d("WebServicesPost", "return string : " + response);
			try {
				status = isreportanindent ? "" + resultaftersubmit(response, "GetSetConnectMeTopicMob")
						: "" + resultaftersubmit(response, "SetConnectMeMob");
			} catch (JSONException e) {
				e.printStackTrace();
			}

		} catch (IOException e) {
			e.printStackTrace();
		}

		logE(status);

		return status;
	}

	public static String sendservicerequestdata(String accountNumber,
												String serviceAccountNumber, String reason, String dateTime,
												String name, String homePhone, int pets, int lockedGate,
												String messageBody, String fileName, String lattitude,
												String longitude, String businessPhone, String token,
												String sessionCode, String streetNo, String streetName,
												String city, String state, String zipCode, String unitNo,
												String movingInDate, String mailingStreetNo,
												String mailingStreetName, String mailingCity,
												String mailingState, String mailingZipCode,
												String mailingUnitNo, String emailAddress,
												String movingOutDate, String serviceTransferMod,
												String serviceTransferMailingMod) {
		// dateTime must not be null, because replaceAll is called on it directly.
		Hashtable<String, String> paramhash = new Hashtable<String, String>();
		String datetimeformwebservice = dateTime;
		// Every comma is removed before sending. For example "12,30" becomes "1230".
		String formatteddatetime = datetimeformwebservice.replaceAll(",", "");
		paramhash.put("AccountNumber", "" + accountNumber);
		paramhash.put("ServiceAccountNumber", "" + serviceAccountNumber);
		// MailTo carries the account number, not an address.
		paramhash.put("MailTo", "" + accountNumber);
		paramhash.put("Reason", reason);
		paramhash.put("DateTime", formatteddatetime);
		// Name and MessageBody go through encryptValue before sending. The other contact fields
		// are sent as given.
		paramhash.put("Name", encryptValue(name));
		paramhash.put("HomePhone", homePhone);
		paramhash.put("Pets", "" + pets);
		paramhash.put("LockedGate", "" + lockedGate);
		paramhash.put("MessageBody", encryptValue(messageBody));
		// IsShow and IsPreLogin are always "0" from this method.
		paramhash.put("IsShow", "0");
		paramhash.put("IsPreLogin", "0");
		paramhash.put("Token", token);
		paramhash.put("SessionCode", sessionCode);

		String defaultlattitude = "0.0";
		String defaultlongitude = "0.0";

		// A missing location is sent as "0.0", not left out, whenever an attachment is present.
		if (lattitude == null) {
			lattitude = defaultlattitude;
		}
		if (longitude == null) {
			longitude = defaultlongitude;
		}

		// Latitude and Longitude are sent only together with an attachment name. Without a file,
		// the defaults above are never used.
		if (fileName != null && !fileName.equalsIgnoreCase("")) {
			paramhash.put("AttachmentName", fileName);
			paramhash.put("Latitude", lattitude);
			paramhash.put("Longitude", longitude);
		}

		// businessPhone must not be null. equalsIgnoreCase on it would throw NullPointerException.
		if (businessPhone.equalsIgnoreCase("")) {
			paramhash.put("BusinessPhone", "");
		} else {
			paramhash.put("BusinessPhone", "" + businessPhone);
		}
		// The match on reason ignores case. Any reason other than these three sends none of the
		// address or moving fields.
		if (reason.equalsIgnoreCase("Move In")) {
			paramhash.put("StreetNo", streetNo);
			paramhash.put("StreetName", encryptValue(streetName));
			paramhash.put("City", city);
			paramhash.put("State", encryptValue(state));
			paramhash.put("ZipCode", zipCode);
			paramhash.put("UnitNo", unitNo);
			paramhash.put("MovingInDate", movingInDate);
			paramhash.put("MailingStreetNo", mailingStreetNo);
			paramhash.put("MailingStreetName", encryptValue(mailingStreetName));
			paramhash.put("MailingCity", mailingCity);
			paramhash.put("MailingState", encryptValue(mailingState));
			paramhash.put("MailingZipCode", mailingZipCode);
			paramhash.put("MailingUnitNo", mailingUnitNo);
			paramhash.put("EmailAddress", emailAddress);
		} else if (reason.equalsIgnoreCase("Move Out")) {
			paramhash.put("MovingOutDate", movingOutDate);
			paramhash.put("MailingStreetNo", mailingStreetNo);
			paramhash.put("MailingStreetName", encryptValue(mailingStreetName));
			paramhash.put("MailingCity", encryptValue(mailingCity));
			paramhash.put("MailingState", encryptValue(mailingState));
			paramhash.put("MailingZipCode", mailingZipCode);
			paramhash.put("MailingUnitNo", mailingUnitNo);
			paramhash.put("EmailAddress", emailAddress);
		} else if (reason.equalsIgnoreCase("Service Transfer")) {
			paramhash.put("MovingInDate", movingInDate);
			paramhash.put("MovingOutDate", movingOutDate);
			paramhash.put("Mod", serviceTransferMod);
			paramhash.put("MailingMod", serviceTransferMailingMod);
			paramhash.put("StreetNo", streetNo);
			paramhash.put("StreetName", encryptValue(streetName));
			paramhash.put("City", city);
			paramhash.put("State", encryptValue(state));
			paramhash.put("ZipCode", zipCode);
			paramhash.put("UnitNo", unitNo);
			paramhash.put("MovingInDate", movingInDate);
			paramhash.put("MailingStreetNo", mailingStreetNo);
			paramhash.put("MailingStreetName", encryptValue(mailingStreetName));
			paramhash.put("MailingCity", mailingCity);
			paramhash.put("MailingState", encryptValue(mailingState));
			paramhash.put("MailingZipCode", mailingZipCode);
			paramhash.put("MailingUnitNo", mailingUnitNo);
			paramhash.put("EmailAddress", emailAddress);
		}
		InputStream result = null;

		try {
			result = executeMultipartPost(
					Constant.Companion.getBASE_URLlocal(), "Service",
					"SetServiceRequestMob", getUrl(paramhash));

		} catch (Exception e) {
			e.printStackTrace();
		}

		String response = "";
		try {
			response = convertStreamToString(result);
			SLog.d("WebServicesPost", "return string : " + response);

			try {
				// On success, response is replaced by the parsed result. On any parse or read
				// failure it becomes "", so the raw body is never returned.
				response = "" + resultaftersubmit(response, "SetServiceRequestMob");
			} catch (JSONException e) {
				e.printStackTrace();
				response = "";
			}

		} catch (IOException e) {
			e.printStackTrace();
			response = "";
		}
		logE(response);

		return response;
	}

	
    /**
     * Returns "" when the response cannot be read or parsed. Otherwise it returns the
     * "SetAddressProfileMob" result, as text.
     */
    public static String sendsettinginfo(String userid, String accountNo, String paymentconfig,
                                          String paperless, String languageCode, String token, String sessioncode, String showhcf, String showgallon) {

        String strReturn = "";
        Hashtable<String, String> ht = new Hashtable<String, String>();
        ht.put("UserID", userid);
        // The "" prefix turns a null into the four-character text "null" rather than throwing. For
        // example, a null accountNo is sent as AccountNumber=null.
        ht.put("AccountNumber", "" + accountNo);
        ht.put("PaymentConfig", "" + paymentconfig);
        // Hashtable.put throws NullPointerException on a null value, so every argument stored
        // without a "" prefix (userid, languageCode, token, sessioncode) must be non-null. A null
        // paperless, showhcf or showgallon fails here in equalsIgnoreCase instead.
        if (paperless.equalsIgnoreCase("true"))
            ht.put("Paperless", "1");
        else
            ht.put("Paperless", "0");
        // DashboardOption and GraphMode are always sent with these fixed values, whatever the
        // caller's settings.
        ht.put("DashboardOption", "1");
        ht.put("GraphMode", "0");
        ht.put("LanguageCode", languageCode);
        ht.put("Token", token);
        ht.put("SessionCode", sessioncode);

        if (showhcf.equalsIgnoreCase("true"))
            ht.put("IsShowHCF", "1");
        else
            ht.put("IsShowHCF", "0");
        if (showgallon.equalsIgnoreCase("true"))
            ht.put("IsShowGallon", "1");
        else
            ht.put("IsShowGallon", "0");


        InputStream in = null;
        String url = "";
        // If building or sending the request throws, the error is only printed and in stays null.
        // The code still goes on to read the response from that null stream.
        try {
            url = getUrl(ht);
            in = executeMultipartPost(Constant.Companion.getBASE_URLlocal(), "UserAccount", "SetAddressProfileMob", url);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        // This placeholder is replaced by whatever convertStreamToString returns. It only survives
        // if that call throws IOException, and in that case it is never parsed.
        String result = "Fail";
        try {
            result = convertStreamToString(in);
            SLog.d("WebServicesPost", "return string : " + result);
            try {
                strReturn = resultaftersubmit(result, "SetAddressProfileMob");
                // Concatenating with "" means a null from resultaftersubmit comes back to the
                // caller as the text "null", not as null. A JSON or IO failure leaves the initial
                // "" in place.
                strReturn = "" + strReturn;
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        logE(strReturn);
        return strReturn;

    }

    /**
     * Posts to the same SetAddressProfileMob endpoint as sendsettinginfo, but sends only the
     * payment fields with Mode 1. Every argument except accountNo and paymentconfig must be
     * non-null, because Hashtable rejects null values.
     */
    public static String sendsettingpaymentconfiginfo(String accountNo, String paymentconfig, String token, String userid) {

        String strReturn = "";
        Hashtable<String, String> ht = new Hashtable<String, String>();
        ht.put("AccountNumber", "" + accountNo);
        ht.put("Mode", "1");
        ht.put("PaymentConfig", "" + paymentconfig);
        ht.put("Token", token);
        ht.put("UserID", userid);
        InputStream in = null;
        String url = "";
        try {
            url = getUrl(ht);
            in = executeMultipartPost(Constant.Companion.getBASE_URLlocal(), "UserAccount", "SetAddressProfileMob", url);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        String result = "Fail";
        try {
            result = convertStreamToString(in);
            SLog.d("WebServicesPost", "return string : " + result);
            try {
                strReturn = resultaftersubmit(result, "SetAddressProfileMob");
                strReturn = "" + strReturn;
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        logE(strReturn);
        return strReturn;

    }

    /**
     * Returns the STATUS of the last array entry whose STATUS is non-empty. It returns "" if the
     * reply is empty, is not JSON, has no AddAppliancesResult, or that result is the text "null".
     */
    public static String sendsmarthomeaddappliancedata(String strAccountNumber,
                                                        String strApplianceID) {
        String strreturntype = "";
        Hashtable<String, String> ht = new Hashtable<String, String>();
        ht.put("AccountNumber", "" + strAccountNumber);
        ht.put("ApplianceIds", strApplianceID);
        // The model number is sent as the literal text "null", not left out. strApplianceID must
        // be non-null, because Hashtable rejects null values.
        ht.put("ModelNumber", "null");
        ht.put("Mode", "1");

        new DataEncryptDecrypt();

        InputStream in = null;

        String url = "";
        try {
            url = getUrl(ht);
            in = executeMultipartPost(Constant.Companion.getBASE_URLlocal(), "Smart", "AddAppliances", url);
        } catch (Exception e2) {
            e2.printStackTrace();
        }

        String line = "false";

        try {
            line = convertStreamToString(in);

            SLog.d("WebServicesPost", "return string : " + line);
            if (line != null && line.length() > 0) {
                {
                    String strwholeres = "";
                    try {
                        JSONObject jobj = new JSONObject(line);
                        // If this key is missing, strwholeres stays "". Parsing "" as a JSONArray
                        // then throws JSONException, which is caught below, so the method returns
                        // "".
                        strwholeres = jobj.getString("AddAppliancesResult");
                        SLog.d("WebServicesPost", "wholeresult : " + strwholeres);
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }

                    try {
                        // A result holding the text "null" means there is no appliance list to
                        // scan.
                        if (!strwholeres.equalsIgnoreCase("null")) {
                            JSONArray array = new JSONArray(strwholeres);

                            if (array.length() > 0) {
                                // the last non-empty STATUS in the result wins
                                for (int p = 0; p < array.length(); p++) {
                                    if (!array.getJSONObject(p).optString("STATUS")
                                            .equalsIgnoreCase("")) {
                                        strreturntype = array.getJSONObject(p)
                                                .optString("STATUS");
                                    }
                                }
                            }

                        }
                    } catch (JSONException je) {
                        je.printStackTrace();
                    }

                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        logE(strreturntype);
        return strreturntype;
    }

    /**
     * strApplianceID and chkisActive go in without a "" prefix, so a null in either throws
     * NullPointerException from Hashtable.put. IsShow is always sent as 0.
     */
    public static String sendsmarthomedashboarddata(String strAccountNumber,
                                                     String strApplianceID, String chkisActive) {

        String strreturntype = "";
        Hashtable<String, String> ht = new Hashtable<String, String>();
        ht.put("AccountNumber", "" + strAccountNumber);
        ht.put("ApplianceId", strApplianceID);
        ht.put("Isactive", chkisActive);
        ht.put("IsShow", "0");
        InputStream in = null;
        String url = "";
        try {
            url = getUrl(ht);
            in = executeMultipartPost(Constant.Companion.getBASE_URLlocal(), "Smart", "SetSmartApplianceStatusMob", url);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        String result = "Fail";
        try {
            result = convertStreamToString(in);
            SLog.d("WebServicesPost", "return string : " + result);
            try {
                strreturntype = resultaftersubmit(result, "SetSmartApplianceStatusMob");
                strreturntype = "" + strreturntype;
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        logE(strreturntype);
        return strreturntype;
    }

    /**
     * selectedpositioncommon picks the appliance type, from 1 to 9, and ApplianceId always equals
     * that number. Any other value builds no appliance fields, so only Token and UserID are sent,
     * and only when token is non-empty.
     */
    public static String sendsmarthomedata(String accountNo, int selectedpositioncommon,
                                           String useridpositioncommon, SendSmartHomedataset SendSmartHomedataset,
                                           String modelFlagNo, String token, String userid) {
        String strReturn = "";
        Hashtable<String, String> ht = new Hashtable<String, String>();
        // each appliance type sends its own set of fields
        if (selectedpositioncommon == 1) {
            ht.put("AccountNumber", "" + accountNo);
            ht.put("UserApplianceId", useridpositioncommon);
            ht.put("TypeOfWash", "" + SendSmartHomedataset.getTypeOfWash());
            // In this branch DayId has no "" prefix, so a null day id throws NullPointerException
            // here. The other branches would send the text "null" instead.
            ht.put("DayId", SendSmartHomedataset.getDayId());
            ht.put("OnTime", "" + SendSmartHomedataset.getOnTime());
            ht.put("IsActive", "" + SendSmartHomedataset.getIsActive());
            // modelFlagNo and useridpositioncommon are stored as they are, so a null in either
            // throws from Hashtable.put.
            ht.put("ModelNumber", modelFlagNo);
            ht.put("ApplianceId", "" + 1);
        } else if (selectedpositioncommon == 2) {
            ht.put("AccountNumber", "" + accountNo);
            ht.put("Brightness", "" + SendSmartHomedataset.getBrightness());
            ht.put("UserApplianceId", useridpositioncommon);
            ht.put("DayId", "" + SendSmartHomedataset.getDayId());
            ht.put("OnTime", "" + SendSmartHomedataset.getOnTime());
            ht.put("OffTime", "" + SendSmartHomedataset.getOffTime());
            ht.put("IsActive", "" + SendSmartHomedataset.getIsActive());
            ht.put("ModelNumber", modelFlagNo);
            ht.put("ApplianceId", "" + 2);
        } else if (selectedpositioncommon == 3) {
            ht.put("AccountNumber", "" + accountNo);
            ht.put("UserApplianceId", useridpositioncommon);
            ht.put("TemperatureMode", "" + SendSmartHomedataset.getTemperatureMode());
            ht.put("Temperature", "" + SendSmartHomedataset.getTemperature());
            ht.put("RoomTemperature", "" + SendSmartHomedataset.getRoomTemparture());
            ht.put("DayId", "" + SendSmartHomedataset.getDayId());
            ht.put("OnTime", "" + SendSmartHomedataset.getOnTime());
            ht.put("OffTime", "" + SendSmartHomedataset.getOffTime());
            ht.put("IsActive", "" + SendSmartHomedataset.getIsActive());
            ht.put("ModelNumber", modelFlagNo);
            ht.put("ApplianceId", "" + 3);
        } else if (selectedpositioncommon == 4) {
            ht.put("AccountNumber", "" + accountNo);
            ht.put("UserApplianceId", useridpositioncommon);
            ht.put("DayId", "" + SendSmartHomedataset.getDayId());
            ht.put("OnTime", "" + SendSmartHomedataset.getOnTime());
            ht.put("OffTime", "" + SendSmartHomedataset.getOffTime());
            ht.put("Mode", "" + SendSmartHomedataset.getTvMode());
            ht.put("IsActive", "" + SendSmartHomedataset.getIsActive());
            ht.put("ModelNumber", modelFlagNo);
            ht.put("ApplianceId", "" + 4);
        } else if (selectedpositioncommon == 5) {
            ht.put("AccountNumber", "" + accountNo);
            ht.put("UserApplianceId", useridpositioncommon);
            ht.put("Mode", "" + SendSmartHomedataset.getMode());
            ht.put("FridgeTemp", "" + SendSmartHomedataset.getFridgeTemp());
            ht.put("FreezerTemp", "" + SendSmartHomedataset.getFreezerTemp());
            ht.put("RefrigeratorLight", "" + SendSmartHomedataset.getRefrigeratorLight());
            ht.put("WaterFilterStatus", "" + SendSmartHomedataset.getWaterFilterStatus());
            ht.put("IsActive", "" + SendSmartHomedataset.getIsActive());
            ht.put("ModelNumber", modelFlagNo);
            ht.put("ApplianceId", "" + 5);
        } else if (selectedpositioncommon == 6) {
            ht.put("AccountNumber", "" + accountNo);
            ht.put("UserApplianceId", useridpositioncommon);
            ht.put("TemperatureMode", "" + SendSmartHomedataset.getTemperatureMode());
            ht.put("LoadType", "" + SendSmartHomedataset.getLoadType());
            ht.put("DayId", "" + SendSmartHomedataset.getDayId());
            ht.put("OnTime", "" + SendSmartHomedataset.getOnTime());
            ht.put("IsActive", "" + SendSmartHomedataset.getIsActive());
            ht.put("ModelNumber", modelFlagNo);
            ht.put("ApplianceId", "" + 6);
        } else if (selectedpositioncommon == 7) {
            ht.put("AccountNumber", "" + accountNo);
            // ApplianceId is put twice in this branch. The second put replaces the first with the
            // same value, 7.
            ht.put("ApplianceId", "" + selectedpositioncommon);
            ht.put("Temperature", "" + SendSmartHomedataset.getTemperature());
            ht.put("UserApplianceId", useridpositioncommon);
            ht.put("JacuzziAuto", "" + SendSmartHomedataset.getJacuzziAuto());
            ht.put("JacuzziLight", "" + SendSmartHomedataset.getJacuzziLight());
            ht.put("DayId", "" + SendSmartHomedataset.getDayId());
            ht.put("OnTime", "" + SendSmartHomedataset.getOnTime());
            ht.put("OffTime", "" + SendSmartHomedataset.getOffTime());
            ht.put("IsActive", "" + SendSmartHomedataset.getIsActive());
            ht.put("ModelNumber", modelFlagNo);
            ht.put("ApplianceId", "" + 7);
        } else if (selectedpositioncommon == 8) {
            ht.put("AccountNumber", "" + accountNo);
            ht.put("UserApplianceId", useridpositioncommon);
            ht.put("TemperatureMode", "" + SendSmartHomedataset.getTemperatureMode());
            ht.put("LoadType", "" + SendSmartHomedataset.getLoadType());
            ht.put("DayId", "" + SendSmartHomedataset.getDayId());
            ht.put("OnTime", "" + SendSmartHomedataset.getOnTime());
            ht.put("IsActive", "" + SendSmartHomedataset.getIsActive());
            ht.put("ModelNumber", modelFlagNo);
            ht.put("ApplianceId", "" + 8);
        } else if (selectedpositioncommon == 9) {
            ht.put("AccountNumber", "" + accountNo);
            ht.put("UserApplianceId", useridpositioncommon);
            ht.put("DayId", "" + SendSmartHomedataset.getDayId());
            ht.put("OnTime", "" + SendSmartHomedataset.getOnTime());
            ht.put("TemperatureMode", "" + SendSmartHomedataset.getTemperatureMode());
            ht.put("LoadType", "" + SendSmartHomedataset.getLoadType());
            ht.put("IsActive", "" + SendSmartHomedataset.getIsActive());
            ht.put("ModelNumber", modelFlagNo);
            ht.put("ApplianceId", "" + 9);
        }
        // A null token throws NullPointerException here. An empty token sends neither Token nor
        // UserID, and userid is then never stored.
        if (!token.isEmpty()) {
            ht.put("Token", token);
            ht.put("UserID", userid);
        }
        String url = "";
        InputStream in = null;
        try {
            url = getUrl(ht);
            in = executeMultipartPost(Constant.Companion.getBASE_URLlocal(), "Smart", "SetSmartHomeMob", url);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        String result = "Fail";
        try {
            result = convertStreamToString(in);
            SLog.d("WebServicesPost", "return string : " + result);
            try {
                strReturn = resultaftersubmit(result, "SetSmartHomeMob");
                strReturn = "" + strReturn;
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        logE(strReturn);
        return strReturn;
    }


    public static String sendunregisteredprogram(String accountNumber, String promotionId, String Token, String userid) {

        String strReturn = "";
        Hashtable<String, String> ht = new Hashtable<String, String>();
        // The key is lowercase "accountnumber" here, while other calls send "AccountNumber". A
        // null Token throws; an empty one leaves Token and UserID out.
        ht.put("accountnumber", "" + accountNumber);
        ht.put("PromotionId", "" + promotionId);
        if (!Token.isEmpty()) {
            ht.put("Token", Token);
            ht.put("UserID", userid);
        }
        InputStream in = null;
        String url = "";
        try {
            url = getUrl(ht);
            in = executeMultipartPost(Constant.Companion.getBASE_URLlocal(), "EnergyEfficiency", "UnregisterMob", url);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        String result = "Fail";
        try {
            result = convertStreamToString(in);
            SLog.d("WebServicesPost", "return string : " + result);
            try {
                strReturn = resultaftersubmit(result, "UnregisterMob");
                strReturn = "" + strReturn;
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        logE(strReturn);
        return strReturn;
    }

    /**
     * Returns the raw GetSetWorkplaceDetailMobResult text. It returns "" when the reply is empty,
     * has no such key, is not JSON, or the result is the text "null".
     */
    public static String setAboutMyBusiness(MyAccount_AboutMyBusiness_dataset dataset,
                                                   String account_id, String sessionCode, String token, String userid) {

        String strreturntype = "";

        Hashtable<String, String> ht = new Hashtable<String, String>();
        ht.put("UtilityAccountNumber", account_id);
        ht.put("Token", token);
        ht.put("Mode", "1");
        ht.put("SessionCode", sessionCode);
        ht.put("UserID", userid);
        // A failure while reading business size or type is printed and skipped, so the request can
        // go out without those two keys. The remaining getters are not guarded, so a null from any
        // of them throws out of this method.
        try {
            ht.put("BusinessSize", dataset.getBusinessSize());
            ht.put("BusinessType", dataset.getBusinessType());

        } catch (Exception e) {
            e.printStackTrace();
        }
        ht.put("NoOfEmployees", dataset.getNoOfEmployees());
        ht.put("OfficeArea", dataset.getOfficeArea());
        ht.put("LotSize", dataset.getLotSize());
        ht.put("NoOfFloors", dataset.getNoOfFloors());
        ht.put("NoOfRestrooms", dataset.getNoOfRestrooms());
        ht.put("LandcapeArea", dataset.getLandcapeArea());
        ht.put("HasSolarPanels", dataset.getHasSolarPanels());
        ht.put("GeneratingCapacity", dataset.getGeneratingCapacity());
        ht.put("HasElevator", dataset.getHasElevator());
        ht.put("HasHVACSystem", dataset.getHasHVACSystem());
        ht.put("HasElectricalSystem", dataset.getHasElectricalSystem());
        ht.put("HasPlumingWaterSystem", dataset.getHasPlumingWaterSystem());
        ht.put("HasServerRoom", dataset.getHasServerRoom());
        ht.put("HasSwimmingPool", dataset.getHasSwimmingPool());
        InputStream in = null;
        String url = "";
        try {
            url = getUrl(ht);
            in = executeMultipartPost(Constant.Companion.getBASE_URLlocal(), "UserLogin", "GetSetWorkplaceDetailMob", url);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        // Starting from "" means a failed read skips parsing entirely.
        String resultfromserver = "";
        try {
            resultfromserver = convertStreamToString(in);
            SLog.d("WebServicesPost", "result from server :" + resultfromserver);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (!resultfromserver.equalsIgnoreCase("")) {
            JSONObject jobj = null;
            try {
                jobj = new JSONObject(resultfromserver);
                String strwholeres = jobj.getString("GetSetWorkplaceDetailMobResult");
                if(!strwholeres.equalsIgnoreCase("null")) {
                    try {
                        SLog.d("WebServicesPost", "wholeresult : " + strwholeres);
                        strreturntype = strwholeres;
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        logE(strreturntype);
        return strreturntype;
    }

    /**
     * Always returns "", whatever the server answers. The reply is parsed only to log problems,
     * and nothing is read from it.
     */
    public static String setAudit( String accountNumber, String userid, String OSName, String AppName, String ScreenName, String ScreenResolution) {

        String strreturntype = "";
        Hashtable<String, String> ht = new Hashtable<String, String>();
        ht.put("UserID", userid);
        ht.put("AccountNumber", accountNumber);
        ht.put("ScreenName", ScreenName);
        // OS is always 3 and OSVersion comes from the device, not from the arguments. The OSName
        // argument is not used; the text "Android" is sent instead.
        ht.put("OS", "3");
        ht.put("OSVersion", Build.VERSION.RELEASE);
        ht.put("ScreenResolution", ScreenResolution);
        ht.put("OSName", "Android");
        InputStream in = null;
        // Unlike the other calls, this one passes the Hashtable itself rather than the result of
        // getUrl. It also posts to the API base URL rather than BASE_URLlocal.
        try {
            in = executeMultipartPost(Constant.Companion.getBASE_URLlocal_API(), "Common", "SetAuditInformation",ht);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        String Resultfromserver = null;
        try {
            Resultfromserver = convertStreamToString(in);
            SLog.d("WebServicesPost", "Return String From Server : " + Resultfromserver);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (Resultfromserver != null && Resultfromserver.length() > 0) {
            JSONObject jobj = null;
            try {
                jobj = new JSONObject(Resultfromserver);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        logE(strreturntype);
        return strreturntype;
    }



    /**
     * All eight arguments are stored without a "" prefix, so each must be non-null. This is the
     * only ecobee call that also sends the app Token alongside accesstoken.
     */
    public static String setecobee_hold(String thermostatId, String cooltemp, String heattemp, String fan, String holdtype, String hvacmode, String accesstoken, String Token) {

        String strreturntype = "";
        Hashtable<String, String> ht = new Hashtable<String, String>();
        ht.put("thermostatid", thermostatId);
        ht.put("cooltemp", cooltemp);
        ht.put("heattemp", heattemp);
        ht.put("fan", fan);
        ht.put("holdtype", holdtype);
        ht.put("hvacmode", hvacmode);
        ht.put("accesstoken", accesstoken);
        ht.put("Token", Token);
        InputStream in = null;
        String url = "";
        try {
            url = getUrl(ht);
            in = executeMultipartPost(Constant.Companion.getBASE_URLlocal(), "EcobeeService", "SetHoldMob", url);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        String result = "Fail";
        try {
            result = convertStreamToString(in);
            SLog.d("WebServicesPost", "return string : " + result);
            try {
                strreturntype = resultaftersubmit(result, "SetHoldMob");
                strreturntype = "" + strreturntype;
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        logE(strreturntype);
        return strreturntype;
    }

    /**
     * Every argument must be non-null, because Hashtable rejects null values. Returns "" when the
     * response cannot be read or parsed.
     */
    public static String setecobee_preferences(String thermostatId, String thermostatname, String tempdisplay, String timeformat, String holdaction, String accesstoken) {

        String strreturntype = "";
        Hashtable<String, String> ht = new Hashtable<String, String>();
        ht.put("thermostatid", thermostatId);
        ht.put("thermostatname", thermostatname);
        ht.put("tempdisplay", tempdisplay);
        ht.put("timeformat", timeformat);
        ht.put("holdaction", holdaction);
        ht.put("accesstoken", accesstoken);

        InputStream in = null;
        String url = "";
        try {
            url = getUrl(ht);
            in = executeMultipartPost(Constant.Companion.getBASE_URLlocal(), "EcobeeService", "SetPreferencesMob", url);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        String result = "Fail";
        try {
            result = convertStreamToString(in);
            SLog.d("WebServicesPost", "return string : " + result);
            try {
                strreturntype = resultaftersubmit(result, "SetPreferencesMob");
                strreturntype = "" + strreturntype;
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        logE(strreturntype);
        return strreturntype;
    }

    /**
     * Every argument must be non-null, because Hashtable rejects null values. The result of
     * SetPlugMob comes back as text, with a null result turned into "null".
     */
    public static String setecobee_smartplug(String thermostatid, String plugname, String status, String accesstoken) {


        String strreturntype = "";
        Hashtable<String, String> ht = new Hashtable<String, String>();
        ht.put("thermostatid", thermostatid);
        ht.put("plugname", plugname);
        ht.put("status", status);
        ht.put("accesstoken", accesstoken);

        InputStream in = null;
        String url = "";
        try {
            url = getUrl(ht);
            in = executeMultipartPost(Constant.Companion.getBASE_URLlocal(), "EcobeeService", "SetPlugMob", url);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        String result = "Fail";
        try {
            result = convertStreamToString(in);
            SLog.d("WebServicesPost", "return string : " + result);
            try {
                strreturntype = resultaftersubmit(result, "SetPlugMob");
                strreturntype = "" + strreturntype;
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        logE(strreturntype);
        return strreturntype;
    }

  public static String getSVC() {
    return ".svc/";
  }

  public static String getUrl(Hashtable<String, String> param) {
    DataEncryptDecrypt objDataEncryptDecrypt = new DataEncryptDecrypt();
    String result = "";
    StringBuffer data = new StringBuffer();
    if (null != param && !param.isEmpty()) {
      Enumeration<String> names = param.keys();
      while (names.hasMoreElements()) {
        String name = names.nextElement();
        data.append(name + "=");
        String value = "";
        // Only a key spelled exactly "xml", in any case, skips the escaping. Keys such as "MyXML"
        // or "EarnedXML" do not match and are escaped like any other value.
        if (name.equalsIgnoreCase("xml")) {
          value = param.get(name);
        } else {
          // Each '%' becomes "%25" and each '+' "%2B" so that the URLDecoder.decode call below
          // turns them back into a literal '%' and '+'. For example, "50%" becomes "50%25" and
          // decodes to "50%". The "xml" value is not escaped, so any %XX sequences in it are
          // decoded. A null value for any other key throws here.
          value = param.get(name).replaceAll("%", "%25").replaceAll("\\+", "%2B");
        }
        String encryptedValue = null;
        try {
          // Each value is encrypted on its own here, and the whole joined string is encrypted
          // again below. Values that callers have already passed through encryptValue are
          // therefore encrypted three times in total.
          encryptedValue = encryptValue(URLDecoder.decode(value, "UTF-8"));
        } catch (UnsupportedEncodingException e1) {
          e1.printStackTrace();
        }
        // If decoding failed, encryptedValue is still null, and the text "null" is appended as the
        // value.
        data.append(encryptedValue + "&");
      }
      // Removes the trailing '&' left after the last pair. Hashtable enumeration order is
      // unspecified, so the order of the pairs can differ from the order in which they were put.
      data.deleteCharAt(data.length() - 1);
      result = data.toString();
      Constant.Companion.logResponse("Data Before Encryption :", "= " + result);
      try {
        // If encryption throws, the unencrypted joined string is returned instead.
        result = objDataEncryptDecrypt.Encrypt(result, Constant.Companion.getEncryptDecryptKey());
      } catch (Exception e) {
        e.printStackTrace();
      }
      Constant.Companion.logResponse("Encrpted Data : ", "= " + result);
    } else {
      try {
        result = objDataEncryptDecrypt.Encrypt("", Constant.Companion.getEncryptDecryptKey());
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    return result;
  }

  private static void logE(JSONArray jsonArray) {
    Constant.Companion.logResponse("SCM :: WebServices NestFanDurationResult = ", " " + jsonArray);
  }

  public static String setrecurringbilling(String accountnumber, String paytypeid, String payid, String recpaymentdate, String token, String userid) {
    String resultString = "";
    InputStream is = null;

    DataEncryptDecrypt objDataEncryptDecrypt = new DataEncryptDecrypt();
    Hashtable<String, String> param = new Hashtable<String, String>();
    param.put("AccountNumber", accountnumber);
    param.put("PayTypeId", paytypeid);
    param.put("PayId", payid);
    param.put("RecPaymentDate", recpaymentdate);
    param.put("Token", token);
    param.put("UserID", userid);

    try {
      is = executeMultipartPost(Constant.Companion.getBASE_URLlocal(), "UserAccount", "SetAccountRecurringPaymentMob", getUrl(param));
    } catch (Exception ex) {
      ex.printStackTrace();
    }
    try {

      String outputString = convertStreamToString(is);
      SLog.d("WebServicesPost","return string : "+outputString);
      // An empty body after a failed request makes this throw JSONException, which is caught, and
      // "" is returned.
      JSONObject jsonHttpOuterJSONObject = new JSONObject(outputString);
      resultString = jsonHttpOuterJSONObject.optString("SetAccountRecurringPaymentMobResult");

      if(!resultString.equalsIgnoreCase("null")) {
        try {
          SLog.d("WebServicesPost","wholeresult : "+resultString);
          // the whole result is returned; the status is only read to check that it parses
          JSONArray jsonArray = new JSONArray(resultString);
          jsonArray.getJSONObject(0).optString("STATUS");
        } catch (Exception e) {
          e.printStackTrace();
        }
      }

    } catch (IOException e) {
      e.printStackTrace();
    } catch (JSONException e) {
      e.printStackTrace();
    }

    return resultString;
  }


  public static JSONArray updatecommunicationaddress(String ispobox,String address1,String address2,String city,String stateid,String zipcode,String inquirytype,
                                                     String acountnumber,String customerid,String token,String sessioncode,String userid) {

    Hashtable<String, String> param = new Hashtable<String, String>();
    // The address and city values are encrypted here before getUrl encrypts every value again.
    param.put("Address1", encryptValue(address1));
    param.put("Address2", encryptValue(address2));
    param.put("ZipCode", zipcode);
    param.put("UserID", userid);
    param.put("CustomerId", customerid);
    param.put("CityName", encryptValue(city));
    param.put("Token", token);
    param.put("StateId", stateid);
    param.put("SessionCode", sessioncode);
    param.put("IsPOBox", ispobox);
    JSONArray jsonArray=null;
    InputStream is = null;
    try {
      is = executeMultipartPost(Constant.Companion.getBASE_URLlocal(), "UserAccount", "SaveContactAddressMob", getUrl(param));
    } catch (Exception ex) {

      ex.printStackTrace();
    }
    try {

      String outputString = convertStreamToString(is);
      SLog.d("WebServicesPost","return string : "+outputString);

      if(outputString!=null && outputString.length()>0) {
        String resultofadd="";
        try {
          JSONObject  jb= new JSONObject(outputString);
          // If the key is missing, resultofadd stays "" and the array parse below fails, leaving
          // jsonArray null.
          resultofadd = jb.getString("SaveContactAddressMobResult");
        }catch (JSONException e1) {
          e1.printStackTrace();
        }

        try {
          SLog.d("WebServicesPost","wholeresult : "+resultofadd);
        }catch (Throwable e) {
          e.printStackTrace();
        }
        if(!resultofadd.equalsIgnoreCase("null")) {
          try {
            jsonArray = new JSONArray(resultofadd);
          } catch (JSONException e) {
            e.printStackTrace();
          }
        }
      }

    } catch (IOException e) {

      e.printStackTrace();
    }
    logE("");

    return jsonArray;
  }


  public static String updateinboxmsgdetails(String accountnumber,String messageid,String messagedetailid,String istrashed,String isread,String issaved,
                                                     String isdelete,String token,String sessioncode,String userid) {

    String result = "";
    InputStream is=null;
    Hashtable<String, String> param = new Hashtable<String, String>();
    param.put("AccountNumber", accountnumber);
    param.put("MessageID", messageid);
    if(!messagedetailid.equalsIgnoreCase("")) {
      param.put("MessageDetailId", messagedetailid);
    }
    if(!istrashed.equalsIgnoreCase("")) {
      param.put("IsTrashed", istrashed);
    }
    if(!isread.equalsIgnoreCase("")) {
      param.put("IsRead", isread);
    }
    if(!issaved.equalsIgnoreCase("")) {
      param.put("IsSaved", issaved);
    }
    if(!isdelete.equalsIgnoreCase("")) {
      param.put("IsDelete", isdelete);
    }
    param.put("SessionCode", sessioncode);
    param.put("Token", token);
    param.put("UserID", userid);

    try {
      is = executeMultipartPost(Constant.Companion.getBASE_URLlocal(), "Notifications", "UPDATE_MESSAGE_DETAILS_TAG", getUrl(param));
    } catch (Exception ex) {
     ex.printStackTrace();
    }
    try {

      String outputString = convertStreamToString(is);
      SLog.d("WebServicesPost","return string : "+outputString);
      try {
        // The service tag is passed as the result key, in the same way as in viewedservice.
        result  =result+ resultaftersubmit(outputString,"UPDATE_MESSAGE_DETAILS_TAG");
      }catch (JSONException e1){
        e1.printStackTrace();
      }

    } catch (IOException e) {
     e.printStackTrace();
    }
    logE(result);

    return result;
  }

  public static JSONArray validateandgetaddress(String addressone,String addresstwo,String zip,String city,String state,String token,String userid) {
    String resultString = "";
    InputStream is = null;

    DataEncryptDecrypt objDataEncryptDecrypt = new DataEncryptDecrypt();
    Hashtable<String, String> param = new Hashtable<String, String>();
    param.put("Address1", encryptValue(addressone));
    param.put("Address2", encryptValue(addresstwo));
    param.put("City", encryptValue(city));
    param.put("State", state);
    param.put("Zip", zip);
    // UserID is sent only together with a non-empty token. A null token throws here.
    if(!token.isEmpty()){
      param.put("Token", token);
      param.put("UserID", userid);
    }

    try {
      is = executeMultipartPost(Constant.Companion.getBASE_URLlocal(), "USPSService", "ValidateAndGetAddress", getUrl(param));
    } catch (Exception ex) {
      ex.printStackTrace();
    }
    JSONArray jsonArray=null;
    try {

      String outputString = convertStreamToString(is);
      SLog.d("WebServicesPost","return string : "+outputString);
      if(outputString!=null && outputString.length()>0) {
        String encryptedResult = "";
        try {
          JSONObject  jb= new JSONObject(outputString);
          encryptedResult = jb.getString("ValidateAndGetAddressResult");
          // If decryption throws, resultString stays "", the parse below fails, and null is
          // returned.
          resultString = objDataEncryptDecrypt.Decrypt(encryptedResult,Constant.Companion.getEncryptDecryptKey());
        }catch (JSONException e1){
          e1.printStackTrace();
        }catch (Exception e){
          e.printStackTrace();
        }

        if(!resultString.equalsIgnoreCase("null")) {
          try {
            jsonArray = new JSONArray(resultString);
          } catch (JSONException e) {
            e.printStackTrace();
          }
        }
        // the undecrypted result is what gets logged
        resultString = encryptedResult;
      }

    } catch (IOException e) {
      e.printStackTrace();
    }
    logE(resultString);

    return jsonArray;
  }
  public static String validatepassword(String username,String password,String ipaddress,String flag,String sessioncode,String displaylang) {
    String result="";
    DataEncryptDecrypt objDataEncryptDecrypt = new DataEncryptDecrypt();
    Hashtable<String, String> param = new Hashtable<String, String>();
    param.put("username",username);
    param.put("password",password);
    param.put("IPAddress",ipaddress);
    param.put("flag",flag);
    param.put("SessionCode",sessioncode);
    InputStream is = null;

    try {
      is = executeMultipartPost(Constant.Companion.getBASE_URLlocal(), "userlogin", "validatePasswordMob", getUrl(param));
    } catch (Exception ex) {
      ex.printStackTrace();
    }
    try {
      String outputString="";

      outputString = convertStreamToString(is);
      SLog.d("WebServicesPost","result from server :"+outputString);

      // An empty body from a failed request skips parsing, so "" is returned.
      if(!outputString.equalsIgnoreCase("")){

         try {
           JSONObject jb_temp = new JSONObject(outputString);
           String resultofvalidate = jb_temp.getString("ValidatePasswordMobResult");

           if (!resultofvalidate.equalsIgnoreCase("null")) {
             try {
               SLog.d("WebServicesPost","wholeresult : "+resultofvalidate);
               result = resultofvalidate;
             }catch (Throwable e){
               e.printStackTrace();
             }
           }
         }catch (JSONException e){
           e.printStackTrace();
         }

      }

    }
    catch (IOException e) {
      e.printStackTrace();
    }
    logE(result);
    return result;
  }
  public static String viewedservice(String prompid,String token,String userid) {
    String submitresult = "";
    InputStream is = null;

    Hashtable<String, String> param = new Hashtable<String, String>();

    param.put("PromotionId", prompid);

    // A null token throws here. An empty token omits both Token and UserID.
    if(!token.isEmpty()){
      param.put("Token", token);
      param.put("UserID", userid);
    }


    try {
      is = executeMultipartPost(Constant.Companion.getBASE_URLlocal(), "EnergyEfficiency", "ViewSavingTipMob", getUrl(param));
    } catch (Exception ex) {
    ex.printStackTrace();
    }
    try {

      String outputString = convertStreamToString(is);
      SLog.d("WebServicesPost","return string : "+outputString);
      try {
        submitresult = resultaftersubmit(outputString,"ViewSavingTipMob");
      }catch (JSONException e1){
        e1.printStackTrace();
      }

    } catch (IOException e) {


      e.printStackTrace();
    }
    logE(submitresult);

    return submitresult;
  }

  public static String prelogingetPayLocation(String zipcode,String token,String userid) {
    DataEncryptDecrypt objDataEncryptDecrypt = new DataEncryptDecrypt();
    Hashtable<String, String> param = new Hashtable<String, String>();
    String result="";
    // An empty zipcode omits the ZipCode parameter entirely. An empty token omits both Token and
    // UserID.
    if(!zipcode.equalsIgnoreCase("")){
      param.put("ZipCode",zipcode);
    }
    if(!token.isEmpty()){
      param.put("Token", token);
      param.put("UserID", userid);
    }
    InputStream is = null;

    try {
      is = executeMultipartPost(Constant.Companion.getBASE_URLlocal(), "AdminBilling", "GetPaymentLocationPreLoginMob", getUrl(param));
    } catch (Exception ex) {
      ex.printStackTrace();
    }
    String outputString="";
    try {
      outputString = convertStreamToString(is);
      SLog.d("WebServicesPost","result from server :"+outputString);
    } catch (IOException e) {
      e.printStackTrace();
    }
    // outputString stays "" if reading the stream failed, so parsing is skipped.
    if(!outputString.equalsIgnoreCase("")){
      try {
        JSONObject jb_temp = new JSONObject(outputString);
        String resultoflocation = jb_temp.getString("GetPaymentLocationPreLoginMobResult");
        if (!resultoflocation.equalsIgnoreCase("null")) {
          try {
            SLog.d("WebServicesPost","wholeresult : "+resultoflocation);
            result = resultoflocation;
          }catch (Throwable e){
            e.printStackTrace();
          }
        }
      }catch (JSONException e){
        e.printStackTrace();
      }
    }
    logE(result);
    return result;
  }

  public static String registerLowIncomeEligibility(String userid,String sessioncode,LowIncome_Register_dataset register_dataset,
                                                    String myxml,String earnedxml,String unearnedxml) {
    Hashtable<String, String> param = new Hashtable<String, String>();
    // The same userid value is sent as both Userid and AccountNumber.
    param.put("Userid", userid);
    param.put("AccountNumber", userid);
    param.put("SessionCode", sessioncode);
    param.put("ApplicantId", register_dataset.getApplicantId());
    param.put("HomeAddressLine1", register_dataset.getHomeAddressLine1());
    param.put("HomeAddressLine2", register_dataset.getHomeAddressLine2());
    param.put("HomeZipCode", register_dataset.getHomeZipCode());
    param.put("HomeCity", register_dataset.getHomeCity());
    param.put("HomeState", register_dataset.getHomeState());
    param.put("HomeCountry", register_dataset.getHomeCountry());
    param.put("MailingAddressLine1", register_dataset.getMailingAddressLine1());
    param.put("MailingAddressLine2", register_dataset.getMailingAddressLine2());
    param.put("MailingZipCode", register_dataset.getMailingZipCode());
    param.put("MailingCity", register_dataset.getMailingCity());
    param.put("MailingState", register_dataset.getMailingState());
    param.put("MailingCountry", register_dataset.getMailingCountry());
    param.put("PhoneNumber", register_dataset.getPhoneNumber());
    param.put("AlternateNumber", register_dataset.getAlternateNumber());
    param.put("EmailID", register_dataset.getEmailID());
    param.put("DwellingType", register_dataset.getDwellingType());
    param.put("DwellOwnership", register_dataset.getDwellOwnership());
    param.put("LandlordsMobileNo", register_dataset.getLandlordsMobileNo());
    param.put("LandlordAddress", register_dataset.getLandlordAddress());
    param.put("IsIncludeElec", register_dataset.getIsIncludeElec());
    param.put("IsLowincomeAssist", register_dataset.getIsLowincomeAssist());
    param.put("IsResidentHCare", register_dataset.getIsResidentHCare());
    param.put("PrimaryFuelSupplierName", register_dataset.getPrimaryFuelSupplierName());
    param.put("PrimaryFuelTypeID", register_dataset.getPrimaryFuelTypeID());
    param.put("PrimaryFuelAccount", register_dataset.getPrimaryFuelAccount());
    param.put("SecondaryFuelSupplierName", register_dataset.getSecondaryFuelSupplierName());
    param.put("SecondaryFuelAccount", register_dataset.getSecondaryFuelAccount());
    param.put("SecondaryFuelTypeID", register_dataset.getSecondaryFuelTypeID());
    // These XML keys do not equal "xml", so their '%' characters are escaped in getUrl.
    param.put("MyXML", myxml);
    param.put("EarnedXML", earnedxml);
    param.put("UnEarnedXML", unearnedxml);
    InputStream is = null;

    try {
      is = executeMultipartPost(Constant.Companion.getBASE_URLlocal(), "UserLogin", "GetSetApplicantHouseholdInformationMob", getUrl(param));
    } catch (Exception ex) {
      ex.printStackTrace();
    }
    String outputString="";
    try {
      outputString = convertStreamToString(is);
      SLog.d("WebServicesPost","result from server :"+outputString);
    } catch (IOException e) {
      e.printStackTrace();
    }
    LogE("--WebServices--", "Apply NestFanDurationResult :: " + outputString);
    return outputString;
  }

  public static InputStream executeMultipartPost(String baseUrl, String postUrl, String action, String data) throws Exception {
    try {
      URL url;
      HttpURLConnection conn;
      DataOutputStream outputStream;
      StringBuffer sbData = new StringBuffer(baseUrl);
      // the API base takes plain paths and headers, the other base takes .svc paths and an encrypted body
      if(baseUrl.equalsIgnoreCase(Constant.Companion.getBASE_URLlocal_API())){
        if (!postUrl.equalsIgnoreCase("")) {
          sbData.append(postUrl + "/");
        }
      }else{
        if (!postUrl.equalsIgnoreCase("")) {
          sbData.append(postUrl + getSVC());
        }
      }

      if (!action.equalsIgnoreCase("")) {
        sbData.append(action);
      }
      SLog.d("WebServicesPost","URL TO POST DATA :  "+sbData.toString());
      SLog.d("WebServicesPost","<<<<<<ENCRYPTED VALUE>>>>>>"+data);

      JSONObject qtyForAnamolyRange = new JSONObject();
      // On the API base the body is sent as "{}", and the data argument is not sent.
      if(!baseUrl.equalsIgnoreCase(Constant.Companion.getBASE_URLlocal_API())){
        qtyForAnamolyRange.put("encType", "A");
        qtyForAnamolyRange.put("EncQuery", data);
      }
      SLog.d("WebServicesPost","json onject : "+qtyForAnamolyRange.toString());
      byte[] sendData = qtyForAnamolyRange.toString().getBytes("UTF-8");
      int dataLength = sendData.length;

      url = new URL(sbData.toString());
      conn = (HttpURLConnection) url.openConnection();
      conn.setDoOutput(true);
      // Redirects are not followed, so a 3xx status is returned to the caller as is.
      conn.setInstanceFollowRedirects(false);
      conn.setRequestMethod("POST");
      conn.setRequestProperty("Content-Type", "application/json");
      conn.setRequestProperty("charset", "utf-8");
      // The length is taken from the UTF-8 bytes, not from the string's character count, so it
      // matches what is written below.
      conn.setRequestProperty("Content-Length", Integer.toString(dataLength));
      conn.setUseCaches(false);
      // Connects time out after 10 s, and reads time out after 120 s.
      conn.setConnectTimeout(10000);
      conn.setReadTimeout(120000);

     if(baseUrl.equalsIgnoreCase(Constant.Companion.getBASE_URLlocal_API())){
       try {
         String usertoken_val = SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLoginToken());

         // The UserID and Token headers are only added when a login token is stored. An empty
         // token sends neither header.
         if (!usertoken_val.isEmpty()) {
           conn.setRequestProperty("UserID", SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getUSERID()));
           conn.setRequestProperty("Token", SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLoginToken()));
         }
       }catch (Exception e){
         e.printStackTrace();
       }
     }

      outputStream = new DataOutputStream(conn.getOutputStream());

      outputStream.write(sendData);

      InputStream is=null;
      int serverResponseCode=conn.getResponseCode();
      // For status codes of 400 and above, the error body is read instead of the normal one,
      // because getInputStream throws for those codes.
      if (serverResponseCode >= 400) {
        is = conn.getErrorStream();
      } else {
        is =conn.getInputStream();
      }

      return is;
    } catch (Exception ex) {
      LogE(ex.getClass().getName(), ex.getMessage());

    }
    // This empty stream is only reached after an exception.
    InputStream is;
      is = new ByteArrayInputStream("".getBytes());
    return is;

  }
}
