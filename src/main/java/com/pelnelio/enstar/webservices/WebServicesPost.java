package com.pelnelio.enstar.webservices;

import com.pelnelio.enstar.Billing.model.data.BillingHistoryData_Handler;
import com.pelnelio.enstar.Handler.CustomerDashBoardorderDetail_Handler;
import com.pelnelio.enstar.application.Utility.SLog;
import com.pelnelio.enstar.dataset.BillHistoryAll_Dataset;
import com.pelnelio.enstar.dataset.CustomDashBoardorderDetail_Dataset;
import com.pelnelio.enstar.dataset.GetCity_dataset;
import com.pelnelio.enstar.myaccount.model.data.Securityquestion_dataset;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.DataEncryptDecrypt;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Hashtable;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class Contains all the Web Services called from the applications.
 */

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
                            JSONObject lmd = (JSONObject) jarry.getJSONObject(i);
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

                            JSONObject lmd = (JSONObject) jarry.getJSONObject(i);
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


}
