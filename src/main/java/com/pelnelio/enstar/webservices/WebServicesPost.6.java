package com.pelnelio.enstar.webservices;
import com.pelnelio.enstar.Handler.Efficiency_Modules_Parser;
import com.pelnelio.enstar.Handler.Report_water_problem_list_handler;
import com.pelnelio.enstar.Handler.SmartHomeDetailparser;
import com.pelnelio.enstar.Handler.UsagesRangeParser;
import com.pelnelio.enstar.application.Utility.SLog;
import com.pelnelio.enstar.dataset.Dataset_insertCreditCard;
import com.pelnelio.enstar.dataset.Efficiency_Module_Dataset;
import com.pelnelio.enstar.dataset.Handetaildatadataset;
import com.pelnelio.enstar.dataset.Problem_list_dataset;
import com.pelnelio.enstar.dataset.UsagesRangeDataset;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.DataEncryptDecrypt;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class WebServicesPost {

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
}
