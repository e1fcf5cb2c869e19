package com.pelnelio.enstar.webservices;

import android.util.Log;
import com.pelnelio.enstar.Handler.Connectme_Demandresponse_handler;
import com.pelnelio.enstar.application.Utility.SLog;
import com.pelnelio.enstar.dataset.Connectme_Demand_response_dataset;
import com.pelnelio.enstar.dataset.Dataset_prelogin_paybill_step2;
import com.pelnelio.enstar.myaccount.model.data.State_PropertyAddress_dataset;
import com.pelnelio.enstar.myaccount.model.data.ZipCode_dataset;
import com.pelnelio.enstar.myaccount.model.data.ZipCode_propertyaddrs_dataset;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.DataEncryptDecrypt;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.CustomerAccount;

@SuppressWarnings("ALL")
public class WebServicesPost {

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
}
