package com.pelnelio.enstar.webservices;

import com.pelnelio.enstar.Handler.BillingRatepopupparser;
import com.pelnelio.enstar.Handler.MarketPrefparser;
import com.pelnelio.enstar.Handler.Paybill_PAyment_Credit_parser;
import com.pelnelio.enstar.Handler.Payment_details_Handler;
import com.pelnelio.enstar.Handler.PreLoginPayBillhandler;
import com.pelnelio.enstar.Handler.Properties_detail_Handler;
import com.pelnelio.enstar.Handler.Recurring_detail_Handler;
import com.pelnelio.enstar.Handler.SettingInfoParser;
import com.pelnelio.enstar.Handler.SmartHomeDashboardHandler;
import com.pelnelio.enstar.Handler.UsageRatepopupparser;
import com.pelnelio.enstar.application.Utility.SLog;
import com.pelnelio.enstar.dataset.Billing_Ratepopup_dataset;
import com.pelnelio.enstar.dataset.Billing_ratepopup_detail_dataset;
import com.pelnelio.enstar.dataset.Dataset_prelogin_paybill_step1;
import com.pelnelio.enstar.dataset.Paybill_payment_Credit_Dataset;
import com.pelnelio.enstar.dataset.Recurring_detail_dataset;
import com.pelnelio.enstar.dataset.SmartHomeDataset;
import com.pelnelio.enstar.myaccount.model.data.MarketPref_dataset;
import com.pelnelio.enstar.myaccount.model.data.MyAccountHandler;
import com.pelnelio.enstar.myaccount.model.data.MyAccountdataset;
import com.pelnelio.enstar.myaccount.model.data.Payment_detail_Dataset;
import com.pelnelio.enstar.myaccount.model.data.Properties_detail_dataset;
import com.pelnelio.enstar.sidedrawer.setting.model.data.SettingDataSet;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.DataEncryptDecrypt;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static helpers that each call one server operation with executeMultipartPost and turn the reply
 * into datasets or a raw result string. Every method swallows network, stream and JSON failures
 * with printStackTrace, so callers get an empty list, an empty string or a partly filled dataset
 * instead of an exception.
 */
public class WebServicesPost {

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

}
