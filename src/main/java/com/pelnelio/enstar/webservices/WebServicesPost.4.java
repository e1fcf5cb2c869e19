package com.pelnelio.enstar.webservices;
import com.pelnelio.enstar.Handler.Ecobee_Getdevicehandler;
import com.pelnelio.enstar.Handler.Ecobee_Requesttokenhandler;
import com.pelnelio.enstar.Handler.Ecobee_Rereshtokenhandler;
import com.pelnelio.enstar.Handler.Ecobee_requestpin_handler;
import com.pelnelio.enstar.Handler.Eobee_thermostathandler;
import com.pelnelio.enstar.Handler.Payment_details_Handler;
import com.pelnelio.enstar.application.Utility.SLog;
import com.pelnelio.enstar.dataset.Ecobee_Getdevicedetaildataset;
import com.pelnelio.enstar.dataset.Ecobee_requestpin_dataset;
import com.pelnelio.enstar.dataset.Ecobee_thermostatdataset;
import com.pelnelio.enstar.dataset.Ecobeee_Requesttokendataset;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.DataEncryptDecrypt;
import com.pelnelio.enstar.utilities.utilitybill.UtilityBillParser;
import com.pelnelio.enstar.utilities.utilitybill.UtilityBillingResponse;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WebServicesPost {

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
}
